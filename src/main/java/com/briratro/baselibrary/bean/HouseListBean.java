package com.briratro.baselibrary.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of the project lists used by the project pickers; data holds every project, unpaged.
 */
public class HouseListBean extends BaseBean {
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    /**
     * A project as the pickers show it: its id and name.
     */
    public static class DataBean implements Serializable {
        /** 楼盘ID */
        private String projectId;
        /** 楼盘名称 */
        private String projectName;

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }
    }
}
