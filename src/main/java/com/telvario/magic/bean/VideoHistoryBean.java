/*
 * Wraps one public list of PalyHistoryBean records, null until assigned.
 */
package com.telvario.magic.bean;

import com.telvario.magic.mine.entity.PalyHistoryBean;

import java.util.List;

public class VideoHistoryBean {
    public List<PalyHistoryBean> videos;//播放历史
}
