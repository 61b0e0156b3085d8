/*
 * Models a two-level region tree: each JsonBean is a province with a name and a list of CityBean,
 * and each CityBean has a name and a list of area name strings. Only the province level implements
 * IPickerViewData, returning its name as picker text.
 */
package com.telvario.common.entity;

import java.util.List;

import com.contrarywind.interfaces.IPickerViewData;

public class JsonBean implements IPickerViewData {


    /**
     * name : 省份
     * city : [{"name":"北京市","area":["东城区","西城区","崇文区","宣武区","朝阳区"]}]
     */

    private String name;
    private List<CityBean> city;

    public List<CityBean> getCityList() {
        return city;
    }

    public String getName() {
        return name;
    }

    /**
     * The list accessors are named CityList, while the field they read and write is city.
     */
    public void setCityList(List<CityBean> city) {
        this.city = city;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {

        return this.name;
    }

    public static class CityBean {
        /**
         * name : 城市
         * area : ["东城区","西城区","崇文区","宣武区","朝阳区"]
         */

        private String name;
        private List<String> area;

        public List<String> getArea() {
            return area;
        }

        public String getName() {
            return name;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}
