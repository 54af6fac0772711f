/*
 * Holds one city name and one hospital name, both set by the constructor and then only read back
 * through the two getters.
 */
package com.example.pengl.test20;

public class HospitalDataModel {

    private  String cityName;
    private String hospitalName;

    public HospitalDataModel(String cityName,String hospitalName)
    {
        this.cityName=cityName;
        this.hospitalName=hospitalName;
    }

    public String getCityName()
    {
        return cityName;
    }

    public String getHospitalName()
    {
        return hospitalName;
    }
}
