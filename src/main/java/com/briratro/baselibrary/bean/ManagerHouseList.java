package com.briratro.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the city company's projects for the manager's house proxy list.
 */
public class ManagerHouseList extends BaseBean {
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
        private List<ManagerAgentCoHouseListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ManagerAgentCoHouseListBean> getList() {
            return list;
        }

        public void setList(List<ManagerAgentCoHouseListBean> list) {
            this.list = list;
        }
    }
}
