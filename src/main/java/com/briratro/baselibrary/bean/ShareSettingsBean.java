/*
 * Holds one account's share settings under data: the account id and two int switches, one for
 * project position information and one for project area information.
 */
package com.briratro.baselibrary.bean;

public class ShareSettingsBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The switches are ints, not booleans, so any int is accepted, and an unset switch reads
         * 0, the same as an explicit 0.
         */
        private int projectPositionInfoSwitch;
        private String accountId;
        private int projectAreaInfoSwitch;

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public int getProjectPositionInfoSwitch() {
            return projectPositionInfoSwitch;
        }

        public void setProjectPositionInfoSwitch(int projectPositionInfoSwitch) {
            this.projectPositionInfoSwitch = projectPositionInfoSwitch;
        }

        public int getProjectAreaInfoSwitch() {
            return projectAreaInfoSwitch;
        }

        public void setProjectAreaInfoSwitch(int projectAreaInfoSwitch) {
            this.projectAreaInfoSwitch = projectAreaInfoSwitch;
        }
    }
}
