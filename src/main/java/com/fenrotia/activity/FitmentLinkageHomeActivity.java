/*
 * Shows a screen of case estates as either swipeable cards in a ViewPager or a paged
 * pull-to-refresh list, both filled from one JSON POST to MJ_MANUAL_LIST. initData attaches both
 * adapters, caches the user profile in UserUtil and asks for page 1. Search, the switch button,
 * pull-to-refresh and load-more each set the shared page counter and then call getData, which
 * sends the reply to whichever container is visible when it arrives. Item taps open
 * ManualInfoActivity with the item id, or share the item to WeChat as a mini program card that
 * carries the cached user's id.
 */
package com.fenrotia.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenrotia.R;
import com.fenrotia.R2;
import com.fenrotia.adapter.FitmentLinkageHomeAdapter;
import com.fenrotia.adapter.FitmentLinkageListAdapter;
import com.fenrotia.model.CommunityHouseTypeListModel;
import com.briratro.baselibrary.BaseApplication;
import com.briratro.baselibrary.apputils.UserHelper;
import com.briratro.baselibrary.customviews.dialog.WorkbenchViewDialog;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.constant.Constant;
import com.dorvovia.constant.NetConstant;
import com.dorvovia.listener.OnNetResponseListener;
import com.dorvovia.model.UserModel;
import com.dorvovia.net.request.MyOkHttpGetUtil;
import com.dorvovia.util.AppUtil;
import com.dorvovia.util.FormatUtil;
import com.dorvovia.util.LogUtil;
import com.dorvovia.util.ToastUtil;
import com.dorvovia.util.UserUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

/**
 * 功能：装修联动首页
 */
public class FitmentLinkageHomeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R2.id.txt_title)
    TextView txtTitle;
    @BindView(R2.id.txt_right)
    TextView txtRight;
    @BindView(R2.id.img_user_center)
    ImageView imgUserCenter;
    @BindView(R2.id.img_switch)
    ImageView imgSwitch;
    @BindView(R2.id.layout_view_pager)
    FrameLayout layoutViewPager;
    @BindView(R2.id.edit_search)
    EditText editSearch;
    @BindView(R2.id.img_search)
    ImageView imgSearch;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;
    @BindView(R2.id.recycler_view)
    XRecyclerView recyclerView;

    /**
     * Built once in initView; onClick shows it only when it is not already on screen.
     */
    private WorkbenchViewDialog workbenchViewDialog;
    private FitmentLinkageHomeAdapter homeAdapter;
    private FitmentLinkageListAdapter listAdapter;

    /**
     * Page number counted from 1 and shared by every request: reset to 1 for a new query, raised
     * before a load-more, and lowered again by finishLoading when a load-more fails, so that page
     * is asked for again.
     */
    private int page = 1;

    /**
     * Makes the right title slot a workbench button with its icon drawn above the text; the 5dp
     * top padding is converted to pixels for the screen density.
     */
    @Override
    public void initView() {
        txtRight.setText("工作台");
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_workbench, 0, 0);
        txtRight.setPadding(0, AppUtil.getInstance(activity).dip2px(5.0F), 0, 0);
        txtTitle.setText("装修联动");

        initXRecyclerView(recyclerView);

        workbenchViewDialog = new WorkbenchViewDialog(activity);
    }

    /**
     * initListener calls methods on homeAdapter and listAdapter, so both must be created here
     * before it runs.
     */
    @Override
    public void initData() {
        homeAdapter = new FitmentLinkageHomeAdapter(activity);
        viewPager.setAdapter(homeAdapter);

        listAdapter = new FitmentLinkageListAdapter(activity);
        recyclerView.setAdapter(listAdapter);

        // 获取用户信息
        getUserInfo();
        // 获取案例楼盘
        page = 1;
        // Passing true shows the progress dialog; the reply fills the list or the cards, whichever
        // is visible when it arrives.
        getData(true);
    }

    @Override
    public void initListener() {
        txtRight.setOnClickListener(this);
        imgUserCenter.setOnClickListener(this);
        txtRight.setOnClickListener(this);
        imgSwitch.setOnClickListener(this);
        imgSearch.setOnClickListener(this);

        // The keyboard's search key starts a fresh query from page 1; returning true consumes that
        // action, and any other action returns false and is not handled here.
        editSearch.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                page = 1;
                getData(true);
                return true;
            }
            return false;
        });

        // On a card, the share view sends the item to WeChat and the start-case view opens
        // ManualInfoActivity with the item id under intent_string; taps on other views of the card
        // do nothing.
        homeAdapter.setOnItemClickListener((view, model) -> {
            if (view.getId() == R.id.txt_share) {
                shareWX(model);
            } else if (view.getId() == R.id.startCase) {
                ARouter.getInstance()
                        .build("/fitmentlinkage/ManualInfoActivity")
                        .withString("intent_string", model.id)
                        .navigation();
            }
        });

        // A list row behaves the same way, except that a tap on the whole row (layout_item) opens
        // the detail screen.
        listAdapter.setOnRecyclerViewItemClickListener((view, model) -> {
            if (view.getId() == R.id.txt_share) {
                shareWX(model);
            } else if (view.getId() == R.id.layout_item) {
                ARouter.getInstance()
                        .build("/fitmentlinkage/ManualInfoActivity")
                        .withString("intent_string", model.id)
                        .navigation();
            }
        });

        // Pull-down reloads page 1 and pull-up asks for the next page; both pass false, so no
        // dialog is shown and getData closes the list's own refresh or load-more indicator.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData(false);
            }

            @Override
            public void onLoadMore() {
                page++;
                getData(false);
            }
        });
    }

    @Override
    public int getViewId() {
        return R.layout.activity_fitment_linkage_home;
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Fetches the profile from GET_PROFIT_INFO and stores it in UserUtil, where shareWX later
        // reads the broker id; a null model or a failed call only shows a toast and does not call
        // setUser.
        new MyOkHttpGetUtil<UserModel>(activity, NetConstant.GET_PROFIT_INFO, new OnNetResponseListener<UserModel>() {
            @Override
            public void responseSucceed(int flag, UserModel userModel) {
                if (userModel != null) {
                    UserUtil.getInstance(activity).setUser(userModel);
                } else {
                    ToastUtil.longToast(activity, "用户信息获取失败。");
                }
            }

            @Override
            public void responseFail(int flag, String failString) {
                ToastUtil.longToast(activity, failString);
            }
        }).executeDefaultRequest(UserModel.class);
    }

    /**
     * 获取案例楼盘
     */
    private void getData(boolean isDialog) {
        // isDialog is true for the first load, for search and for the view switch, and false for
        // pull actions, which show their own indicators instead of the dialog.
        if (isDialog) {
            showProgress();
        }

        // The body holds the trimmed search text as the estate filter (an empty string when the
        // box is empty), a fixed province and city, the page as a number and the page size 20 as a
        // string.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("village", editSearch.getText().toString().trim());
        jsonObject.put("provinceName", "广东省");
        jsonObject.put("cityName", "惠州市");
        jsonObject.put("page", page);
        jsonObject.put("limit", "20");

        // parseNetworkResponse hands the raw body on as a String, and onResponse then parses it
        // with fastjson.
        OkHttpUtils.postString()
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .tag(activity)
                .url(com.fenrotia.constant.NetConstant.MJ_MANUAL_LIST)
                .content(jsonObject.toJSONString())
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response, int id) throws Exception {
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Dismisses the progress dialog even for pull requests, which never showed
                        // it, then closes the pull indicators and steps page back after a failed
                        // load-more.
                        FitmentLinkageHomeActivity.this.dismissProgress();
                        finishLoading(isDialog);

                        // 断网
                        if (null == e
                                || null == e.getMessage()
                                || e.getMessage().contains("Failed to connect to")
                                || e.getMessage().contains("No route to host")
                                || e.getMessage().contains("No address associated with hostname")) {
                            // A null exception, a null message or one of the three connection
                            // failure texts is reported as a network error; any other exception
                            // gets the generic unknown-error message.
                            ToastUtil.longToast(activity, getString(R.string.network_error));
                        } else {
                            ToastUtil.longToast(activity, getString(R.string.unknown_error));
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        FitmentLinkageHomeActivity.this.dismissProgress();
                        LogUtil.debug("response = " + response);

                        JSONObject object = JSONObject.parseObject(response);
                        // getIntValue returns 0 when errorCode is missing, so such a reply counts
                        // as success. For example, errorCode 5 with errorMessage "x" shows 获取失败，x,
                        // while a blank message shows only 获取失败.
                        int errorCode = object.getIntValue("errorCode");
                        String errorMessage = object.getString("errorMessage");
                        if (errorCode != 0) {
                            ToastUtil.longToast(activity, "获取失败" + (TextUtils.isEmpty(errorMessage) ? "" : "，" + errorMessage));
                            finishLoading(isDialog);
                            return;
                        }

                        // The target is chosen by visibility when the reply arrives, not when the
                        // request was sent; switching views reloads page 1 for this reason.
                        List<CommunityHouseTypeListModel> list = JSONArray.parseArray(object.getString("result"), CommunityHouseTypeListModel.class);
                        if (recyclerView.getVisibility() == View.VISIBLE) {
                            // For pull actions, page 1 replaces the list and any later page is
                            // appended, and each closes its own indicator. Every dialog request
                            // first resets page to 1, so it only replaces the data.
                            if (!isDialog) {
                                if (page == 1) {
                                    listAdapter.setData(list);
                                    recyclerView.refreshComplete();
                                } else {
                                    listAdapter.addData(list);
                                    recyclerView.loadMoreComplete();
                                }
                            } else {
                                listAdapter.setData(list);
                            }
                        } else {
                            homeAdapter.setData(list);
                            // Setting the adapter again after setData makes the ViewPager rebuild
                            // its pages from the new list and go back to the first card.
                            viewPager.setAdapter(homeAdapter);
                        }
                    }
                });
    }

    /**
     * 请求失败时结束列表刷新/加载状态，加载更多失败时回退页码
     */
    private void finishLoading(boolean isDialog) {
        // Only pull requests have an indicator to close. For example, if a load-more for page 3
        // fails, page drops back to 2 and the next pull-up asks for page 3 again; a failed refresh
        // leaves page at 1.
        if (!isDialog) {
            if (page == 1) {
                recyclerView.refreshComplete();
            } else {
                page--;
                recyclerView.loadMoreComplete();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Taps are routed by view id, and the first matching branch wins.
        int id = view.getId();
        if (id == R.id.txt_right) {
            if (!workbenchViewDialog.isShowing()) {
                workbenchViewDialog.show();
            }

        } else if (id == R.id.img_user_center) {
            ARouter.getInstance()
                    .build("/mine/MineActivity")
                    .navigation();

        } else if (id == R.id.img_search) {
            // 搜索
            page = 1;
            getData(true);

        } else if (id == R.id.img_switch) {
            // 切换卡片和列表
            if (recyclerView.getVisibility() == View.GONE) {
                // Flips the icon, swaps which container is shown and reloads page 1 with the
                // dialog, since getData fills whichever container is visible when the reply
                // arrives.
                imgSwitch.setImageResource(R.drawable.ic_fitment_linkage_card);

                recyclerView.setVisibility(View.VISIBLE);
                layoutViewPager.setVisibility(View.GONE);
            } else {
                imgSwitch.setImageResource(R.drawable.ic_fitment_linkage_list);

                recyclerView.setVisibility(View.GONE);
                layoutViewPager.setVisibility(View.VISIBLE);
            }
            page = 1;
            getData(true);

        } else if (id == R.id.txt_right) {
            if (!workbenchViewDialog.isShowing()) {
                workbenchViewDialog.dismiss();
            }

        }
    }

    /**
     * 分享到微信
     */
    private void shareWX(CommunityHouseTypeListModel model) {
        // The path's placeholders are filled in order with the account id, item id, total price,
        // estate, layout, measured area and the cached user's id, which becomes ygBrokerId.
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.fitment-share.example"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = Constant.WXXCX_USER_NAME;     // 小程序原始id
        miniProgramObj.path = String.format("pages/home/home?id=%s&eHouseId=%s&price=%s&village=%s&doorModel=%s&measuredArea=%s&isManual=true&ygBrokerId=%s",
                UserHelper.getInstance().getAccountId(),
                model.id,
                model.totalPrice,
                model.village,
                model.doorModel,
                model.measuredArea,
                UserUtil.getInstance(activity).getUser().id
        );//小程序页面路径
        LogUtil.debug("path = " + miniProgramObj.path);
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = "家装指导手册";

        // The thumbnail comes from a bundled drawable, and FormatUtil turns it into bytes for
        // thumbData.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.img_share_manual_thumb);
        msg.thumbData = FormatUtil.getInstance(activity).Bitmap2Bytes(bmp, 128000);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction string.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = 0;// 会话
        BaseApplication.iwxapi.sendReq(req);
        // The bitmap is recycled only after thumbData holds its bytes and the request has been
        // handed to the shared IWXAPI.
        bmp.recycle();
    }

    /**
     * Returns this activity itself as its context.
     */
    @Override
    public Activity getContext() {
        return this;
    }
}
