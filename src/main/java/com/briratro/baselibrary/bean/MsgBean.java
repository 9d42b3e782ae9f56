/*
 * Carries a small message payload: two int codes set together by the two-argument constructor,
 * plus three String identifiers set afterwards through setters. The no-argument constructor leaves
 * both codes at 0 and every identifier null.
 */
package com.briratro.baselibrary.bean;

public class MsgBean {

    private int type;
    private int msgType;
    private String customOrderId;
    private String customRecordId;
    /**
     * customId here is a String, unlike the int customId on ManagerSaleListBean rows, so copying
     * between them needs conversion.
     */
    private String customId;

    public MsgBean() {

    }

    public MsgBean(int type, int msgType) {
        this.type = type;
        this.msgType = msgType;
    }

    public String getCustomOrderId() {
        return customOrderId;
    }

    public void setCustomOrderId(String customOrderId) {
        this.customOrderId = customOrderId;
    }

    public String getCustomRecordId() {
        return customRecordId;
    }

    public void setCustomRecordId(String customRecordId) {
        this.customRecordId = customRecordId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getCustomId() {
        return customId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }
}
