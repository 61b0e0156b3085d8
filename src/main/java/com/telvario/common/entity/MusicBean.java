/*
 * Holds one music track's details for Java serialization: audio url and path, name, author,
 * thumbnails, counts, ids, duration, label and a playing flag, each behind a getter and most
 * behind a setter. playWorksNum, actWorksCount and userNum have getters but no setter, so nothing
 * in this class assigns them; they keep what deserialization put there or stay 0.
 */
package com.telvario.common.entity;

import java.io.Serializable;

public class MusicBean implements Serializable {

    private String alyResUrl;
    private String musicName;
    private String musicAuthor;
    private String musicThumbnail;
    private int collectNum;
    private int classifyId;
    /**
     * musicId and classifyId are ints while alyId and resId are Strings, so comparing ids across
     * them needs a conversion.
     */
    private int musicId;
    private int usedNum;
    private String classifyThumbnail;
    private String alyId;
    private String resId;
    private int duration;//时长，以秒s数计
    private int playWorksNum;// 播放数
    private int actWorksCount;// 作品数
    private int  userNum;
    private String lable;
    /**
     * Exposed as getMusicPath and setMusicPath rather than by its own underscored name.
     */
    private String music_path;//音乐资源
    /**
     * Read by isPlay() and written by setPlay(); it is not transient, so it is serialized with the
     * rest of the bean.
     */
    private boolean isPlay;

    public String getAlyResUrl() {
        return alyResUrl;
    }

    public String getMusicName() {
        return musicName;
    }

    public String getMusicAuthor() {
        return musicAuthor;
    }

    public String getMusicThumbnail() {
        return musicThumbnail;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public int getClassifyId() {
        return classifyId;
    }

    public int getMusicId() {
        return musicId;
    }

    public int getUsedNum() {
        return usedNum;
    }

    public String getClassifyThumbnail() {
        return classifyThumbnail;
    }

    public String getAlyId() {
        return alyId;
    }

    public String getResId() {
        return resId;
    }

    /**
     * Returns whole seconds as stored, e.g. 185 for a track lasting 3:05.
     */
    public int getDuration() {
        return duration;
    }

    public int getPlayWorksNum() {
        return playWorksNum;
    }

    public int getActWorksCount() {
        return actWorksCount;
    }

    public int getUserNum() {
        return userNum;
    }

    public String getLable() {
        return lable;
    }

    public String getMusicPath() {
        return music_path;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setAlyResUrl(String alyResUrl) {
        this.alyResUrl = alyResUrl;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public void setMusicAuthor(String musicAuthor) {
        this.musicAuthor = musicAuthor;
    }

    public void setMusicThumbnail(String musicThumbnail) {
        this.musicThumbnail = musicThumbnail;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }

    public void setMusicId(int musicId) {
        this.musicId = musicId;
    }

    public void setUsedNum(int usedNum) {
        this.usedNum = usedNum;
    }

    public void setClassifyThumbnail(String classifyThumbnail) {
        this.classifyThumbnail = classifyThumbnail;
    }

    public void setAlyId(String alyId) {
        this.alyId = alyId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public void setMusicPath(String music_path) {
        this.music_path = music_path;
    }

    /**
     * Changes only the flag; nothing here starts or stops playback.
     */
    public void setPlay(boolean play) {
        isPlay = play;
    }
}
