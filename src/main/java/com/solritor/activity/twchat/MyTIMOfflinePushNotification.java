/*
 * Builds an offline push notification from a received IM message and posts it to the Android
 * notification bar. The message constructor reads the conversation type, the message's offline
 * push settings, the sender profile and the message elements. From these it fills the title,
 * content, ext and sound fields. It marks the object valid only when it reaches its last step.
 * doNotify later reads those fields to build the notification and posts it under the conversation
 * peer as tag. The two static sound URIs are shared defaults, used by every instance whose message
 * carries no sound of its own.
 */
package com.solritor.activity.twchat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.TIMLocationElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageOfflinePushSettings;
import com.tencent.imsdk.TIMOfflinePushNotification;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.log.QLog;

/**
 * 离线通知栏消息
 */
public class MyTIMOfflinePushNotification extends TIMOfflinePushNotification {

    /**
     * Shared across all instances and read only by the message constructor, after the per-message
     * sound turns out null; C2C conversations use the first URI and group conversations the
     * second.
     */
    public static Uri globleC2CRemindSound;
    public static Uri globleGroupRemindSound;

    private final String TAG = MyTIMOfflinePushNotification.class.getSimpleName();
    private String title;        // 离线通知栏消息的标题
    private String content;      // 离线通知栏消息的内容
    private byte[] ext;          // 离线推送的扩展内容

    private TIMConversationType conversationType; // 接收消息的会话类型
    private String conversationId; // 接收消息的会话标识符
    private String senderIdentifier; // 发送者的用户名
    private String senderNickName;   // 发送者的用户昵称

    /**
     * Holds the raw numeric receive flag of the message; getGroupReceiveMsgOpt maps it back to an
     * enum constant.
     */
    private long opt = 0;            // 群接收消息方式
    private String groupName;         // 群名称

    /**
     * Stays null when neither the message nor the static defaults give a sound, and doNotify then
     * keeps the system default sound from DEFAULT_ALL.
     */
    private Uri sound = null;       // 通知栏声音路径

    /**
     * Stays false on every early return of the message constructor, so callers can skip building a
     * notification for those messages.
     */
    private boolean isValid = false; // 是否是合法的通知栏内容

    /**
     * Set to the conversation peer and passed as the notification tag together with the fixed id
     * 520, so a new notification for the same peer replaces the shown one, while different peers
     * each keep their own.
     */
    private String tag;


    /**
     * 生成空的通知栏消息
     */
    public MyTIMOfflinePushNotification() {
        isValid = false;
    }

    /**
     * 生成通知栏消息
     *
     * @param context 应用Context
     * @param message 接收到的消息
     */
    public MyTIMOfflinePushNotification(Context context, TIMMessage message) {
        isValid = false;

        TIMConversationType type = message.getConversation().getType();
        // Any conversation type other than C2C or Group returns here, leaving the object invalid.
        if (!(type == TIMConversationType.C2C || type == TIMConversationType.Group)) {
            // 系统消息(SYSTEM)和群tip消息(Tip)，不区分是否产生会话，都不提供通知栏消息
            isValid = false;
            return;
        }

        // 读取消息的离线推送设置
        TIMMessageOfflinePushSettings settings = message.getOfflinePushSettings();
        // Receives the custom description from the push settings; when it is non-empty it becomes
        // the content text and the element loop below is skipped.
        String msgTitle = "";
        // 如果有通知栏提示参数及文本描述
        if (settings != null) {
            if (!settings.isEnabled()) {
                // 通知栏提示参数设置为：该条消息不产生推送
                isValid = false;
                return;
            }

            // setSound and setExt ignore null, so a message without its own sound leaves the field
            // null and the global defaults can apply further down.
            setSound(settings.getAndroidSettings().getSound());
            setExt(settings.getExt());
            msgTitle = settings.getDescr();
            title = settings.getAndroidSettings().getTitle();
        }

        setGroupReceiveMsgOpt(message.getRecvFlag().getValue());
        setTag(message.getConversation().getPeer());
        setConversationType(message.getConversation().getType());
        setConversationId(message.getConversation().getPeer());

        String sender = message.getSender();
        if (!TextUtils.isEmpty(sender)) {
            setSenderIdentifier(sender);
        }

        // The group name card wins over the plain nickname, but the nickname is only tried when
        // there is no group member profile at all; a profile with an empty name card leaves
        // senderNickName unset.
        if (message.getSenderGroupMemberProfile() != null) {
            String senderGroupNickName = message.getSenderGroupMemberProfile().getNameCard();
            if (!TextUtils.isEmpty(senderGroupNickName)) {
                setSenderNickName(senderGroupNickName);
            }
        } else if (!TextUtils.isEmpty(message.getSenderNickname())) {
            setSenderNickName(message.getSenderNickname());
        }

        // C2C content is just the message text, while group content is prefixed with the sender,
        // e.g. nickname Ann and text hi give "Ann: hi".
        String summary = "";
        if (getConversationType() == TIMConversationType.C2C) {
            if (TextUtils.isEmpty(title)) {
                setTitle(senderNickName);
            }

        } else {
            // The group name is taken from the conversation peer, which for a group is its id.
            // Title fallback order is the push settings title, then the sender nickname for C2C or
            // this group name for groups, then the conversation id.
            setGroupName(message.getConversation().getPeer());
            if (TextUtils.isEmpty(title)) {
                setTitle(groupName);
            }
            // 没有昵称时用发送者的用户名
            summary = TextUtils.isEmpty(senderNickName) ? senderIdentifier : senderNickName;
            summary +=  ": ";
        }

        if (TextUtils.isEmpty(title)) {
            setTitle(conversationId);
        }

        // 如果业务没有自定义通知栏提示文本，则根据消息元素的类型生成通知栏提示文本
        if (!TextUtils.isEmpty(msgTitle)) {
            summary += msgTitle;
        } else {
            // Appends one label per element in order, e.g. a text element "hi" followed by an
            // image gives "hi[图片]"; element types not listed here add nothing to the summary.
            for (int i = 0; i < message.getElementCount(); i++) {
                TIMElem elem = message.getElement(i);
                if (elem.getType() == TIMElemType.Sound) {
                    summary += "[语音]";

                } else if (elem.getType() == TIMElemType.File) {
                    summary += "[文件]";

                } else if (elem.getType() == TIMElemType.Text) {// 文本消息
                    summary += ((TIMTextElem) elem).getText();
                } else if (elem.getType() == TIMElemType.Image) {// 图片消息
                    summary += "[图片]";
                } else if (elem.getType() == TIMElemType.Face) {// 表情消息
                    summary += "[表情]";
                } else if (elem.getType() == TIMElemType.Custom) {// 自定义消息
                    TIMCustomElem customElem = (TIMCustomElem) elem;
                    // 如果自定义消息有描述，展示为"自定义描述"
                    if (!TextUtils.isEmpty(customElem.getDesc())) {
                        summary += "[" + customElem.getDesc() + "]";
                    }
                    // Push settings ext takes priority; otherwise the first custom element with
                    // non-null ext fills it, and later custom elements are skipped once ext is
                    // set.
                    if (ext == null){
                        setExt(customElem.getExt());
                    }
                } else if (elem.getType() == TIMElemType.Location) {// 位置消息
                    summary += ("[位置信息]" + ((TIMLocationElem) elem).getDesc());
                } else if (elem.getType() == TIMElemType.Video) {// 视频消息
                    summary += "[视频]";
                }
            }
        }
        setContent(summary);

        // 没有单独设置通知栏消息的提示音，则根据会话类型选择全局提示音
        if (getSound() == null) {
            if (getConversationType() == TIMConversationType.C2C
                    && globleC2CRemindSound != null) {
                setSound(globleC2CRemindSound);

            } else if (getConversationType() == TIMConversationType.Group && globleGroupRemindSound != null) {
                setSound(globleGroupRemindSound);
            }
        }

        // Reached only after title, content and sound have all been resolved.
        setIsValid(true);
    }

    /**
     * 获取通知栏消息的语音通知路径，空为系统默认路径
     *
     * @return 语音通知路径
     */
    @Override
    public Uri getSound() {
        return sound;
    }

    /**
     * 设置通知栏消息的语音通知路径
     *
     * @param sound 语音通知路径
     */
    @Override
    public void setSound(Uri sound) {
        // A null argument is ignored, so once a sound is set it cannot be cleared through this
        // setter.
        if (sound != null)
            this.sound = sound;
    }

    /**
     * 判断是否为合法通知栏消息
     *
     * @return 通知栏消息是否合法
     */
    @Override
    public boolean isValid() {
        return this.isValid;
    }

    /**
     * 设置通知栏消息合法
     *
     * @param isValid 用来判断是否为合法通知栏消息
     */
    void setIsValid(boolean isValid) {
        this.isValid = isValid;
    }

    void setTag(String tag){
        this.tag = tag;
    }

    /**
     * 获取通知栏消息标题
     *
     * @return 通知栏消息标题/消息的发送者
     */
    @Override
    public String getTitle() {
        // A null title is returned as an empty string, so notification builders never get null
        // here.
        return title == null ? "" : title;
    }

    /**
     * 设置通知栏消息标题
     *
     * @param title 通知栏消息标题/消息的发送者
     */
    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 获取通知栏消息内容
     *
     * @return 通知栏消息内容
     */
    @Override
    public String getContent() {
        return (content == null) ? "" : content;
    }

    /**
     * 设置通知栏消息内容
     *
     * @param content 通知栏消息内容
     */
    @Override
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 获取离线推送消息扩展
     *
     * @return 离线推送消息扩展
     */
    @Override
    public byte[] getExt() {
        // Returns an empty byte array instead of null when no ext was set by the settings or a
        // custom element.
        return (ext == null) ? "".getBytes() : ext;
    }

    /**
     * 设置离线推送消息扩展
     *
     * @param ext 离线推送消息扩展
     */
    @Override
    public void setExt(byte[] ext) {
        if (ext != null)
            this.ext = ext;
    }

    /**
     * 获取会话类型
     *
     * @return 会话类型
     * @see com.tencent.imsdk.TIMConversationType
     */
    @Override
    public TIMConversationType getConversationType() {
        return conversationType;
    }

    /**
     * 设置会话类型
     *
     * @param conversationType 会话类型
     */
    void setConversationType(TIMConversationType conversationType) {
        this.conversationType = conversationType;
    }

    /**
     * 获取会话标识符
     * C2C会话的ID为消息发送方的Identifier，Group会话的ID为接收方群组Id
     *
     * @return 会话ID
     */
    @Override
    public String getConversationId() {
        return conversationId;
    }

    /**
     * 设置会话标识符
     *
     * @param sId 会话ID
     */
    void setConversationId(String sId) {
        this.conversationId = sId;
    }

    /**
     * 获取消息发送方的Identifier
     *
     * @return 发送方Identifier
     */
    @Override
    public String getSenderIdentifier() {
        return senderIdentifier;
    }

    /**
     * 设置消息发送方的Identifier
     *
     * @param senderIdentifier 发送方Identifier
     */
    void setSenderIdentifier(String senderIdentifier) {
        // Empty or null identifiers are ignored, keeping any earlier value.
        if (TextUtils.isEmpty(senderIdentifier)) return;
        this.senderIdentifier = senderIdentifier;
    }

    /**
     * 获取消息发送方的昵称
     *
     * @return 发送方昵称
     */
    @Override
    public String getSenderNickName() {
        return senderNickName;
    }

    /**
     * 设置消息发送方的昵称
     *
     * @param senderNickName 发送方昵称
     */
    void setSenderNickName(String senderNickName) {
        // Empty or null nicknames are ignored, which lets the constructor try several sources
        // without clearing an earlier one.
        if (TextUtils.isEmpty(senderNickName)) return;
        this.senderNickName = senderNickName;
    }

    /**
     * 获取群消息接收设置
     * 只有会话类型为群时有效
     *
     * @return 事件类型
     * @see com.tencent.imsdk.TIMGroupReceiveMessageOpt
     */
    @Override
    public TIMGroupReceiveMessageOpt getGroupReceiveMsgOpt() {
        // Linear scan over the enum for a constant whose value equals the stored number; if none
        // matches, ReceiveAndNotify is returned.
        for (TIMGroupReceiveMessageOpt opt : TIMGroupReceiveMessageOpt.values()) {
            if (opt.getValue() == this.opt)
                return opt;
        }
        return TIMGroupReceiveMessageOpt.ReceiveAndNotify;
    }

    /**
     * 设置群消息接收设置
     *
     * @param opt 群消息接收的选件
     */
    void setGroupReceiveMsgOpt(long opt) {
        this.opt = opt;
    }

    /**
     * 获取字符串格式的群名称
     *
     * @return 群名称
     */
    @Override
    public String getGroupName() {
        return groupName;
    }

    /**
     * 设置群名称
     *
     * @param groupName 群名称
     */
    void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Posts the notification with the resolved title and content, the given small icon and
     * auto-cancel. A tap opens the app's launcher activity, and the current tag keys the
     * notification.
     */
    @Override
    public void doNotify(Context context, int iconRes) {
        QLog.i(TAG, "notification: " + this.toString());
        NotificationManager manager = (NotificationManager)
                context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a NotificationManager there is nothing to post to, so the method logs and
        // returns.
        if (manager == null) {
            QLog.e(TAG, "get NotificationManager failed");
            return;
        }

        // 创建通知栏
        Notification.Builder mBuilder;
        // Android O and later require a channel id on the builder; the channel is created on every
        // call with the same id, and Android keeps a single channel per id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final String channelId = "FakeNotification";
            mBuilder = new Notification.Builder(context, channelId);
            NotificationChannel channel = new NotificationChannel(channelId, "FakeNotificationName", NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
        } else {
            mBuilder = new Notification.Builder(context);
        }
        mBuilder.setTicker("收到一条新消息");
        mBuilder.setContentTitle(getTitle());
        mBuilder.setContentText(getContent());
        mBuilder.setSmallIcon(iconRes);
        // 点击之后消息自动消失
        mBuilder.setAutoCancel(true);

        // DEFAULT_ALL includes the default sound; with a custom sound the defaults drop to vibrate
        // and lights so the custom URI is the one played.
        mBuilder.setDefaults(Notification.DEFAULT_ALL);
        if (sound != null) {
            mBuilder.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
            mBuilder.setSound(sound);
        }
        final Context mContext = context.getApplicationContext();
        final Intent launchIntent = mContext.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
        // CLEAR_TOP with SINGLE_TOP reuses a running instance of the launcher activity instead of
        // stacking a new one.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        launchIntent.putExtra("IS_TWCHAT", true);

        // 指定通知栏点击后跳转的界面
        PendingIntent pIntent = PendingIntent.getActivity(context,
                (int) SystemClock.uptimeMillis(), launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The uptime-based request code gives each notification its own PendingIntent, so
        // FLAG_UPDATE_CURRENT does not rewrite the intent of an earlier one.
        mBuilder.setContentIntent(pIntent);
        // 发出通知栏消息
        manager.notify(tag,520,mBuilder.build());
    }

    @Override
    public String toString() {
        // Used by doNotify to log the resolved fields before posting, including isValid.
        StringBuilder builder = new StringBuilder();
        builder.append("title: ").append(title)
                .append("|content: ").append(content)
                .append("|sid: ").append(conversationId)
                .append("|sender: ").append(senderIdentifier)
                .append("|senderNick: ").append(senderNickName)
                .append("|tag: ").append(tag)
                .append("|isValid: ").append(isValid);
        return builder.toString();
    }
}
