/*
 * Extends BaseBean with a list of ReportRequireBean entries; getData returns the stored list
 * itself, or null if never set.
 */
package com.briratro.baselibrary.bean;

import java.util.List;

public class ProjectDemandBean extends BaseBean {

    private List<ReportRequireBean> data;

    public List<ReportRequireBean> getData() {
        return data;
    }

    public void setData(List<ReportRequireBean> data) {
        this.data = data;
    }


}
