package com.telvario.magic.network.bean;

import java.io.Serializable;

/**
 * One option of a quiz question; checked is the user's choice, kept on the client.
 */
public class OptionBean implements Serializable {
    private String optionNo;
    private String option;
    private String optionSourceUrl;
    private boolean checked;

    public String getOptionNo() {
        return optionNo;
    }

    public void setOptionNo(String optionNo) {
        this.optionNo = optionNo;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getOptionSourceUrl() {
        return optionSourceUrl;
    }

    public void setOptionSourceUrl(String optionSourceUrl) {
        this.optionSourceUrl = optionSourceUrl;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
