// Stand-in for Tencent TUIKit, an IM UI kit whose service can't be had here: only the members this app calls; it connects to nothing.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMElem;

public class MessageInfo {

    public static final int MSG_TYPE_TEXT = 0;
    public static final int MSG_TYPE_CUSTOM = 128;

    private int msgType;
    private TIMElem element;
    private String fromUser;

    MessageInfo(int msgType, TIMElem element, String fromUser) {
        this.msgType = msgType;
        this.element = element;
        this.fromUser = fromUser;
    }

    public int getMsgType() {
        return msgType;
    }

    public TIMElem getElement() {
        return element;
    }

    public String getFromUser() {
        return fromUser;
    }

}
