// Stand-in for Tencent TUIKit, an IM UI kit whose service can't be had here: only the members this app calls; it connects to nothing.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import java.util.ArrayList;
import java.util.List;

public class ConversationManagerKit {

    private static final ConversationManagerKit sInstance = new ConversationManagerKit();

    private final List<MessageUnreadWatcher> mUnreadWatchers = new ArrayList<>();

    public static ConversationManagerKit getInstance() {
        return sInstance;
    }

    /** Watchers are kept, but no unread count ever changes. */
    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (watcher != null && !mUnreadWatchers.contains(watcher)) {
            mUnreadWatchers.add(watcher);
        }
    }

    public void removeUnreadWatcher(MessageUnreadWatcher watcher) {
        mUnreadWatchers.remove(watcher);
    }

    public interface MessageUnreadWatcher {

        void updateUnread(int count);
    }
}
