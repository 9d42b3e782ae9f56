// Stand-in for JMessage (JPush IM), an IM service that can't be had here: only the members this app calls; it connects to nothing.
package cn.jpush.im.android.api.model;

/** Only the IM service creates user infos; none exist here. */
public abstract class UserInfo {

    public abstract String getUserName();

    public abstract String getNickname();

    public abstract String getAvatar();
}
