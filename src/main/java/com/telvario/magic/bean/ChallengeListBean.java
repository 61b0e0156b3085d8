/*
 * Groups three sections of a challenge listing: a sorted program list, a titled list of hot
 * challenges that each carry their own media entries, and a titled list of new challenges. Every
 * field is private with a getter only, except ProgramItemBean.status, so values are filled from
 * outside by reflection and afterwards only a program's status can change. Every nested class is a
 * non-static inner class, so creating one needs an enclosing ChallengeListBean instance.
 */
package com.telvario.magic.bean;

import java.util.List;

public class ChallengeListBean
{
    private ProgramBean programs;

    private HotChallengeBean hotDareWorks;

    private NewChallengeBean newDareWorks;

    public ProgramBean getPrograms()
    {
        return programs;
    }

    public HotChallengeBean getHotDareWorks()
    {
        return hotDareWorks;
    }

    public NewChallengeBean getNewDareWorks()
    {
        return newDareWorks;
    }


    public class ProgramBean
    {
        /**
         * sort is only read back through getSort; nothing here orders the list by it.
         */
        private int sort;

        private List<ProgramItemBean> list;

        public int getSort() {
            return sort;
        }

        public List<ProgramItemBean> getList() {
            return list;
        }
    }

    public class ProgramItemBean
    {
        private String id;
        private String name;
        private int status;
        private String iconResourceUrl;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * The only setter among these classes, so status is the one value callers can change after
         * the object has been filled.
         */
        public void setStatus(int status)
        {
            this.status = status;
        }

        public int getStatus()
        {
            return  status;
        }

        public String getIconResourceUrl() {
            return iconResourceUrl;
        }
    }

    public class HotChallengeBean
    {

        private String title;

        private List<HotChallengeItemBean> list;

        public String getTitle()
        {
            return  title;
        }

        public List<HotChallengeItemBean> getList()
        {
            return list;
        }
    }

    /**
     * Repeats the fields of ChallengeItemBean and adds a list of HotListBean media entries, so the
     * two types are not interchangeable.
     */
    public class HotChallengeItemBean
    {
        private String actId;               //活动id
        private String name;                //活动名称
        private String pgroupName;          //组别名称
        private String pgroupId;            //组别id
        private String leftCoverUrl;        //当前组别列表中的封面
        private int videoNum;               //视频数量
        private int playNum;                //参与人数
        private int recommendType;           //0：无标签；1：热门活动；2：最新发起

        private List<HotListBean> list;

        public String getActId() {
            return actId;
        }

        public String getName() {
            return name;
        }

        public String getPgroupName() {
            return pgroupName;
        }

        public String getPgroupId() {
            return pgroupId;
        }

        public String getLeftCoverUrl() {
            return leftCoverUrl;
        }

        public int getVideoNum() {
            return videoNum;
        }

        public int getPlayNum() {
            return playNum;
        }

        public int getRecommendType() {
            return recommendType;
        }

        public List<HotListBean> getList() {
            return list;
        }
    }

    /**
     * The id, resourceId and resourceUrl are independent strings; nothing checks that they refer
     * to the same resource.
     */
    public class HotListBean
    {
        private String id;
        private String resourceId;
        private String resourceUrl;

        public String getId() {
            return id;
        }

        public String getResourceId() {
            return resourceId;
        }

        public String getResourceUrl() {
            return resourceUrl;
        }
    }

    public class NewChallengeBean
    {
        private String title;


        /**
         * Reuses the top-level ChallengeItemBean, unlike the hot section, which has its own item
         * type.
         */
        private List<ChallengeItemBean> list;

        public String getTitle() {
            return title;
        }

        public List<ChallengeItemBean> getList() {
            return list;
        }
    }

}
