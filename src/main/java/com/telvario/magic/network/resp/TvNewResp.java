package com.telvario.magic.network.resp;

import com.telvario.magic.network.bean.TvNewBean;
import java.io.Serializable;
import java.util.List;

/**
 * Result of getNewTvRes: the resource items of a bundle and the total count.
 */
public class TvNewResp implements Serializable {
    private List<TvNewBean> resItems;
    private int total;

    public int getTotal() {
        return total;
    }

    public List<TvNewBean> getResItems() {
        return resItems;
    }

    public void setResItems(List<TvNewBean> resItems) {
        this.resItems = resItems;
    }
}
