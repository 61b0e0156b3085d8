/*
 * Holds one feed picture at three sizes: adapters show smallPics and pass bigPics on click.
 */
package com.telvario.magic.live2.entity;

/**
 * 图文直播图片
 */
public class ImgTxtLiveImgBean {
    public String smallPics;
    public String bigPics;
    public String thumbnailPics;
}
