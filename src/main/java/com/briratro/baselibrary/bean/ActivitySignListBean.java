package com.briratro.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the clients signed up for a house activity.
 */
public class ActivitySignListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /** 记录总数 */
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
         * A client who signed up.
         */
        public static class ListBean implements Serializable {
            /** 客户姓名 */
            private String customName;
            /** 客户地址 */
            private String customAddress;
            /** 客户电话 */
            private String customMobilephone;
            /** 报名时间 */
            private String signupTime;

            public String getCustomName() {
                return customName;
            }

            public void setCustomName(String customName) {
                this.customName = customName;
            }

            public String getCustomAddress() {
                return customAddress;
            }

            public void setCustomAddress(String customAddress) {
                this.customAddress = customAddress;
            }

            public String getCustomMobilephone() {
                return customMobilephone;
            }

            public void setCustomMobilephone(String customMobilephone) {
                this.customMobilephone = customMobilephone;
            }

            public String getSignupTime() {
                return signupTime;
            }

            public void setSignupTime(String signupTime) {
                this.signupTime = signupTime;
            }
        }
    }
}
