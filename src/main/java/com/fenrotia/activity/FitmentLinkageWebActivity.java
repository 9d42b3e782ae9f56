/*
 * Shows a product or quotation-scheme web page in an X5WebView and lets the page's script drive
 * navigation and WeChat sharing. The page's URL and the product model come from the intent extras
 * set by the list screen. The script calls JsCallback_onJSMsg on the "xcxRenovation" bridge with a
 * JSON command, which is turned into a MyHandler message. The handler either navigates or runs one
 * of two share chains: DOWNLOAD_IMAGE, then downloadImage, then DOWNLOAD_IMAGE_WX_SUCCEED and
 * shareProductWX; or CLICK_SHARE_WX, then downloadImage, then SHARE_PRICE_WX and sharePriceWX.
 * thumbBytes and the scheme fields are written by the handler and download thread and read by the
 * share methods. Back and finish step through web history before closing.
 */
package com.fenrotia.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenrotia.R;
import com.fenrotia.R2;
import com.fenrotia.model.FitmentLinkageProductModel;
import com.briratro.baselibrary.BaseApplication;
import com.briratro.baselibrary.apputils.UserHelper;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.constant.Config;
import com.dorvovia.constant.Constant;
import com.dorvovia.customview.X5WebView;
import com.dorvovia.util.FormatUtil;
import com.dorvovia.util.GlideUtil;
import com.dorvovia.util.LogUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class FitmentLinkageWebActivity extends BaseActivity {
    private FitmentLinkageProductModel currentFitmentLinkageProductModel;

    /**
     * Handler message codes. The bridge and handler also use the literal codes 1 and 2, which
     * differ from all of these.
     */
    private final int REPORT_CUSTOMER = 80;
    private final int DOWNLOAD_IMAGE = 90;
    private final int DOWNLOAD_IMAGE_WX_SUCCEED = 100;
    private final int CLICK_SHARE_WX = 110;
    private final int SHARE_PRICE_WX = 111;
    /**
     * Thumbnail shared by both share chains. downloadImage resets it to null, and it stays null
     * when the image cannot be fetched.
     */
    private byte[] thumbBytes;
    /**
     * Scheme fields stored by the CLICK_SHARE_WX case. sharePriceWX reads eHouseId and schemeId,
     * and case 1 also overwrites schemeId.
     */
    private String eHouseId;
    private String schemeId;
    private String village;
    private String schemeImg;
    private String totalPrice;
    private String areaSize;
    MyHandler myHandler;

    @BindView(R2.id.txt_title)
    TextView txtTitle;

    @BindView(R2.id.txt_right)
    TextView txtRight;

    @BindView(R2.id.web_view)
    X5WebView webView;
    /**
     * Title for the scheme share, built in the CLICK_SHARE_WX case.
     */
    private String shareTitle;

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public void initView() {
        // Registered before initData loads the URL, so the page's script can call the bridge as
        // window.xcxRenovation.
        webView.addJavascriptInterface(new JavaScriptObject(), "xcxRenovation");

        txtRight.setText("分享");
        txtRight.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_share_min, 0, 0);
    }

    @Override
    public void initData() {
        myHandler = new MyHandler();

        // May be null when the extra is missing. The report and product-share paths then do
        // nothing.
        currentFitmentLinkageProductModel = (FitmentLinkageProductModel) getIntent().getSerializableExtra("intent_data");
        String url = getIntent().getStringExtra("intent_string");

        webView.loadUrl(url);
    }

    @Override
    public void initListener() {

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // The page's own title replaces the header text.
                txtTitle.setText(title);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                LogUtil.debug("onPageFinished = " + url);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back goes through finish, so it first steps back in web history.
        finish();
    }

    @Override
    public void finish() {
        // Each finish call, not only Back, pops one web page while history remains. The activity
        // closes only when there is nothing to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.finish();
        }
    }

    @Override
    public int getViewId() {
        return R.layout.activity_fitment_linkage_web;
    }

    /**
     * 下载图片
     * @param what 下载完成后发送的消息
     */
    private void downloadImage(String imageUrl, int what) {
        thumbBytes = null;
        showProgress();
        new Thread() {
            @Override
            public void run() {
                // Blocking download, kept off the main thread.
                File file = GlideUtil.getInstance(activity).downloadImage(imageUrl);
                if (file != null) {
                    Bitmap bitmap = FormatUtil.getInstance(activity).fileToBitmap(file.getAbsolutePath());
                    thumbBytes = FormatUtil.getInstance(activity).Bitmap2Bytes(bitmap, 128000);
                }
                // The caller's `what` chooses which share runs next. It is posted even on failure,
                // so the progress dialog is always dismissed.
                myHandler.sendEmptyMessage(what);
            }
        }.start();

    }

    /**
     * 分享产品到微信
     */
    private void shareProductWX() {
        if (currentFitmentLinkageProductModel == null) {
            return;
        }

        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        miniProgramObject.webpageUrl = Config.OFFICIAL_WEBSITE_URL;
        miniProgramObject.miniprogramType = 0;
        miniProgramObject.userName = Constant.WXXCX_USER_NAME;
        // Same query layout as the list screen's product share, taken from the intent's model.
        miniProgramObject.path = String.format("pages/home/home?isProductPackage=true&brokerId=%s&packageId=%s&packageType=%s&baobeiId=%s", UserHelper.getInstance().getAccountId(), currentFitmentLinkageProductModel.sourceId, currentFitmentLinkageProductModel.type, currentFitmentLinkageProductModel.id);

        LogUtil.debug("path = " + miniProgramObject.path);

        WXMediaMessage mediaMessage = new WXMediaMessage(miniProgramObject);

        mediaMessage.title = "为您推荐" + currentFitmentLinkageProductModel.name;
        mediaMessage.thumbData = thumbBytes;

        // transaction字段用于唯一标识一个请求（必填）
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = mediaMessage;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        BaseApplication.iwxapi.sendReq(req);
    }

    /**
     * 分享方案到微信
     */
    private void sharePriceWX() {
        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        miniProgramObject.webpageUrl = Config.OFFICIAL_WEBSITE_URL;
        miniProgramObject.miniprogramType = 0;
        miniProgramObject.userName = Constant.WXXCX_USER_NAME;
        // Uses the eHouseId and schemeId stored by CLICK_SHARE_WX. Keys missing from the page's
        // message arrive as empty strings from optString.
        miniProgramObject.path = String.format("pages/home/home?isQuotedPrice=true&brokerId=%s&eHouseId=%s&schemeId=%s", UserHelper.getInstance().getAccountId(), eHouseId, schemeId);

        LogUtil.debug("path = " + miniProgramObject.path);

        WXMediaMessage mediaMessage = new WXMediaMessage(miniProgramObject);

        mediaMessage.title = shareTitle;
        mediaMessage.thumbData = thumbBytes;

        // transaction字段用于唯一标识一个请求（必填）
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = mediaMessage;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        BaseApplication.iwxapi.sendReq(req);
    }


    protected class JavaScriptObject {
        public JavaScriptObject() {
        }

        @JavascriptInterface
        public String JsCallback_onJSMsg(String msg) {

            LogUtil.debug(String.format("JsCallback_onJSMsg, msg:%s \n", msg));
            // The reply is always {"errorCode":0}, even for malformed JSON or an unknown cmd.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("errorCode", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JSONObject reqObj = null;
            try {
                // Input that is not a JSON object throws here, is caught below, and posts no
                // message.
                reqObj = new JSONObject(msg);
                // A missing cmd yields "", which matches no branch and does nothing.
                String cmd = reqObj.optString("cmd");

                if (android.text.TextUtils.equals(cmd, "selectHouse")) {
                    // Page data is copied into a Bundle so the handler, not this bridge call,
                    // stores state and navigates.
                    Message message = myHandler.obtainMessage();
                    // Handled by case 1, which opens the scheme list with this schemeId.
                    message.what = 1;

                    Bundle bundle = new Bundle();
                    bundle.putString("schemeId", reqObj.optString("schemeId"));
                    message.setData(bundle);
                    myHandler.sendMessage(message);
                } else if (android.text.TextUtils.equals(cmd, "house")) { //报价方案点击，去报价方案列表
                    myHandler.sendEmptyMessage(2);
                } else if (android.text.TextUtils.equals(cmd, "productPackageReport")) { //套包的报备
                    myHandler.sendEmptyMessage(REPORT_CUSTOMER);
                } else if (android.text.TextUtils.equals(cmd, "productPackageShare")) { //点击分享按钮
                    myHandler.sendEmptyMessage(DOWNLOAD_IMAGE);
                } else if (android.text.TextUtils.equals(cmd, "quotationShare")) { // 点击方案的分享按钮
                    // All six scheme fields travel in the Bundle. Missing keys become "" through
                    // optString.
                    Message message = myHandler.obtainMessage();
                    message.what = CLICK_SHARE_WX;

                    Bundle bundle = new Bundle();
                    bundle.putString("eHouseId", reqObj.optString("eHouseId"));
                    bundle.putString("schemeId", reqObj.optString("schemeId"));
                    bundle.putString("village", reqObj.optString("village"));
                    bundle.putString("schemeImg", reqObj.optString("schemeImg"));
                    bundle.putString("totalPrice", reqObj.optString("totalPrice"));
                    bundle.putString("areaSize", reqObj.optString("areaSize"));
                    message.setData(bundle);
                    myHandler.sendMessage(message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }

    }


    /**
     * Created in initData with the no-argument constructor, so it runs on the main thread and
     * serializes the bridge's commands with UI work.
     */
    class MyHandler extends Handler {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Stores the selected scheme and opens the list screen with it.
                    schemeId = msg.getData().getString("schemeId");
                    ARouter.getInstance().build("/fitmentlinkage/FitmentLinkageListActivity").withString("intent_string",schemeId).navigation();
                    break;

                case 2: //进入报价方案列表
                    // Opens the same list screen with no scheme id.
                    ARouter.getInstance().build("/fitmentlinkage/FitmentLinkageListActivity").navigation();
                    break;
                case REPORT_CUSTOMER:

                    // A report command from the page is ignored when no product model was passed
                    // in.
                    if (currentFitmentLinkageProductModel == null) {
                        break;
                    }
                    ARouter.getInstance().build("/fitmentlinkage/ReportCustomerActivity").withInt("intent_int", currentFitmentLinkageProductModel.type).withString("intent_string", currentFitmentLinkageProductModel.id).navigation();
                    break;
                case DOWNLOAD_IMAGE:
                    if (currentFitmentLinkageProductModel == null) {
                        break;
                    }
                    // Starts the product share chain, which ends in the DOWNLOAD_IMAGE_WX_SUCCEED
                    // case.
                    downloadImage(currentFitmentLinkageProductModel.mainImg, DOWNLOAD_IMAGE_WX_SUCCEED);
                    break;
                case DOWNLOAD_IMAGE_WX_SUCCEED:
                    dismissProgress();
                    shareProductWX();
                    break;
                case CLICK_SHARE_WX: // 微信分享
                    eHouseId = msg.getData().getString("eHouseId");
                    schemeId = msg.getData().getString("schemeId");
                    village = msg.getData().getString("village");
                    schemeImg = msg.getData().getString("schemeImg");
                    totalPrice = msg.getData().getString("totalPrice");
                    areaSize = msg.getData().getString("areaSize");
                    // For example, village "A", areaSize "89" and totalPrice "120000" give
                    // "A89㎡整装方案 120000元". Missing fields leave empty pieces.
                    shareTitle = village + areaSize + "㎡整装方案 " + totalPrice + "元";

                    // Starts the scheme share chain, which ends in the SHARE_PRICE_WX case.
                    downloadImage(schemeImg, SHARE_PRICE_WX);
                    break;

                case SHARE_PRICE_WX:
                    dismissProgress();
                    sharePriceWX();
                    break;
            }

        }
    }
}
