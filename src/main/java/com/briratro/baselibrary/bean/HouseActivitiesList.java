package com.briratro.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a project's activities.
 */
public class HouseActivitiesList extends BaseBean {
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
        private List<ActivityBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ActivityBean> getList() {
            return list;
        }

        public void setList(List<ActivityBean> list) {
            this.list = list;
        }
    }
}
