/*
 * Section intro payload held in public fields: works as banner-library UniversalBean items, share
 * text and image values, a list of provinces and a list of organizations.
 */
package com.telvario.magic.bean;

import com.yc.cn.ycbannerlib.banner.entity.UniversalBean;

import java.util.List;

public class ArtSectionIntroBean {


    public List<UniversalBean> actWorksResDTOList;
    public String yylmIntroduce;
    public String shareTitle;
    public String sharePic;
    public String shareDes;
    public String shareUrl;

    public List<String> provinceList;
    public List<ArtAgentBean> organizationList;
}
