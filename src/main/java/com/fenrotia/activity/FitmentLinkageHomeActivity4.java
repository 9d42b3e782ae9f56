/*
 * Shows the linkage home screen: fixed buttons that route through ARouter, plus a product list
 * fetched from the server and built into layoutProduct as inflated rows. initData creates the
 * handler and workbench dialog, then starts the product request. Each row stores its model as a
 * view tag, and its share, report and body taps read the model back and record it in
 * currentFitmentLinkageProductModel. Sharing runs in two stages: downloadImage fetches and
 * converts the product image on a worker thread into thumbBytes, then posts a message that
 * MyHandler turns into shareProductWX, which sends a WeChat mini-program message built from the
 * recorded model and those bytes.
 */
package com.fenrotia.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.fenrotia.R;
import com.fenrotia.constant.NetConstant;
import com.fenrotia.customview.FitmentLinkageRuleDialog;
import com.fenrotia.model.FitmentLinkageProductModel;
import com.briratro.baselibrary.BaseApplication;
import com.briratro.baselibrary.apputils.UserHelper;
import com.briratro.baselibrary.customviews.dialog.WorkbenchViewDialog;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.constant.Config;
import com.dorvovia.constant.Constant;
import com.dorvovia.listener.OnNetResponseListener;
import com.dorvovia.net.request.MyOkHttpGetUtil;
import com.dorvovia.util.AppUtil;
import com.dorvovia.util.FormatUtil;
import com.dorvovia.util.GlideUtil;
import com.dorvovia.util.LogUtil;
import com.dorvovia.util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import java.io.File;
import java.util.List;

public class FitmentLinkageHomeActivity4 extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_user_center)
    TextView imgUserCenter;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.txt_search)
    TextView txtSearch;
    @BindView(R.id.text_rule)
    TextView textRule;
    @BindView(R.id.btn_report)
    Button btnReport;
    @BindView(R.id.layout_fitment_service_banner)
    RelativeLayout layoutFitmentServiceBanner;
    @BindView(R.id.txt_report)
    TextView txtReport;
    @BindView(R.id.txt_zcb)
    TextView txtZcb;
    @BindView(R.id.txt_znb)
    TextView txtZnb;
    @BindView(R.id.txt_jjb)
    TextView txtJjb;
    @BindView(R.id.txt_jdb)
    TextView txtJdb;
    @BindView(R.id.layout_product)
    LinearLayout layoutProduct;
    private WorkbenchViewDialog workbenchViewDialog; // 工作台

    /**
     * Created in initData before getProductData, so it exists before any row's share tap can post
     * to it.
     */
    MyHandler myHandler;
    /**
     * Code of the single message the download thread posts; handleMessage switches on it.
     */
    private final int DOWNLOAD_IMAGE_WX_SUCCEED = 100; //下载微信图片成功
    /**
     * Thumbnail bytes for the outgoing product share; written by the download thread, read by
     * shareProductWX, and null when the image could not be fetched.
     */
    private byte[] thumbBytes;
    /**
     * Set by each row's share, report and body tap; shareProductWX returns early while it is null.
     */
    private FitmentLinkageProductModel currentFitmentLinkageProductModel; //当前选择的产品包数据

    @Override
    public void initView() {
        txtTitle.setText("装修联动");

        //头部按钮图片比例2.33
        float headBtnScale = 2.33f;
        // Banner height is the display width less 26dp, divided by 2.33 in float and truncated by
        // the int cast. With a 1080px display where 26dp is 78px: (1080 - 78) / 2.33 = 430.04,
        // giving 430.
        int headBtnWidth = (int) ((AppUtil.getInstance(activity).getDisplayWidth() - AppUtil.getInstance(activity).dip2px(26)) / headBtnScale);
        // Only the height is set from this value; the width is left to the layout.
        layoutFitmentServiceBanner.getLayoutParams().height = headBtnWidth;

    }

    @Override
    public void initData() {
        myHandler = new MyHandler();
        workbenchViewDialog = new WorkbenchViewDialog(activity);

        // Runs after myHandler exists because the rows built from the response post to it when
        // shared.
        getProductData();
    }

    @Override
    public void initListener() {

        imgUserCenter.setOnClickListener(v -> {
            ARouter.getInstance().build("/mine/MineActivity").navigation();
        });

        txtRight.setOnClickListener(v -> {
            if (workbenchViewDialog != null && !workbenchViewDialog.isShowing()) {
                workbenchViewDialog.show();
            }
        });

        textRule.setOnClickListener(v -> {
            new FitmentLinkageRuleDialog(activity).show();
        });

        //查询我家点击
        txtSearch.setOnClickListener(v -> {
            ARouter.getInstance().build("/fitmentlinkage/FitmentLinkageListActivity").navigation();
        });

        btnReport.setOnClickListener(v -> {
            ARouter.getInstance().build("/fitmentlinkage/ReportCustomerActivity").navigation();
        });

        txtReport.setOnClickListener(v -> {
            ARouter.getInstance().build("/fitmentlinkage/ReportCustomerActivity").navigation();
        });

        txtZcb.setOnClickListener(v -> {
            // Each category text opens the same product list screen and differs only in the int
            // passed under intent_int.
            ARouter.getInstance().build("/fitmentlinkage/FitmentLinkageProductListActivity")
                    .withInt("intent_int", 3).navigation();
        });

        txtZnb.setOnClickListener(v -> {
            ARouter.getInstance().build("/fitmentlinkage/FitmentLinkageProductListActivity")
                    .withInt("intent_int", 5).navigation();
        });

        //家具包
        txtJjb.setOnClickListener(v -> {
            //7-家具包
            ARouter.getInstance().build("/fitmentlinkage/FitmentLinkageProductListActivity")
                    .withInt("intent_int", 7).navigation();
        });

        //家电包
        txtJdb.setOnClickListener(v -> {
            //9-家电包
            ARouter.getInstance().build("/fitmentlinkage/FitmentLinkageProductListActivity")
                    .withInt("intent_int", 9).navigation();
        });
    }

    @Override
    public int getViewId() {
        return R.layout.activity_fitment_linkage_home_4;
    }

    @Override
    public Activity getContext() {
        return this;
    }

    //获取产品数据
    private void getProductData() {
        // On success the listener receives the response body as text, which is parsed as a JSON
        // array; on failure it shows the message as a long toast.
        MyOkHttpGetUtil getUtil = new MyOkHttpGetUtil<String>(activity, NetConstant.GET_PRODUCT_PACKAGE_LIST, new OnNetResponseListener<String>() {
            @Override
            public void responseSucceed(int reponseCode, String data) {
                super.responseSucceed(reponseCode, data);
                // fastjson's parseArray maps each array element onto a FitmentLinkageProductModel;
                // if it yields null, the loop is skipped and the emptied container stays empty.
                List<FitmentLinkageProductModel> dataList = JSONArray.parseArray(data, FitmentLinkageProductModel.class);
                // Clearing first means a repeated response replaces the rows instead of appending
                // duplicates.
                layoutProduct.removeAllViews();
                if (dataList != null) {
                    for (FitmentLinkageProductModel fitmentLinkageProductModel : dataList) {
                        // 将布局文件转化为view对象
                        View item = LayoutInflater.from(activity).inflate(R.layout.item_fitment_linkage_product, null);

                        ImageView imgProduct = item.findViewById(R.id.img_product);
                        TextView txtName = item.findViewById(R.id.txt_name);
                        TextView txtDesc = item.findViewById(R.id.txt_desc);
                        TextView txtCommission = item.findViewById(R.id.txt_commission);
                        TextView txtPrice = item.findViewById(R.id.txt_price);
                        TextView txtReportProduct = item.findViewById(R.id.txt_report_product);
                        TextView txtShareProduct = item.findViewById(R.id.txt_share_product);

                        // Fills the row from the model; commission is shown with a trailing
                        // percent sign, and price is followed by the model's own unit string.
                        GlideUtil.getInstance(activity).displayImage(fitmentLinkageProductModel.mainImg, imgProduct);
                        txtName.setText(fitmentLinkageProductModel.name);
                        txtDesc.setText(fitmentLinkageProductModel.briefDesp);
                        txtCommission.setText("佣金：" + AppUtil.getInstance(activity).getNumberFormat(fitmentLinkageProductModel.commissionValue) + "%");
                        txtPrice.setText("价格：" + AppUtil.getInstance(activity).getNumberFormat(fitmentLinkageProductModel.price) + fitmentLinkageProductModel.priceUnit);

                        // The model rides on the view tag, and each listener reads it back from
                        // the clicked view.
                        txtShareProduct.setTag(fitmentLinkageProductModel);
                        txtShareProduct.setOnClickListener(v -> {
                            FitmentLinkageProductModel modelTag = (FitmentLinkageProductModel) v.getTag();
                            currentFitmentLinkageProductModel = modelTag;
                            // Only the share tap starts the download; the report and body taps
                            // just record the model and navigate.
                            downloadImage(modelTag);
                        });

                        txtReportProduct.setTag(fitmentLinkageProductModel);
                        // Recording the model here does not start a share; the report screen
                        // receives the model's type under intent_int.
                        txtReportProduct.setOnClickListener(v -> {
                            FitmentLinkageProductModel modelTag = (FitmentLinkageProductModel) v.getTag();
                            currentFitmentLinkageProductModel = modelTag;
                            //产品报备
                            ARouter.getInstance().build("/fitmentlinkage/ReportCustomerActivity")
                                    .withInt("intent_int", modelTag.type)
                                    .navigation();
                        });

                        RelativeLayout layoutItem = item.findViewById(R.id.layout_item);
                        layoutItem.setTag(fitmentLinkageProductModel);
                        layoutItem.setOnClickListener(v -> {
                            FitmentLinkageProductModel modelTag = (FitmentLinkageProductModel) v.getTag();
                            currentFitmentLinkageProductModel = modelTag;
                            // PRODUCT_INFO_URL is formatted with sourceId then id, in that order,
                            // and the web activity receives both that URL and the whole model as a
                            // Serializable extra.
                            String url = String.format(NetConstant.PRODUCT_INFO_URL, modelTag.sourceId, modelTag.id);
                            ARouter.getInstance().build("/fitmentlinkage/FitmentLinkageWebActivity")
                                    .withSerializable("intent_data", modelTag)
                                    .withString("intent_string", url)
                                    .navigation();
                        });


                        layoutProduct.addView(item);
                    }
                }
            }

            @Override
            public void responseFail(int reponseCode, String msg) {
                super.responseFail(reponseCode, msg);
                ToastUtil.longToast(activity, msg);
            }
        });

        // Requests page 1 with a page size of 50; this screen makes no further page requests, so
        // only that first page is shown.
        getUtil.addParams("pageIndex", "1");
        getUtil.addParams("pageSize", "50");
        // Runs the request through the utility's dialog variant; results arrive through the
        // listener above.
        getUtil.executeDialogRequest(String.class);
    }

    //下载图片
    private void downloadImage(final FitmentLinkageProductModel data) {
        // Cleared first so a failed download leaves no thumbnail from an earlier share.
        thumbBytes = null;
        // The progress indicator stays up until MyHandler handles the message posted at the end of
        // the thread.
        showProgress();
        new Thread() {
            public void run() {
                // Download and decoding run on this worker thread so the UI thread is not blocked.
                File file = GlideUtil.getInstance(activity).downloadImage(data.mainImg);
                if (file != null) {
                    Bitmap image = FormatUtil.getInstance(activity).fileToBitmap(file.getAbsolutePath());
                    // The second argument is 128 * 1000 = 128000; the result becomes the thumbnail
                    // that shareProductWX attaches.
                    thumbBytes = FormatUtil.getInstance(activity).Bitmap2Bytes(image, 128 * 1000);
                }
                // Posted whether or not the file arrived, so progress is always dismissed and the
                // share still proceeds, with null thumbBytes when the download failed.
                myHandler.sendEmptyMessage(DOWNLOAD_IMAGE_WX_SUCCEED);
            }
        }.start();
    }

    //分享微信
    private void shareWX() {
        Bitmap image = FormatUtil.getInstance(activity).drawable2Bitmap(getDrawable(R.drawable.img_share_fitment_linkage));
        thumbBytes = FormatUtil.getInstance(activity).Bitmap2Bytes(image, 128 * 1000);

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = Config.OFFICIAL_WEBSITE_URL; // 兼容低版本微信
        miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = Constant.WXXCX_USER_NAME; // 小程序原始id
        miniProgramObj.path = String.format("pages/home/home?isRenovation=true&brokerId=%s", UserHelper.getInstance().getAccountId());//       小程序页面路径
        LogUtil.debug("path = " + miniProgramObj.path);

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = "想装修，上透明家装平台";
        msg.thumbData = thumbBytes;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = 0;
        BaseApplication.iwxapi.sendReq(req);
    }

    //分享产品到微信
    private void shareProductWX() {
        if (currentFitmentLinkageProductModel == null) {
            return;
        }
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = Config.OFFICIAL_WEBSITE_URL; // 兼容低版本微信
        miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = Constant.WXXCX_USER_NAME; // 小程序原始id
        // The path query carries the current account id as brokerId, then the model's sourceId as
        // packageId, type as packageType and id as baobeiId, matching the order of the format
        // arguments.
        miniProgramObj.path = String.format("pages/home/home?isProductPackage=true&brokerId=%s&packageId=%s&packageType=%s&baobeiId=%s",
                UserHelper.getInstance().getAccountId(),
                currentFitmentLinkageProductModel.sourceId,
                currentFitmentLinkageProductModel.type,
                currentFitmentLinkageProductModel.id);//       小程序页面路径
        LogUtil.debug("path = " + miniProgramObj.path);

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        // The title is a fixed prefix followed by the product name.
        msg.title = "为您推荐" + currentFitmentLinkageProductModel.name;
        msg.thumbData = thumbBytes;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id that ties WeChat's reply
        // to this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Scene 0 is WXSceneSession in the WeChat SDK, which shares into a chat conversation.
        req.scene = 0;
        // Uses the shared IWXAPI instance held by BaseApplication; nothing here waits for a
        // result.
        BaseApplication.iwxapi.sendReq(req);
    }

    /**
     * A non-static inner Handler built with the no-argument constructor, so it runs messages on
     * the Looper of the thread that creates it and can call the activity's dismissProgress and
     * shareProductWX directly.
     */
    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DOWNLOAD_IMAGE_WX_SUCCEED: //下载微信图片成功
                    // Progress is closed before sharing so the indicator does not linger while
                    // WeChat takes over.
                    dismissProgress();
                    shareProductWX();
                    break;
            }
        }
    }
}
