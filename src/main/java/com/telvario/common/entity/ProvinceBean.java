package com.telvario.common.entity;

import picker.PickerViewItem;

/**
 * Province entry for a picker; only province is shown, not the ids.
 */
public class ProvinceBean implements PickerViewItem {

    public String id;
    public String province;
    public String provinceid;


    @Override
    public String getPickerViewText() {
        return province;
    }
}
