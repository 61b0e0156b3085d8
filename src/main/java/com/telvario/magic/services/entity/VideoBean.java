/*
 * Holds the data shown for one video: media identifiers, author details, counters, follow and
 * "zan" flags, and attached music. It has only getters and setters apart from two derived checks,
 * hasMusic and isXsd. These turn int fields into booleans, so callers read booleans while the
 * stored values stay ints.
 */
package com.telvario.magic.services.entity;

public class VideoBean {
    private String img;
    private String token;
    private String aks;
    private String akid;
    private String vid;
    private boolean isZan;
    /**
     * The comment, zan and share counts are kept as Strings, so they are stored and returned
     * without any numeric parsing or formatting.
     */
    private String commentsNum;
    private String zanNum;
    private String avatorUrl;
    private String shareNum;
    private String videoDetail;
    private boolean isFollow;
    private String userName;

    private String mageeId;
    /**
     * Plain boolean flag exposed through isExample and setExample; nothing in this class reads it.
     */
    private boolean isExample;

    /**
     * Stored as an int, but isXsd() exposes it as a boolean that is true only for the exact value
     * 1, so 2 or -1 read as false.
     */
    private int isXsd;//是否使用信手打音乐
    /**
     * Returned unchanged as an int by getCanGiveMusicalNoteNum; this class applies no limit or
     * check to it.
     */
    private int canGiveMusicalNoteNum; //是否可以投递乐符
    private int note; //当前视频乐符数
   /**
    * Acts as the presence marker for music: hasMusic() is true only for ids above zero, so the
    * default 0 means no music.
    */
   private int musicId;
    private String musicAlyUrl;
    private String musicName;
    private String musicAuthor;
    private String musicThumbnail;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAks() {
        return aks;
    }

    public void setAks(String aks) {
        this.aks = aks;
    }

    public String getAkid() {
        return akid;
    }

    public void setAkid(String akid) {
        this.akid = akid;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public boolean isZan() {
        return isZan;
    }

    /**
     * The boolean properties use the bean naming form isX/setX, so the setter drops the "is"
     * prefix that the field carries.
     */
    public void setZan(boolean zan) {
        isZan = zan;
    }

    public String getCommentsNum() {
        return commentsNum;
    }

    public void setCommentsNum(String commentsNum) {
        this.commentsNum = commentsNum;
    }

    public String getZanNum() {
        return zanNum;
    }

    public void setZanNum(String zanNum) {
        this.zanNum = zanNum;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public String getAvatorUrl() {
        return avatorUrl;
    }

    public void setAvatorUrl(String avatorUrl) {
        this.avatorUrl = avatorUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getVideoDetail() {
        return videoDetail;
    }

    public void setVideoDetail(String videoDetail) {
        this.videoDetail = videoDetail;
    }

    public String getShareNum() {
        return shareNum;
    }

    public void setShareNum(String shareNum) {
        this.shareNum = shareNum;
    }

    public String getMageeId() {
        return mageeId;
    }

    public void setMageeId(String mageeId) {
        this.mageeId = mageeId;
    }

    public boolean isExample() {
        return isExample;
    }

    public void setExample(boolean example) {
        isExample = example;
    }

    public int getCanGiveMusicalNoteNum() {
        return canGiveMusicalNoteNum;
    }

    public void setCanGiveMusicalNoteNum(int canGiveMusicalNoteNum) {
        this.canGiveMusicalNoteNum = canGiveMusicalNoteNum;
    }

    /**
     * Example: musicId 0 or -5 gives false, and 12 gives true; the other music fields are not
     * consulted.
     */
    public boolean hasMusic() {
        return musicId > 0;
    }

    public int getMusicId() {
        return musicId;
    }

    public void setMusicId(int musicId) {
        this.musicId = musicId;
    }

    public String getMusicAlyUrl() {
        return musicAlyUrl;
    }

    public void setMusicAlyUrl(String musicAlyUrl) {
        this.musicAlyUrl = musicAlyUrl;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public String getMusicAuthor() {
        return musicAuthor;
    }

    public void setMusicAuthor(String musicAuthor) {
        this.musicAuthor = musicAuthor;
    }

    public String getMusicThumbnail() {
        return musicThumbnail;
    }

    public void setMusicThumbnail(String musicThumbnail) {
        this.musicThumbnail = musicThumbnail;
    }

    /**
     * Example: setIsXsd(1) makes this true, while setIsXsd(0) or setIsXsd(3) make it false.
     */
    public boolean isXsd() {
        return isXsd == 1;
    }

    /**
     * Takes the raw int instead of a boolean, so it keeps whatever value the data source supplied.
     */
    public void setIsXsd(int isXsd) {
        this.isXsd = isXsd;
    }

    public int getNote() {
        return note;
    }

    public void setNote(int note) {
        this.note = note;
    }
}
