/*
 * Reads a raw text resource once at startup, turns its newlines into spaces and splits it through
 * AnalysisString into one string array per city. Element 0 of each array is the city name and the
 * rest are its lines. The list view shows a dashed header for each city, followed by the lines
 * that Filter does not reject. The first array is never shown. Each edit of the search box clears
 * the adapter and rebuilds it through AddData. Tapping a row opens WebViewActivity with a Bing
 * search for that row's text.
 */
package com.example.pengl.test20;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MainActivity extends Activity implements AdapterView.OnItemClickListener {
  /**
   * Counts arrays only during the first fill in onCreate; AddData keeps its own local counter.
   */
  private int count=0;
    private WebView webView;
    private ArrayAdapter<String> adapter;
    private List<String[]> list;
    private ListView lv;
    private String queryStr;
    private EditText editText;
    private ImageView imageView;
    private String dest;
    private Button bn;
    private TxtReader txtReader =new TxtReader();

    private AnalysisString analysisString=new AnalysisString();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        adapter = new ArrayAdapter<String>(this, R.layout.list_cell);

        lv = findViewById(R.id.listviewItem);
        lv.setAdapter(adapter);
        editText = findViewById(R.id.search_input);

        imageView=findViewById(R.id.delete);
        bn=findViewById(R.id.explain);

        // The whole resource is read into one string before any parsing starts.
        InputStream inputStream=getResources().openRawResource(R.raw.a);
        String str=txtReader.getString(inputStream);

        //去除换行符
        str=str.replace('\n',' ');

        //获取各个城市信息存到list
        list=analysisString.GetCityArray(str);

        // Clearing first means the list holds only rows built from the current parse.
        adapter.clear();
        for(String[] str2:list) {
            count++;
            // The first array (count 1) adds nothing, not even a header.
            if(count!=1) {
                // A city named X shows as "------X------". The header skips Filter here, though
                // AddData runs headers through it.
                adapter.add("------" + str2[0] + "------");
                for (int j = 1; j < str2.length; j++) {
                    if(!Filter(str2[j]))  adapter.add(str2[j]);
                }
            }
        }

        lv.setOnItemClickListener(this);
        editText.addTextChangedListener(new TextWatcher() {
            @Override


            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The text is read from the field, not the editable. Clear, refill and notify run
                // on every keystroke.
                String searchtext = editText.getText().toString();
                adapter.clear();
                AddData(searchtext);
                adapter.notifyDataSetChanged();
            }
        });
        //点击删除按钮 清空搜索栏
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Setting empty text fires afterTextChanged, so AddData restores the full list.
                editText.setText("");
            }
        });

        //说明按钮
        bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //创建弹出框并设置他的标题，Message等。
                AlertDialog.Builder dialog =
                        new AlertDialog.Builder(MainActivity.this);
                dialog.setTitle("说明")
                        .setMessage("本应用收录了700多家疑似莆田系医院，您可以搜索所在地区地名，查看附近哪些医院极可能来自莆田系\n" +
                                "应用数据来源于网络\n"+
                                "不能确保数据绝对可靠\n"+
                                "请勿完全根据应用内信息\n"+
                                "做出您的最终决定")
                        .setPositiveButton("同意", null).create();
                dialog.show();
            }
        });
        // The empty view appears whenever the adapter has no rows, for example when a search
        // matches nothing.
        TextView tv = findViewById(R.id.noSmsData);

        //子类的对象调用父类的方法
        lv.setEmptyView(tv);

    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // Header rows return their dashed text, so that text is what gets searched.
        queryStr = adapter.getItem(i);
        // Uri.encode percent-encodes spaces and non-ASCII text before it is put into the query
        // string.
        String str="http://cn.bing.com/search?q="+Uri.encode(queryStr);
        Intent intent = new Intent(MainActivity.this,
                WebViewActivity.class);
        intent.putExtra("url", str);
        startActivity(intent);

    }
    /**
     * Both branches skip the first array. Empty text restores every other array. Otherwise a city
     * whose name matches keeps all its unfiltered lines, and any other city adds only its matching
     * hospitals.
     */
    public void AddData(String searchText)
   { int count=0;
       if (searchText.length() == 0)
       {
           for (String[] str2:list) {
               count++;
               if(count!=1)
               {
               // Here the header goes through Filter too, so a city name with a digit loses its
               // header row.
               for (int j = 0; j < str2.length; j++) {
                   if(!Filter(str2[j])){
                   if (j == 0) adapter.add("------" + str2[0] + "------");
                   else adapter.add(str2[j]);
               }}
           }
       }}
       else{
           // subList(1, size) drops the first array. It throws IndexOutOfBoundsException if list
           // is empty.
           for (String[] str2 : list.subList(1, list.size())) {
               //匹配市名
               if (str2[0].indexOf(searchText) > 0) {
                   for (int j = 0; j < str2.length; j++) {
                       if (!Filter(str2[j])){
                       if (j == 0) adapter.add("------" + str2[0] + "------");
                       else adapter.add(str2[j]);}

                   }
               }
               else
               {//匹配医院名
                   // Hospital matches are added without their city header.
                   for (int j = 1; j < str2.length; j++) {
                       if (!Filter(str2[j])){
                       if (str2[j].indexOf(searchText) > 0) {

                               adapter.add(str2[j]);
                           }
                       }

                   }
               }
           }
       }

    }

    /**
     * Returns true for lines to hide: lines containing the Chinese words for website, phone,
     * address or WeChat, the letters "wei", or any digit.
     */
    public boolean Filter(String text){

       return  ((text.indexOf("网址")>0)||(text.indexOf("电话")>0)
                ||(text.indexOf("地址")>0)||hasDigit(text)
                ||(text.indexOf("微信")>0)||(text.indexOf("wei")>0));
    }

   public boolean hasDigit(String content) {
        boolean flag = false;
        // matches() needs the whole string to fit, and the surrounding ".*" lets a digit sit
        // anywhere. "Room 3" gives true and "abc" gives false. The pattern is compiled again on
        // every call.
        Pattern p = Pattern.compile(".*\\d+.*");
        Matcher m = p.matcher(content);
        if (m.matches())
            flag = true;
        return flag;
    }
}
