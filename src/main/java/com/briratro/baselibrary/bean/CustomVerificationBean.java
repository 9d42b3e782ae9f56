package com.briratro.baselibrary.bean;

/**
 * Reply of the check of a client's phone number against a report.
 */
public class CustomVerificationBean extends BaseBean {
    /** 1 手机号一致 */
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
