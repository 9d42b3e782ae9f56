// Stand-in for JMessage (JPush IM), an IM service that can't be had here: only the members this app calls; it connects to nothing.
package cn.jpush.im.android.api.model;

/** Only the IM service creates conversations: JMessageClient keeps them. */
public abstract class Conversation {

    public abstract Message getMessage(int messageId);

    public abstract Object getTargetInfo();

    public abstract int getUnReadMsgCnt();

    public abstract Message getLatestMessage();
}
