/*
 * Wraps a list of task records, each a plain set of task fields whose getters and setters store
 * and return values unchanged. The list is null until setList is called and is shared by
 * reference, so changes made through getList alter the bean.
 */
package com.telvario.magic.mine.entity;

import java.util.List;

public class TaskListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One task. Every count and type is an int defaulting to 0 and finished defaults to false, so
     * a record that was never filled reads as an unfinished task with all values zero.
     */
    public static class ListBean {

        private boolean finished;
        private int integralFlag;
        private String taskDepict;
        private String taskIcon;
        private String taskId;
        private int taskIntegral;
        /**
         * taskToplimit and toplimitType are stored separately, and nothing here relates them to
         * each other or compares either with taskIntegral.
         */
        private int taskToplimit;
        private int taskType;
        private int toplimitType;

        public boolean isFinished() {
            return finished;
        }

        public int getIntegralFlag() {
            return integralFlag;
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

        public int getTaskToplimit() {
            return taskToplimit;
        }

        public int getTaskType() {
            return taskType;
        }

        public int getToplimitType() {
            return toplimitType;
        }

        public void setFinished(boolean finished) {
            this.finished = finished;
        }

        public void setIntegralFlag(int integralFlag) {
            this.integralFlag = integralFlag;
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

        public void setTaskToplimit(int taskToplimit) {
            this.taskToplimit = taskToplimit;
        }

        public void setTaskType(int taskType) {
            this.taskType = taskType;
        }

        public void setToplimitType(int toplimitType) {
            this.toplimitType = toplimitType;
        }
    }
}
