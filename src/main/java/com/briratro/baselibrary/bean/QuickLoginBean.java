/*
 * Extends BaseBean with a list of LoginDataBean entries, returned as stored and null until set.
 */
package com.briratro.baselibrary.bean;

import java.util.List;

public class QuickLoginBean extends BaseBean {

    private List<LoginDataBean> data;

    public List<LoginDataBean> getData() {
        return data;
    }

    public void setData(List<LoginDataBean> data) {
        this.data = data;
    }



}
