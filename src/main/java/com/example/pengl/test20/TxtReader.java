/*
 * Reads a whole input stream as UTF-8 text into one string, one line at a time, and ends every
 * line with '\n'.
 */
package com.example.pengl.test20;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads a whole text stream as UTF-8, each line ending in '\n'.
 */
public class TxtReader {

    public String getString(InputStream inputStream)
    {
        StringBuilder sb=new StringBuilder();
        try {
            BufferedReader reader=new BufferedReader(new InputStreamReader(inputStream,"UTF-8"));
            String line;
            while((line=reader.readLine())!=null)
            {
                // readLine drops each line's break, so '\n' is added back here; a last line
                // without a break still gets one.
                sb.append(line).append('\n');
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
