package com.briratro.baselibrary.bean;

/**
 * Reply of the commission calculation.
 */
public class CalcuCommissionBean extends BaseBean {
    /** 计算结果, text */
    private String price;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
