package com.briratro.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the projects an agent can report clients to.
 */
public class AgentHouseList extends BaseBean {
    private DataPageBean dataPage;

    public DataPageBean getDataPage() {
        return dataPage;
    }

    public void setDataPage(DataPageBean dataPage) {
        this.dataPage = dataPage;
    }

    public static class DataPageBean implements Serializable {
        /**
         * Total number of records on the server, not the size of this page; list screens keep
         * loading pages while they hold fewer rows than this.
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A project in the agent project list. Serializable because selected projects are passed
         * between the project list and the report screens in an ArrayList extra.
         */
        public static class ListBean implements Serializable {
            /** 楼盘ID */
            private String projectId;
            /** 楼盘名称 */
            private String projectName;
            /** 楼盘封面图地址 */
            private String fileName;
            /** 均价, text as shown */
            private String projectAvgPrice;
            /** 城市 */
            private String cityName;
            /** 区县 */
            private String countyName;
            /** 楼盘地址 */
            private String projectAddress;
            /** 物业类型, comma-separated type codes (e.g. "1,3") */
            private String projectType;
            /** VR地址, a VR badge is shown when present */
            private String projectVrUrl;
            /** 视频地址, a video badge is shown when there is no VR */
            private String projectVideoUrl;
            /** 最新动态 */
            private String latestDynamic;
            /**
             * 佣金类型: 1 固定金额 (commissionValue in yuan), otherwise a ratio (commissionValue 0.03
             * means 3%)
             */
            private int commissionType;
            /** 佣金值, read according to commissionType */
            private double commissionValue;
            /** 奖励金额 (元), shown only when greater than 0 */
            private double bonusValue;
            /** 垫佣标识, 1 shows the advance commission tag */
            private int advanceCommissionFlag;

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

            public String getFileName() {
                return fileName;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public String getProjectAvgPrice() {
                return projectAvgPrice;
            }

            public void setProjectAvgPrice(String projectAvgPrice) {
                this.projectAvgPrice = projectAvgPrice;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public String getCountyName() {
                return countyName;
            }

            public void setCountyName(String countyName) {
                this.countyName = countyName;
            }

            public String getProjectAddress() {
                return projectAddress;
            }

            public void setProjectAddress(String projectAddress) {
                this.projectAddress = projectAddress;
            }

            public String getProjectType() {
                return projectType;
            }

            public void setProjectType(String projectType) {
                this.projectType = projectType;
            }

            public String getProjectVrUrl() {
                return projectVrUrl;
            }

            public void setProjectVrUrl(String projectVrUrl) {
                this.projectVrUrl = projectVrUrl;
            }

            public String getProjectVideoUrl() {
                return projectVideoUrl;
            }

            public void setProjectVideoUrl(String projectVideoUrl) {
                this.projectVideoUrl = projectVideoUrl;
            }

            public String getLatestDynamic() {
                return latestDynamic;
            }

            public void setLatestDynamic(String latestDynamic) {
                this.latestDynamic = latestDynamic;
            }

            public int getCommissionType() {
                return commissionType;
            }

            public void setCommissionType(int commissionType) {
                this.commissionType = commissionType;
            }

            public double getCommissionValue() {
                return commissionValue;
            }

            public void setCommissionValue(double commissionValue) {
                this.commissionValue = commissionValue;
            }

            public double getBonusValue() {
                return bonusValue;
            }

            public void setBonusValue(double bonusValue) {
                this.bonusValue = bonusValue;
            }

            public int getAdvanceCommissionFlag() {
                return advanceCommissionFlag;
            }

            public void setAdvanceCommissionFlag(int advanceCommissionFlag) {
                this.advanceCommissionFlag = advanceCommissionFlag;
            }
        }
    }
}
