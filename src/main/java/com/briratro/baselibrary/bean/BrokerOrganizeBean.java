package com.briratro.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the agent companies, or of one company's shops, a channel commissioner can pick.
 */
public class BrokerOrganizeBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<ListData> list;

        public List<ListData> getList() {
            return list;
        }

        public void setList(List<ListData> list) {
            this.list = list;
        }

        /**
         * A company or shop. Serializable because the picker returns it in an Intent extra.
         */
        public static class ListData implements Serializable {
            /** 机构ID */
            private String organId;
            /** 机构名称 */
            private String organName;

            public String getOrganId() {
                return organId;
            }

            public void setOrganId(String organId) {
                this.organId = organId;
            }

            public String getOrganName() {
                return organName;
            }

            public void setOrganName(String organName) {
                this.organName = organName;
            }
        }
    }
}
