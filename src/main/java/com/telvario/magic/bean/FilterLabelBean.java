/*
 * A filter label that can nest child labels of the same type and remember which child position is
 * selected.
 */
package com.telvario.magic.bean;

import java.util.List;

public class FilterLabelBean {
    public String label;
    public String group;
    public String name;
    public int sort;
    public List<FilterLabelBean> children;

    /**
     * -1 is never a valid list index, so a new label holds a position that matches no child.
     */
    public int selectPosition = -1;

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public int getSort() {
        return sort;
    }

    public int getSelectPosition() {
        return selectPosition;
    }
}
