/*
 * Lists the user's IM conversations with the UI kit's ConversationLayout and opens each one in
 * TWChatActivity, passing a ChatInfo under "intent_data". If the list is empty when the screen is
 * built, a no-data view appears whose text opens ShareNetShopPreviewActivity. A long press shows a
 * pin or delete popup. Its actions are built once into mConversationPopActions and reused by every
 * popup, so their names are rewritten for each item. A ChatInfo passed in is forwarded straight to
 * the chat screen.
 */
package com.solritor.activity.twchat;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.solritor.R;
import com.solritor.R2;
import com.solritor.activity.ShareNetShopPreviewActivity;
import com.dorvovia.activity.base.BaseActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 类似微信的微聊会话列表界面
 */
public class TWChatConversationActivity extends BaseActivity {

    /**
     * Package-visible because TWChatConversationActivity_ViewBinding assigns it directly.
     */
    @BindView(R2.id.conversation_layout)
    ConversationLayout conversationLayout;
    TitleBarLayout titleBarLayout;

    private ConversationListLayout conversationListLayout;
    private TextView txtNoData;
    private LinearLayout layoutNoData;

    /**
     * Shared by every popup: the adapter shows it in order, and a tapped row's position picks the
     * action at the same index.
     */
    private List<PopMenuAction> mConversationPopActions = new ArrayList<>();
    private PopupWindow mConversationPopWindow;
    private PopDialogAdapter mConversationPopAdapter;
    private ListView mConversationPopList;


    @Override
    public void initView() {
        layoutNoData = findViewById(R.id.layout_no_data);
        txtNoData = findViewById(R.id.txt_no_data);
        conversationLayout.initDefault();
        // The title bar sits inside conversationLayout, so it is found there after initDefault;
        // initListener attaches the back handler to it and so must run after this method.
        titleBarLayout = conversationLayout.findViewById(R.id.conversation_title);
        titleBarLayout.setBackgroundColor(getResources().getColor(R.color.color_white));
        titleBarLayout.setTitle("微聊列表", ITitleBarLayout.POSITION.MIDDLE);
        titleBarLayout.getRightGroup().setVisibility(View.GONE);
        titleBarLayout.getLeftGroup().setVisibility(View.VISIBLE);
        titleBarLayout.getLeftIcon().setImageResource(R.drawable.ic_arrow_back_theme_19dp);

        conversationListLayout = conversationLayout.getConversationList();
        // The empty check runs only here; this code does not toggle the no-data view again when
        // conversations are later added or removed.
        if (conversationListLayout != null && conversationListLayout.getAdapter() != null
                && conversationListLayout.getAdapter().getItemCount() != 0) {
            layoutNoData.setVisibility(View.GONE);
        } else {
            layoutNoData.setVisibility(View.VISIBLE);
            txtNoData.setOnClickListener((v) -> {
                startActivity(new Intent(activity, ShareNetShopPreviewActivity.class));
            });
        }

        initPopMenuAction();
    }

    private void customizeConversation() {
        if (conversationListLayout == null || conversationListLayout.getAdapter() == null) {
            return;
        }
        conversationListLayout.setItemTopTextSize(16);
        conversationListLayout.setItemBottomTextSize(12);
        conversationListLayout.setItemDateTextSize(10);
        conversationListLayout.setItemAvatarRadius(5);
        conversationListLayout.disableItemUnreadDot(false);

    }

    @Override
    public void initData() {
        //微聊首页和聊天详情页面的跳转
        ChatInfo chatInfo = (ChatInfo) getIntent().getSerializableExtra("intent_data");
        // With a ChatInfo passed in, the chat opens on top of this list, which stays beneath it to
        // return to.
        if (chatInfo != null) {
            startChatActivity(chatInfo);
        }
    }

    @Override
    public void initListener() {
        titleBarLayout.setOnLeftClickListener((v) -> {
            finish();
        });
        // Item taps and long presses are wired only if the list and its adapter exist at this
        // point.
        if (conversationListLayout != null && conversationListLayout.getAdapter() != null){
            conversationListLayout.setOnItemClickListener((view, position, conversationInfo) -> startChatActivity(conversationInfo));
            conversationListLayout.setOnItemLongClickListener((view, position, conversationInfo) -> {
                startPopShow(view, position, conversationInfo);
            });
        }
    }

    @Override
    public int getViewId() {
        return R.layout.activity_twchat_conversation;
    }

    /**
     * Builds the pin action first and delete second; this is the order the popup shows and that
     * tap positions index into. Clearing before addAll keeps a repeated call from adding
     * duplicates.
     */
    private void initPopMenuAction(){
        List<PopMenuAction> conversationPopActions = new ArrayList<>();
        PopMenuAction action = new PopMenuAction();
        //置顶聊天
        action.setActionName(getResources().getString(R.string.chat_top));
        action.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                conversationLayout.setConversationTop(position, (ConversationInfo) data);
            }
        });
        conversationPopActions.add(action);
        //删除聊天
        action = new PopMenuAction();
        action.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                conversationLayout.deleteConversation(position, (ConversationInfo) data);
            }
        });
        action.setActionName(getResources().getString(R.string.chat_delete));
        conversationPopActions.add(action);
        mConversationPopActions.clear();
        mConversationPopActions.addAll(conversationPopActions);
    }

    private void showItemPopMenu(final int position, final ConversationInfo conversationInfo, float x, float y) {
        if (mConversationPopActions == null || mConversationPopActions.size() == 0) {
            return;
        }
        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_menu_layout, null);
        mConversationPopList = popView.findViewById(R.id.pop_menu_list);
        // position and conversationInfo are captured for each popup, so an action works on the
        // long-pressed conversation, not on the menu row pos.
        mConversationPopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                PopMenuAction action = mConversationPopActions.get(pos);
                if (action.getActionClickListener() != null) {
                    action.getActionClickListener().onActionClick(position, conversationInfo);
                }
                mConversationPopWindow.dismiss();
            }
        });

        //判断item是否为置顶
        for (int i = 0; i < mConversationPopActions.size(); i++){
            PopMenuAction action = mConversationPopActions.get(i);
            if (conversationInfo.isTop()){
                if (action.getActionName().equals(getResources().getString(R.string.chat_top))){
                    action.setActionName(getResources().getString(R.string.quit_chat_top));
                }
            }else {
                if (action.getActionName().equals(getResources().getString(R.string.quit_chat_top))){
                    action.setActionName(getResources().getString(R.string.chat_top));
                }
            }
        }

        mConversationPopAdapter = new PopDialogAdapter();
        mConversationPopList.setAdapter(mConversationPopAdapter);
        mConversationPopAdapter.setDataSource(mConversationPopActions);
        // Kept in mConversationPopWindow so the row click handler can dismiss it.
        final PopupWindow popWindow = PopWindowUtil.popupWindow(popView, null, (int)x, (int) y);
        mConversationPopWindow = popWindow;
        //设置弹出框自动消失
        conversationLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                popWindow.dismiss();
            }
        }, 10 * 1000);
    }

    private void startPopShow(View itemView, final int position, final ConversationInfo conversationInfo) {
        // Anchors the menu at the item's left edge and vertical middle; getHeight() / 2 is integer
        // division, so an item at y 300 with height 101 puts the menu at y 350.
        showItemPopMenu(position, conversationInfo, itemView.getX(), itemView.getY() + itemView.getHeight() / 2);
    }

    /**
     * 打开会话
     */
    private void startChatActivity(ConversationInfo conversationInfo) {
        ChatInfo info = new ChatInfo();
        // Group conversations map to the Group type and all others to C2C, and the id and title
        // become the chat's id and name. No "isBroker" extra is added, so TWChatActivity hides its
        // right icon.
        info.setType(conversationInfo.isGroup() ? TIMConversationType.Group : TIMConversationType.C2C);
        info.setId(conversationInfo.getId());
        info.setChatName(conversationInfo.getTitle());
        Intent intent = new Intent(activity, TWChatActivity.class);
        intent.putExtra("intent_data", info);
        startActivity(intent);
    }

    /**
     * Forwards an incoming ChatInfo unchanged, also without "isBroker".
     */
    private void startChatActivity(ChatInfo info) {
        Intent intent = new Intent(activity, TWChatActivity.class);
        intent.putExtra("intent_data", info);
        startActivity(intent);
    }

    @Override
    public Activity getContext() {
        return this;
    }

}
