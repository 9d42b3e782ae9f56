/*
 * Shows a company voucher pack with up to three rows, chosen by type codes 21, 22 and 23, plus a
 * mini-program QR code, and lets the user save or share the card. initData reads a
 * RedPacketByCompanyModel from the intent, shows only the rows whose type appears in its list and
 * starts the QR load through Glide. All three action buttons run getFile first, which captures the
 * card view into a cached bitmap and a JPEG file. The rules link opens a dialog with the model's
 * ruleDesp.
 */
package com.solritor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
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
import com.solritor.customview.CustomRedPacketExplainDialog;
import com.solritor.model.RedPacketByCompanyModel;
import com.briratro.baselibrary.BaseApplication;
import com.briratro.baselibrary.apputils.UserHelper;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.constant.Config;
import com.dorvovia.constant.Constant;
import com.dorvovia.customview.MyDialogView;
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

public class NetShopRedPacketInfoByCompanyActivity extends BaseActivity {

    @BindView(R2.id.txt_title)
    TextView txtTitle;
    @BindView(R2.id.layout_red_packet)
    LinearLayout layoutRedPacket;
    @BindView(R2.id.txt_share_wx)
    TextView txtShareWx;
    @BindView(R2.id.txt_share_wx_circle)
    TextView txtShareWxCircle;
    @BindView(R2.id.txt_save)
    TextView txtSave;
    @BindView(R2.id.img_qrcode)
    ImageView imgQrcode;
    @BindView(R2.id.txt_new_house_red_packet_price)
    TextView txtNewHouseRedPacketPrice;
    @BindView(R2.id.txt_fitment_red_packet_price)
    TextView txtFitmentRedPacketPrice;
    @BindView(R2.id.txt_old_house_red_packet_price)
    TextView txtOldHouseRedPacketPrice;
    @BindView(R2.id.layout_old_house_red_packet)
    RelativeLayout layoutOldHouseRedPacket;
    @BindView(R2.id.layout_new_house_red_packet)
    RelativeLayout layoutNewHouseRedPacket;
    @BindView(R2.id.layout_fitment_red_packet)
    RelativeLayout layoutFitmentRedPacket;
    @BindView(R2.id.layout_qrcode)
    FrameLayout layoutQrcode;
    @BindView(R2.id.txt_company_name)
    TextView txtCompanyName;
    @BindView(R2.id.txt_rules)
    TextView txtRules;
    @BindView(R2.id.txt_new_house_red_packet_label)
    TextView txtNewHouseRedPacketLabel;
    @BindView(R2.id.txt_old_house_red_packet_label)
    TextView txtOldHouseRedPacketLabel;
    @BindView(R2.id.txt_fitment_red_packet_label)
    TextView txtFitmentRedPacketLabel;

    /**
     * Set in initData from the "intent_data" extra; a missing extra leaves it null, and initData
     * then throws on model.companyName.
     */
    private RedPacketByCompanyModel model;
    private File file;
    private Bitmap bitmap;

    @Override
    public void initView() {
        txtTitle.setText("抵用券详情");
    }

    @Override
    public void initData() {
        model = (RedPacketByCompanyModel) getIntent().getSerializableExtra("intent_data");
        txtCompanyName.setText(model.companyName);
        // All three rows start hidden so that only types present in the list become visible; an
        // empty list leaves them all hidden, while a null list throws in the loop.
        layoutNewHouseRedPacket.setVisibility(View.GONE);
        layoutOldHouseRedPacket.setVisibility(View.GONE);
        layoutFitmentRedPacket.setVisibility(View.GONE);
        for (RedPacketByCompanyModel.RedPacketList redPacketList : model.redpacketList) {
            // Type 21 fills the first row, 22 the second and 23 the third, and any other type is
            // skipped; if one type appears twice, the later entry's price overwrites the earlier
            // one.
            switch (redPacketList.redpacketType) {
                case 21:
                    layoutNewHouseRedPacket.setVisibility(View.VISIBLE);
                    // valueType 1 shows faceValue with a currency sign and a yuan suffix, and
                    // every other value gets the discount suffix.
                    if (redPacketList.valueType == 1) {
                        txtNewHouseRedPacketPrice.setText("￥" + AppUtil.getInstance(activity).getNumberFormat(redPacketList.faceValue) + " 元");
                    } else {
                        txtNewHouseRedPacketPrice.setText(AppUtil.getInstance(activity).getNumberFormat(redPacketList.faceValue) + " 折");
                    }
                    break;
                case 22:
                    layoutOldHouseRedPacket.setVisibility(View.VISIBLE);
                    if (redPacketList.valueType == 1) {
                        txtOldHouseRedPacketPrice.setText("￥" + AppUtil.getInstance(activity).getNumberFormat(redPacketList.faceValue) + " 元");
                    } else {
                        txtOldHouseRedPacketPrice.setText(AppUtil.getInstance(activity).getNumberFormat(redPacketList.faceValue) + " 折");
                    }
                    break;
                case 23:
                    layoutFitmentRedPacket.setVisibility(View.VISIBLE);
                    if (redPacketList.valueType == 1) {
                        txtFitmentRedPacketPrice.setText("￥" + AppUtil.getInstance(activity).getNumberFormat(redPacketList.faceValue) + " 元");
                    } else {
                        txtFitmentRedPacketPrice.setText(AppUtil.getInstance(activity).getNumberFormat(redPacketList.faceValue) + " 折");
                    }
                    break;
            }
        }
        getQRCode();
    }

    @Override
    public void initListener() {
        // Every button path calls getFile first so that file and bitmap exist before they are
        // used.
        txtSave.setOnClickListener(v -> {
            getFile();
            showSaveResult(file);
        });
        txtShareWx.setOnClickListener(v -> {
            getFile();
            shareWx();
        });
        txtShareWxCircle.setOnClickListener(v -> {
            getFile();
            shareWxCircle();
        });
        txtRules.setOnClickListener(v -> {
            // The rules text comes from the model read in initData, so this listener depends on
            // initData having run.
            showRedPacketDialog(model.ruleDesp);
        });
    }

    private void showRedPacketDialog(String explain) {
        CustomRedPacketExplainDialog dialog = new CustomRedPacketExplainDialog(activity);
        dialog.setExplain(explain);
        dialog.show();
    }

    @Override
    public int getViewId() {
        return R.layout.activity_net_shop_red_packet_info_by_company;
    }

    private void getQRCode() {
        // Unlike the single-voucher screen, this QR request identifies the pack by model.id rather
        // than a project id, along with the broker's account id and fixed width=400 and
        // isHyaline=false.
        String url = String.format(NetConstant.GET_RED_PACKET_BY_COMPANY_WXXCX_QRCODE + "?mfBrokerId=%s&id=%s&width=400&isHyaline=false", UserHelper.getInstance().getAccountId(), model.id);
        GlideUrl glideUrl = new GlideUrl(url, new Headers() {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> map = new HashMap<>();
                map.put("content-type", "image/jpeg");
                return map;
            }
        });
        // Glide loads into imgQrcode asynchronously, which is why getFile checks for a drawable
        // before keeping its capture.
        Glide.with(activity).load(glideUrl).into(imgQrcode);
    }

    /**
     * 获取文件
     */
    private void getFile() {
        // A null bitmap means no usable capture exists, so the card is drawn into a new bitmap and
        // any earlier file is discarded.
        if (bitmap == null) {
            // Once the QR code has loaded, the card is captured only once. Later saves and shares
            // reuse the same bitmap and file, so changes made afterwards do not appear.
            bitmap = FormatUtil.getInstance(activity).loadBitmapFromView(layoutRedPacket);
            file = null;
        }
        if (file == null) {
            // The file name is built from model.id, e.g. id 8 gives red_packet_image_8.jpg; the
            // single-voucher screen uses the same pattern with its own model id.
            String fileName = String.format("red_packet_image_%s.jpg", model.id);
            file = FormatUtil.getInstance(activity).saveImage(bitmap, fileName, true);
            // The in-memory copy is replaced by the image decoded from the saved JPEG.
            bitmap = FormatUtil.getInstance(activity).fileToBitmap(file.getAbsolutePath());
        }
        // Without a loaded QR drawable the capture is thrown away, so the next tap redraws and
        // resaves the card; the current tap still uses the file just written.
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
        // The path sets isBrokerRedEnvelopes=true and carries the pack id and the sharing broker's
        // account id.
        String path = String.format("pages/home/home?isBrokerRedEnvelopes=true&packageId=%s&brokerId=%s", model.id, UserHelper.getInstance().getAccountId());
        LogUtil.debug("path = " + path);
        miniProgramObject.path = path;
        WXMediaMessage msg = new WXMediaMessage(miniProgramObject);
        msg.title = "送您一张通用抵用券，请笑纳。";
        // The thumbnail is a bundled resource decoded fresh on each share; this local variable
        // shadows the cached bitmap field, which stays untouched.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_share_red_packet);
        msg.thumbData = FormatUtil.getInstance(activity).Bitmap2Bytes(bitmap, 1024 * 125);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis()); //transaction字段用于唯一标识一个请求
        req.message = msg;
        // WXSceneSession targets a single chat, while shareWxCircle uses WXSceneTimeline.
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
        // This relies on getFile having set file, as the timeline listener does just before this
        // call.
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
            // The authority is the package name plus ".fileprovider" and must match the app's
            // declared provider; the read grant flag lets the chosen viewer open the URI.
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            intent.setDataAndType(uri, "image/*");
            startActivity(intent);
        });
        myDialogView.show();
    }

    @Override
    public Activity getContext() {
        return this;
    }
}
