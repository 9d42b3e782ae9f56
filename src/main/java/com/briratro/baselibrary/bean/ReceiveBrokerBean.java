package com.briratro.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the agents the receptionist can chat with.
 */
public class ReceiveBrokerBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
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
         * An agent.
         */
        public static class ListBean implements Serializable {
            /** 经纪人账号ID, also the IM user id */
            private String brokerId;
            /** 经纪人姓名 */
            private String brokerName;
            /** 头像 */
            private String brokerHeadimg;
            /** 公司名称 */
            private String companyName;
            /** 门店名称 */
            private String storeName;

            public String getBrokerId() {
                return brokerId;
            }

            public void setBrokerId(String brokerId) {
                this.brokerId = brokerId;
            }

            public String getBrokerName() {
                return brokerName;
            }

            public void setBrokerName(String brokerName) {
                this.brokerName = brokerName;
            }

            public String getBrokerHeadimg() {
                return brokerHeadimg;
            }

            public void setBrokerHeadimg(String brokerHeadimg) {
                this.brokerHeadimg = brokerHeadimg;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getStoreName() {
                return storeName;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }
        }
    }
}
