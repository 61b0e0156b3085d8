/*
 * Serializable publishing options, created only through the nested Builder because the constructor
 * is private. type starts at 1 and every other field at null or false. musicId, type, actId,
 * babyBuy and groupId also have setters on the built object. challengeTag, finishLastPage,
 * isGrowUp and isOnlyUploadVideo can be set only through the Builder. KEY_PUBLISH_PARAM is a
 * string key published with the class.
 */
package com.telvario.common.entity;

import java.io.Serializable;

/**
 * 发布需要的参数
 */
public class AlivcPublishParam implements Serializable {
    public static final String KEY_PUBLISH_PARAM = "publish_param";


    //上传的作品需要初始化的内容
    private int type =1;//作品类型
    private String musicId;//背景音乐id（有音乐时传）
    private boolean babyBuy;
    private String actId;//活动id(关联活动时传)
    private String groupId;
    private String challengeTag;//标签(添加标签时传入)

    private boolean isGrowUp = false;

    private boolean finishLastPage;//是否需要结束上一页面

    private boolean isOnlyUploadVideo = false;//是否只是上传视频

    private AlivcPublishParam() {
    }

    public int getType() {
        return type;
    }


    public String getMusicId() {
        return musicId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public void setType(int type) {
        this.type = type;
    }


    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public boolean isBabyBuy() {
        return babyBuy;
    }

    public void setBabyBuy(boolean buy) {
        babyBuy = buy;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }


    public String getChallengeTag() {
        return challengeTag;
    }


    /**
     * Reports finishLastPage, which is false unless Builder.setFinishLastPage set it.
     */
    public boolean needFinishLastPage() {
        return finishLastPage;
    }

    public boolean isGrowUp() {
        return isGrowUp;
    }

    public boolean isOnlyUploadVideo() {
        return isOnlyUploadVideo;
    }

    /**
     * Creates one instance up front. build() returns that same instance every time, not a copy, so
     * Builder calls made after build() still change the object already handed out.
     */
    public static class Builder {
        private AlivcPublishParam mParam;

        public Builder() {
            mParam = new AlivcPublishParam();
        }

        public AlivcPublishParam build() {
            return mParam;
        }

        public Builder setActId(String actId) {
            mParam.actId = actId;
            return this;
        }

        public Builder setBabyBuy(boolean enable) {
            mParam.babyBuy = enable;
            return this;
        }

        public Builder setType(int type) {
            mParam.type = type;
            return this;
        }

        public Builder setMusicId(String musicId) {
            mParam.musicId = musicId;
            return this;
        }

        public Builder setGroupId(String groupId) {
            mParam.groupId = groupId;
            return this;
        }

        public Builder setChallengeTag(String tag) {
            mParam.challengeTag = tag;
            return this;
        }

        public Builder setFinishLastPage(boolean finishLastPage) {
            mParam.finishLastPage = finishLastPage;
            return this;
        }

        public Builder setGrowUpState(boolean isGrowUp) {
            mParam.isGrowUp = isGrowUp;
            return this;
        }

        public Builder setOnlyUploadVideo(boolean onlyUploadVideo){
            mParam.isOnlyUploadVideo = onlyUploadVideo;
            return this;
        }
    }
}
