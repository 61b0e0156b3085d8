package com.telvario.common.entity;

//区县jsonbean
public class AreaBean implements h3.a_2 {
    public String id;
    public String area;
    public String cityid;
    public String areaid;

    /**
     * The picker text is the area name.
     */
    @Override
    public String getPickerViewText() {
        return this.area;
    }
}
