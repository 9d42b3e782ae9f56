// Stand-in for JMessage (JPush IM), an IM service that can't be had here: only the members this app calls; it connects to nothing.
package cn.jpush.im.android.api;

import cn.jpush.im.android.api.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/** No IM service: there are no conversations and no events are ever delivered. */
public class JMessageClient {

    private static final List<Object> sEventReceivers = new ArrayList<>();

    public static void registerEventReceiver(Object receiver) {
        if (receiver != null && !sEventReceivers.contains(receiver)) {
            sEventReceivers.add(receiver);
        }
    }

    public static void unRegisterEventReceiver(Object receiver) {
        sEventReceivers.remove(receiver);
    }

    public static List<Conversation> getConversationList() {
        return new ArrayList<>();
    }

    /** Returns null: no conversation exists. */
    public static Conversation getSingleConversation(String username) {
        return null;
    }

    public static int getAllUnReadMsgCount() {
        return 0;
    }
}
