// Stand-in for JMessage (JPush IM), an IM service that can't be had here: only the members this app calls; it connects to nothing.
package cn.jpush.im.android.api;

import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * No IM service: the conversations are kept on this device. A message that arrives (receive, the
 * service's side) stays in the conversation with its sender, and the registered receivers get it
 * as a MessageEvent in their onEventMainThread, on the main thread. Read marks are not kept.
 */
public class JMessageClient {

    private static final List<Object> sEventReceivers = new ArrayList<>();
    private static final Map<String, Kept> sConversations = new LinkedHashMap<>();

    public static void registerEventReceiver(Object receiver) {
        if (receiver != null && !sEventReceivers.contains(receiver)) {
            sEventReceivers.add(receiver);
        }
    }

    public static void unRegisterEventReceiver(Object receiver) {
        sEventReceivers.remove(receiver);
    }

    /** The conversations that have messages, the latest message's first. */
    public static synchronized List<Conversation> getConversationList() {
        List<Conversation> out = new ArrayList<>(sConversations.values());
        out.sort((a, b) -> Long.compare(b.getLatestMessage().getCreateTime(), a.getLatestMessage().getCreateTime()));
        return out;
    }

    /** The conversation with the user, or null when no message came from them. */
    public static synchronized Conversation getSingleConversation(String username) {
        return sConversations.get(username);
    }

    public static int getAllUnReadMsgCount() {
        return 0;
    }

    /**
     * The IM service's side, as the sender's phone reaches this one: the message from
     * message.getFromUser() is kept in the conversation with that user, then handed to the receivers.
     */
    public static void receive(Message message) {
        UserInfo from = message.getFromUser();
        synchronized (JMessageClient.class) {
            sConversations.computeIfAbsent(from.getUserName(), k -> new Kept(from)).messages.add(message);
        }
        MessageEvent event = new MessageEvent(message);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Object receiver : new ArrayList<>(sEventReceivers)) {
                try {
                    receiver.getClass().getMethod("onEventMainThread", MessageEvent.class).invoke(receiver, event);
                } catch (NoSuchMethodException notListening) {
                    // this receiver takes other events only
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    /** A conversation with one user, holding its messages in the order they came. */
    private static final class Kept extends Conversation {

        private final UserInfo target;
        private final List<Message> messages = new ArrayList<>();

        Kept(UserInfo target) {
            this.target = target;
        }

        @Override
        public Message getMessage(int messageId) {
            synchronized (JMessageClient.class) {
                for (Message message : messages) {
                    if (message.getId() == messageId) {
                        return message;
                    }
                }
                return null;
            }
        }

        @Override
        public Object getTargetInfo() {
            return target;
        }

        @Override
        public int getUnReadMsgCnt() {
            return 0;
        }

        @Override
        public Message getLatestMessage() {
            synchronized (JMessageClient.class) {
                return messages.get(messages.size() - 1);
            }
        }
    }
}
