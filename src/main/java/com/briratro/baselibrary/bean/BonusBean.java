/*
 * Models one page of the agent's bonus list. The BaseBean envelope wraps dataPage, whose list
 * holds one row per bonus with its project, confirmation time, amounts and payout state. Unlike
 * the other paged replies beside it, this page has no total. A screen therefore cannot compare its
 * row count with a server count to decide whether more pages remain.
 */
package com.briratro.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the agent's bonuses.
 */
public class BonusBean extends BaseBean {
    /**
     * Stays null when never set. Rows are reached through getDataPage().getList(), so both levels
     * may be null.
     */
    private DataPageBean dataPage;

    public DataPageBean getDataPage() {
        return dataPage;
    }

    public void setDataPage(DataPageBean dataPage) {
        this.dataPage = dataPage;
    }

    public static class DataPageBean implements Serializable {
        /**
         * Holds the rows of this page only, in list order.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A bonus.
         */
        public static class ListBean implements Serializable {
            /** 楼盘名称 */
            private String projectName;
            /** 确认时间 */
            private String commissionConfirmTime;
            /** 奖励金额 */
            private String commissionPrice;
            /** 已发放 */
            private String grantPrice;
            /** 待发放 */
            private String stayGrantPrice;
            /** 发放状态, 3 部分发放 */
            private int status;

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public String getCommissionConfirmTime() {
                return commissionConfirmTime;
            }

            public void setCommissionConfirmTime(String commissionConfirmTime) {
                this.commissionConfirmTime = commissionConfirmTime;
            }

            /**
             * The amounts are strings, not numbers. They are shown as sent, and any sum or
             * comparison must parse them first.
             */
            public String getCommissionPrice() {
                return commissionPrice;
            }

            public void setCommissionPrice(String commissionPrice) {
                this.commissionPrice = commissionPrice;
            }

            public String getGrantPrice() {
                return grantPrice;
            }

            public void setGrantPrice(String grantPrice) {
                this.grantPrice = grantPrice;
            }

            public String getStayGrantPrice() {
                return stayGrantPrice;
            }

            public void setStayGrantPrice(String stayGrantPrice) {
                this.stayGrantPrice = stayGrantPrice;
            }

            /**
             * Returns the raw state code. Only 3 is named in the field comment, and an unset int
             * reads as 0.
             */
            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
