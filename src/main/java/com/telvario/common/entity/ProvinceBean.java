/*
 * A province entry whose province field is the text the picker displays.
 */
package com.telvario.common.entity;

import com.contrarywind.interfaces.IPickerViewData;

public class ProvinceBean implements IPickerViewData {

    public String id;
    public String province;
    public String provinceid;


    @Override
    public String getPickerViewText() {
        return province;
    }
}
