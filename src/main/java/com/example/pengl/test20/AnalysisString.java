package com.example.pengl.test20;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits the data text, its line breaks already turned into spaces, at each "#" line into one
 * array per city: [0] the city name, then one element per following line, each keeping the space
 * that stood before it. The first array is what stands before the first "#".
 */
public class AnalysisString {

    public List<String[]> GetCityArray(String str)
    {
        List<String[]> list=new ArrayList<String[]>();
        for(String city:str.trim().split(" ?#"))
        {
            list.add(city.split("(?= )"));
        }
        return list;
    }
}
