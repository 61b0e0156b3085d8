package com.telvario.magic.mine.entity;

/**
 * One card of the watching or goods history (the fields its screens read), with the selection
 * state of the edit mode.
 */
public class HistoryBean {
    public String id;
    public String buyType;
    public String subTitle;
    public double perPrice;
    public double oriPrice;
    public long updateTime;
    public String resId;
    public String title;
    public String descript;
    public String customImgUrl;
    public String lastPlayTime;
    public boolean isTitle;
    public boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void toggle() {
        checked = !checked;
    }
}
