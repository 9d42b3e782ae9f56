/*
 * Shows two tabs: an instant messaging conversation list and a searchable, paged list of brokers,
 * and switches visibility between the two layouts. Tapping a conversation or a broker builds a
 * ChatInfo and opens the chat screen by route. A long press on a conversation shows a pop menu to
 * pin, unpin or delete it. For the broker list, refresh and load-more call getData with type 1 or
 * 2, which sends the search text in the parameter chosen by searchType. One response listener then
 * updates the adapter, the record count and currentPage. A ChatInfo passed in the launching intent
 * opens that chat straight away.
 */
package com.briratro.receivelibrary.activities;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.baselibrary.config.IntentConfig;
import com.google.android.material.tabs.TabLayout;
import com.briratro.baselibrary.base.BaseListActivity;
import com.briratro.baselibrary.bean.ReceiveBrokerBean;
import com.briratro.baselibrary.bean.SingleDropBean;
import com.briratro.baselibrary.customviews.dialog.CommonPopupWindow;
import com.briratro.baselibrary.data.ReceiveClientData;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.baselibrary.network.RecyclerResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.KeyBoardUtil;
import com.briratro.receivelibrary.R;
import com.briratro.receivelibrary.adapter.ReceiveBrokerListAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ReceiveTWChatConversationActivity extends BaseListActivity {

    private TabLayout layout_tab;
    private ConversationLayout conversation_layout;
    private LinearLayout layout_agent_list;
    private LinearLayout layout_search_type;
    private EditText edit_search_content;
    private TextView txt_search_type;
    private ImageView search_type_arrow;
    private TextView client_count;
    private ReceiveClientData receiveClientData;
    private RecyclerResponseListener<ReceiveBrokerBean> responseListener;
    private ReceiveBrokerListAdapter adapter;

    /**
     * Menu actions for the long-press pop menu. initPopMenuAction fills it, and a tap in the menu
     * reads it by position.
     */
    private List<PopMenuAction> mConversationPopActions = new ArrayList<>();
    private ListView mConversationPopList;
    private PopDialogAdapter mConversationPopAdapter;
    /**
     * The pop menu window built by the latest long press; the menu's item click handler dismisses
     * it through this field.
     */
    private PopupWindow mConversationPopWindow;

    private int searchType = 1; // 1. 按人名 2.按门店 3.按公司
    /**
     * Created lazily the first time the search type selector is tapped.
     */
    private CommonPopupWindow searchTypePopup;
    /**
     * Options for the search type popup, added once in initSearchTypePopWindow.
     */
    private List<SingleDropBean> dropBeans = new ArrayList<>();

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_receive_twchat_conversation;
    }

    @Override
    protected void initHeader(HeaderHelper headerHelper) {
        super.initHeader(headerHelper);

        headerHelper.setMode(1)
                .setTitle("经纪人互动");
    }

    @Override
    protected void bindViews() {
        layout_tab = findViewById(R.id.layout_tab);
        conversation_layout = findViewById(R.id.conversation_layout);
        layout_agent_list = findViewById(R.id.layout_agent_list);

        refresh_layout = findViewById(R.id.refreshLayout);
        recycler_view = findViewById(R.id.recyclerview);
        client_count = findViewById(R.id.client_count);

        layout_search_type = findViewById(R.id.layout_search_type);
        edit_search_content = findViewById(R.id.edit_search_content);
        txt_search_type = findViewById(R.id.txt_search_type);
        search_type_arrow = findViewById(R.id.search_type_arrow);

    }

    @Override
    protected void initDataSource() {
        receiveClientData = new ReceiveClientData();
    }

    @Override
    protected void initRefresh() {
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData(2);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData(1);
            }
        });
    }

    @Override
    protected void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        adapter = new ReceiveBrokerListAdapter();
        recycler_view.setAdapter(adapter);

        // The lambda's adapter parameter hides the field. The tapped item is cast from its data
        // list and opened as a one-to-one (C2C) chat keyed by the broker id.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ReceiveBrokerBean.DataBean.ListBean listBean = (ReceiveBrokerBean.DataBean.ListBean) adapter.getData().get(position);
            ChatInfo contact = new ChatInfo();
            contact.setType(TIMConversationType.C2C);
            contact.setId(listBean.getBrokerId());
            contact.setChatName(listBean.getBrokerName());

            startChatActivity(contact);
        });
    }

    @Override
    protected void initResponse() {
        // Receives the adapter from initRecyclerView, which therefore must already have run.
        responseListener = new RecyclerResponseListener<ReceiveBrokerBean>(activity, adapter) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onResponseError(Throwable e) {
                onResponseErr();
            }

            @Override
            public void onResponseNext(ReceiveBrokerBean result) {
                onResponseSuccess();

                if (RetrofitHelper.isReqSuccess(result)) {
                    ReceiveBrokerBean.DataBean data = result.getData();
                    if (data != null) {
                        List<ReceiveBrokerBean.DataBean.ListBean> list = data.getList();
                        // Shows the server's total as the record count on every successful page,
                        // including load-more pages.
                        client_count.setText("共" + data.getTotal() + "条记录");
                        if (type == 1) { // 刷新
                            adapter.setNewData(list);
                        } else { // 加载更多
                            // With a total of 30, 20 shown and 10 more arriving, the page is
                            // appended. Once 30 are shown, a further load-more decrements
                            // currentPage instead of appending.
                            if ((list != null) && adapter.getData().size() < data.getTotal()) {
                                adapter.addData(list);
                            } else {
                                currentPage--;
                            }
                        }
                    } else {
                        if (type == 1) { // 刷新
                            adapter.setNewData(null);
                        } else { // 加载更多
                            currentPage--;
                        }
                    }
                } else {
                    // On a failed reply, only a load-more moves currentPage back. The server's
                    // message is shown when it is not empty.
                    if (type == 2) { // 加载更多
                        currentPage--;
                    }

                    if (result != null) {
                        String msg = result.getMsg();
                        if (!TextUtils.isEmpty(msg)) {
                            showToast(msg);
                        }
                    }
                }
            }
        };
    }

    @Override
    protected void init() {
        // 会话列表
        layout_tab.addTab(layout_tab.newTab().setText("会话列表"));
        layout_tab.addTab(layout_tab.newTab().setText("通讯录"));
        // Selecting the broker tab triggers a refresh each time, so it reloads from the first
        // page. The conversation tab only shows its existing layout.
        layout_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    conversation_layout.setVisibility(View.VISIBLE);
                    layout_agent_list.setVisibility(View.GONE);
                } else {
                    conversation_layout.setVisibility(View.GONE);
                    layout_agent_list.setVisibility(View.VISIBLE);
                    refresh_layout.autoRefresh();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // When the launching intent carries a ChatInfo, that chat opens at once, while this screen
        // still finishes the setup below.
        ChatInfo chatInfo = (ChatInfo) getIntent().getSerializableExtra(IntentConfig.INTENT_DATA);
        if (chatInfo != null) {
            startChatActivity(chatInfo);
        }

        conversation_layout.initDefault();
        // The conversation layout's own title bar is hidden, leaving the header set in initHeader.
        conversation_layout.getTitleBar().setVisibility(View.GONE);

        /* 设置点击操作 */
        ConversationListLayout listLayout = conversation_layout.getConversationList();
        // Click handlers are attached only when the list and its adapter exist; otherwise taps and
        // long presses on conversations do nothing.
        if (listLayout != null && listLayout.getAdapter() != null) {
            listLayout.setOnItemClickListener((view, position, messageInfo) -> {
                startChatActivity(messageInfo);
            });
            listLayout.setOnItemLongClickListener((view, position, messageInfo) -> {
                startPopShow(view, position, messageInfo);
            });
        }

        // 通讯录
        edit_search_content.setOnEditorActionListener((v, actionId, event) -> {
            // The search key refreshes the broker list. getData reads the text box at request
            // time, so later load-more pages use whatever text it holds then.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                refresh_layout.autoRefresh();
                return true;
            }
            return false;
        });

        layout_search_type.setOnClickListener(v -> {
            // Hides the keyboard before the type popup opens; the popup is built on first use
            // only.
            KeyBoardUtil.closeKeyboard(edit_search_content);
            if (searchTypePopup == null) {
                initSearchTypePopWindow();
            }

            showSearchTypePopWindow(txt_search_type, search_type_arrow);
        });

        initPopMenuAction();
    }

    /**
     * Runs only while searchTypePopup is null, so the three options are added to dropBeans once.
     */
    private void initSearchTypePopWindow() {
        dropBeans.add(new SingleDropBean("按人名", "1"));
        dropBeans.add(new SingleDropBean("按门店", "2"));
        dropBeans.add(new SingleDropBean("按公司", "3"));

        if (searchTypePopup == null) {
            searchTypePopup = new CommonPopupWindow(activity);
            searchTypePopup.setListener((position, text, value, bean) -> {
                // The value is the option's second field, 1 to 3. The hint changes to match and
                // the search text is cleared, but nothing is fetched until the next search or
                // refresh.
                searchType = Integer.parseInt(value);
                txt_search_type.setText(text);
                switch (searchType) {
                    case 1: // 按人名
                        edit_search_content.setHint("请输入经纪人名关键字");
                        break;
                    case 2: // 按门店
                        edit_search_content.setHint("请输入经纪门店关键字");
                        break;
                    case 3: // 按公司
                        edit_search_content.setHint("请输入经纪公司关键字");
                        break;
                }

                edit_search_content.setText("");
            });
        }
        searchTypePopup.setDropBeans(dropBeans);
    }

    private void showSearchTypePopWindow(View v1, View v2) {
        // The selector does not open while isRequesting is set, so the search type cannot change
        // while a request is running.
        if (isRequesting) {
            return;
        }

        searchTypePopup.updateView(v1, v2);
        searchTypePopup.show();
    }


    @Override
    protected void getData(int type) {
        super.getData(type);

        // Each search type puts the text into a different one of the first three parameters and
        // leaves the others empty: type 1 the third, type 2 the second, and any other value, such
        // as 3, the first.
        String searchValue = edit_search_content.getText().toString();
        if (searchType == 1) {
            receiveClientData.getReceiveBrokerList("",
                    "", searchValue, currentPage, 20, responseListener);
        } else if (searchType == 2) {
            receiveClientData.getReceiveBrokerList("",
                    searchValue, "", currentPage, 20, responseListener);
        } else {
            receiveClientData.getReceiveBrokerList(searchValue,
                    "", "", currentPage, 20, responseListener);
        }
    }

    /**
     * Builds the pin and delete actions and puts them into mConversationPopActions. The pin
     * action's name is later switched between the pin and unpin texts for each conversation.
     */
    private void initPopMenuAction() {
        List<PopMenuAction> conversationPopActions = new ArrayList<>();

        PopMenuAction action = new PopMenuAction();
        action.setActionName(getResources().getString(R.string.chat_top));
        action.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                conversation_layout.setConversationTop(position, (ConversationInfo) data);
            }
        });
        conversationPopActions.add(action);

        action = new PopMenuAction();
        action.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                conversation_layout.deleteConversation(position, (ConversationInfo) data);
            }
        });
        action.setActionName(getResources().getString(R.string.chat_delete));
        conversationPopActions.add(action);

        // Cleared before adding, so repeated calls do not duplicate the actions.
        mConversationPopActions.clear();
        mConversationPopActions.addAll(conversationPopActions);
    }

    /**
     * Inflates a fresh menu layout on each long press and shows it at x, y; it returns early when
     * there are no actions.
     */
    private void showItemPopMenu(final int position, ConversationInfo conversationInfo, float x, float y) {
        if (mConversationPopActions == null || mConversationPopActions.size() == 0) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        View layout = inflater.inflate(R.layout.pop_menu_layout, null);

        mConversationPopList = layout.findViewById(R.id.pop_menu_list);
        mConversationPopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int pos, long row) {
                // pos indexes mConversationPopActions, which the adapter below shows in the same
                // order. The chosen action receives the conversation's own list position and info.
                PopMenuAction action = mConversationPopActions.get(pos);
                if (action.getActionClickListener() != null) {
                    action.getActionClickListener().onActionClick(position, conversationInfo);
                }
                mConversationPopWindow.dismiss();
            }
        });

        // Renames the pin action from the conversation's pin state: a pinned conversation shows
        // the unpin text and an unpinned one the pin text, so one action object serves both cases.
        for (int i = 0; i < mConversationPopActions.size(); i++) {
            PopMenuAction action = mConversationPopActions.get(i);
            if (conversationInfo.isTop()) {
                if (action.getActionName().equals(getResources().getString(R.string.chat_top))) {
                    action.setActionName(getResources().getString(R.string.quit_chat_top));
                }
            } else {
                if (action.getActionName().equals(getResources().getString(R.string.quit_chat_top))) {
                    action.setActionName(getResources().getString(R.string.chat_top));
                }
            }
        }
        mConversationPopAdapter = new PopDialogAdapter();
        mConversationPopList.setAdapter(mConversationPopAdapter);
        mConversationPopAdapter.setDataSource(mConversationPopActions);

        mConversationPopWindow = PopWindowUtil.popupWindow(layout, null, (int) x, (int) y);
        // Captured in a final local, so the delayed dismiss closes this window even if a later
        // long press has replaced mConversationPopWindow.
        final PopupWindow popWindow = mConversationPopWindow;
        conversation_layout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 10s后自动消失
                popWindow.dismiss();
            }
        }, 10 * 1000);
    }

    private void startPopShow(View view, int position, ConversationInfo conversationInfo) {
        // Places the menu at the view's left edge and vertical middle. A row at y 300 with height
        // 121 gives 300 + 60 = 360, because the half height is integer-divided.
        showItemPopMenu(position, conversationInfo, view.getX(), view.getY() + view.getHeight() / 2);
    }

    /**
     * Converts a conversation into a ChatInfo, choosing group or one-to-one type from isGroup. It
     * then opens the chat route with the broker flag and the conversation id as brokerId.
     */
    private void startChatActivity(ConversationInfo conversationInfo) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(conversationInfo.isGroup() ? TIMConversationType.Group : TIMConversationType.C2C);
        chatInfo.setId(conversationInfo.getId());
        chatInfo.setChatName(conversationInfo.getTitle());

        ARouter.getInstance()
                .build("/getnetcustomer/TWChatActivity")
                .withSerializable(IntentConfig.INTENT_DATA, chatInfo)
                .withBoolean("isBroker", true)
                .withString("brokerId", conversationInfo.getId())
                .navigation();
    }

    /**
     * Opens the same chat route for an already built ChatInfo, as from a broker tap or the
     * launching intent, using its id as brokerId.
     */
    private void startChatActivity(ChatInfo chatInfo) {
        ARouter.getInstance()
                .build("/getnetcustomer/TWChatActivity")
                .withSerializable(IntentConfig.INTENT_DATA, chatInfo)
                .withBoolean("isBroker", true)
                .withString("brokerId", chatInfo.getId())
                .navigation();
    }
}
