// Stand-in for the Tencent IM SDK, an IM service whose native code can't load here: only the members this app calls; it connects to nothing.
package com.tencent.imsdk;

import java.io.Serializable;

/** A user's profile as TIMFriendshipManager keeps it. */
public class TIMUserProfile implements Serializable {

    String nickName = "";

    public String getNickName() {
        return nickName;
    }
}
