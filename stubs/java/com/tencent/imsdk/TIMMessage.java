// Stand-in for the Tencent IM SDK, an IM service whose native code can't load here: only the members this app calls; it connects to nothing.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * A message built on this device. Its elements are kept in memory; once sent it belongs to the
 * conversation it was sent in.
 */
public class TIMMessage {

    private final List<TIMElem> elements = new ArrayList<>();
    private TIMConversation conversation;
    private long timestamp;

    public TIMMessage() {
    }

    /** Returns 0 once the element is added, or an error code for a null element. */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return BaseConstants.ERR_INVALID_PARAMETERS;
        }
        elements.add(elem);
        return 0;
    }

    /** Null when i is out of range. */
    public TIMElem getElement(int i) {
        if (i < 0 || i >= elements.size()) {
            return null;
        }
        return elements.get(i);
    }

    public int getElementCount() {
        return elements.size();
    }

    /** The conversation it was sent in; null before it is sent. */
    public TIMConversation getConversation() {
        return conversation;
    }

    /** Seconds since the epoch when it was sent; 0 before. */
    public long timestamp() {
        return timestamp;
    }

    void sentIn(TIMConversation conversation) {
        this.conversation = conversation;
        this.timestamp = System.currentTimeMillis() / 1000;
    }

    /** Null: no offline push settings are attached to a local message. */
    public TIMMessageOfflinePushSettings getOfflinePushSettings() {
        return null;
    }

    public TIMGroupReceiveMessageOpt getRecvFlag() {
        return TIMGroupReceiveMessageOpt.ReceiveAndNotify;
    }

    /** The sender is the logged-in user, and nobody is logged in, so this is empty. */
    public String getSender() {
        return "";
    }

    public String getSenderNickname() {
        return "";
    }

    /** Null: only group messages carry the sender's member profile. */
    public TIMGroupMemberInfo getSenderGroupMemberProfile() {
        return null;
    }

    /** A message made on this device counts as read. */
    public boolean isRead() {
        return true;
    }

    @Override
    public String toString() {
        return "TIMMessage{elements=" + elements.size() + "}";
    }
}
