/*
 * Carries a list of DataBean entries, a list of manager contacts and a PageBean of paging
 * counters, as a BaseBean subclass; the two nested types expose public fields that are read and
 * written directly.
 */
package com.briratro.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

public class CompanyBean extends BaseBean {


    private List<DataBean> data;
    private List<ContactsManagerBean> managerList;
    private PageBean dataPage;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public List<ContactsManagerBean> getManagerList() {
        return managerList;
    }

    public void setManagerList(List<ContactsManagerBean> managerList) {
        this.managerList = managerList;
    }

    public PageBean getDataPage() {
        return dataPage;
    }

    public void setDataPage(PageBean dataPage) {
        this.dataPage = dataPage;
    }

    /**
     * Public int counters with no accessors or checks; each is 0 when never set, and Serializable
     * lets a page travel on its own.
     */
    public static class PageBean implements Serializable{
        public int pageNum;
        public int pageSize;
        public int pages;
        public int size;
        public int total;

    }


    public static class DataBean implements Serializable{
        //{"childrenCount":1,"id":"85001","name":"长沙","cityCode":"B00001003"}

        public int childrenCount;
        public String id;
        public String name;
        public String cityCode;

    }
}
