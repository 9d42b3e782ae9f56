// Stand-in for Tencent TUIKit, an IM UI kit whose service can't be had here: only the members this app calls; it connects to nothing.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.BaseConstants;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

/** Loads and sends the messages of the chat's conversation (kept in memory by the IM SDK stand-in). */
public class ChatManagerKit {

    /** How many messages one load reads. */
    private static final int PAGE = 20;

    private TIMConversation mConversation;
    private Runnable mOnChanged;

    /** Set by ChatLayout when it gets its ChatInfo; onChanged shows the messages again. */
    public void setConversation(TIMConversation conversation, Runnable onChanged) {
        mConversation = conversation;
        mOnChanged = onChanged;
    }

    /** Reads the conversation's latest messages; without a chat there is nothing to read. */
    public void loadLocalChatMessages(MessageInfo lastMessage, IUIKitCallBack callBack) {
        if (mConversation == null) {
            callBack.onError("ChatManagerKit", BaseConstants.ERR_SDK_NOT_INITIALIZED, "no chat");
            return;
        }
        mConversation.getLocalMessage(PAGE, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError("ChatManagerKit", code, desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> messages) {
                if (mOnChanged != null) {
                    mOnChanged.run();
                }
                callBack.onSuccess(messages);
            }
        });
    }

    /** Sends the message in the chat's conversation and shows it. */
    public void sendMessage(TIMMessage message, IUIKitCallBack callBack) {
        if (mConversation == null) {
            callBack.onError("ChatManagerKit", BaseConstants.ERR_SDK_NOT_INITIALIZED, "no chat");
            return;
        }
        mConversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError("ChatManagerKit", code, desc);
            }

            @Override
            public void onSuccess(TIMMessage sent) {
                if (mOnChanged != null) {
                    mOnChanged.run();
                }
                callBack.onSuccess(sent);
            }
        });
    }
}
