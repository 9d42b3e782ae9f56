/*
 * Carries a page of commission rows. The outer bean holds two amount strings and a DataPageBean,
 * which holds paging counters and a list of ListBean rows. Everything is a plain holder, so
 * callers reach the rows through getDataPage() and then getList(), null-checking each. No amount
 * or count is derived or validated here.
 */
package com.briratro.baselibrary.bean;

import java.util.List;

public class CommissionBean extends BaseBean{

    /**
     * These page-level amounts are kept apart from the per-row grantPrice and stayGrantPrice.
     * Nothing here sums the rows to produce them, so they can disagree with the list.
     */
    private String grantPrice;
    private String stayGrantPrice; // 待发放金额
    private DataPageBean dataPage;

    public String getGrantPrice() {
        return grantPrice;
    }

    public void setGrantPrice(String grantPrice) {
        this.grantPrice = grantPrice;
    }

    public DataPageBean getDataPage() {
        return dataPage;
    }

    public void setDataPage(DataPageBean dataPage) {
        this.dataPage = dataPage;
    }

    public String getStayGrantPrice() {
        return stayGrantPrice;
    }

    public void setStayGrantPrice(String stayGrantPrice) {
        this.stayGrantPrice = stayGrantPrice;
    }

    /**
     * Same shape as the paging holder in the agent record bean but a distinct type, so the two are
     * not interchangeable. Counters such as pages are stored as set, not derived from total and
     * pageSize.
     */
    public static class DataPageBean {

        private int total;
        private int pageNum;
        private int pageSize;
        private int pages;
        private int size;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One commission row whose fields hold values as set, with no logic.
         */
        public static class ListBean {

            // 0：待提交  1：待确认 2：锁定  3：有效 4：无效 5：重复 6：失效  100：成交
            private int status;

            // 对应的佣金订单ID
            private int commissionOrderId;
            // 客户电话  脱敏
            private String customMobilePhone;
            // 客户姓名
            private String customName;
            // 项目名称
            private String projectName;
            // 报备的ID
            private int customRecordId;

            /**
             * customId is an int, so it reads 0 when unset. commissionOrderId and customRecordId
             * are ints too, while the agent record row keeps customRecordId as a String, so
             * copying between them needs a conversion.
             */
            private int customId;

            /**
             * state is a separate int from status with its own accessors, so setting one never
             * changes the other. Both read 0 when unset.
             */
            private int state;
            /**
             * Plain text; no fixed set of values is enforced here.
             */
            private String settleType;
            // 佣金价格
            private String commissionPrice;
            /**
             * The per-row amounts are strings like commissionPrice, so arithmetic across rows
             * needs parsing and a null check. Nothing keeps grantPrice plus stayGrantPrice equal
             * to commissionPrice.
             */
            private String grantPrice;
            private String stayGrantPrice;
            private String commissionConfirmTime; // 预计确认时间

            public int getCustomRecordId() {
                return customRecordId;
            }

            public void setCustomRecordId(int customRecordId) {
                this.customRecordId = customRecordId;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public int getCustomId() {
                return customId;
            }

            public void setCustomId(int customId) {
                this.customId = customId;
            }

            public String getCustomName() {
                return customName;
            }

            public void setCustomName(String customName) {
                this.customName = customName;
            }

            public String getCustomMobilePhone() {
                return customMobilePhone;
            }

            public void setCustomMobilePhone(String customMobilePhone) {
                this.customMobilePhone = customMobilePhone;
            }

            public int getCommissionOrderId() {
                return commissionOrderId;
            }

            public void setCommissionOrderId(int commissionOrderId) {
                this.commissionOrderId = commissionOrderId;
            }

            public String getCommissionPrice() {
                return commissionPrice;
            }

            public void setCommissionPrice(String commissionPrice) {
                this.commissionPrice = commissionPrice;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getCommissionConfirmTime() {
                return commissionConfirmTime;
            }

            public void setCommissionConfirmTime(String commissionConfirmTime) {
                this.commissionConfirmTime = commissionConfirmTime;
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

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getSettleType() {
                return settleType;
            }

            public void setSettleType(String settleType) {
                this.settleType = settleType;
            }
        }
    }
}
