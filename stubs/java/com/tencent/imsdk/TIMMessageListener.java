// Stand-in for the Tencent IM SDK, an IM service whose native code can't load here: only the members this app calls; it connects to nothing.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {

    /** Returns true when the listener consumed the messages, so later listeners don't see them. */
    boolean onNewMessages(List<TIMMessage> msgs);
}
