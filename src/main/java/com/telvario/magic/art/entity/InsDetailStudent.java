/*
 * Holds one student profile with contact, awards, media strings and a recommend flag.
 */
package com.telvario.magic.art.entity;

public class InsDetailStudent {

    public Integer id;
    public Integer orgId;
    public String name;
    public String avatar;
    public String intro;
    public String phone;
    public Integer sort;
    public String participateAct;
    public String awardWinning;
    public String recommendFlag;
    /**
     * Pictures and videos are kept as single strings, not lists.
     */
    public String showPics;
    public String showVideos;
    public Object detailDesc;
    public String createBy;
    public String createTime;
    public String updateBy;
    public String updateTime;
    public String delFlag;


}
