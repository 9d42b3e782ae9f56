/*
 * Holds a task list response. TaskBean extends BaseBean and carries two daily score totals plus a
 * list of DataBean entries, each describing one task by its code, text, icon, score, state and
 * progress counters. Values go in and out only through plain getters and setters, so the class
 * does no validation or computation. A list that was never set stays null, so callers reading
 * getData must allow for that.
 */
package com.briratro.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

public class TaskBean extends BaseBean {

    /**
     * The daily cap is a plain int, and nothing here compares it with dailyTotalScore, so keeping
     * the total within the cap is left to whoever fills or reads these fields.
     */
    private int dailyCeilingScore;
    private int dailyTotalScore;
    /**
     * Null until setData is called; setData stores the given list reference itself, so later
     * changes to that list show through getData.
     */
    private List<DataBean> data;

    public int getDailyCeilingScore() {
        return dailyCeilingScore;
    }

    public void setDailyCeilingScore(int dailyCeilingScore) {
        this.dailyCeilingScore = dailyCeilingScore;
    }

    public int getDailyTotalScore() {
        return dailyTotalScore;
    }

    public void setDailyTotalScore(int dailyTotalScore) {
        this.dailyTotalScore = dailyTotalScore;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Implements Serializable so a single task entry can be serialized on its own; every field it
     * holds is a primitive or a String.
     */
    public static class DataBean implements Serializable{

        private int limitType;
        private String taskCode;
        private String taskContent;
        private String taskDescribe;
        private String taskIcon;
        /**
         * taskProcess and taskTotalProcess are independent ints that no method relates, so a ratio
         * such as 3 of 5 must be computed by the caller, who must also guard against a total of 0.
         */
        private int taskProcess;
        private int taskScore;
        private int taskState;
        private int taskTotalProcess;

        public int getLimitType() {
            return limitType;
        }

        public void setLimitType(int limitType) {
            this.limitType = limitType;
        }

        public String getTaskCode() {
            return taskCode;
        }

        public void setTaskCode(String taskCode) {
            this.taskCode = taskCode;
        }

        public String getTaskContent() {
            return taskContent;
        }

        public void setTaskContent(String taskContent) {
            this.taskContent = taskContent;
        }

        public int getTaskScore() {
            return taskScore;
        }

        public void setTaskScore(int taskScore) {
            this.taskScore = taskScore;
        }

        public String getTaskDescribe() {
            return taskDescribe;
        }

        public void setTaskDescribe(String taskDescribe) {
            this.taskDescribe = taskDescribe;
        }

        public String getTaskIcon() {
            return taskIcon;
        }

        public void setTaskIcon(String taskIcon) {
            this.taskIcon = taskIcon;
        }

        public int getTaskProcess() {
            return taskProcess;
        }

        public void setTaskProcess(int taskProcess) {
            this.taskProcess = taskProcess;
        }

        public int getTaskTotalProcess() {
            return taskTotalProcess;
        }

        public void setTaskTotalProcess(int taskTotalProcess) {
            this.taskTotalProcess = taskTotalProcess;
        }

        public int getTaskState() {
            return taskState;
        }

        public void setTaskState(int taskState) {
            this.taskState = taskState;
        }
    }
}
