/*
 * Shows one voucher as a poster with its title, value, rules and a mini-program QR code, and lets
 * the user save the poster as an image or share it to WeChat. initData reads a RedPacketModel from
 * the intent, fills the text and starts the QR code load through Glide. Save and timeline sharing
 * both go through getFile, which captures the poster view into a bitmap, writes it to a JPEG file
 * and keeps both in fields for later taps. Chat sharing instead sends a mini-program card with a
 * bundled thumbnail and does not touch the file.
 */
package com.solritor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.solritor.R;
import com.solritor.R2;
import com.solritor.constant.NetConstant;
import com.briratro.baselibrary.BaseApplication;
import com.briratro.baselibrary.apputils.UserHelper;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.constant.Config;
import com.dorvovia.constant.Constant;
import com.dorvovia.customview.MyDialogView;
import com.dorvovia.model.RedPacketModel;
import com.dorvovia.util.AddShareCountRequestUtil;
import com.dorvovia.util.AppUtil;
import com.dorvovia.util.FormatUtil;
import com.dorvovia.util.LogUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class NetShopRedPacketInfoActivity extends BaseActivity {

    @BindView(R2.id.txt_title)
    TextView txtTitle;
    @BindView(R2.id.layout_poster)
    RelativeLayout layoutPoster;
    @BindView(R2.id.txt_share_wx)
    TextView txtShareWx;
    @BindView(R2.id.txt_share_wx_circle)
    TextView txtShareWxCircle;
    @BindView(R2.id.txt_save)
    TextView txtSave;
    @BindView(R2.id.txt_red_packet_house)
    TextView txtRedPacketHouse;
    @BindView(R2.id.txt_red_packet_money)
    TextView txtRedPacketMoney;
    @BindView(R2.id.txt_red_packet_explain)
    TextView txtRedPacketExplain;
    @BindView(R2.id.layout_red_packet_money)
    LinearLayout layoutRedPacketMoney;
    @BindView(R2.id.img_qrcode)
    ImageView imgQrcode;

    /**
     * Set once in initData and read by every later step; a missing intent extra leaves it null,
     * and initData then throws on model.title.
     */
    private RedPacketModel model;
    /**
     * The saved poster file; getFile writes it and shareWxCircle reads it, so getFile must run
     * first.
     */
    private File file;
    /**
     * A null value means the next getFile call captures the poster view again and writes a new
     * file.
     */
    private Bitmap bitmap;

    @Override
    public void initView() {
        txtTitle.setText("抵用券详情");
        // The poster is sized to the screen width minus 20dp, with a height of width / 0.5622;
        // e.g. a 1080px screen where dip2px(20) is 60 gives width 1020 and height (int)(1020 /
        // 0.5622) = 1814.
        int width = AppUtil.getInstance(activity).getDisplayWidth() - AppUtil.getInstance(activity).dip2px(20), height = (int) (width / 0.5622f);
        layoutPoster.getLayoutParams().width = width;
        layoutPoster.getLayoutParams().height = height;
    }

    @Override
    public void initData() {
        model = (RedPacketModel) getIntent().getSerializableExtra("intent_data");
        txtRedPacketHouse.setText(model.title);
        // valueType 1 formats faceValue with a currency sign and a yuan suffix, and any other
        // value gets the discount suffix instead.
        if (model.valueType == 1) {
            txtRedPacketMoney.setText("￥" + AppUtil.getInstance(activity).getNumberFormat(model.faceValue) + " 元");
        } else {
            txtRedPacketMoney.setText(AppUtil.getInstance(activity).getNumberFormat(model.faceValue) + " 折");
        }
        txtRedPacketExplain.setText(model.ruleDesp);
        //获取二维码
        getQRCode();
    }

    @Override
    public void initListener() {
        txtSave.setOnClickListener(v -> {
            getFile();
            showSaveResult(file);
        });
        txtShareWx.setOnClickListener(v -> shareWx());
        txtShareWxCircle.setOnClickListener(v -> {
            getFile();
            shareWxCircle();
        });
    }

    @Override
    public int getViewId() {
        return R.layout.activity_net_shop_red_packet_info;
    }

    @Override
    public Activity getContext() {
        return this;
    }

    private void getQRCode() {
        // The QR image is requested with the broker's account id and the voucher's businessId as
        // query values, plus fixed width=400 and isHyaline=false.
        String url = String.format(NetConstant.GET_RED_PACKET_WXXCX_QRCODE + "?mfBrokerId=%s&projectId=%s&width=400&isHyaline=false", UserHelper.getInstance().getAccountId(), model.businessId);
        GlideUrl glideUrl = new GlideUrl(url, new Headers() {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> map = new HashMap<>();
                map.put("content-type", "image/jpeg");
                return map;
            }
        });
        // Glide loads asynchronously, so imgQrcode may still have no drawable when the user taps
        // save or share; getFile checks for that.
        Glide.with(activity).load(glideUrl).into(imgQrcode);
    }

    /**
     * 获取文件
     */
    private void getFile() {
        // Once the QR code has loaded, the poster is captured only once. Later saves and shares
        // reuse the same bitmap and file, so changes made to the poster afterwards do not appear.
        if (bitmap == null) {
            bitmap = FormatUtil.getInstance(activity).getViewBitmap(layoutPoster);
            // A fresh capture makes any earlier file stale, so the file is written again below.
            file = null;
        }
        if (file == null) {
            // The name depends only on model.id, e.g. id 57 gives red_packet_image_57.jpg, so
            // every capture for the same voucher reuses that name.
            String fileName = String.format("red_packet_image_%s.jpg", model.id);
            file = FormatUtil.getInstance(activity).saveImage(bitmap, fileName, true);
            // The cached bitmap is replaced by one decoded back from the saved file.
            bitmap = FormatUtil.getInstance(activity).fileToBitmap(file.getAbsolutePath());
        }
        // If the QR code has not loaded yet, the bitmap is dropped, so the next tap captures and
        // saves the poster again; the file just written is still used for this tap.
        if (imgQrcode.getDrawable() == null) {
            bitmap = null;
        }
    }

    /**
     * 微信分享
     */
    private void shareWx() {
        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        miniProgramObject.webpageUrl = Config.OFFICIAL_WEBSITE_URL;
        miniProgramObject.miniprogramType = 0;
        miniProgramObject.userName = Constant.WXXCX_USER_NAME;
        // The mini-program path carries the voucher's businessId and the sharing broker's account
        // id.
        String path = String.format("pages/home/home?isRedEnvelopes=true&projectId=%s&brokerId=%s", model.businessId, UserHelper.getInstance().getAccountId());
        LogUtil.debug("path = " + path);
        miniProgramObject.path = path;
        WXMediaMessage msg = new WXMediaMessage(miniProgramObject);
        msg.title = "送您一张" + model.title + "送您一张大额购房抵用券。";
        // The card thumbnail is a bundled image, not the captured poster, so chat sharing works
        // without getFile.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_share_red_packet);
        msg.thumbData = FormatUtil.getInstance(activity).Bitmap2Bytes(bitmap, 1024 * 125);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis()); //transaction字段用于唯一标识一个请求
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        //调用api接口，发送数据到微信
        BaseApplication.iwxapi.sendReq(req);
        //添加分享数量统计
        AddShareCountRequestUtil.getInstance(activity).execute(model.id, null, 14);
    }

    /**
     * 微信分享至朋友圈
     */
    private void shareWxCircle() {
        //初始化一个WXImageObject对象
        WXImageObject imgObj = new WXImageObject();
        // file must already be set by getFile, as the timeline listener does; a null file throws
        // here.
        imgObj.imagePath = file.getAbsolutePath();
        //用WXImageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        //调用api接口，发送数据到微信
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        BaseApplication.iwxapi.sendReq(req);
    }

    //显示保存结果
    private void showSaveResult(File file) {
        MyDialogView myDialogView = new MyDialogView(activity, false);
        myDialogView.setTitleText("保存成功");
        myDialogView.setContentText("文件已保存，位置：" + file.getAbsolutePath());
        myDialogView.setConfirmText("打开");
        myDialogView.setCancelText("关闭");
        myDialogView.setOnConfirmClickListener(() -> {
            //系统调取其他app查看该图片大图
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority must match a FileProvider declared for this package, and the read
            // grant lets the chosen viewer open the content URI.
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            intent.setDataAndType(uri, "image/*");
            startActivity(intent);
        });
        myDialogView.show();
    }
}
