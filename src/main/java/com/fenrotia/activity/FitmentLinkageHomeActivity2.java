/*
 * Shows estate communities as either ViewPager cards or a paged pull-to-refresh list, both filled
 * from one JSON POST to MJ_COMMUNITY_LIST that asks for 10 items per page. initData attaches both
 * adapters and asks for page 1. Search, the view switch, pull-to-refresh and load-more set the
 * shared page counter and call getData, which sends the reply to the container visible when it
 * arrives. Item taps open CommunityHouseTypeActivity with the item id. A card's more button opens
 * FitmentLinkageListActivity, and its share area opens FitmentLinkageShareDialog, whose callback
 * hands an image file to shareWX for a WeChat mini program card.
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
import com.fenrotia.adapter.FitmentLinkageHomeAdapter2;
import com.fenrotia.adapter.FitmentLinkageListAdapter2;
import com.fenrotia.constant.NetConstant;
import com.fenrotia.customview.FitmentLinkageShareDialog;
import com.fenrotia.model.FitmentLinkageCommunityModel;
import com.briratro.baselibrary.BaseApplication;
import com.briratro.baselibrary.apputils.UserHelper;
import com.briratro.baselibrary.customviews.dialog.WorkbenchViewDialog;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.constant.Constant;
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

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

/**
 * 功能：装修联动首页
 */
public class FitmentLinkageHomeActivity2 extends BaseActivity implements View.OnClickListener {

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
    private FitmentLinkageHomeAdapter2 homeAdapter;
    private FitmentLinkageListAdapter2 listAdapter;

    /**
     * Page number counted from 1 and shared by every request: reset to 1 for a new query, raised
     * before a load-more, and lowered again in getData's failure paths so a failed page is asked
     * for again.
     */
    private int page = 1;

    /**
     * Makes the right title slot a workbench button with its icon above the text; the 5dp top
     * padding is converted to pixels for the screen density.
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
        homeAdapter = new FitmentLinkageHomeAdapter2(activity);
        viewPager.setAdapter(homeAdapter);

        listAdapter = new FitmentLinkageListAdapter2(activity);
        recyclerView.setAdapter(listAdapter);

        // 获取案例楼盘
        page = 1;
        // Passing true shows the progress dialog for this first load.
        getData(true);
    }

    @Override
    public void initListener() {
        txtRight.setOnClickListener(this);
        imgUserCenter.setOnClickListener(this);
        txtRight.setOnClickListener(this);
        imgSwitch.setOnClickListener(this);
        imgSearch.setOnClickListener(this);

        // The keyboard's search key starts a fresh query from page 1 and consumes the action;
        // other actions return false.
        editSearch.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                page = 1;
                getData(true);
                return true;
            }
            return false;
        });

        // A card has three tap targets: the share area opens the share dialog, the body opens the
        // house type screen with the item id under intent_string, and the more button opens the
        // full list screen without any extra.
        homeAdapter.setOnItemClickListener((view, model) -> {
            if (view.getId() == R.id.layout_share_customer) {
                showShareDialog(model);
            }
            else if (view.getId() == R.id.layout_item) {
                ARouter.getInstance()
                        .build("/fitmentlinkage/CommunityHouseTypeActivity")
                        .withString("intent_string", model.id)
                        .navigation();
            } else if (view.getId() == R.id.btn_show_more) {
                ARouter.getInstance()
                        .build("/fitmentlinkage/FitmentLinkageListActivity")
                        .navigation();
            }
        });

        // List rows react only to a tap on the whole row; no share action is wired for the list.
        listAdapter.setOnRecyclerViewItemClickListener((view, model) -> {
            if (view.getId() == R.id.layout_item) {
                ARouter.getInstance()
                        .build("/fitmentlinkage/CommunityHouseTypeActivity")
                        .withString("intent_string", model.id)
                        .navigation();
            }
        });

        // Pull-down reloads page 1 and pull-up asks for the next page; both pass false, so getData
        // closes the list indicators instead of a dialog.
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

    /**
     * 显示分享Dialog
     */
    private void showShareDialog(FitmentLinkageCommunityModel model) {
        // The dialog gets the model and calls back with a model and a File, whose image becomes
        // the share thumbnail.
        new FitmentLinkageShareDialog(activity, model, new FitmentLinkageShareDialog.OnShareListener() {
            @Override
            public void onShareWxClick(FitmentLinkageCommunityModel model, File file) {
                shareWX(model, file);
            }
        }).show();
    }


    @Override
    public int getViewId() {
        return R.layout.activity_fitment_linkage_home;
    }

    /**
     * 获取案例楼盘
     */
    private void getData(boolean isDialog) {
        // isDialog is true for the first load, for search and for the view switch, and false for
        // pull actions.
        if (isDialog) {
            showProgress();
        }

        // The body holds the trimmed search text as the estate filter, a fixed province and city,
        // the page as a number and the page size 10 as a string.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("village", editSearch.getText().toString().trim());
        jsonObject.put("provinceName", "广东省");
        jsonObject.put("cityName", "惠州市");
        jsonObject.put("page", page);
        jsonObject.put("limit", "10");

        // Built once, so the same string is logged and sent.
        String request = jsonObject.toJSONString();
        LogUtil.debug("request = " + request);

        OkHttpUtils.postString()
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .tag(activity)
                .url(NetConstant.MJ_COMMUNITY_LIST)
                .content(request)
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response, int id) throws Exception {
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        FitmentLinkageHomeActivity2.this.dismissProgress();
                        // Pull requests close their indicator; for example, if a load-more for
                        // page 4 fails, page goes back to 3 and the next pull-up asks for page 4
                        // again.
                        if (!isDialog) {
                            if (page == 1) {
                                recyclerView.refreshComplete();
                            } else {
                                page--;
                                recyclerView.loadMoreComplete();
                            }
                        }

                        // 断网
                        if (null == e
                                || null == e.getMessage()
                                || e.getMessage().contains("Failed to connect to")
                                || e.getMessage().contains("No route to host")
                                || e.getMessage().contains("No address associated with hostname")) {
                            // A null exception, a null message or one of the three connection
                            // failure texts is reported as a network error; anything else gets the
                            // unknown-error message.
                            ToastUtil.longToast(activity, getString(R.string.network_error));
                        } else {
                            ToastUtil.longToast(activity, getString(R.string.unknown_error));
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        FitmentLinkageHomeActivity2.this.dismissProgress();
                        LogUtil.debug("response = " + response);

                        JSONObject object = JSONObject.parseObject(response);
                        // getIntValue returns 0 when errorCode is missing, so such a reply counts
                        // as success; a non-zero code shows 获取失败, followed by the message when
                        // there is one.
                        int errorCode = object.getIntValue("errorCode");
                        String errorMessage = object.getString("errorMessage");
                        if (errorCode != 0) {
                            ToastUtil.longToast(activity, "获取失败" + (TextUtils.isEmpty(errorMessage) ? "" : "，" + errorMessage));
                            // Same rollback as in onError, so a rejected load-more does not skip a
                            // page.
                            if (!isDialog) {
                                if (page == 1) {
                                    recyclerView.refreshComplete();
                                } else {
                                    page--;
                                    recyclerView.loadMoreComplete();
                                }
                            }
                            return;
                        }

                        // The target is chosen by visibility when the reply arrives, which is why
                        // the view switch reloads page 1.
                        List<FitmentLinkageCommunityModel> list = JSONArray.parseArray(object.getString("result"), FitmentLinkageCommunityModel.class);
                        if (recyclerView.getVisibility() == View.VISIBLE) {
                            if (!isDialog) {
                                // For pull actions, page 1 replaces the list and any later page is
                                // appended; every dialog request first resets page to 1, so it
                                // only replaces the data.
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
                            // Setting the adapter again makes the ViewPager rebuild its pages from
                            // the new list and go back to the first card.
                            viewPager.setAdapter(homeAdapter);
                        }
                    }
                });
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
                // Flips the icon, swaps the visible container and reloads page 1 with the dialog
                // so the new container gets data.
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
    private void shareWX(FitmentLinkageCommunityModel model, File file) {
        // Builds the WeChat mini program message and sends it to a chat through the shared IWXAPI.
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.fitment-share.example"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = Constant.WXXCX_USER_NAME;     // 小程序原始id
        // The path holds ismanual=true and then, in order, the cached user's id as ygBrokerId, the
        // account id and the estate name.
        miniProgramObj.path = String.format("pages/home/home?" +
                        "ismanual=true" +
                        "&ygBrokerId=%s" +
                        "&accountId=%s" +
                        "&village=%s",                  // 楼盘
                UserUtil.getInstance(activity).getUser().id,
                UserHelper.getInstance().getAccountId(),
                model.village
        );//小程序页面路径
        LogUtil.debug("path = " + miniProgramObj.path);
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        // The title embeds the estate name: village "A" gives 为您推荐A线上装修馆.
        msg.title = "为您推荐" + model.village + "线上装修馆";

        // The thumbnail is decoded from the file the share dialog handed over, not from a bundled
        // drawable.
        Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath());
        msg.thumbData = FormatUtil.getInstance(activity).Bitmap2Bytes(bmp, 128000);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction string.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = 0;// 会话
        BaseApplication.iwxapi.sendReq(req);
        // The bitmap is recycled only after thumbData holds its bytes and the request has been
        // sent.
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
