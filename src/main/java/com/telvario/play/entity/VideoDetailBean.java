/*
 * Public-field, serializable model of a video with its album, program, VIP and watermark data; it
 * can nest another instance of itself through modelVideoAlbumData.
 */
package com.telvario.play.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @描述：视频播放详情
 */

public class VideoDetailBean implements Serializable {
    /**
     * A fixed id lets older serialized copies load after compatible changes such as added fields.
     */
    public static final long serialVersionUID = -476916203553638647L;
    /**
     * Reference of the same class. Java serialization writes it too, and a cycle back to this
     * object is restored as the same instance.
     */
    public VideoDetailBean modelVideoAlbumData;
    public int cmNumber;
    public String businessName;
    public String logoUrl;
    public String watermarkName;
    public String watermarkIcon;

    public int alonePlay;

    public int playNumber;
    public String bundleId;
    public String subtitle;
    public int albumId;
    public int duration;

    public int freeFlag;
    public String mgtvVideoId;
    public String businessKey;
    public String alyId;
    public String coverUrl;
    public int previewDuration;
    public int seriesId;
    public int buyType;

    public String id;
    public String resId;
    public String alyUrl;
    public String title;
    public String descript;
    public String cateGory;
    public String limitDate;
    public String type;
    public float episode;
    public String episodeMark;
    public int markSort;
    public int state;
    public int enable;
    public int sort;
    public String createTime;
    public String modifyTime;
    public String seriesIndex;
    public String freeScope;
    public int isCNXH;
    public int videoTag;
    public String intro;
    public int watermarkType;
    public String programTitle;
    public String programIntro;
    public int programCommentCount;
    public int shareCount;
    public int programCollectCount;
    public String programUpdatePeriodInfo;
    public String playProgressIcon;
    public String programIconResourceUrl;
    public boolean programCollectStatus;
    public String upcomingProgramId;
    public String year;
    public String videoType;
    public boolean upcomingProgramStatus;
    public String vipStartTime;
    public String vipEndTime;
    public int vipVideoFreeTime;
    /**
     * Starts as an empty ArrayList so reads see no null, but setList or direct assignment can
     * still replace it with null.
     */
    public List<String> list = new ArrayList<>();
    /**
     * Starts empty; EpisodesBean is Serializable, so this list can be written along with the bean.
     */
    public List<EpisodesBean> episodesList = new ArrayList<>();
    public boolean isSkipIntro = false;

    public List<String> getList() {
        return list;
    }

    /**
     * Replaces the reference with the caller's list; no copy is made.
     */
    public void setList(List<String> list) {
        this.list = list;
    }
}
