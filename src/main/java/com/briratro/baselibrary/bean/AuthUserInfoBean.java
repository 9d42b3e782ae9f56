package com.briratro.baselibrary.bean;

/**
 * Reply of the two authorization steps. getAuthUserInfo returns the value to log in with in data;
 * loginAuthUser answers with statusCode 200 on success and the token in result.
 */
public class AuthUserInfoBean extends BaseBean {
    /** 授权登录用的加密数据 */
    private String data;
    /** 200 成功 */
    private int statusCode;
    /** token, saved by AuthorizationUtils when statusCode is 200 */
    private String result;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
