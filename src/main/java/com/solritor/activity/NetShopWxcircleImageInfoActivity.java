/*
 * Builds a shareable image from a poster loaded by URL and a card showing the signed-in user's
 * name, job, company and phone, and loads a QR code for the current account. initView starts the
 * poster load and fills the card, initData loads the QR code, and initListener hooks three buttons
 * to onClick. The first click after the poster arrives renders the card view to a bitmap, scales
 * the poster or the card so their widths fit, joins them, saves the result as a JPEG and reloads
 * it; later clicks reuse that bitmap and file. The file is then sent through the WeChat SDK as an
 * image, or reported in a save dialog.
 */
package com.solritor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.solritor.R;
import com.solritor.R2;
import com.solritor.constant.NetConstant;
import com.briratro.baselibrary.BaseApplication;
import com.briratro.baselibrary.apputils.UserHelper;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.constant.Config;
import com.dorvovia.customview.MyDialogView;
import com.dorvovia.model.UserModel;
import com.dorvovia.util.AddShareCountRequestUtil;
import com.dorvovia.util.AppUtil;
import com.dorvovia.util.FormatUtil;
import com.dorvovia.util.GlideUtil;
import com.dorvovia.util.UserUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 朋友圈图片
 */

public class NetShopWxcircleImageInfoActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R2.id.layout_poster)
    LinearLayout layoutPoster;
    @BindView(R2.id.layout_qrcode)
    LinearLayout layoutQrcode;

    @BindView(R2.id.layout_card_info)
    RelativeLayout layoutCardInfo;
    @BindView(R2.id.txt_share_wx)
    TextView txtShareWx;
    @BindView(R2.id.txt_share_wx_circle)
    TextView txtShareWxCircle;
    @BindView(R2.id.txt_save)
    TextView txtSave;
    @BindView(R2.id.img_poster)
    ImageView imgPoster;
    @BindView(R2.id.img_qrcode)
    ImageView imgQrcode;
    @BindView(R2.id.txt_user_name)
    TextView txtUserName;
    @BindView(R2.id.txt_user_job)
    TextView txtUserJob;
    @BindView(R2.id.txt_user_company)
    TextView txtUserCompany;
    @BindView(R2.id.txt_user_phone)
    TextView txtUserPhone;
    @BindView(R2.id.txt_title)
    TextView txtTitle;

    /**
     * Combined poster-and-card image; built once by getFile, then replaced by the bitmap decoded
     * from the saved file.
     */
    private Bitmap bitmap;
    private Bitmap cardBitmap;
    /**
     * Set only when the poster load succeeds; it stays null on failure, which keeps every button
     * inert. getFile may replace it with a scaled copy.
     */
    private Bitmap posterBitmap;
    /**
     * Saved JPEG, written on the first button click and reused by every later share and save.
     */
    private File file;

    private MyDialogView myDialogView;
    /**
     * Second intent extra; it forms part of the saved file name and is passed to the share-count
     * request.
     */
    private String intentId2;

    @Override
    public int getViewId() {
        return R.layout.activity_net_shop_wxcircle_image;
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public void initView() {
        txtTitle.setText("朋友圈配图");
        // intent_string carries the poster path; a relative path is prefixed with
        // Config.IMAGE_URL, while http or https URLs are loaded as given.
        String imgString = getIntent().getStringExtra("intent_string");
        intentId2 = getIntent().getStringExtra("intent_string_2");
        if (!TextUtils.isEmpty(imgString)) {
            if (!imgString.startsWith("http://") && !imgString.startsWith("https://")) {
                imgString = Config.IMAGE_URL + imgString;
            }
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.empty_img)
                    .error(R.drawable.empty_img)
                    .transform(new GlideUtil.RoundTransform(activity, 15));
            // SIZE_ORIGINAL decodes at full resolution, so the bitmap kept for the composite is
            // not reduced to the view's size.
            Glide.with(activity)
                    .asBitmap()
                    .load(imgString)
                    .apply(options)
                    .dontAnimate()
                    .override(Target.SIZE_ORIGINAL)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // Returning false lets Glide show the error drawable; posterBitmap
                            // stays null, so the buttons keep doing nothing.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            posterBitmap = resource;
                            //处理height
                            float ratio = (float) resource.getWidth() / resource.getHeight();
                            // Sizes the view to the display width minus 44dp and keeps the aspect:
                            // a 500x1000 image has ratio 0.5, so on a 1080px display with 44dp =
                            // 132px the height is 948 / 0.5 = 1896px.
                            int width = AppUtil.getInstance(activity).getDisplayWidth() - AppUtil.getInstance(activity).dip2px(44);
                            imgPoster.getLayoutParams().height = (int) (width / ratio);
                            // Returning false hands the bitmap on, so Glide still draws it into
                            // imgPoster.
                            return false;
                        }
                    }).into(imgPoster);
        } else {
            imgPoster.setImageResource(R.drawable.empty_img);
        }
        //个人信息
        UserModel userModel = UserUtil.getInstance(activity).getUser();
        txtUserName.setText(userModel.name);
        txtUserJob.setText(userModel.post);
        txtUserCompany.setText(userModel.companyName);
        // A non-empty store name is appended after a dash, giving "A-B" for company A and store B.
        if(!TextUtils.isEmpty(userModel.storeName)) {
            txtUserCompany.append("-"+userModel.storeName);
        }
        txtUserPhone.setText(userModel.phone);
    }

    @Override
    public void initData() {
        //二维码
        getQRCode();
    }

    @Override
    public void initListener() {
        txtShareWx.setOnClickListener(this);
        txtShareWxCircle.setOnClickListener(this);
        txtSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ignores clicks until the poster has loaded, since getFile scales and joins posterBitmap.
        if(posterBitmap==null){
            return;
        }
        // getFile must run before sharing or saving, because both read the file field it sets;
        // scenes 0 and 1 are the WeChat SDK's chat-session and timeline targets.
        if(v.getId()==R.id.txt_share_wx){
                getFile();
                shareWX(0);
        }else if(v.getId()==R.id.txt_share_wx_circle){
                getFile();
                shareWX(1);
        }else if(v.getId()==R.id.txt_save){
                getFile();
                //提示保存成功
                showSaveResult(file);
        }
    }

    //二维码
    private void getQRCode() {
        // The query fixes width at 400 and passes the current account id; the request also sends a
        // content-type header of image/jpeg.
        String url = NetConstant.GET_MY_WXXCX_QRCODE + "?width=400&isHyaline=false&mfBrokerId=" + UserHelper.getInstance().getAccountId();
        GlideUrl glideUrl = new GlideUrl(url, new Headers() {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("content-type", "image/jpeg");
                return headers;
            }
        });
        // DiskCacheStrategy.ALL keeps both the downloaded data and the circle-transformed result
        // on disk, so a later load of the same URL can reuse them.
        Glide.with(activity)
                .load(glideUrl)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.empty_img)
                        .error(R.drawable.empty_img)
                        .transform(new GlideUtil.GlideCircleTransform(activity, 0, getResources().getColor(R.color.color_white)))
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .dontAnimate()
                .into(imgQrcode);
    }

    private void getFile(){
        // Builds the composite only once; the card view is captured as it is drawn now, so the
        // user info set in initView is what appears.
        if(bitmap==null) {
            cardBitmap = FormatUtil.getInstance(activity).getViewBitmap(layoutCardInfo);
            //处理宽度
            int cardWidth = cardBitmap.getWidth() - AppUtil.getInstance(activity).dip2px(24);
            int posterWidth = posterBitmap.getWidth() + AppUtil.getInstance(activity).dip2px(24);
            int width;
            //哪个宽
            if (cardWidth > posterBitmap.getWidth()) {
                width = cardWidth;
                float pref = (float) posterBitmap.getWidth() / posterBitmap.getHeight();
                int heightPost = (int) (width / pref);
                posterBitmap = Bitmap.createScaledBitmap(posterBitmap, width, heightPost, true);
            } else if (cardBitmap.getWidth() < posterWidth) {
                width = posterWidth;
                float prec = (float) cardBitmap.getWidth() / cardBitmap.getHeight();
                int heightCard = (int) (width / prec);
                cardBitmap = Bitmap.createScaledBitmap(cardBitmap, width, heightCard, true);
            }
            bitmap = FormatUtil.getInstance(activity).addBitmap(posterBitmap, cardBitmap,
                    AppUtil.getInstance(activity).dip2px(12),
                    AppUtil.getInstance(activity).dip2px(12), 0, AppUtil.getInstance(activity).dip2px(12));
        }
        if(file==null) {
            // The name embeds intentId2, so the same id maps to the same file name; a null extra
            // yields "wxcircle_image_null.jpg".
            String name = String.format("wxcircle_image_%s.jpg", intentId2);
            file = FormatUtil.getInstance(activity).saveImage(bitmap, name, true);
            // The composite is replaced by the bitmap decoded back from the saved file.
            bitmap = FormatUtil.getInstance(activity).fileToBitmap(file.getAbsolutePath());
        }
    }

    private void shareWX(int type) {
        WXImageObject imageObject = new WXImageObject();
        // Shares by file path rather than bitmap bytes, so file must already be set by getFile.
        imageObject.imagePath = file.getAbsolutePath();

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = type;
        // Sends through the application-wide API object, then reports the share with intentId2 no
        // matter what sendReq returns.
        BaseApplication.iwxapi.sendReq(req);

        //提交分享数
        AddShareCountRequestUtil.getInstance(activity).execute(intentId2, null,12);
    }

    private void showSaveResult(File file) {
        // One dialog is created lazily and reused; its texts and confirm handler are set again on
        // each save.
        if(myDialogView==null){
            myDialogView = new MyDialogView(activity,false);
        }
        myDialogView.setTitleText("保存成功");
        myDialogView.setContentText("文件已保存，位置："+file.getAbsolutePath());
        myDialogView.setConfirmText("打开");
        myDialogView.setCancelText("关闭");
        myDialogView.setOnConfirmClickListener(() -> {
            Intent it = new Intent(Intent.ACTION_VIEW);
            it.addCategory(Intent.CATEGORY_DEFAULT);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The file is exposed as a content URI from the app's FileProvider, whose authority is
            // the package name plus ".fileprovider"; the read-grant flag lets the viewer app open
            // it.
            it.setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file), "image/*");
            startActivity(it);
        });
        myDialogView.show();
    }

}
