// Stand-in for Tencent TUIKit, an IM UI kit whose service can't be had here: only the members this app calls; it connects to nothing.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageInfoUtil {

    /**
     * A TIMMessage's contents can only be read through the IM SDK's native library, which is not
     * loaded here, so no message infos are produced.
     */
    public static List<MessageInfo> TIMMessage2MessageInfo(TIMMessage timMessage, boolean isGroup) {
        return new ArrayList<>();
    }
}
