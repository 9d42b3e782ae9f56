package com.briratro.baselibrary.bean;

/**
 * Reply of the password login and of the user refresh: the logged-in account in data.
 */
public class AccountLoginBean extends BaseBean {
    /** Null when the login failed. */
    private LoginDataBean data;

    public LoginDataBean getData() {
        return data;
    }

    public void setData(LoginDataBean data) {
        this.data = data;
    }
}
