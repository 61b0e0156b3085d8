/*
 * City record for a picker, whose row text comes from the city field.
 */
package com.telvario.common.entity;

import com.contrarywind.interfaces.IPickerViewData;

//市JsonBean
public class CityBean implements IPickerViewData {
    public String id;
    public String city;
    public String provinceid;
    public String cityid;

    @Override
    public String getPickerViewText() {
        return this.city;
    }
}
