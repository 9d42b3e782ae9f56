// Stand-in for JMessage (JPush IM), an IM service that can't be had here: only the members this app calls; it connects to nothing.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;

/** Messages are made by the sender's side and reach this phone through JMessageClient.receive. */
public abstract class Message {

    public abstract int getId();

    public abstract UserInfo getFromUser();

    public abstract MessageContent getContent();

    public abstract ContentType getContentType();

    public abstract long getCreateTime();
}
