/*
 * Wraps a single ActivityBean as its data, which is null until setData is called.
 */
package com.briratro.baselibrary.bean;

public class ActivityLinkBean extends BaseBean {
    private ActivityBean data;

    public ActivityBean getData() {
        return data;
    }

    public void setData(ActivityBean data) {
        this.data = data;
    }
}
