/*
 * Wraps a single DataBean holding registration, account score and task course values, all stored
 * as Strings with no logic.
 */
package com.briratro.baselibrary.bean;

public class PersonalBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * isRegister is a String rather than a boolean, so callers must compare its text, and an unset
     * value reads as null rather than false.
     */
    public static class DataBean {

        private String isRegister;
        private String accountScore;
        private String taskCourse;

        public String getTaskCourse() {
            return taskCourse;
        }

        public void setTaskCourse(String taskCourse) {
            this.taskCourse = taskCourse;
        }

        public String getAccountScore() {
            return accountScore;
        }

        public void setAccountScore(String accountScore) {
            this.accountScore = accountScore;
        }

        public String getIsRegister() {
            return isRegister;
        }

        public void setIsRegister(String isRegister) {
            this.isRegister = isRegister;
        }
    }
}
