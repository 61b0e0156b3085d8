package com.telvario.magic.bean;

import java.util.List;

/**
 * Programmes coming online that the user can book.
 */
public class AppointmentBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A programme the user can book, shown in the appointment row.
     */
    public static class ListBean {
        private String progamId;
        private String videoTitle;
        private String verticalPic;
        private String onlineTime;
        private String programUrl;
        private boolean booked;

        public String getProgamId() {
            return progamId;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public String getVerticalPic() {
            return verticalPic;
        }

        public String getOnlineTime() {
            return onlineTime;
        }

        public String getProgramUrl() {
            return programUrl;
        }

        public boolean isBooked() {
            return booked;
        }

        public void setBooked(boolean booked) {
            this.booked = booked;
        }
    }
}
