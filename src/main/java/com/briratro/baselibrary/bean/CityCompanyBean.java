/*
 * Holds a list of city companies, each an id and a display name as strings. There is no paging
 * count, so data is the whole list as received. The getters return the stored list itself, so a
 * caller that changes it changes this bean.
 */
package com.briratro.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the city company list, the first filter of the manager's house proxy list.
 */
public class CityCompanyBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /** 城市公司ID */
        private String cityCompanyId;
        /** 城市公司名称 */
        private String cityCompanyName;

        /**
         * The id is text, so compare it with equals rather than ==.
         */
        public String getCityCompanyId() {
            return cityCompanyId;
        }

        public void setCityCompanyId(String cityCompanyId) {
            this.cityCompanyId = cityCompanyId;
        }

        public String getCityCompanyName() {
            return cityCompanyName;
        }

        public void setCityCompanyName(String cityCompanyName) {
            this.cityCompanyName = cityCompanyName;
        }
    }
}
