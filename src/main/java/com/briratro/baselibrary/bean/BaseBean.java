package com.briratro.baselibrary.bean;

import java.io.Serializable;

/**
 * Envelope shared by every response: operFlag "1000" means success (see ResponseListener), any
 * other flag is a failure whose reason is in msg. Serializable so response beans can be passed
 * through an Intent whole.
 */
public class BaseBean implements Serializable {
    /**
     * 操作结果标识 "1000" 成功
     */
    private String operFlag;
    /**
     * 提示信息
     */
    private String msg;
    /**
     * 错误码, set by the server on some failures (for example "200110")
     */
    private String errorCode;

    public String getOperFlag() {
        return operFlag;
    }

    public void setOperFlag(String operFlag) {
        this.operFlag = operFlag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
