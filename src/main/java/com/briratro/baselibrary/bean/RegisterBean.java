package com.briratro.baselibrary.bean;

import java.io.Serializable;

/**
 * Reply of the agent registration.
 */
public class RegisterBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * The account created by the registration; its id is handed back to the login screen.
     */
    public static class Data implements Serializable {
        /** 新账号ID */
        public String accountId;
    }
}
