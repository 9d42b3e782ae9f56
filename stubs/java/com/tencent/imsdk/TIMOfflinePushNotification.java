// Stand-in for the Tencent IM SDK, an IM service whose native code can't load here: only the members this app calls; it connects to nothing.
package com.tencent.imsdk;

import android.content.Context;
import android.net.Uri;

/**
 * The notification shown for a message that arrives while the app is in the background. Holds the
 * fields plainly; the app's subclass fills them from a message and builds the notification.
 */
public class TIMOfflinePushNotification {

    private Uri sound;
    private String title = "";
    private String content = "";
    private byte[] ext;
    private TIMConversationType conversationType = TIMConversationType.Invalid;
    private String conversationId = "";
    private String senderIdentifier = "";
    private String senderNickName = "";
    private TIMGroupReceiveMessageOpt groupReceiveMsgOpt = TIMGroupReceiveMessageOpt.ReceiveAndNotify;
    private String groupName = "";

    public TIMOfflinePushNotification() {
    }

    public Uri getSound() {
        return sound;
    }

    public void setSound(Uri sound) {
        this.sound = sound;
    }

    /** An empty notification is not valid; only a subclass that fills one in can make it so. */
    public boolean isValid() {
        return false;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public byte[] getExt() {
        return ext;
    }

    public void setExt(byte[] ext) {
        this.ext = ext;
    }

    public TIMConversationType getConversationType() {
        return conversationType;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getSenderIdentifier() {
        return senderIdentifier;
    }

    public String getSenderNickName() {
        return senderNickName;
    }

    public TIMGroupReceiveMessageOpt getGroupReceiveMsgOpt() {
        return groupReceiveMsgOpt;
    }

    public String getGroupName() {
        return groupName;
    }

    /** Posts nothing here: building the notification is left to the subclass. */
    public void doNotify(Context context, int iconRes) {
    }
}
