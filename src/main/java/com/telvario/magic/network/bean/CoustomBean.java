/*
 * Serializable wrapper around one list of DareAtcBean. The getter hands back the stored list
 * itself, which is null until set.
 */
package com.telvario.magic.network.bean;

import java.io.Serializable;
import java.util.List;

public class CoustomBean implements Serializable {

    private List<DareAtcBean> dareActDTOList;

    public List<DareAtcBean> getDareActDTOList() {
        return dareActDTOList;
    }

    public void setDareActDTOList(List<DareAtcBean> dareActDTOList) {
        this.dareActDTOList = dareActDTOList;
    }
}
