/*
 * Lists chat conversations from JMessageClient in a RecyclerView and opens WChatActivity when a
 * row is tapped. initView sets the title from the intent_boolean extra and registers a local
 * broadcast receiver. initData builds the adapter, passes it the same flag and loads the list.
 * initListener registers for IM events and sets the row click handler; it uses the adapter from
 * initData, so it must run after it. Three triggers reload the whole list: an offline-message
 * event, a new-message event and the local action_update_unread_msg_num broadcast. onDestroy
 * undoes both registrations.
 */
package com.solritor.wchat;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;

import com.solritor.R;
import com.solritor.adapter.MessageHomeAdapter;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.listener.OnRecyclerViewItemClickListener;
import com.dorvovia.util.LogUtil;

import java.util.List;

public class MessageHomeActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private MessageHomeAdapter adapter;
    private MyBroadcastReceiver myBroadcastReceiver;
    /**
     * Read from intent_boolean with a default of true; it picks the title and is handed to the
     * adapter's setIsShowSystemMessage.
     */
    private boolean isShowSystemMessage;

    @Override
    public void initView() {
        isShowSystemMessage = getIntent().getBooleanExtra("intent_boolean", true);
        if (!isShowSystemMessage) {
            txtTitle.setText("在线微聊");
        } else {
            txtTitle.setText("消息");
        }
        //注册广播 刷新消息列表本地未读消息
        myBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_update_unread_msg_num");
        // onReceive uses the adapter that initData creates; the receiver stays registered until
        // onDestroy.
        LocalBroadcastManager.getInstance(activity).registerReceiver(myBroadcastReceiver, intentFilter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void initData() {
        adapter = new MessageHomeAdapter(activity);
        adapter.setIsShowSystemMessage(isShowSystemMessage);
        recyclerView.setAdapter(adapter);
        // Each load fetches the full conversation list and hands it to the adapter whole, rather
        // than applying single updates.
        List<Conversation> conversationList = JMessageClient.getConversationList();
        adapter.setData(conversationList);
    }

    @Override
    public void initListener() {
        // Without this, the onEventMainThread handlers are never called; undone in onDestroy.
        JMessageClient.registerEventReceiver(this);

        adapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener<Conversation>() {
            @Override
            public void onItemClick(View view, Conversation conversation) {
                // Only taps on R.id.layout_item open a chat; any other view id reported to the
                // listener is ignored.
                if (view.getId() == R.id.layout_item) {
                    Intent intent = new Intent(activity, WChatActivity.class);
                    // The user name and nickname extras are set only when the target is a
                    // UserInfo. Otherwise WChatActivity starts without them.
                    if (null != conversation.getTargetInfo() && conversation.getTargetInfo() instanceof UserInfo) {
                        UserInfo targetInfo = (UserInfo) conversation.getTargetInfo();
                        intent.putExtra("intent_string", targetInfo.getUserName());
                        intent.putExtra("intent_string_2", targetInfo.getNickname());
                    }
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getViewId() {
        return R.layout.activity_message_home;
    }

    @Override
    public Activity getContext() {
        return this;
    }

    /**
     * Offline messages arrive as one event; the whole list is reloaded. Delivered on the main
     * thread, as the adapter needs.
     */
    public void onEventMainThread(OfflineMessageEvent event) {
        List<Conversation> conversationList = JMessageClient.getConversationList();
        adapter.setData(conversationList);
    }

    /**
     * Every incoming message reloads the full list; the message is additionally logged only when
     * its content is text.
     */
    public void onEventMainThread(MessageEvent event) {
        List<Conversation> conversationList = JMessageClient.getConversationList();
        adapter.setData(conversationList);
        if (event.getMessage().getContent() instanceof TextContent) {
            TextContent content = (TextContent) event.getMessage().getContent();
            LogUtil.debug("MessageHomeActivity, " + content.getText());
        }
    }

    /**
     * 自定义广播接收器
     */
    class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "action_update_unread_msg_num")) {
                List<Conversation> conversationList = JMessageClient.getConversationList();
                adapter.setData(conversationList);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so that only a receiver actually created in initView is unregistered.
        if (null != myBroadcastReceiver) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(myBroadcastReceiver);
        }
        JMessageClient.unRegisterEventReceiver(this);
    }
}
