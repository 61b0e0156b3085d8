/*
 * County record for a picker; each row's text is the area field.
 */
package com.telvario.common.entity;

import com.contrarywind.interfaces.IPickerViewData;

//区县jsonbean
public class AreaBean implements IPickerViewData {
    public String id;
    public String area;
    public String cityid;
    public String areaid;

    @Override
    public String getPickerViewText() {
        return this.area;
    }
}
