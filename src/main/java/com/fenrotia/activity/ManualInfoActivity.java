/*
 * Loads a house-type record by the id passed in the intent, then shows a guide page for it in a
 * web view and lets the user share it as a mini-program card through the WeChat open SDK.
 * getManualInfo issues the GET with a progress indicator, parses the response envelope, stores the
 * record in communityHouseTypeListModel and calls showData to build the page URL from its fields.
 * The share button does nothing until that record has arrived. Closing the screen first steps back
 * through the web view's history.
 */
package com.fenrotia.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenrotia.R;
import com.fenrotia.R2;
import com.fenrotia.constant.NetConstant;
import com.fenrotia.model.CommunityHouseTypeListModel;
import com.briratro.baselibrary.BaseApplication;
import com.briratro.baselibrary.apputils.UserHelper;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.constant.Constant;
import com.dorvovia.customview.X5WebView;
import com.dorvovia.util.FormatUtil;
import com.dorvovia.util.LogUtil;
import com.dorvovia.util.ToastUtil;
import com.dorvovia.util.UserUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class ManualInfoActivity extends BaseActivity {
    @BindView(R2.id.txt_title)
    TextView txtTitle;
    @BindView(R2.id.txt_right)
    TextView txtRight;
    @BindView(R2.id.web_view)
    X5WebView webView;
    /**
     * Read from the "intent_string" extra and sent as eHouseId; null if the extra is absent.
     */
    private String houseTypeId;
    /**
     * Set only by a successful response with errorCode 0; while null, the share button returns
     * early.
     */
    CommunityHouseTypeListModel communityHouseTypeListModel;

    @Override
    public int getViewId() {
        return R.layout.activity_manual_info;
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public void initView() {
        txtTitle.setText("家装指导手册");
        txtRight.setText("分享");
        txtRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        houseTypeId = getIntent().getStringExtra("intent_string");
        getManualInfo();
    }

    @Override
    public void initListener() {
        txtRight.setOnClickListener(v -> {
            if (communityHouseTypeListModel == null) {
                return;
            }
            shareWX(communityHouseTypeListModel);
        });
    }

    private void getManualInfo() {
        // Each callback calls dismissProgress first, so the indicator clears on either outcome.
        showProgress();
        GetBuilder getBuilder = OkHttpUtils.get()
                .tag(activity)
                .url(NetConstant.MJ_MANUAL_INFO)
                .addHeader("content-type", "application/json");
        getBuilder.addParams("eHouseId", houseTypeId);
        getBuilder.build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response, int id) throws Exception {
                        // Reads the whole body as text, which is then passed to onResponse.
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgress();
                        // A null exception or a connect, no-route or unresolved-host message gives
                        // the network error toast; any other exception gives the generic one.
                        if (e == null || (e.getMessage() != null && (e.getMessage().contains("Failed to connect to") || e.getMessage().contains("No route to host") || e.getMessage().contains("No address associated with hostname")))) {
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
                        // getIntValue yields 0 when errorCode is absent, so a response without
                        // that field takes the success branch.
                        int errorCode = jsonObject.getIntValue("errorCode");
                        String errorMessage = jsonObject.getString("errorMessage");

                        if (errorCode == 0) {
                            String result = jsonObject.getString("result");
                            // parseObject, reached here through JSONArray, reads result as a
                            // single object rather than a list.
                            communityHouseTypeListModel = JSONArray.parseObject(result, CommunityHouseTypeListModel.class);
                            showData();
                        } else {
                            ToastUtil.longToast(activity, "获取失败" + (TextUtils.isEmpty(errorMessage) ? "" : "，" + errorMessage));
                        }
                    }
                });
    }

    private void showData() {
        // String.format fills only five of the query parameters from the record, leaving the
        // others empty; a null field is rendered as the text "null".
        String url = NetConstant.MANUAL_INFO_URL + String.format("?eHouseId=%s&sessionId=&typesof=5&designerId=&sessionName=&price=%s&village=%s&doorModel=%s&measuredArea=%s&corporation=&designerName=",
                communityHouseTypeListModel.id,
                communityHouseTypeListModel.totalPrice,
                communityHouseTypeListModel.village,
                communityHouseTypeListModel.doorModel,
                communityHouseTypeListModel.measuredArea);
        webView.loadUrl(url);
    }

    @Override
    public void finish() {
        // Any finish() call goes through this override, so it walks back the web history one page
        // per call before the activity actually closes.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.finish();
        }
    }

    /**
     * 分享小程序
     */
    private void shareWX(CommunityHouseTypeListModel model) {
        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        miniProgramObject.webpageUrl = "http://www.homesite.example";
        miniProgramObject.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgramObject.userName = Constant.WXXCX_USER_NAME;
        // The path carries the account id, the record's fields and the logged-in user's id as
        // query parameters, with isManual fixed to true.
        miniProgramObject.path = String.format("pages/home/home?id=%s&eHouseId=%s&price=%s&village=%s&doorModel=%s&measuredArea=%s&isManual=true&ygBrokerId=%s",
                UserHelper.getInstance().getAccountId(),
                model.id,
                model.totalPrice,
                model.village,
                model.doorModel,
                model.measuredArea,
                UserUtil.getInstance(activity).getUser().id
        );
        LogUtil.debug("path = " + miniProgramObject.path);
        WXMediaMessage msg = new WXMediaMessage(miniProgramObject);
        msg.title = "家装指导手册";

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_share_manual_thumb);
        // Encodes the thumbnail to bytes, passing 128 * 1000 = 128000 as the size argument.
        msg.thumbData = FormatUtil.getInstance(activity).Bitmap2Bytes(bitmap, 128 * 1000);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id, letting the SDK response
        // be matched to this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // WXSceneSession sends the card to a chat session rather than the timeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        BaseApplication.iwxapi.sendReq(req);
        // thumbData already holds the encoded bytes, so the decoded bitmap is no longer needed and
        // is recycled.
        bitmap.recycle();
    }
}
