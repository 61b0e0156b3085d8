package com.telvario.magic.network.resp;

import com.telvario.magic.network.bean.OtherTvBean;
import java.io.Serializable;
import java.util.List;

/**
 * One page of getOtherTv: the programmes and the total count.
 */
public class OtherTvResp implements Serializable {
    private List<OtherTvBean> list;
    private int total;

    public List<OtherTvBean> getList() {
        return list;
    }

    public void setList(List<OtherTvBean> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
