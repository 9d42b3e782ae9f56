// Stand-in for JMessage (JPush IM), an IM service that can't be had here: only the members this app calls; it connects to nothing.
package cn.jpush.im.android.api.model;

/** The users that messages come from; made by the sender's side, as the messages are. */
public abstract class UserInfo {

    public abstract String getUserName();

    public abstract String getNickname();

    public abstract String getAvatar();
}
