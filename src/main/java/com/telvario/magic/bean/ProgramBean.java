/*
 * Holds one program group page: group-level text, icons, a cover URL, a follow state, an online
 * flag and play, video and participant counts, plus a list of nested ListBean entries. Each
 * ListBean carries music and demo resource details, its own counters and a list of VideoBean
 * works. Both classes only store and return values; nothing is validated or derived, so every
 * count and paging value is exactly what was last assigned, or 0 by default. Several fields have
 * getters but no setters, so their values cannot be changed through the methods shown here.
 */
package com.telvario.magic.bean;

import com.telvario.common.entity.video.VideoBean;

import java.util.List;

public class ProgramBean {

    private String actContent;
    private String actId;
    private String actName;
    /**
     * followStatus is a raw int; this class defines no meaning for its values, and setFollowStatus
     * accepts any int.
     */
    private int followStatus;
    private int online;
    /**
     * pageCount and pageNum are stored as given and read 0 until set; nothing keeps pageNum
     * between 1 and pageCount.
     */
    private int pageCount;
    private int pageNum;
    private String pgroupIcon;
    /**
     * iconResourceUrl is a separate field from pgroupIcon; setIconResourceUrl changes only this
     * one.
     */
    private String iconResourceUrl;
    private String leftCoverUrl;
    private String pgroupId;
    private String pgroupIntro;
    private String pgroupName;
    /**
     * This is the nested ProgramBean.ListBean. It is a different type from
     * com.telvario.magic.network.bean.ListBean, which ProgramList uses.
     */
    private List<ListBean> list;
    /**
     * playNums, videoNums and participantNums have getters but no setters, so a new instance
     * reports 0 for each until they are filled by other means.
     */
    private int playNums;
    private int videoNums;
    private int participantNums;

    public String getActContent() {
        return actContent;
    }

    public String getActId() {
        return actId;
    }

    public String getActName() {
        return actName;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public String getIconResourceUrl() {
        return iconResourceUrl;
    }

    public String getLeftCoverUrl() {
        return leftCoverUrl;
    }

    /**
     * Returns the stored list itself, which is null until setList is called, so callers that
     * iterate it should check for null.
     */
    public List<ListBean> getList() {
        return list;
    }

    public int getOnline() {
        return online;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getParticipantNums() {
        return participantNums;
    }

    public String getPgroupIcon() {
        return pgroupIcon;
    }

    public String getPgroupId() {
        return pgroupId;
    }

    public String getPgroupIntro() {
        return pgroupIntro;
    }

    public String getPgroupName() {
        return pgroupName;
    }

    public int getPlayNums() {
        return playNums;
    }

    public int getVideoNums() {
        return videoNums;
    }




    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public void setIconResourceUrl(String iconResourceUrl) {
        this.iconResourceUrl = iconResourceUrl;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through getList.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPgroupId(String pgroupId) {
        this.pgroupId = pgroupId;
    }

    public void setPgroupIntro(String pgroupIntro) {
        this.pgroupIntro = pgroupIntro;
    }

    public void setPgroupName(String pgroupName) {
        this.pgroupName = pgroupName;
    }


    /**
     * A static nested type, so it can be created without a ProgramBean instance; each one is one
     * entry of the outer list.
     */
    public static class ListBean {

        private String actId;
        private String demoResId;
        private String demoResUrl;
        private String demoVideoUrl;
        private String musicAlyUrl;
        private String musicAuthor;
        /**
         * musicId is an int and reads 0 when unset, while the string fields around it read null.
         */
        private int musicId;
        private String musicName;
        private String musicThumbnail;
        private String name;
        /**
         * participantNums, playNums and videoNums have no setters in this class; worksCount is the
         * only counter that setWorksCount can change.
         */
        private int participantNums;
        private String pgroupId;
        private int playNums;
        private int videoNums;
        private int worksCount;
        /**
         * dareWorksList is null until setDareWorksList runs and, like the outer list, it is stored
         * by reference.
         */
        private List<VideoBean> dareWorksList;

        public String getActId() {
            return actId;
        }

        public List<VideoBean> getDareWorksList() {
            return dareWorksList;
        }

        public String getDemoResId() {
            return demoResId;
        }

        public String getDemoResUrl() {
            return demoResUrl;
        }

        public String getDemoVideoUrl() {
            return demoVideoUrl;
        }

        public String getMusicAlyUrl() {
            return musicAlyUrl;
        }

        public String getMusicAuthor() {
            return musicAuthor;
        }

        public int getMusicId() {
            return musicId;
        }

        public String getMusicName() {
            return musicName;
        }

        public String getMusicThumbnail() {
            return musicThumbnail;
        }

        public String getName() {
            return name;
        }

        public int getParticipantNums() {
            return participantNums;
        }

        public String getPgroupId() {
            return pgroupId;
        }

        public int getPlayNums() {
            return playNums;
        }

        public int getVideoNums() {
            return videoNums;
        }

        public int getWorksCount() {
            return worksCount;
        }

        public void setActId(String actId) {
            this.actId = actId;
        }

        public void setDareWorksList(List<VideoBean> dareWorksList) {
            this.dareWorksList = dareWorksList;
        }

        public void setDemoResId(String demoResId) {
            this.demoResId = demoResId;
        }

        public void setDemoResUrl(String demoResUrl) {
            this.demoResUrl = demoResUrl;
        }

        public void setDemoVideoUrl(String demoVideoUrl) {
            this.demoVideoUrl = demoVideoUrl;
        }

        public void setMusicAlyUrl(String musicAlyUrl) {
            this.musicAlyUrl = musicAlyUrl;
        }

        public void setMusicAuthor(String musicAuthor) {
            this.musicAuthor = musicAuthor;
        }

        public void setMusicId(int musicId) {
            this.musicId = musicId;
        }

        public void setMusicName(String musicName) {
            this.musicName = musicName;
        }

        public void setMusicThumbnail(String musicThumbnail) {
            this.musicThumbnail = musicThumbnail;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPgroupId(String pgroupId) {
            this.pgroupId = pgroupId;
        }

        public void setWorksCount(int worksCount) {
            this.worksCount = worksCount;
        }
    }
}
