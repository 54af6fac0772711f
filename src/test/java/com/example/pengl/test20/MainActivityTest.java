/*
 * Robolectric tests that start a fresh MainActivity before each test and check the hospital list
 * it shows. They cover the list contents, narrowing by search text, clearing the search box, the
 * line filter, the explain dialog, and opening a row's web search in WebViewActivity. The helpers
 * read the list adapter's items and type into the search box, and each test checks either the
 * resulting rows or the Intent the activity started.
 */
package com.example.pengl.test20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private ListView listView;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so its views and adapter
        // exist before they are looked up.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        listView = activity.findViewById(R.id.listviewItem);
    }

    private List<String> rows() {
        ListAdapter adapter = listView.getAdapter();
        List<String> rows = new ArrayList<>();
        // Each adapter item is cast to String, so any item of another type would make this throw
        // ClassCastException.
        for (int i = 0; i < adapter.getCount(); i++) rows.add((String) adapter.getItem(i));
        return rows;
    }

    /**
     * Only the text is set, so the assertions after it depend on the activity updating its list
     * when the text changes.
     */
    private void search(String text) {
        ((EditText) activity.findViewById(R.id.search_input)).setText(text);
    }

    /**
     * Each city heading is followed by its hospitals, and every row keeps the leading space left
     * by AnalysisString's split before each space.
     */
    private static final List<String> ALL = Arrays.asList(
            "------ 北京------", " 北京示例医院", " 北京示例妇科医院",
            "------ 上海------", " 上海示例医院", " 上海示例男科医院",
            "------ 广州------", " 广州示例医院", " 广州示例皮肤病医院",
            "------ 深圳------", " 深圳示例医院", " 深圳示例眼科医院");

    @Test
    public void listsEachCityWithItsHospitalsAndNoContactLine() {
        assertEquals(ALL, rows());
    }

    @Test
    public void searchNarrowsByCityOrHospitalAndShowsEmptyView() {
        search("上海");
        // subList(3, 6) holds indices 3 to 5: the 上海 heading and both of its hospitals.
        assertEquals(ALL.subList(3, 6), rows());
        search("男科");
        // Only one hospital matches, and no heading row is expected with it.
        assertEquals(Arrays.asList(" 上海示例男科医院"), rows());
        search("不存在");
        assertTrue(rows().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noSmsData).getVisibility());
    }

    @Test
    public void deleteIconClearsTheBoxAndRestoresTheList() {
        search("广州");
        activity.findViewById(R.id.delete).performClick();
        assertEquals("", ((EditText) activity.findViewById(R.id.search_input)).getText().toString());
        assertEquals(ALL, rows());
    }

    @Test
    public void filterHidesContactLinesAndDigits() {
        // Every sample starts with a space, as list rows do, and Filter returns true for lines to
        // be hidden.
        for (String line : new String[] {" 地址:x", " 电话:x", " 网址:x", " 微信:x", " weixin", " 12345"}) {
            assertTrue(line, activity.Filter(line));
        }
        assertFalse(activity.Filter(" 北京示例医院"));
    }

    @Test
    public void explainShowsDialogThatAgreeCloses() {
        activity.findViewById(R.id.explain).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("说明", shadowOf(dialog).getTitle().toString());
        assertEquals("同意", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is run until idle so the dismissal caused by the click takes effect
        // before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tappingRowOpensItsWebSearch() {
        // Position 1 is " 北京示例医院", because position 0 is the 北京 heading.
        listView.performItemClick(null, 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The query is the row text with its leading space, percent-encoded as UTF-8, so the space
        // becomes %20.
        String url = "http://cn.bing.com/search?q=%20%E5%8C%97%E4%BA%AC%E7%A4%BA%E4%BE%8B%E5%8C%BB%E9%99%A2";
        assertEquals(url, intent.getStringExtra("url"));
        // The same Intent is passed to WebViewActivity to check that its WebView loads exactly
        // that address.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        ViewGroup content = web.findViewById(android.R.id.content);
        assertEquals(url, shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
    }
}
