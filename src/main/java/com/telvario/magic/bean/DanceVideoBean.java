/*
 * Wraps one list of DanceItemBean entries, held in allAdvList and null until assigned.
 */
package com.telvario.magic.bean;

import java.util.List;

public class DanceVideoBean {
    public List<DanceItemBean> allAdvList;
}
