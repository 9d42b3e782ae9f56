// Stand-in for the Tencent IM SDK, an IM service whose native code can't load here: only the members this app calls; it connects to nothing.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * A conversation with one peer, kept in memory by TIMManager. A message sent in it is kept here (it
 * reaches nobody, as there is no IM service) and read back by getLocalMessage; marking read fails.
 */
public class TIMConversation {

    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<>();

    protected TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    /** Keeps the message in this conversation; an empty message is refused. */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        if (msg == null || msg.getElementCount() == 0) {
            if (callback != null) {
                callback.onError(BaseConstants.ERR_INVALID_PARAMETERS, "empty message");
            }
            return;
        }
        synchronized (messages) {
            msg.sentIn(this);
            messages.add(msg);
        }
        if (callback != null) {
            callback.onSuccess(msg);
        }
    }

    /** Up to count of the kept messages, oldest first, that came before lastMsg (all when null). */
    public void getLocalMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callback) {
        List<TIMMessage> out;
        synchronized (messages) {
            int end = lastMsg == null ? messages.size() : Math.max(0, messages.indexOf(lastMsg));
            out = new ArrayList<>(messages.subList(Math.max(0, end - count), end));
        }
        callback.onSuccess(out);
    }

    /** The latest message, or null when none was sent. */
    public TIMMessage getLastMsg() {
        synchronized (messages) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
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
