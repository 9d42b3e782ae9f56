/*
 * Holds one tag as three strings: a code, a display value and a selection flag. A tag can be built
 * empty, from three values, or by copying another tag of this type or a subtype.
 */
package com.briratro.baselibrary.bean;

import java.io.Serializable;

public class BaseTagBean implements Serializable {

    private String transCode;
    private String transValue;
    private String chooseFlag; // 是否被选中 0为未选中 1为选中


    public BaseTagBean() {
    }

    /**
     * Copies the three fields by delegating to the three-argument constructor. A null argument
     * throws NullPointerException, and fields that exist only in a subtype are not carried over.
     */
    public <T extends BaseTagBean> BaseTagBean(T bean) {
        this (bean.getTransCode(), bean.getTransValue(), bean.getChooseFlag());
    }

    public BaseTagBean(String transCode, String transValue, String chooseFlag) {
        this.transCode = transCode;
        this.transValue = transValue;
        this.chooseFlag = chooseFlag;
    }

    public String getTransCode() {
        return transCode;
    }

    public void setTransCode(String transCode) {
        this.transCode = transCode;
    }

    public String getTransValue() {
        return transValue;
    }

    public void setTransValue(String transValue) {
        this.transValue = transValue;
    }

    public String getChooseFlag() {
        return chooseFlag;
    }

    public void setChooseFlag(String chooseFlag) {
        this.chooseFlag = chooseFlag;
    }
}
