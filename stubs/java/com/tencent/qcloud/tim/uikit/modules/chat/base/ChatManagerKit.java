// Stand-in for Tencent TUIKit, an IM UI kit whose service can't be had here: only the members this app calls; it connects to nothing.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.BaseConstants;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class ChatManagerKit {

    /** There is no IM service to read messages from, so this always reports an error. */
    public void loadLocalChatMessages(MessageInfo lastMessage, IUIKitCallBack callBack) {
        callBack.onError("ChatManagerKit", BaseConstants.ERR_SDK_NOT_INITIALIZED, "no IM service available");
    }
}
