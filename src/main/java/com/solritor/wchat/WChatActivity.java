/*
 * Shows a chat with one JMessage user in a plain list of text rows. initView reads the user name
 * and title and attaches the adapter; initData adds the conversation's latest message if there is
 * one; initListener registers for events, and onEventMainThread appends each message whose
 * sender's user name matches. The adapter renders text content as is and any other content as its
 * type in brackets. The receiver is unregistered in onDestroy.
 */
package com.solritor.wchat;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jiguang.imui.chatinput.ChatInputView;
import cn.jiguang.imui.messages.MessageList;
import cn.jiguang.imui.messages.ptr.PullToRefreshLayout;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.solritor.R;
import com.dorvovia.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Old (JMessage) chat with one user: the user name comes in "intent_string", the nick name shown
 * as title in "intent_string_2". Shows the conversation's latest message and every message that
 * arrives from this user while open; each arrival tells the message home to refresh its unread
 * counts ("action_update_unread_msg_num").
 */
public class WChatActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.msg_list)
    MessageList msgList;
    @BindView(R.id.pull_to_refresh_layout)
    PullToRefreshLayout pullToRefreshLayout;
    @BindView(R.id.chat_input)
    ChatInputView chatInput;

    private String userName;
    /**
     * The adapter reads this list directly; it starts with at most the latest message and then
     * only grows.
     */
    private final List<Message> messages = new ArrayList<>();

    @Override
    public void initView() {
        userName = getIntent().getStringExtra("intent_string");
        String nickName = getIntent().getStringExtra("intent_string_2");
        txtTitle.setText(TextUtils.isEmpty(nickName) ? userName : nickName);
        msgList.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is a field set at construction, so it already exists here even though it is
        // declared further down.
        msgList.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // An empty user name skips the lookup, so the list starts empty.
        Conversation conversation = TextUtils.isEmpty(userName) ? null : JMessageClient.getSingleConversation(userName);
        if (conversation != null && conversation.getLatestMessage() != null) {
            // Only the single latest message is loaded; older history is not shown.
            messages.add(conversation.getLatestMessage());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initListener() {
        // Registers this activity for JMessageClient events, which are delivered to
        // onEventMainThread until onDestroy unregisters it.
        JMessageClient.registerEventReceiver(this);
    }

    @Override
    public int getViewId() {
        return R.layout.activity_wchat;
    }

    @Override
    public Activity getContext() {
        return this;
    }

    public void onEventMainThread(MessageEvent event) {
        Message message = event.getMessage();
        // A message with no sender, or from any other user, is ignored, so only this user's
        // messages are shown.
        if (message.getFromUser() == null || !TextUtils.equals(message.getFromUser().getUserName(), userName)) {
            return;
        }
        messages.add(message);
        // The new message is always last, so only that row is inserted and the list scrolls to it.
        adapter.notifyItemInserted(messages.size() - 1);
        msgList.scrollToPosition(messages.size() - 1);
        // Sent for every accepted message.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("action_update_unread_msg_num"));
    }

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row is a bare TextView with fixed padding; there is no layout file behind the
            // rows.
            TextView textView = new TextView(parent.getContext());
            textView.setPadding(24, 12, 24, 12);
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Non-text contents show their content type in brackets, for example "[" + type + "]".
            Message message = messages.get(position);
            // Only text can be shown here; other contents show their kind.
            ((TextView) holder.itemView).setText(message.getContent() instanceof TextContent
                    ? ((TextContent) message.getContent()).getText() : "[" + message.getContentType() + "]");
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops events from reaching the destroyed activity.
        JMessageClient.unRegisterEventReceiver(this);
    }
}
