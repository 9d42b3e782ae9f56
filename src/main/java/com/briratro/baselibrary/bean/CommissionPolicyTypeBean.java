package com.briratro.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the commission policies a subscription can use.
 */
public class CommissionPolicyTypeBean extends BaseBean {
    private List<ListBean> data;

    public List<ListBean> getData() {
        return data;
    }

    public void setData(List<ListBean> data) {
        this.data = data;
    }

    /**
     * A commission policy. type 1 is a fixed amount, otherwise value is a ratio; fixedAmount is
     * added on top when greater than 0.
     */
    public static class ListBean implements Serializable {
        /** 政策ID, the value of the chosen option */
        public String id;
        /** 政策名称 */
        public String title;
        /** 1 固定金额, otherwise a ratio */
        public int type;
        /** 佣金值 */
        public double value;
        /** 固定奖励金额 */
        public double fixedAmount;
    }
}
