/*
 * Wraps one HouseDetailDataBean in a BaseBean subclass; data stays null until set.
 */
package com.briratro.baselibrary.bean;

public class HouseDetail extends BaseBean {

    private HouseDetailDataBean data;




    public HouseDetailDataBean getData() {
        return data;
    }

    public void setData(HouseDetailDataBean data) {
        this.data = data;
    }
}
