package com.briratro.baselibrary.bean;

import java.io.Serializable;

/**
 * Reply of score/getActivityModalTips, the activity popup of the agent home.
 */
public class MainActiveTip extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The popup content. No screen shows the popup at present, so no field is read yet.
     */
    public static class DataBean implements Serializable {
    }
}
