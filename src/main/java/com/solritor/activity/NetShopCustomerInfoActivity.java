/*
 * Shows one visitor's profile and paged browsing trace, and offers chat and phone contact.
 * initData takes the visitor id from the intent and requests page 1 with a dialog. That response
 * fills the name, avatar, chat id and phone, sets the button backgrounds and shows either the list
 * or the empty state; later pages, fetched by load-more, only append trace rows. An unread watcher
 * registered in initListener and removed in onDestroy refreshes the chat badge once the page 1
 * response has created the conversation. Tapping a trace row opens a screen chosen by the row's
 * visit type.
 */
package com.solritor.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.solritor.R;
import com.solritor.R2;
import com.solritor.activity.essay.EssayInfoActivity;
import com.solritor.activity.twchat.TWChatActivity;
import com.solritor.adapter.NetShopCustomerInfoAdapter;
import com.solritor.constant.NetConstant;
import com.solritor.model.VisitorTraceModel;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.constant.Config;
import com.dorvovia.listener.OnNetResponseListener;
import com.dorvovia.net.request.MyOkHttpGetUtil;
import com.dorvovia.util.AppUtil;
import com.dorvovia.util.GlideUtil;
import com.dorvovia.util.LogUtil;
import com.dorvovia.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.shehuan.niv.NiceImageView;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

/**
 * 客户详情
 */
public class NetShopCustomerInfoActivity extends BaseActivity {

    @BindView(R2.id.txt_title)
    TextView txtTitle;
    @BindView(R2.id.img_avatar)
    NiceImageView imgAvatar;
    @BindView(R2.id.txt_name)
    TextView txtName;
    @BindView(R2.id.btn_wxchat)
    RelativeLayout btnWxchat;
    @BindView(R2.id.txt_unread_num)
    TextView txtUnreadNum;
    @BindView(R2.id.btn_call_phone)
    LinearLayout btnCallPhone;
    @BindView(R2.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R2.id.layout_no_data)
    LinearLayout layoutNoData;

    /**
     * Created in initView, and it must exist before initListener attaches the item click listener.
     */
    NetShopCustomerInfoAdapter adapter;

    String visitorId;

    /**
     * Chat account id of the visitor; it stays unset until the first page arrives, and an empty
     * value blocks the chat button.
     */
    String weiliaoId;
    /**
     * Set only when the first page returns a non-empty chat id; until then the unread watcher
     * ignores updates.
     */
    TIMConversation tIMConversation;
    ConversationManagerKit.MessageUnreadWatcher unreadWatcher;
    String phone;
    /**
     * Sent as pageIndex; 1 means the header-filling first request, and higher values append rows.
     */
    int page = 1;

    @Override
    public void initView() {
        txtTitle.setText("客户详情");
        initXRecyclerView(recyclerView);
        // Pull-to-refresh is off, which is why onRefresh below is empty; only load-more changes
        // the page.
        recyclerView.setPullRefreshEnabled(false);

        adapter = new NetShopCustomerInfoAdapter(activity);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Every trace request sends this visitor id, so it is read before the first getData call.
        visitorId = getIntent().getStringExtra("intent_string");

        page = 1;
        getData(true);
    }

    @Override
    public void initListener() {
        unreadWatcher = unread -> {
            LogUtil.debug("腾讯微聊，访客详情updateUnread = " + unread);
            // The watcher can fire before the first response; without this check
            // showUnreadMessageNum would dereference a null conversation.
            if (tIMConversation != null) {
                showUnreadMessageNum();
            }
        };
        ConversationManagerKit.getInstance().addUnreadWatcher(unreadWatcher);
        btnWxchat.setOnClickListener(view -> {
            if (TextUtils.isEmpty(weiliaoId)) {
                ToastUtil.longToast(activity, "客户还没有开通微聊。");
                return;
            }

            // Hides the badge and marks the C2C conversation read before opening chat, then sends
            // action_set_wchat_read as a local broadcast to any registered receiver.
            txtUnreadNum.setVisibility(View.GONE);
            TIMManager.getInstance().getConversation(TIMConversationType.C2C, weiliaoId)
                    .setReadMessage(null, null);
            LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("action_set_wchat_read"));
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setType(TIMConversationType.C2C);
            chatInfo.setId(weiliaoId);
            // The chat title reuses the name shown on screen, which comes from the first page
            // response.
            chatInfo.setChatName(txtName.getText().toString());
            Intent intent = new Intent(activity, TWChatActivity.class);
            intent.putExtra("intent_data", chatInfo);
            startActivity(intent);
        });
        btnCallPhone.setOnClickListener(view -> {
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.longToast(activity, "客户还没有授权手机号，无法拨打电话，您可以尝试微聊联系");
            } else {
                // Passes the displayed name along with the number to the shared call helper.
                AppUtil.getInstance(activity).callPhone(txtName.getText().toString(), phone);
            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Advances the page before fetching; a failed fetch steps it back so the next
                // load-more retries the same page.
                page++;
                getData(false);
            }
        });
        adapter.setOnRecyclerViewItemClickListener((view, data) -> {
            // Only taps on the link area navigate; taps on other views in the row are ignored
            // here.
            if (view.getId() == R.id.layout_link_content) {
                // Several visit types share a target: for example 5 and 55 open the customer
                // screen with houseType 1, while 3, 4, 16 and 54 open it with houseType 0;
                // unlisted types do nothing.
                switch (data.visitType) {
                    case 2:
                    case 15:
                    case 21:
                    case 22:
                    case 23:
                    case 52:
                        ARouter.getInstance()
                                .build("/house/HouseDetailActivity2")
                                .withString("projectId", data.businessId)
                                .navigation();
                        break;
                    case 5:
                    case 55:
                        ARouter.getInstance()
                                .build("/getnetcustomer/GetNetCustomerActivityNew")
                                .withInt("index", 1)
                                .withInt("houseType", 1)
                                .navigation();
                        break;
                    case 3:
                    case 4:
                    case 16:
                    case 54:
                        ARouter.getInstance()
                                .build("/getnetcustomer/GetNetCustomerActivityNew")
                                .withInt("index", 1)
                                .withInt("houseType", 0)
                                .navigation();
                        break;
                    case 58:
                        ARouter.getInstance()
                                .build("/fitmentlinkage/ManualInfoActivity")
                                .withString("intent_string", data.businessId)
                                .navigation();
                        break;
                    case 6:
                        Intent intent = new Intent(activity, EssayInfoActivity.class);
                        intent.putExtra("intent_string", data.businessId);
                        startActivity(intent);
                        break;
                    case 7:
                        // Type 7 first fetches the video detail, and navigation happens only
                        // inside that response.
                        getVideoInfo(data.businessId);
                        break;
                    case 13:
                        ARouter.getInstance()
                                .build("/fitmentlinkage/CommunityHouseTypeActivity")
                                .withString("intent_string", data.businessId)
                                .navigation();
                        break;
                    case 8:
                    case 17:
                        ARouter.getInstance()
                                .build("/fitmentlinkage/ManualInfoActivity")
                                .withString("intent_string", data.businessId)
                                .navigation();
                        break;
                }
            }
        });
    }

    @Override
    public int getViewId() {
        return R.layout.activity_net_shop_customer_info;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the watcher so the conversation manager no longer holds this screen's
        // callback.
        if (unreadWatcher != null) {
            ConversationManagerKit.getInstance().removeUnreadWatcher(unreadWatcher);
        }
    }

    @Override
    public Activity getContext() {
        return this;
    }

    /**
     * 获取数据
     */
    private void getData(boolean isDialog) {
        // Both callbacks branch on the page field at response time, so one listener handles both
        // the header-filling first page and the appended later pages.
        MyOkHttpGetUtil<VisitorTraceModel> util =
                new MyOkHttpGetUtil<>(activity, NetConstant.GET_VISITOR_INFO, new OnNetResponseListener<VisitorTraceModel>() {
                    @Override
                    public void responseSucceed(int i, VisitorTraceModel data) {
                        super.responseSucceed(i, data);
                        // Only page 1 updates the header, contact fields and list; with page 3,
                        // for example, the response skips all of this and appends its traceList
                        // rows.
                        if (page == 1) {
                            txtName.setText(data.name);
                            GlideUtil.getInstance(activity).displayHead(data.headImg, imgAvatar);
                            weiliaoId = data.weiliaoId;
                            phone = data.phone;
                            if (TextUtils.isEmpty(weiliaoId)) {
                                // A missing chat id gets the same no-phone background that the
                                // call button uses.
                                btnWxchat.setBackgroundResource(R.mipmap.bg_net_shop_customer_info_call_no_phone);
                            } else {
                                btnWxchat.setBackgroundResource(R.mipmap.bg_net_shop_customer_info_wxchat);
                                // Keeps the C2C conversation so that the unread watcher and the
                                // badge can read its count.
                                tIMConversation = TIMManager.getInstance()
                                        .getConversation(TIMConversationType.C2C, weiliaoId);
                                showUnreadMessageNum();
                            }
                            if (TextUtils.isEmpty(phone)) {
                                btnCallPhone.setBackgroundResource(R.mipmap.bg_net_shop_customer_info_call_no_phone);
                            } else {
                                btnCallPhone.setBackgroundResource(R.mipmap.bg_net_shop_customer_info_call_phone);
                            }

                            // A null or empty trace list on page 1 shows the empty-state layout
                            // instead of the list.
                            if (data.traceList != null && data.traceList.size() != 0) {
                                layoutNoData.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                adapter.setData(data.traceList);
                            } else {
                                layoutNoData.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        } else {
                            recyclerView.loadMoreComplete();
                            adapter.addData(data.traceList);
                        }
                    }

                    @Override
                    public void responseFail(int ecode, String emsg) {
                        super.responseFail(ecode, emsg);
                        ToastUtil.longToast(activity, emsg);
                        // A failed first page shows the empty state; a failed later page keeps the
                        // already loaded list visible.
                        if (page == 1) {
                            layoutNoData.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            layoutNoData.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                        // Only non-dialog requests come from the list's loading callbacks, so only
                        // they end its loading state and, for later pages, roll the counter back;
                        // e.g. page 2 fails, page drops to 1, and the next load-more asks for 2
                        // again.
                        if (!isDialog) {
                            if (page == 1) {
                                recyclerView.refreshComplete();
                            } else {
                                recyclerView.loadMoreComplete();
                                page--;
                            }
                        }
                    }
                });
        util.addParams("visitorId", visitorId);
        util.addParams("pageSize", "20");
        util.addParams("pageIndex", page + "");
        if (isDialog) {
            util.executeDialogRequest(VisitorTraceModel.class);
        } else {
            util.executeDefaultRequest(VisitorTraceModel.class);
        }
    }

    /**
     * 显示未读消息数量
     */
    private void showUnreadMessageNum() {
        // Caps the badge text: 150 unread shows "99", 5 shows "5", and 0 or less hides the badge.
        long unreadNum = tIMConversation.getUnreadMessageNum();
        if (unreadNum > 0) {
            txtUnreadNum.setVisibility(View.VISIBLE);
            txtUnreadNum.setText(unreadNum > 99 ? "99" : "" + unreadNum);
        } else {
            txtUnreadNum.setVisibility(View.GONE);
        }
    }

    /**
     * 获取视频信息
     */
    private void getVideoInfo(String id) {
        MyOkHttpGetUtil<JSONObject> util = new MyOkHttpGetUtil<>(activity, NetConstant.GET_VIDEO_DETAIL, new OnNetResponseListener<JSONObject>() {
            @Override
            public void responseSucceed(int i, JSONObject data) {
                super.responseSucceed(i, data);

                // Relative paths get Config.IMAGE_URL in front, e.g. a fileUrl of "video/a.mp4"
                // becomes IMAGE_URL + "video/a.mp4"; absolute http or https URLs pass unchanged.
                String fileUrl = data.getString("fileUrl");
                if (!TextUtils.isEmpty(fileUrl)) {
                    if (!fileUrl.startsWith("http://") && !fileUrl.startsWith("https://")) {
                        fileUrl = Config.IMAGE_URL + fileUrl;
                    }
                    // The thumbnail gets the same prefix only when present; an empty thumbnail and
                    // the title are passed on as received.
                    String thumbnail = data.getString("thumbnail");
                    if (!TextUtils.isEmpty(thumbnail) && !thumbnail.startsWith("http://") && !thumbnail.startsWith("https://")) {
                        thumbnail = Config.IMAGE_URL + thumbnail;
                    }
                    String title = data.getString("title");

                    ARouter.getInstance().build("/house/HouseVideoActivity2")
                            .withString("VIDEO_PATH", fileUrl)
                            .withString("VIDEO_THUMBS", thumbnail)
                            .withString("VIDEO_TITLE", title)
                            .navigation();
                } else {
                    // An empty fileUrl leaves nothing to play, so the user only sees a toast.
                    ToastUtil.longToast(activity, "视频资源不存在。");
                }
            }

            @Override
            public void responseFail(int ecode, String emsg) {
                super.responseFail(ecode, emsg);
                ToastUtil.longToast(activity, emsg);
            }
        });
        util.addParams("id", id);
        util.executeDialogRequest(JSONObject.class);
    }
}
