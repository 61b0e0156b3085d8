/*
 * Groups two task lists, vipTaskList and dailyTaskList, whose entry classes declare the same
 * integers, strings and finished flag. The entry classes are separate types with no shared parent,
 * so code that handles both must be written for each. All accessors store or return values as
 * given, and finished is a stored flag, not one computed from other fields.
 */
package com.telvario.magic.bean;

import java.util.List;

public class VipTaskBean {

    /**
     * Both lists are null until set, and the getters hand back the stored references, so callers
     * must handle null and will share any edits.
     */
    private List<VipTaskListBean> vipTaskList;
    private List<DailyTaskListBean> dailyTaskList;

    public List<VipTaskListBean> getVipTaskList() {
        return vipTaskList;
    }

    public List<DailyTaskListBean> getDailyTaskList() {
        return dailyTaskList;
    }

    public void setVipTaskList(List<VipTaskListBean> vipTaskList) {
        this.vipTaskList = vipTaskList;
    }

    public void setDailyTaskList(List<DailyTaskListBean> dailyTaskList) {
        this.dailyTaskList = dailyTaskList;
    }

    /**
     * Declares the same eleven fields as DailyTaskListBean in a different order; field order does
     * not change what any accessor does.
     */
    public static class VipTaskListBean {

        private int mesBeans;
        private String taskDepict;
        private String taskIcon;
        /**
         * A String, so ids must be compared with equals rather than ==; it is null when never set.
         */
        private String taskId;
        private int taskIntegral;
        private int taskType;
        /**
         * Kept apart from completeAmount; nothing here caps completeAmount at this value, and both
         * read 0 when unset, so an empty entry shows 0 and 0.
         */
        private int taskToplimit;
        private int toplimitType;
        private int completeAmount;
        private String urlCode;
        /**
         * Stored as given and not derived from completeAmount or taskToplimit, so an entry can
         * hold false while completeAmount equals taskToplimit, or the reverse. Readers should take
         * the flag as supplied.
         */
        private boolean finished;

        public int getMesBeans() {
            return mesBeans;
        }

        public String getTaskDepict() {
            return taskDepict;
        }

        public String getTaskIcon() {
            return taskIcon;
        }

        public String getTaskId() {
            return taskId;
        }

        public int getTaskIntegral() {
            return taskIntegral;
        }

        public int getTaskType() {
            return taskType;
        }

        public int getTaskToplimit() {
            return taskToplimit;
        }

        public int getToplimitType() {
            return toplimitType;
        }

        public int getCompleteAmount() {
            return completeAmount;
        }

        public String getUrlCode() {
            return urlCode;
        }

        public boolean isFinished() {
            return finished;
        }

        public void setMesBeans(int mesBeans) {
            this.mesBeans = mesBeans;
        }

        public void setTaskDepict(String taskDepict) {
            this.taskDepict = taskDepict;
        }

        public void setTaskIcon(String taskIcon) {
            this.taskIcon = taskIcon;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public void setTaskIntegral(int taskIntegral) {
            this.taskIntegral = taskIntegral;
        }

        public void setTaskType(int taskType) {
            this.taskType = taskType;
        }

        public void setTaskToplimit(int taskToplimit) {
            this.taskToplimit = taskToplimit;
        }

        public void setToplimitType(int toplimitType) {
            this.toplimitType = toplimitType;
        }

        public void setCompleteAmount(int completeAmount) {
            this.completeAmount = completeAmount;
        }

        public void setUrlCode(String urlCode) {
            this.urlCode = urlCode;
        }

        public void setFinished(boolean finished) {
            this.finished = finished;
        }
    }

    /**
     * Has the same fields as VipTaskListBean but is a distinct type, so a change to one entry
     * class is not applied to the other and both must be edited when they should match.
     */
    public static class DailyTaskListBean {

        private int mesBeans;
        private String taskDepict;
        private String taskIcon;
        private String taskId;
        private int taskIntegral;
        private int taskType;
        private int taskToplimit;
        private int toplimitType;
        private int completeAmount;
        /**
         * finished and urlCode swap places compared with VipTaskListBean; behavior is unchanged,
         * since each accessor reads its own field by name.
         */
        private boolean finished;
        private String urlCode;

        public int getMesBeans() {
            return mesBeans;
        }

        public String getTaskDepict() {
            return taskDepict;
        }

        public String getTaskIcon() {
            return taskIcon;
        }

        public String getTaskId() {
            return taskId;
        }

        public int getTaskIntegral() {
            return taskIntegral;
        }

        public int getTaskType() {
            return taskType;
        }

        public int getTaskToplimit() {
            return taskToplimit;
        }

        public int getToplimitType() {
            return toplimitType;
        }

        public int getCompleteAmount() {
            return completeAmount;
        }

        public boolean isFinished() {
            return finished;
        }

        public String getUrlCode() {
            return urlCode;
        }

        public void setMesBeans(int mesBeans) {
            this.mesBeans = mesBeans;
        }

        public void setTaskDepict(String taskDepict) {
            this.taskDepict = taskDepict;
        }

        public void setTaskIcon(String taskIcon) {
            this.taskIcon = taskIcon;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public void setTaskIntegral(int taskIntegral) {
            this.taskIntegral = taskIntegral;
        }

        public void setTaskType(int taskType) {
            this.taskType = taskType;
        }

        public void setTaskToplimit(int taskToplimit) {
            this.taskToplimit = taskToplimit;
        }

        public void setToplimitType(int toplimitType) {
            this.toplimitType = toplimitType;
        }

        public void setCompleteAmount(int completeAmount) {
            this.completeAmount = completeAmount;
        }

        public void setFinished(boolean finished) {
            this.finished = finished;
        }

        public void setUrlCode(String urlCode) {
            this.urlCode = urlCode;
        }
    }
}
