/*
 * Carries an agent's score data as a tree of nested beans. The outer object holds one DataBean,
 * which holds the account score, one beginner-task group, a list of score activities reusing
 * ActivityBean, and a list of score tasks. The beginner-task group in turn holds its completed and
 * total counts plus a list of task entries. Every level uses plain getters and setters with no
 * checks, so any unset reference is null, and a caller walking from getData down to a task must
 * check each step for null.
 */
package com.briratro.baselibrary.bean;

import java.util.List;

/**
 * Extends BaseBean, so members declared there are inherited alongside data.
 */
public class AgentMainScore extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the score payload. scoreActivity holds ActivityBean instances, so activity entries
     * here share that class's shape, including its String-returning getSignNum.
     */
    public static class DataBean {

        private int accountScore;
        private BeginnerTaskBean beginnerTask;
        private List<ActivityBean> scoreActivity;
        private List<ScoreTaskBean> scoreTask;

        public int getAccountScore() {
            return accountScore;
        }

        public void setAccountScore(int accountScore) {
            this.accountScore = accountScore;
        }

        public BeginnerTaskBean getBeginnerTask() {
            return beginnerTask;
        }

        public void setBeginnerTask(BeginnerTaskBean beginnerTask) {
            this.beginnerTask = beginnerTask;
        }

        /**
         * Returns the held list itself, so edits through it change this bean; it is null until
         * setScoreTask is called.
         */
        public List<ScoreTaskBean> getScoreTask() {
            return scoreTask;
        }

        public void setScoreTask(List<ScoreTaskBean> scoreTask) {
            this.scoreTask = scoreTask;
        }

        public List<ActivityBean> getScoreActivity() {
            return scoreActivity;
        }

        public void setScoreActivity(List<ActivityBean> scoreActivity) {
            this.scoreActivity = scoreActivity;
        }

        /**
         * taskCompleteTotal and taskTotal are stored as given and are not derived from
         * beginnerTaskInfo. For 2 completed of 5, those ints read 2 and 5 whatever the list holds.
         */
        public static class BeginnerTaskBean {

            private int taskCompleteTotal;
            private int taskTotal;
            private List<BeginnerTaskInfoBean> beginnerTaskInfo;

            public int getTaskCompleteTotal() {
                return taskCompleteTotal;
            }

            public void setTaskCompleteTotal(int taskCompleteTotal) {
                this.taskCompleteTotal = taskCompleteTotal;
            }

            public int getTaskTotal() {
                return taskTotal;
            }

            public void setTaskTotal(int taskTotal) {
                this.taskTotal = taskTotal;
            }

            public List<BeginnerTaskInfoBean> getBeginnerTaskInfo() {
                return beginnerTaskInfo;
            }

            public void setBeginnerTaskInfo(List<BeginnerTaskInfoBean> beginnerTaskInfo) {
                this.beginnerTaskInfo = beginnerTaskInfo;
            }

            /**
             * One beginner task entry; taskScore is its only number, and every other property is
             * text stored unchanged.
             */
            public static class BeginnerTaskInfoBean {
                /**任务图标*/
                private String taskIcon;


                private String taskCode;
                private String taskContent;
                private String taskCourse;
                private int taskScore;

                public String getTaskIcon() {
                    return taskIcon;
                }

                public void setTaskIcon(String taskIcon) {
                    this.taskIcon = taskIcon;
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

                public String getTaskCourse() {
                    return taskCourse;
                }

                public void setTaskCourse(String taskCourse) {
                    this.taskCourse = taskCourse;
                }
            }
        }

        /**
         * One score task. taskProcess and taskTotalProcess are separate ints with no check that
         * the first stays within the second, so a progress of 3 of 10 is read exactly as stored.
         */
        public static class ScoreTaskBean {

            private int limitType;
            private String taskCode;
            private String taskContent;
            private String taskDescribe;
            private String taskIcon;
            private int taskProcess;
            private int taskScore;
            /**任务状态：0 进行中 1 已完成 2 待审核 3 审核通过 4 审核驳回*/
            private int taskState;
            private int taskTotalProcess;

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

            /**
             * limitType is a bare int; which values are meaningful is not defined here, and the
             * setter accepts any value.
             */
            public int getLimitType() {
                return limitType;
            }

            public void setLimitType(int limitType) {
                this.limitType = limitType;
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

            /**
             * Stores any int, including values outside the states listed on the field, so callers
             * that switch on it need a default branch.
             */
            public void setTaskState(int taskState) {
                this.taskState = taskState;
            }
        }


    }


}
