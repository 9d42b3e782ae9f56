/*
 * Shows a community's online fitment hall as a two-column grid of house types, loaded in pages
 * with pull-to-refresh and load-more. Opening runs a fixed chain. initData reads the village and
 * scheme ids from the intent, getVillageInfo fetches the community record into communityModel, and
 * only then does getData post a paged list query built from that record's village, province and
 * city. The shared page counter is advanced by load-more, reset by refresh and by each new
 * community record, and rolled back when a load-more fails. Tapping a house type opens a web page
 * whose URL depends on whether a scheme id was passed.
 */
package com.fenrotia.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenrotia.R;
import com.fenrotia.R2;
import com.fenrotia.adapter.CommunityHouseTypeAdapter;
import com.fenrotia.constant.NetConstant;
import com.fenrotia.customview.FitmentLinkageShareDialog;
import com.fenrotia.model.CommunityHouseTypeListModel;
import com.fenrotia.model.FitmentLinkageCommunityModel;
import com.briratro.baselibrary.BaseApplication;
import com.briratro.baselibrary.apputils.UserHelper;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.constant.Constant;
import com.dorvovia.listener.OnRecyclerViewItemClickListener;
import com.dorvovia.util.FormatUtil;
import com.dorvovia.util.LogUtil;
import com.dorvovia.util.ToastUtil;
import com.dorvovia.util.UserUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

public class CommunityHouseTypeActivity extends BaseActivity {


    @BindView(R2.id.txt_title)
    TextView txtTitle;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private CommunityHouseTypeAdapter adapter;

    /**
     * Null until getVillageInfo succeeds. The refresh and load-more handlers test it to decide
     * whether a list query is possible, because getData reads its fields without a null check.
     */
    private FitmentLinkageCommunityModel communityModel;

    /**
     * One-based page index sent to the list query. Page 1 replaces the adapter contents and higher
     * pages append to them.
     */
    private int page = 1;

    /**
     * Read from the "intent_string" extra and sent as the villageId parameter of the community
     * request.
     */
    private String villageId;

    /**
     * Read from the "intent_string_2" extra. When it is empty an item click opens the set-meal
     * page; otherwise it opens the house-type page that carries this id.
     */
    private String schemeId;

    @Override
    public void initView() {
        txtTitle.setText("小区线上装修馆");
        // The grid has two columns, but the item at adapter position 0 spans both, so it fills a
        // full row and every later item takes half a row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    @Override
    public void initData() {
        villageId = getIntent().getStringExtra("intent_string");
        schemeId = getIntent().getStringExtra("intent_string_2");

        adapter = new CommunityHouseTypeAdapter(activity);
        recyclerView.setAdapter(adapter);
        // Starts the load chain; the list itself is requested only once the community record
        // arrives.
        getVillageInfo();

    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Without a community record there is nothing to page through, so the indicator is
                // closed and page is left unchanged.
                if (communityModel == null) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // Incremented before the request, and getData undoes this if the request fails.
                // For example, page 2 becomes 3, the request fails, and page returns to 2 so the
                // next load-more asks for page 3 again.
                page++;
                getData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // If the village request never succeeded, pulling to refresh retries it, and that
                // request in turn reloads page 1 of the list.
                if (communityModel == null) {
                    refreshLayout.finishRefresh();
                    getVillageInfo();
                    return;
                }
                page = 1;
                getData(false);
            }
        });

        adapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener<CommunityHouseTypeListModel>() {
            @Override
            public void onItemClick(View view, CommunityHouseTypeListModel item) {
                if (TextUtils.isEmpty(schemeId)) {//套餐列表入口
                    String url = String.format(NetConstant.SELECTED_SET_MEAL_URL, item.id);
                    ARouter.getInstance().build("/fitmentlinkage/FitmentLinkageWebActivity")
                            .withString("intent_string", url)
                            .navigation();
                } else {
                    // Here both the item id and schemeId fill the URL, in that order, while the
                    // other branch fills only the item id.
                    String url = String.format(NetConstant.SELECTED_HOUSE_TYPE_URL, item.id, schemeId);
                    ARouter.getInstance().build("/fitmentlinkage/FitmentLinkageWebActivity")
                            .withString("intent_string", url)
                            .navigation();
                }
            }
        });
    }

    /**
     * Opens the share dialog for a community and passes the community and the image file the
     * dialog produces to shareWX.
     */
    private void showShareDialog(FitmentLinkageCommunityModel communityModel) {
        new FitmentLinkageShareDialog(activity, communityModel, new FitmentLinkageShareDialog.OnShareListener() {
            @Override
            public void onShareWxClick(FitmentLinkageCommunityModel communityModel, File bitmapFile) {
                shareWX(communityModel, bitmapFile);
            }
        }).show();
    }

    @Override
    public int getViewId() {
        return R.layout.activity_community_house_type;
    }

    private void getVillageInfo() {
        // This progress indicator is dismissed in this callback only on a network error or a
        // nonzero errorCode. On success it stays up until getData's callback dismisses it.
        showProgress();
        GetBuilder getBuilder = OkHttpUtils.get()
                .tag(activity)
                .url(NetConstant.MJ_COMMUNITY_INFO)
                .addHeader("content-type", "application/json");
        getBuilder.addParams("villageId", villageId);
        getBuilder.build().execute(new Callback<String>() {
            @Override
            public String parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgress();
                // Connection-level failures, and a null exception or message, show the network-error
                // toast. All other failures show the generic error.
                if (e == null || e.getMessage() == null ||
                        e.getMessage().contains("Failed to connect to") ||
                        e.getMessage().contains("No route to host") ||
                        e.getMessage().contains("No address associated with hostname")) {
                    ToastUtil.longToast(activity, getString(R.string.network_error));
                } else {
                    ToastUtil.longToast(activity, getString(R.string.unknown_error));
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.debug("response = " + response);
                JSONObject jsonObject = JSONObject.parseObject(response);
                int errorCode = jsonObject.getIntValue("errorCode");
                String errorMessage = jsonObject.getString("errorMessage");

                // A nonzero errorCode ends the chain and leaves communityModel null, so a later
                // refresh retries this request.
                if (errorCode != 0) {
                    dismissProgress();
                    ToastUtil.longToast(activity, "获取失败" + (TextUtils.isEmpty(errorMessage) ? "" : "，" + errorMessage));
                    return;
                }

                String resultStr = jsonObject.getString("result");
                // Stored before getData runs, because getData reads village, provinceName and
                // cityName from this field.
                communityModel = JSONArray.parseObject(resultStr, FitmentLinkageCommunityModel.class);
                adapter.setFitmentLinkageCommunityModel(communityModel);
                // Resets paging so the list for a new community record starts from page 1 and
                // replaces earlier rows.
                page = 1;
                getData(false);
            }
        });
    }

    /**
     * Posts a JSON body with the community's location and paging. With isDialog true it shows
     * progress and always replaces the list. With false it drives the refresh layout by page: page
     * 1 finishes a refresh, and higher pages finish a load-more.
     */
    private void getData(boolean isDialog) {
        if (isDialog) {
            showProgress();
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("village", communityModel.village);
        jsonObject.put("provinceName", communityModel.provinceName);
        jsonObject.put("cityName", communityModel.cityName);
        // page is sent as a number, while limit is sent as the string "20".
        jsonObject.put("page", Integer.valueOf(page));
        jsonObject.put("limit", "20");

        String request = jsonObject.toJSONString();
        LogUtil.debug("request = " + request);

        OkHttpUtils.postString()
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .tag(activity)
                .url(NetConstant.MJ_MANUAL_LIST)
                .content(request)
                .build().execute(new Callback<String>() {
            @Override
            public String parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgress();
                // On failure the matching indicator is closed, and a failed load-more rolls page
                // back so the same page is fetched next time; page 1 needs no rollback.
                if (!isDialog) {
                    if (page == 1) {
                        refreshLayout.finishRefresh();
                    } else {
                        page--;
                        refreshLayout.finishLoadMore();
                    }
                }

                // Uses the same message classification as the village request.
                if (e == null || e.getMessage() == null ||
                        e.getMessage().contains("Failed to connect to") ||
                        e.getMessage().contains("No route to host") ||
                        e.getMessage().contains("No address associated with hostname")) {
                    ToastUtil.longToast(activity, getString(R.string.network_error));
                } else {
                    ToastUtil.longToast(activity, getString(R.string.unknown_error));
                }
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgress();
                LogUtil.debug("response = " + response);
                JSONObject jsonObject = JSONObject.parseObject(response);
                int errorCode = jsonObject.getIntValue("errorCode");
                String errorMessage = jsonObject.getString("errorMessage");

                // A server-side error is handled like a network failure for paging, after the
                // server's message is shown when one is present.
                if (errorCode != 0) {
                    ToastUtil.longToast(activity, "获取失败" + (TextUtils.isEmpty(errorMessage) ? "" : "，" + errorMessage));
                    if (!isDialog) {
                        if (page == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            page--;
                            refreshLayout.finishLoadMore();
                        }
                    }
                    return;
                }

                String resultJson = jsonObject.getString("result");
                List<CommunityHouseTypeListModel> listData = JSONArray.parseArray(resultJson, CommunityHouseTypeListModel.class);

                if (!isDialog) {
                    if (page == 1) {
                        // Page 1 replaces the rows, so a refresh drops whatever earlier pages
                        // appended.
                        adapter.setData(listData);
                        refreshLayout.finishRefresh();
                    } else {
                        adapter.addData(listData);
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    adapter.setData(listData);
                }
            }
        });
    }

    /**
     * Builds a mini-program share message for the given community and sends it to a WX chat
     * session through the app-wide API object.
     */
    private void shareWX(FitmentLinkageCommunityModel communityModel, File bitmapFile) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.housing-share.example"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = Constant.WXXCX_USER_NAME;     // 小程序原始id
        // The page path carries the logged-in user's id, the account id and the village name, in
        // that order, to fill the three %s placeholders.
        miniProgramObj.path = String.format("pages/home/home?ismanual=true&ygBrokerId=%s&accountId=%s&village=%s",
                UserUtil.getInstance(activity).getUser().id,
                UserHelper.getInstance().getAccountId(),
                communityModel.village);            //小程序页面路径

        LogUtil.debug("path = " + miniProgramObj.path);

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = "为您推荐" + communityModel.village + "线上装修馆";                    // 小程序消息title

        Bitmap bmp = BitmapFactory.decodeFile(bitmapFile.getAbsolutePath());   // 小程序消息封面图片，小于128k

        // The decoded cover image is turned into bytes with 128000 as the size argument, matching
        // the under-128k note above.
        msg.thumbData = FormatUtil.getInstance(activity).Bitmap2Bytes(bmp, 128000);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction string, giving each request
        // its own value.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前只支持会话
        BaseApplication.iwxapi.sendReq(req);
        // Recycled only after sendReq, since thumbData was built from this bitmap just before.
        bmp.recycle();
    }


    @Override
    public Activity getContext() {
        return this;
    }
}
