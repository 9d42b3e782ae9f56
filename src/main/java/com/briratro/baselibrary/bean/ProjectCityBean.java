package com.briratro.baselibrary.bean;

import android.widget.Checkable;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the cities that have projects, each with its districts, for the location filter.
 * checked is the filter's own selection state (ChoiceAdapter reads it through Checkable), not a
 * server value.
 */
public class ProjectCityBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A city in the location filter. The filter adds its own "不限" entry with the three-argument
     * constructor.
     */
    public static class DataBean implements Serializable, Checkable {
        /** Selection state in the filter list */
        private boolean checked;
        /** 城市名称 */
        private String projectCityName;
        /** 区县列表, null for the added "不限" entry */
        private List<ProjectDistrictListBean> projectDistrictList;

        public DataBean() {
        }

        public DataBean(boolean checked, String projectCityName, List<ProjectDistrictListBean> projectDistrictList) {
            this.checked = checked;
            this.projectCityName = projectCityName;
            this.projectDistrictList = projectDistrictList;
        }

        @Override
        public void toggle() {
            checked = !checked;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getProjectCityName() {
            return projectCityName;
        }

        public void setProjectCityName(String projectCityName) {
            this.projectCityName = projectCityName;
        }

        public List<ProjectDistrictListBean> getProjectDistrictList() {
            return projectDistrictList;
        }

        public void setProjectDistrictList(List<ProjectDistrictListBean> projectDistrictList) {
            this.projectDistrictList = projectDistrictList;
        }
    }

    /**
     * A district of a city in the location filter.
     */
    public static class ProjectDistrictListBean implements Serializable, Checkable {
        /** Selection state in the filter list */
        private boolean checked;
        /** 区县名称 */
        private String districtName;

        public ProjectDistrictListBean() {
        }

        public ProjectDistrictListBean(boolean checked, String districtName) {
            this.checked = checked;
            this.districtName = districtName;
        }

        @Override
        public void toggle() {
            checked = !checked;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getDistrictName() {
            return districtName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }
    }
}
