/*
 * Shows a vertical list of product packages of one type, taken from the launching intent, and
 * routes item clicks to a detail web page, a report page or a WeChat mini-program share. initView
 * reads the type and sets the title, initData creates the adapter and requests the list once, and
 * initListener attaches the click listener to that adapter, so it needs initData to have run
 * first. Sharing takes two steps: downloadImage fetches and compresses the item's main image on a
 * worker thread into thumbBytes, then posts DOWNLOAD_IMAGE_WX_SUCCEED to MyHandler. MyHandler
 * hides the progress dialog and calls shareWX, which reads the last clicked item from
 * currentFitmentLinkageProductModel.
 */
package com.fenrotia.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.fenrotia.R;
import com.fenrotia.R2;
import com.fenrotia.adapter.FitmentLinkageProductAdapter;
import com.fenrotia.constant.NetConstant;
import com.fenrotia.model.FitmentLinkageProductModel;
import com.briratro.baselibrary.BaseApplication;
import com.briratro.baselibrary.apputils.UserHelper;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.constant.Config;
import com.dorvovia.constant.Constant;
import com.dorvovia.listener.OnNetResponseListener;
import com.dorvovia.net.request.MyOkHttpGetUtil;
import com.dorvovia.util.FormatUtil;
import com.dorvovia.util.GlideUtil;
import com.dorvovia.util.LogUtil;
import com.dorvovia.util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import java.io.File;
import java.util.List;

public class FitmentLinkageProductListActivity extends BaseActivity {
    /**
     * Package type from the intent extra "intent_int". It chooses the title and is sent as the
     * packageType query parameter.
     */
    private int productType;
    /**
     * Message code posted when the thumbnail download ends, whether or not an image was obtained.
     */
    private final int DOWNLOAD_IMAGE_WX_SUCCEED = 100;
    /**
     * Compressed thumbnail for the share message. It is cleared at each download start and stays
     * null when no image file could be fetched.
     */
    private byte[] thumbBytes;
    MyHandler myHandler;
    private FitmentLinkageProductAdapter adapter;
    /**
     * Set on every item click before the view id is checked, so shareWX always uses the item whose
     * share button was tapped last.
     */
    private FitmentLinkageProductModel currentFitmentLinkageProductModel;

    @BindView(R2.id.txt_title)
    TextView txtTitle;

    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // Falls back to 3 when the caller passed no type, which gives the first title below.
        productType = intent.getIntExtra("intent_int", 3);

        String title = "";
        // Any type other than 3, 5, 7 or 9 leaves the title as the empty string.
        switch (productType) {
            case 3:
                title = "主材包";
                break;
            case 5:
                title = "智能包";
                break;
            case 7:
                title = "家具包";
                break;
            case 9:
                title = "家电包";
                break;
        }
        txtTitle.setText(title);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void initData() {
        myHandler = new MyHandler();

        // The adapter must exist before initListener registers its click listener.
        adapter = new FitmentLinkageProductAdapter(activity);
        recyclerView.setAdapter(adapter);
        getData();
    }

    @Override
    public void initListener() {

        // The callback receives the tapped child view and its item's model, and the branch is
        // chosen by that view's id.
        adapter.setOnRecyclerViewItemClickListener((view, fitmentLinkageProductModel) -> {
            currentFitmentLinkageProductModel = fitmentLinkageProductModel;
            if (view.getId() == R.id.layout_item) {
                // PRODUCT_INFO_URL is filled with sourceId first and id second.
                String productUrl = String.format(NetConstant.PRODUCT_INFO_URL,
                        fitmentLinkageProductModel.sourceId, fitmentLinkageProductModel.id);

                // FitmentLinkageWebActivity reads the model and URL back under these same keys,
                // "intent_data" and "intent_string".
                ARouter.getInstance().build("/fitmentlinkage/FitmentLinkageWebActivity").withSerializable("intent_data", fitmentLinkageProductModel).withString("intent_string", productUrl).navigation();
            } else if (view.getId() == R.id.txt_share_product) {
                downloadImage(fitmentLinkageProductModel);
            } else if (view.getId() == R.id.txt_report_product) {
                // Only the package type is passed here, while the web page's report path also
                // passes the item id.
                ARouter.getInstance().build("/fitmentlinkage/ReportCustomerActivity").withInt("intent_int", fitmentLinkageProductModel.type).navigation();
            }
        });
    }

    @Override
    public int getViewId() {
        return R.layout.activity_fitment_linkage_product_list;
    }

    private void getData() {
        MyOkHttpGetUtil<String> okHttpGetUtil = new MyOkHttpGetUtil<>(activity, NetConstant.GET_PRODUCT_PACKAGE_LIST, new OnNetResponseListener<String>() {
            @Override
            public void responseSucceed(int resultCode, String response) {
                super.responseSucceed(resultCode, response);

                //解析response并绑定数据UI
                List<FitmentLinkageProductModel> productList = JSONArray.parseArray(response, FitmentLinkageProductModel.class);
                adapter.setData(productList);
            }

            @Override
            public void responseFail(int resultCode, String response) {
                super.responseFail(resultCode, response);

                // On failure the response text itself is shown to the user as a long toast.
                ToastUtil.longToast(activity, response);
            }
        });
        // Requests one page of up to 99 packages, and no later page is ever requested.
        okHttpGetUtil.addParams("pageIndex", "1");
        okHttpGetUtil.addParams("pageSize", "99");
        okHttpGetUtil.addParams("packageType", productType + "");
        okHttpGetUtil.executeDialogRequest(String.class);
    }

    /**
     * 下载图片
     */
    private void downloadImage(FitmentLinkageProductModel fitmentLinkageProductModel) {
        // Clearing first keeps the previous item's thumbnail out of this share if the new download
        // fails.
        thumbBytes = null;
        showProgress();
        new Thread() {
            @Override
            public void run() {
                // The download blocks, so it runs on this new thread rather than the main thread.
                File file = GlideUtil.getInstance(activity).downloadImage(fitmentLinkageProductModel.mainImg);
                if (file != null) {
                    Bitmap bitmap = FormatUtil.getInstance(activity).fileToBitmap(file.getAbsolutePath());
                    thumbBytes = FormatUtil.getInstance(activity).Bitmap2Bytes(bitmap, 128000);
                }
                // Posted unconditionally, so the progress dialog is always dismissed and the share
                // still proceeds without a thumbnail.
                myHandler.sendEmptyMessage(DOWNLOAD_IMAGE_WX_SUCCEED);
            }
        }.start();

    }

    /**
     * 微信分享
     */
    private void shareWX() {
        if (currentFitmentLinkageProductModel == null) {
            return;
        }

        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        miniProgramObject.webpageUrl = Config.OFFICIAL_WEBSITE_URL;
        miniProgramObject.miniprogramType = 0;
        miniProgramObject.userName = Constant.WXXCX_USER_NAME;
        // The query carries the logged-in account as brokerId, sourceId as packageId, type as
        // packageType and id as baobeiId, the same ids used for the detail URL.
        miniProgramObject.path = String.format("pages/home/home?isProductPackage=true&brokerId=%s&packageId=%s&packageType=%s&baobeiId=%s", UserHelper.getInstance().getAccountId(), currentFitmentLinkageProductModel.sourceId, currentFitmentLinkageProductModel.type, currentFitmentLinkageProductModel.id);

        LogUtil.debug("path = " + miniProgramObject.path);

        WXMediaMessage mediaMessage = new WXMediaMessage(miniProgramObject);

        mediaMessage.title = "为您推荐" + currentFitmentLinkageProductModel.name;
        mediaMessage.thumbData = thumbBytes;

        // transaction字段用于唯一标识一个请求（必填）
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Current milliseconds serve as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = mediaMessage;
        // WXSceneSession sends the mini-program card to a WeChat chat.
        req.scene = SendMessageToWX.Req.WXSceneSession;

        BaseApplication.iwxapi.sendReq(req);
    }

    @SuppressLint("HandlerLeak")
    private class MyHandler extends Handler {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Every other message code is ignored.
            if (msg.what == DOWNLOAD_IMAGE_WX_SUCCEED) {
                dismissProgress();
                shareWX();
            }
        }
    }
}
