/*
 * Holds the agent home reply, which is the BaseBean envelope wrapping a list of project cards.
 * Each card carries a name, a cover image address and an integer VR flag. Nothing here computes
 * anything; values only pass through the accessors.
 */
package com.briratro.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the agent home's first projects.
 */
public class AgentMainHouse extends BaseBean {
    /**
     * Stays null when never set, so a reply without cards can leave this null rather than empty.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A project card on the agent home.
     */
    public static class DataBean implements Serializable {
        /** 楼盘名称 */
        private String projectName;
        /** 楼盘封面图地址 */
        private String fileName;
        /** 是否有VR, 1 shows the VR badge */
        private int projectVrFlag;

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        /**
         * Returns the raw flag, and an unset int reads as 0, so a missing flag hides the badge.
         */
        public int getProjectVrFlag() {
            return projectVrFlag;
        }

        public void setProjectVrFlag(int projectVrFlag) {
            this.projectVrFlag = projectVrFlag;
        }
    }
}
