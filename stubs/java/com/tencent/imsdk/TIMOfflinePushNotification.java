// Stand-in for the Tencent IM SDK, an IM service whose native code can't load here: only the members this app calls; it connects to nothing.
package com.tencent.imsdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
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

    /**
     * Posts the notification of a valid message: its title and content, tapping it opens the app
     * (its launcher activity). One notification per conversation; a later one replaces it.
     */
    public void doNotify(Context context, int iconRes) {
        if (!isValid()) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channel = "tim_offline_push";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(channel, "IM", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        PendingIntent tap = PendingIntent.getActivity(context, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(context, channel)
                .setSmallIcon(iconRes)
                .setContentTitle(getTitle())
                .setContentText(getContent())
                .setSound(getSound())
                .setContentIntent(tap)
                .setAutoCancel(true)
                .build();
        manager.notify(String.valueOf(getConversationId()).hashCode(), notification);
    }
}
