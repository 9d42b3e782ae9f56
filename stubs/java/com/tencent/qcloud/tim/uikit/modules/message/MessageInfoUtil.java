// Stand-in for Tencent TUIKit, an IM UI kit whose service can't be had here: only the members this app calls; it connects to nothing.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageInfoUtil {

    /**
     * One MessageInfo per element of the message: custom elements as MSG_TYPE_CUSTOM, the others as
     * text; each from the message's sender. Null for a null message.
     */
    public static List<MessageInfo> TIMMessage2MessageInfo(TIMMessage timMessage, boolean isGroup) {
        if (timMessage == null) {
            return null;
        }
        List<MessageInfo> out = new ArrayList<>();
        for (int i = 0; i < timMessage.getElementCount(); i++) {
            TIMElem elem = timMessage.getElement(i);
            out.add(new MessageInfo(elem instanceof TIMCustomElem ? MessageInfo.MSG_TYPE_CUSTOM : MessageInfo.MSG_TYPE_TEXT,
                    elem, timMessage.getSender()));
        }
        return out;
    }
}
