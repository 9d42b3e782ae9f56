// Stand-in for the Tencent IM SDK, an IM service whose native code can't load here: only the members this app calls; it connects to nothing.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Entry point of the IM SDK. There is no IM service: login is accepted and names the logged-in user
 * (whose profile TIMFriendshipManager keeps); the other calls that would reach the service report
 * ERR_SDK_NOT_INITIALIZED through their callback (synchronously, on the calling thread).
 * Conversations live in memory on this device: a message sent in one stays in it, and the
 * conversation list holds the conversations that have messages.
 */
public class TIMManager {

    private static final TIMManager INSTANCE = new TIMManager();

    private static final String NO_SERVICE = "IM SDK not initialized: no IM service available";

    private final List<TIMMessageListener> messageListeners = new ArrayList<>();
    private final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
    private volatile String loginUser = "";

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** Kept so it can be removed again; no message ever arrives. */
    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    /** Any signature is taken: the identifier is the logged-in user from now on. */
    public void login(String identifier, String userSig, TIMCallBack callback) {
        loginUser = identifier;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void autoLogin(String identifier, TIMCallBack callback) {
        fail(callback);
    }

    public void logout(TIMCallBack callback) {
        loginUser = "";
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** Empty when nobody is logged in. */
    public String getLoginUser() {
        return loginUser;
    }

    /** A new list of the conversations that have messages, the latest message's first. */
    public synchronized List<TIMConversation> getConversationList() {
        List<TIMConversation> out = new ArrayList<>();
        for (TIMConversation conversation : conversations.values()) {
            if (conversation.getLastMsg() != null) {
                out.add(conversation);
            }
        }
        out.sort((a, b) -> Long.compare(b.getLastMsg().timestamp(), a.getLastMsg().timestamp()));
        return out;
    }

    /** The conversation with the peer; the same object each time, so its messages are kept. */
    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        return conversations.computeIfAbsent(type + "/" + peer, k -> new TIMConversation(type, peer));
    }

    public void setOfflinePushToken(TIMOfflinePushToken token, TIMCallBack callback) {
        fail(callback);
    }

    public void doBackground(TIMBackgroundParam param, TIMCallBack callback) {
        fail(callback);
    }

    public void doForeground(TIMCallBack callback) {
        fail(callback);
    }

    private static void fail(TIMCallBack callback) {
        if (callback != null) {
            callback.onError(BaseConstants.ERR_SDK_NOT_INITIALIZED, NO_SERVICE);
        }
    }
}
