/*
 * One dialog item holding a title, an int image id and button text, Serializable under a fixed
 * version id, with plain getters and setters and no checks.
 */
package com.telvario.magic.bean;

import java.io.Serializable;

public class MagicDialogItemBean implements Serializable{
    private static final long serialVersionUID = 890047433684129844L;

    private String title;
    /**
     * An int that stays 0 until setImgResId is called; nothing here checks the value.
     */
    private int imgResId;
    private String btnTx;


    public String getTitle() {
        return title;
    }

    public int getImgResId() {
        return imgResId;
    }

    public String getBtnTx() {
        return btnTx;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public void setBtnTx(String btnTx) {
        this.btnTx = btnTx;
    }
}
