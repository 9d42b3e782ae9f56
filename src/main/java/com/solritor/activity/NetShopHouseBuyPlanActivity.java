/*
 * Shows a house purchase plan page in a web view and lets the user share it, either to a WeChat
 * chat as a mini program card or to the timeline as a web link. The house id and name come from
 * the launching intent. The id and the current account id build the page URL and the mini program
 * path, and the name titles both shares. Back presses step through the web view's history before
 * the screen closes.
 */
package com.solritor.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.solritor.R;
import com.solritor.R2;
import com.solritor.constant.NetConstant;
import com.briratro.baselibrary.BaseApplication;
import com.briratro.baselibrary.apputils.UserHelper;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.constant.Config;
import com.dorvovia.constant.Constant;
import com.dorvovia.customview.CustomShareDialog;
import com.dorvovia.customview.X5WebView;
import com.dorvovia.util.FormatUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * 置业计划书
 */
public class NetShopHouseBuyPlanActivity extends BaseActivity {

    @BindView(R2.id.txt_title)
    TextView txtTitle;
    @BindView(R2.id.web_view)
    X5WebView webView;
    @BindView(R2.id.img_right)
    ImageView imgRight;

    String houseId;
    String houseName;

    @Override
    public void initView() {
        // Read in initView because the URL loaded just below needs the house id.
        houseId = getIntent().getStringExtra("intent_string");
        houseName = getIntent().getStringExtra("intent_string_2");

        txtTitle.setText("置业计划书");

        imgRight.setImageResource(R.drawable.ic_share_theme_24dp);
        imgRight.setVisibility(View.VISIBLE);

        // The second format argument is "app" here and "pyq" in the timeline share, so the two
        // URLs from the same template differ only in that marker.
        String url = String.format(NetConstant.NET_SHOP_HOUSE_BUY_PLAN_URL,
                houseId, "app", UserHelper.getInstance().getAccountId());
        webView.loadUrl(url);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        imgRight.setOnClickListener(view -> {
            // The dialog reports the tapped view; only the chat and timeline ids trigger a share,
            // and any other id does nothing.
            CustomShareDialog shareDialog = new CustomShareDialog(activity, (view1, api) -> {
                int id = view1.getId();
                if (id == R.id.txt_wechat) {
                    shareWXxcx();
                } else if (id == R.id.txt_wechat_circle) {
                    shareWXCircle();
                }
            });
            shareDialog.show();
        });
    }

    @Override
    public int getViewId() {
        return R.layout.activity_net_shop_house_buy_plan;
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public void onBackPressed() {
        // Routes the back key through finish so that both paths share the web-history check.
        finish();
    }

    @Override
    public void finish() {
        // Every finish call, not only the back key, first pops one web page if history exists; the
        // screen closes only once the web view has no page to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        webView.destroy();
    }

    /**
     * 分享到微信朋友圈
     */
    private void shareWXCircle() {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = String.format(NetConstant.NET_SHOP_HOUSE_BUY_PLAN_URL,
                houseId, "pyq", UserHelper.getInstance().getAccountId());
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = houseName + "置业计划书";
        // Both shares use the same bundled image as thumbnail; this one passes 32000 to the byte
        // converter, while the mini program share passes 128000.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.img_net_shop_house_buy_plan);
        msg.thumbData = FormatUtil.getInstance(activity).Bitmap2Bytes(thumb, 32000);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        BaseApplication.iwxapi.sendReq(req);
    }

    /**
     * 分享到微信小程序
     */
    private void shareWXxcx() {
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = Config.OFFICIAL_WEBSITE_URL; // 兼容低版本的网页链接
        miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgram.userName = Constant.WXXCX_USER_NAME;     // 小程序原始id
        miniProgram.path = String.format("pages/home/home?isBook=true&bookId=%s&brokerId=%s",
                houseId, UserHelper.getInstance().getAccountId());            //小程序页面路径，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = houseName + "置业计划书";
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.img_net_shop_house_buy_plan);          //小程序消息封面图片
        msg.thumbData = FormatUtil.getInstance(activity).Bitmap2Bytes(thumb, 128000);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction tag; the timeline
        // share sets none.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;// scene：微信聊天界面:WXSceneSession，朋友圈:WXSceneTimeline，收藏:WXSceneFavorite
        BaseApplication.iwxapi.sendReq(req);
    }
}
