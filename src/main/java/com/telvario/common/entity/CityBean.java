package com.telvario.common.entity;

//市JsonBean
public class CityBean implements h3.a_2 {
    public String id;
    public String city;
    public String provinceid;
    public String cityid;

    /**
     * The picker text is the city name.
     */
    @Override
    public String getPickerViewText() {
        return this.city;
    }
}
