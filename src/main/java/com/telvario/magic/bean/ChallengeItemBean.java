/*
 * Read-only record for one challenge activity and its group: private fields with getters only and
 * no setters or constructor, so outside code can fill it only through reflection.
 */
package com.telvario.magic.bean;

public class ChallengeItemBean
{
    private String userName;            //用户昵称
    private String actId;               //活动id
    private String name;                //活动名称
    private String summary;             //活动描述
    private String pgroupName;          //组别名称
    private String pgroupId;            //组别id
    private String leftCoverUrl;        //当前组别列表中的封面
    /**
     * These three ints read 0 when absent, so a 0 from getVideoNum or getPlayNum may mean unset
     * rather than counted, and a recommendType of 0 is ambiguous in the same way.
     */
    private int videoNum;               //视频数量
    private int playNum;                //参与人数
    private int recommendType;           //0：无标签；1：热门活动；2：最新发起

    public String getUserName()
    {
        return  userName;
    }

    public String getActId()
    {
        return actId;
    }

    public String getName()
    {
        return name;
    }

    public String getSummary()
    {
        return  summary;
    }

    public String getPgroupName()
    {
        return pgroupName;
    }

    public String getPgroupId()
    {
        return pgroupId;
    }

    public String getLeftCoverUrl()
    {
        return leftCoverUrl;
    }

    public int getVideoNum()
    {
        return  videoNum;
    }

    public int getPlayNum()
    {
        return  playNum;
    }

    public int getRecommendType()
    {
        return  recommendType;
    }
}
