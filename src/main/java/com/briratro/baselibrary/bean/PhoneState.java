/*
 * Pairs a phone number string with a caller-supplied flag; nothing here checks the number against
 * the flag.
 */
package com.briratro.baselibrary.bean;

// 手机号码及其是否为中国号码
public class PhoneState {

    private String phoneNum;
    private boolean isChina;

    public PhoneState() {
    }

    public PhoneState(String phoneNum, boolean isChina) {
        this.phoneNum = phoneNum;
        this.isChina = isChina;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public boolean isChina() {
        return isChina;
    }

    public void setChina(boolean china) {
        isChina = china;
    }

    @Override
    public String toString() {
        // Concatenation prints a null number as null; for example, new PhoneState("123", true)
        // gives Num: 123, isChina: true.
        return "Num: " + phoneNum + ", isChina: " + isChina;
    }
}
