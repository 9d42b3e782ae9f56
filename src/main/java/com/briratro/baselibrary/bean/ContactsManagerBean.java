package com.briratro.baselibrary.bean;

import java.io.Serializable;

/**
 * A company manager the user can call, listed when the user has no shop yet.
 */
public class ContactsManagerBean implements Serializable {
    /** 管理员姓名 */
    private String managerName;
    /** 管理员电话 */
    private String mobilephone;

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }
}
