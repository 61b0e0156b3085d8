/*
 * Wraps a single list of DanceItemBean entries in the field named list.
 */
package com.telvario.magic.bean;

import java.util.List;

public class DanceVoteBean {
    public List<DanceItemBean> list;
}
