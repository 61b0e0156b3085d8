/*
 * Holds one video entry's data for lists and playback, mostly as plain fields with getters and
 * setters, plus a few derived getters. getDescribe and getId fall back to content and worksId when
 * their own field is empty. getItemType maps advType to a list row type, and the IVideoSourceModel
 * methods expose id and resourceUrl with a fixed TYPE_STS. The give-note count pair does not use
 * this object's fields: setCanGiveMusicalNoteNum writes today's date and a count into app-wide
 * SpStorage, and getCanGiveMusicalNoteNum reads that value back and compares the stored day with
 * today through timeCompare, so every instance sees the same value.
 */
package com.telvario.common.entity.video;

import android.text.TextUtils;
import android.util.Log;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telvario.base.BaseApplication;
import com.telvario.common.entity.BackgroundParam;
import com.telvario.common.entity.GoodsInfoBean;

import app.util2.SpStorage;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Serializable only in part: serializing an instance succeeds only if the BackgroundParam and
 * GoodsInfoBean objects it holds are serializable too.
 */
public class VideoBean implements Serializable, IVideoSourceModel, MultiItemEntity {

    private boolean isCheck;
    private String actId;
    private int isVip;
    private int shieldStatus;
    private int likes;
    private int comments;
    private int followStatus;
    private int likeStatus;
    private String userIcon;
    private int type;
    private int status;
    private String worksId;
    private String content;
    private long createDate;
    private String userName;
    private String resourceId;
    private int musicId;
    private String userId;
    private String musicName;
    private String resourceUrl;
    private String musicThumbnail;
    private String id;
    private String describe;
    private int rank;
    private String cityName;
    private String musicAlyUrl;
    private int note;
    private String resourcePlayUrl;
    private String musicAuthor;
    public String refuseReason;
    private int worksStatus;
    private String checkTime;
    private int isXsd;
    private String magId;

    /**
     * Per-object value, defaulting to 1, kept separate from the SpStorage count that
     * get/setCanGiveMusicalNoteNum read and write.
     */
    private int GiveMusicalNoteNum = 1;

    /**
     * Reads the stored "date-count" string and maps timeCompare's code to a count: no record gives
     * 3, a parse failure gives 0, the same day or a stored day later than today gives the stored
     * digit, and an earlier stored day gives 3.
     */
    public int getCanGiveMusicalNoteNum() {
        // With no stored record, the full daily count of 3 is returned.
        if (TextUtils.isEmpty(SpStorage.getInstance(BaseApplication.Companion.getInstance()).getUserBabyShowGiveMusic())) {
            return 3;
        }
        String time = SpStorage.getInstance(BaseApplication.Companion.getInstance()).getUserBabyShowGiveMusic();
        Log.i("VideoBean", "time" + time);
        // The first 10 characters are the stored day in yyyy-MM-dd form, matching what
        // setCanGiveMusicalNoteNum writes; a stored value shorter than 12 characters makes the
        // substring calls throw.
        String timeDay = time.substring(0, 10);
        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CANADA);//获取当前时间
        String now = sdf.format(d);
        int timeCompare = timeCompare(timeDay, now);
        Log.i("VideoBean", "timeCompare" + timeDay + "-----" + now + "---" + timeCompare);

        // Code 0 comes only from a parse failure in timeCompare, and it yields 0.
        if (timeCompare == 0) {
            return 0;
        } else if (timeCompare == 1) {
            //本地记录时间，取筹码数字
            String num = time.substring(11, 12);
            Log.i("VideoBean", num);
            // Index 10 is the hyphen after the date and index 11 is the first character of the
            // count, so only one digit is read back; a record written today with count 2 returns
            // 2.
            return Integer.valueOf(num);
        } else if (timeCompare == 2) {
            //同一天
            String num = time.substring(11, 12);
            Log.i("VideoBean", num);
            return Integer.valueOf(num);
        } else {
            // A stored day earlier than today (code 3) restores the full 3, so a record with count
            // 0 from an earlier day gives 3 again.
            return 3;
        }
    }


    /**
     * Stores today's date, a hyphen and the count as one string, so count 1 becomes the formatted
     * date followed by "-1"; the getter reads back one digit, so only counts from 0 to 9
     * round-trip.
     */
    public void setCanGiveMusicalNoteNum(int giveMusicalNoteNum) {
        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CANADA);//获取当前时间
        String now = sdf.format(d);
        SpStorage.getInstance(BaseApplication.Companion.getInstance()).setUserBabyShowGiveMusic(now + "-" + giveMusicalNoteNum);
    }

    public int getGiveMusicalNoteNum() {
        return GiveMusicalNoteNum;
    }

    public void setGiveMusicalNoteNum(int giveMusicalNoteNum) {
        GiveMusicalNoteNum = giveMusicalNoteNum;
    }

    /**
     * Parses both yyyy-MM-dd strings and returns 1 if today is before the stored day, 2 if it is
     * the same day and 3 if it is later. These three branches cover every ordering, so 0 is
     * returned only when parsing throws.
     */
    private int timeCompare(String timeDay, String now) {
        int result = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CANADA);
        try {
            java.util.Date storedDay = format.parse(timeDay);
            java.util.Date today = format.parse(now);

            if (today.getTime() < storedDay.getTime()) {
                result = 1;
            } else if (today.getTime() == storedDay.getTime()) {
                result = 2;
            } else if (today.getTime() > storedDay.getTime()) {
                result = 3;
            }
        } catch (Exception e) {
            Log.i("VideoBean", "Exception");
        }

        return result;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    private boolean result;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    private String groupId;


    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }


    public int getPlayNum() {
        return playNum;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }

    private int playNum;

    public String getPlayNumber() {
        return playNumber;
    }

    public void setPlayNumber(String playNumber) {
        this.playNumber = playNumber;
    }

    /**
     * String play count, kept apart from the int playNum and defaulting to "0".
     */
    private String playNumber = "0";


    public String getMagId() {
        return magId;
    }

    public void setMagId(String magId) {
        this.magId = magId;
    }

    public int getIsXsd() {
        return isXsd;
    }

    public void setIsXsd(int isXsd) {
        this.isXsd = isXsd;
    }


    public int getWorksStatus() {
        return worksStatus;
    }

    public void setWorksStatus(int worksStatus) {
        this.worksStatus = worksStatus;
    }


    public String getResourcePlayUrl() {
        return resourcePlayUrl;
    }

    public void setResourcePlayUrl(String resourcePlayUrl) {
        this.resourcePlayUrl = resourcePlayUrl;
    }

    public String getMusicAuthor() {
        return musicAuthor;
    }

    public void setMusicAuthor(String musicAuthor) {
        this.musicAuthor = musicAuthor;
    }


    public String getMusicAlyUrl() {
        return musicAlyUrl;
    }

    public void setMusicAlyUrl(String musicAlyUrl) {
        this.musicAlyUrl = musicAlyUrl;
    }

    public int getNote() {
        return note;
    }

    public void setNote(int note) {
        this.note = note;
    }


    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * Returns content whenever describe is null or empty, so entries that only set content still
     * give a text.
     */
    public String getDescribe() {
        if (TextUtils.isEmpty(describe)) {
            return content;
        } else {
            return describe;
        }
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }


    /**
     * Falls back to worksId when id is null or empty; getUUID returns the raw id without this
     * fallback.
     */
    public String getId() {
        if (TextUtils.isEmpty(id)) {
            return worksId;
        } else {
            return id;
        }
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Row type for the multi-type list: advType 3 gives 2, and any other advType, including the
     * default 0, gives 1.
     */
    @Override
    public int getItemType() {
        if (advType == 3) {
            return 2;
        } else {
            return 1;
        }
    }

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public int getShieldStatus() {
        return shieldStatus;
    }

    public void setShieldStatus(int shieldStatus) {
        this.shieldStatus = shieldStatus;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userPhoto) {
        this.userIcon = userPhoto;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getWorksId() {
        return worksId;
    }

    public void setWorksId(String worksId) {
        this.worksId = worksId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public int getMusicId() {
        return musicId;
    }

    public void setMusicId(int musicId) {
        this.musicId = musicId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public String getMusicThumbnail() {
        return musicThumbnail;
    }


    /**
     * Fixed TYPE_STS for every instance, whatever its fields hold.
     */
    @Override
    public VideoSourceType getSourceType() {
        return VideoSourceType.TYPE_STS;
    }

    public void setMusicThumbnail(String musicThumbnail) {
        this.musicThumbnail = musicThumbnail;
    }

    /**
     * Raw id, which may be null where getId would return worksId.
     */
    @Override
    public String getUUID() {
        return id;
    }

    /**
     * The first-frame reference is resourceUrl.
     */
    @Override
    public String getFirstFrame() {
        return resourceUrl;
    }

    public String dubDialectArea;   //配音视频所属大区名
    public String advIndex;
    public int advType;                 //版块类型
    public BackgroundParam advParam;    //版块内容展示的参数

    private String dubDrama;        //剧名
    private String dubCharacters;   //角色名
    private int dubDemoId;          //配音demo的id
    private String dubDemoTitle;    //配音demo的标题
    private String dubDemoBackgroundImg;  //配音demo的背景

    public GoodsInfoBean getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(GoodsInfoBean goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    private GoodsInfoBean goodsInfo;//商品实体类


    private int dubStage;

    public int getDubStage() {
        return dubStage;
    }

    public void setDubStage(int dubStage) {
        this.dubStage = dubStage;
    }

    public String getDubDrama() {
        return dubDrama;
    }

    public void setDubDrama(String dubDrama) {
        this.dubDrama = dubDrama;
    }

    public String getDubCharacters() {
        return dubCharacters;
    }

    public void setDubCharacters(String dubCharacters) {
        this.dubCharacters = dubCharacters;
    }

    public int getDubDemoId() {
        return dubDemoId;
    }

    public void setDubDemoId(int dubDemoId) {
        this.dubDemoId = dubDemoId;
    }

    public String getDubDemoTitle() {
        return dubDemoTitle;
    }

    public void setDubDemoTitle(String dubDemoTitle) {
        this.dubDemoTitle = dubDemoTitle;
    }

    public String getDubDemoBackgroundImg() {
        return dubDemoBackgroundImg;
    }

    public void setDubDemoBackgroundImg(String dubDemoBackgroundImg) {
        this.dubDemoBackgroundImg = dubDemoBackgroundImg;
    }

}
