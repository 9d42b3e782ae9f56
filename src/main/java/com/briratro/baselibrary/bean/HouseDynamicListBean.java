/*
 * Wraps a page of project news. Data holds only a list of HouseDynamicBean items and no total
 * count, so this reply alone cannot tell a caller whether more pages exist.
 */
package com.briratro.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a project's news (楼盘动态).
 */
public class HouseDynamicListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<HouseDynamicBean> list;

        public List<HouseDynamicBean> getList() {
            return list;
        }

        public void setList(List<HouseDynamicBean> list) {
            this.list = list;
        }
    }
}
