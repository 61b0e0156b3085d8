/*
 * Describes one question as returned data: its id and title, several int codes for type, sub type,
 * selection, vote count and title kind, an optional title resource given by id and url, and its
 * options as a list of OptionBean. Every field has a plain getter and setter with no checks, and
 * the class is serializable.
 */
package com.telvario.magic.network.resp;

import com.telvario.magic.network.bean.OptionBean;

import java.io.Serializable;
import java.util.List;

public class QuestionListResp implements Serializable
{
    private String qid;
    private String title;
    /**
     * The int codes stay 0 until set; this class does not fix their meanings.
     */
    private int type;
    private int subType;
    private int selectType;
    private int voteCount;
    private int titleType;
    private String titleResourceId;
    private String titleResourceUrl;
    /**
     * Stored and returned as the same list reference, so a caller that changes the list changes
     * this object; it is null until set.
     */
    private List<OptionBean> optionsList;

    public List<OptionBean> getOptionsList() {
        return optionsList;
    }

    public String getQid() {
        return qid;
    }

    public int getSelectType() {
        return selectType;
    }

    public int getSubType() {
        return subType;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleResourceId() {
        return titleResourceId;
    }

    public String getTitleResourceUrl() {
        return titleResourceUrl;
    }

    public int getTitleType() {
        return titleType;
    }

    public int getType() {
        return type;
    }

    public int getVoteCount() {
        return voteCount;
    }

    public void setOptionsList(List<OptionBean> optionsList) {
        this.optionsList = optionsList;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleResourceId(String titleResourceId) {
        this.titleResourceId = titleResourceId;
    }

    public void setTitleResourceUrl(String titleResourceUrl) {
        this.titleResourceUrl = titleResourceUrl;
    }

    public void setTitleType(int titleType) {
        this.titleType = titleType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVoteCount(int voteCount) {
        this.voteCount = voteCount;
    }
}
