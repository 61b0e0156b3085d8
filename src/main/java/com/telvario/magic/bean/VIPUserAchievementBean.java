/*
 * Describes a user's achievements: an owned count, a tally object keyed by the strings "0" and
 * "1", and a list of achievement entries. Every class in the tree implements Serializable, so the
 * whole graph can go through Java serialization. Gson annotations bind two fields to numeric JSON
 * keys, and the accessors only store and return fields.
 */
package com.telvario.magic.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VIPUserAchievementBean implements Serializable {

    /**
     * Stored on its own; this class never counts mesFeatsList to produce it.
     */
    private int countHaveFeats;
    private MesFeatsCountBean mesFeatsCount;
    private List<MesFeatsListBean> mesFeatsList;

    public int getCountHaveFeats() {
        return countHaveFeats;
    }

    public MesFeatsCountBean getMesFeatsCount() {
        return mesFeatsCount;
    }

    public List<MesFeatsListBean> getMesFeatsList() {
        return mesFeatsList;
    }

    public void setCountHaveFeats(int countHaveFeats) {
        this.countHaveFeats = countHaveFeats;
    }

    public void setMesFeatsCount(MesFeatsCountBean mesFeatsCount) {
        this.mesFeatsCount = mesFeatsCount;
    }

    public void setMesFeatsList(List<MesFeatsListBean> mesFeatsList) {
        this.mesFeatsList = mesFeatsList;
    }

    public static class MesFeatsCountBean implements Serializable {
        @SerializedName("0")
        private _$0Bean count0;
        @SerializedName("1")
        private _$1Bean count1;

        public _$0Bean get_$0() {
            return count0;
        }

        public _$1Bean get_$1() {
            return count1;
        }

        public void set_$0(_$0Bean count0) {
            this.count0 = count0;
        }

        public void set_$1(_$1Bean count1) {
            this.count1 = count1;
        }

        /**
         * _$0Bean and _$1Bean declare the same two int fields but are separate types, so a value
         * of one cannot be assigned where the other is expected, and an edit to one does not reach
         * the other.
         */
        public static class _$0Bean implements Serializable {

            /**
             * Under Gson's default naming these upper-case names are matched literally, so the
             * JSON keys must read ALREADY_OWNS and NOT_HAVE exactly.
             */
            private int ALREADY_OWNS;
            private int NOT_HAVE;

            public int getALREADY_OWNS() {
                return ALREADY_OWNS;
            }

            public int getNOT_HAVE() {
                return NOT_HAVE;
            }

            public void setALREADY_OWNS(int ALREADY_OWNS) {
                this.ALREADY_OWNS = ALREADY_OWNS;
            }

            public void setNOT_HAVE(int NOT_HAVE) {
                this.NOT_HAVE = NOT_HAVE;
            }
        }

        public static class _$1Bean implements Serializable {

            private int ALREADY_OWNS;
            private int NOT_HAVE;

            public int getALREADY_OWNS() {
                return ALREADY_OWNS;
            }

            public int getNOT_HAVE() {
                return NOT_HAVE;
            }

            public void setALREADY_OWNS(int ALREADY_OWNS) {
                this.ALREADY_OWNS = ALREADY_OWNS;
            }

            public void setNOT_HAVE(int NOT_HAVE) {
                this.NOT_HAVE = NOT_HAVE;
            }
        }
    }

    public static class MesFeatsListBean implements Serializable {

        private String featsGrayIcon;
        private String featsIcon;
        private int featsId;
        private String featsName;
        private int featsType;
        /**
         * A field named isHave gives the JavaBeans accessors isIsHave and setIsHave, while Gson
         * binds by the field name isHave itself; it is false when never set.
         */
        private boolean isHave;
        private int sort;

        public String getFeatsGrayIcon() {
            return featsGrayIcon;
        }

        public String getFeatsIcon() {
            return featsIcon;
        }

        public int getFeatsId() {
            return featsId;
        }

        public String getFeatsName() {
            return featsName;
        }

        public int getFeatsType() {
            return featsType;
        }

        public int getSort() {
            return sort;
        }

        public boolean isIsHave() {
            return isHave;
        }

        public void setFeatsGrayIcon(String featsGrayIcon) {
            this.featsGrayIcon = featsGrayIcon;
        }

        public void setFeatsIcon(String featsIcon) {
            this.featsIcon = featsIcon;
        }

        public void setFeatsId(int featsId) {
            this.featsId = featsId;
        }

        public void setFeatsName(String featsName) {
            this.featsName = featsName;
        }

        public void setFeatsType(int featsType) {
            this.featsType = featsType;
        }

        public void setIsHave(boolean isHave) {
            this.isHave = isHave;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }
}
