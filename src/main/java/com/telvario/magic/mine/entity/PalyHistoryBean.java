/*
 * Carries a list of playback history entries, each implementing android.widget.Checkable so the
 * entry itself stores whether it is checked and can set, report or flip that state.
 */
package com.telvario.magic.mine.entity;

import android.widget.Checkable;

import java.util.List;

public class PalyHistoryBean {

    public List<HistoryData> videos;

    public static class HistoryData implements Checkable {
        /**
         * Starts false and is separate from the checked state.
         */
        public boolean isTitle = false;
        public String alyId;
        public String alyUrl;
        public String bundleId;
        public int bundleType;
        public String createTime;
        public String customImgUrl;
        public String descript;
        public String id;
        public String itemId;
        public String lastPlayTime;
        public String markSort;
        public int playTime;
        public int recommendStatus;
        public String resId;
        public String skipType;
        public String title;
        public int type;
        public String videoId;

        private boolean isChecked;

        @Override
        public boolean isChecked() {
            return isChecked;
        }

        @Override
        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        @Override
        public void toggle() {
            // Flips the state, so two calls return it to where it started: false, then true, then
            // false.
            isChecked = !isChecked;
        }
    }
}
