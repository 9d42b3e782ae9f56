// Stand-in for the Tencent IM SDK, an IM service whose native code can't load here: only the members this app calls; it connects to nothing.
package com.tencent.imsdk;

/**
 * A conversation with one peer. Created by TIMManager.getConversation; it holds no messages, and
 * sending or marking read fails because there is no IM service.
 */
public class TIMConversation {

    private final TIMConversationType type;
    private final String peer;

    protected TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        if (callback != null) {
            callback.onError(BaseConstants.ERR_SDK_NOT_INITIALIZED, "IM SDK not initialized: no IM service available");
        }
    }

    /** lastRead may be null (everything); callback may be null. */
    public void setReadMessage(TIMMessage lastRead, TIMCallBack callback) {
        if (callback != null) {
            callback.onError(BaseConstants.ERR_SDK_NOT_INITIALIZED, "IM SDK not initialized: no IM service available");
        }
    }

    public long getUnreadMessageNum() {
        return 0;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    @Override
    public String toString() {
        return "TIMConversation{type=" + type + ", peer=" + peer + "}";
    }
}
