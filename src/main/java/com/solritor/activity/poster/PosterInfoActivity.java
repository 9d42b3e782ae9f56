/*
 * Shows a poster image with the signed-in user's card details and a QR code, and lets the user
 * edit a slogan. It merges the poster, the slogan and the card into one JPEG that can be shared to
 * WeChat chat or moments, or saved and opened. initView fills in the card and reads the
 * PosterModel extra, initData loads the poster bitmap, and getQRCode loads the code image. Share
 * and save clicks run getFile, which builds and caches the merged bitmap and its file. Editing the
 * slogan clears both caches, so the next click rebuilds them.
 */
package com.solritor.activity.poster;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.briratro.baselibrary.BaseApplication;
import com.briratro.baselibrary.apputils.UserHelper;
import com.briratro.baselibrary.bean.PosterModel;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.constant.Config;
import com.dorvovia.constant.NetConstant;
import com.dorvovia.customview.MyDialogView;
import com.dorvovia.listener.OnMyDialogClickListener;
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

public class PosterInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R2.id.txt_title)
    TextView txtTitle;
    @BindView(R2.id.txt_slogan)
    TextView txtSlogan;
    @BindView(R2.id.img_poster)
    ImageView imgPoster;
    @BindView(R2.id.txt_user_name)
    TextView txtUserName;
    @BindView(R2.id.txt_user_phone)
    TextView txtUserPhone;
    @BindView(R2.id.txt_user_company)
    TextView txtUserCompany;
    @BindView(R2.id.txt_user_job)
    TextView txtUserJob;
    @BindView(R2.id.img_qrcode)
    ImageView imgQrcode;
    @BindView(R2.id.layout_card_info)
    RelativeLayout layoutCardInfo;
    @BindView(R2.id.layout_poster)
    LinearLayout layoutPoster;
    @BindView(R2.id.txt_set_slogan)
    EditText txtSetSlogan;
    @BindView(R2.id.layout_set_slogan)
    LinearLayout layoutSetSlogan;
    @BindView(R2.id.txt_share_wx)
    TextView txtShareWx;
    @BindView(R2.id.txt_share_wx_circle)
    TextView txtShareWxCircle;
    @BindView(R2.id.txt_save)
    TextView txtSave;

    /**
     * posterBitmap holds the loaded poster and, after getFile, its scaled copy. bitmap is the
     * merged image and file is its saved JPEG. A null bitmap or file tells getFile to rebuild that
     * stage.
     */
    private Bitmap posterBitmap, cardBitmap, sloganBitmap, bitmap;
    private PosterModel posterModel;
    private File file;
    private MyDialogView myDialogView;

    /**
     * Identifies the result from EditContentActivity in onActivityResult.
     */
    private final int SET_SLOGAN_REQUEST_CODE = 100;

    @Override
    public void initView() {
        txtTitle.setText("海报获客");
        UserModel userModel = UserUtil.getInstance(activity).getUser();
        txtUserName.setText(userModel.name);
        txtUserJob.setText(userModel.post);
        txtUserCompany.setText(userModel.companyName);
        // The store name is added after the company with a dash only when present, so company A
        // and store B show as A-B.
        if (!TextUtils.isEmpty(userModel.storeName)) {
            txtUserCompany.append("-" + userModel.storeName);
        }
        txtUserPhone.setText(userModel.phone);
        // posterModel must be read here before getQRCode, which uses its businessId; initData,
        // getFile and shareWX also dereference it without a null check.
        posterModel = (PosterModel) getIntent().getSerializableExtra("intent_data");
        getQRCode();
    }

    @Override
    public void initData() {
        String url = posterModel.imgUrl;
        // Absolute http or https URLs are used as given. Anything else, including a null imgUrl,
        // is prefixed with Config.IMAGE_URL.
        if (posterModel.imgUrl != null && (posterModel.imgUrl.startsWith("http://") || posterModel.imgUrl.startsWith("https://"))) {

        } else {
            url = Config.IMAGE_URL + posterModel.imgUrl;
        }
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.empty_img)
                .error(R.drawable.empty_img)
                .transform(new GlideUtil.RoundTransform(activity, 15));
        // SIZE_ORIGINAL asks Glide for the source dimensions rather than the ImageView's size, and
        // getFile later builds the merged image from that bitmap.
        Glide.with(activity)
                .asBitmap()
                .load(url)
                .apply(options)
                .dontAnimate()
                .override(Target.SIZE_ORIGINAL)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Returning false lets Glide show the error drawable. posterBitmap stays
                        // null, so share and save clicks are ignored.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // The view height follows the image's aspect ratio at a width of the
                        // display minus 44dp. For example, a 1080px display at density 3 gives a
                        // width of 948, and a 750x1334 poster then gets a height of 948 / 0.562 ≈
                        // 1686.
                        posterBitmap = resource;
                        float aspectRatio = (float) posterBitmap.getWidth() / posterBitmap.getHeight();
                        int imageWidth = AppUtil.getInstance(activity).getDisplayWidth() - AppUtil.getInstance(activity).dip2px(44);
                        imgPoster.getLayoutParams().height = (int) (imageWidth / aspectRatio);
                        // Returning false lets Glide still place the bitmap into imgPoster.
                        return false;
                    }
                })
                .into(imgPoster);
    }

    @Override
    public void initListener() {
        txtSetSlogan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                txtSlogan.setText(s);
                bitmap = null;
                file = null;
            }
        });
        txtShareWx.setOnClickListener(this);
        txtShareWxCircle.setOnClickListener(this);
        txtSave.setOnClickListener(this);
    }

    @Override
    public int getViewId() {
        return R.layout.activity_poster_info;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The slogan row opens a separate editor with the current text. It is checked before the
        // poster guard, so it works while the poster is still loading.
        if (id == R.id.layout_set_slogan) {
            Intent intent = new Intent(activity, EditContentActivity.class);
            intent.putExtra("intent_string", txtSetSlogan.getText().toString());
            startActivityForResult(intent, SET_SLOGAN_REQUEST_CODE);
        } else if (posterBitmap == null) {
            return;
        } else if (id == R.id.txt_share_wx) {
            // getFile must run first because shareWX reads the saved file's path.
            getFile();
            shareWX(SendMessageToWX.Req.WXSceneSession);
        } else if (id == R.id.txt_share_wx_circle) {
            getFile();
            shareWX(SendMessageToWX.Req.WXSceneTimeline);
        } else if (id == R.id.txt_save) {
            getFile();
            showSaveResult(file);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor leaves the slogan unchanged. Setting the EditText also fires its
        // TextWatcher, which clears the cached merged image.
        if (resultCode == RESULT_OK) {
            if (requestCode == SET_SLOGAN_REQUEST_CODE) {
                String content = data.getStringExtra("intent_string");
                txtSetSlogan.setText(content);
                txtSlogan.setText(content);
            }
        }
    }

    @Override
    public Activity getContext() {
        return this;
    }

    /**
     * 获取项目海报二维码或者小程序二维码
     */
    private void getQRCode() {
        // With a businessId, the project poster code is requested; otherwise the mini-program code
        // is requested. Both requests pass the account id and width 400.
        String url;
        if (!TextUtils.isEmpty(posterModel.businessId))
            url = NetConstant.GET_POSTER_QRCODE + "?projectId=" + posterModel.businessId + "&width=400&isHyaline=false&mfBrokerId=" + UserHelper.getInstance().getAccountId();
        else
            url = com.solritor.constant.NetConstant.GET_MY_WXXCX_QRCODE + "?width=400&isHyaline=false&mfBrokerId=" + UserHelper.getInstance().getAccountId();
        GlideUrl glideUrl = new GlideUrl(url, new Headers() {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> map = new HashMap<>();
                map.put("content-type", "image/jpeg");
                return map;
            }
        });
        // The circle transform uses white, and DiskCacheStrategy.ALL caches both the source and
        // the transformed image.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.empty_img)
                .error(R.drawable.empty_img)
                .transform(new GlideUtil.GlideCircleTransform(activity, 0, getResources().getColor(R.color.color_white)))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity).load(glideUrl).apply(options).dontAnimate().into(imgQrcode);
    }

    private void getFile() {
        // The composite and the file are built once and reused until the slogan is edited again.
        if (bitmap == null) {
            cardBitmap = FormatUtil.getInstance(activity).getViewBitmap(layoutCardInfo);
            sloganBitmap = FormatUtil.getInstance(activity).getViewBitmap(txtSlogan);

            // Both branches leave the card exactly 24dp wider than the poster. With 24dp = 72px, a
            // 1000px card and an 800x1200 poster give cardWidth 928 > 800, so the poster becomes
            // 928x1392. An 800px card and a 900px poster give posterWidth 972, so the card is
            // scaled to 972. Neither branch runs only when the card is already the poster width
            // plus 24dp.
            int cardWidth = cardBitmap.getWidth() - AppUtil.getInstance(activity).dip2px(24);
            int posterWidth = posterBitmap.getWidth() + AppUtil.getInstance(activity).dip2px(24);
            if (cardWidth > posterBitmap.getWidth()) {
                int posterHeight = (int) (cardWidth / ((float) posterBitmap.getWidth() / posterBitmap.getHeight()));
                // posterBitmap is replaced by the scaled copy, so a later rebuild starts from that
                // size.
                posterBitmap = Bitmap.createScaledBitmap(posterBitmap, cardWidth, posterHeight, true);
            } else if (cardBitmap.getWidth() < posterWidth) {
                int cardHeight = (int) (posterWidth / ((float) cardBitmap.getWidth() / cardBitmap.getHeight()));
                cardBitmap = Bitmap.createScaledBitmap(cardBitmap, posterWidth, cardHeight, true);
            }
            // The slogan snapshot is stretched to the card width using the TextView's on-screen
            // aspect ratio.
            float sloganAspectRatio = (float) txtSlogan.getWidth() / txtSlogan.getHeight();
            int sloganHeight = (int) (cardBitmap.getWidth() / sloganAspectRatio);
            sloganBitmap = Bitmap.createScaledBitmap(sloganBitmap, cardBitmap.getWidth(), sloganHeight, true);

            // The poster and the slogan are combined first, and that result is then combined with
            // the card. The 12dp and zero values are passed as FormatUtil.addBitmap's extra
            // arguments.
            bitmap = FormatUtil.getInstance(activity).addBitmap(posterBitmap, sloganBitmap, AppUtil.getInstance(activity).dip2px(12), AppUtil.getInstance(activity).dip2px(12), 0, AppUtil.getInstance(activity).dip2px(12));
            bitmap = FormatUtil.getInstance(activity).addBitmap(bitmap, cardBitmap, 0, 0, 0, AppUtil.getInstance(activity).dip2px(12));
        }
        if (file == null) {
            // The name depends only on the poster id, so every save of the same poster uses one
            // file name.
            String name = String.format("poster_%s_.jpg", posterModel.id);
            file = FormatUtil.getInstance(activity).saveImage(bitmap, name, true);
            // bitmap is reloaded from the saved file, so later reuse matches what was written to
            // disk.
            bitmap = FormatUtil.getInstance(activity).fileToBitmap(file.getAbsolutePath());
        }
    }

    private void shareWX(int session) {
        // WeChat receives a local image path, and session selects chat or moments as passed from
        // onClick.
        WXImageObject imageObject = new WXImageObject();
        imageObject.imagePath = file.getAbsolutePath();
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = imageObject;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = message;
        req.scene = session;
        BaseApplication.iwxapi.sendReq(req);
        // The share count is reported only for posters with a businessId, after the share request
        // is sent.
        if (!TextUtils.isEmpty(posterModel.businessId))
            AddShareCountRequestUtil.getInstance(activity).execute(posterModel.businessId, posterModel.id, 2);
    }

    private void showSaveResult(File file) {
        // One dialog is created on first use and reused; its texts and confirm listener are set
        // again on every save.
        if (myDialogView == null) {
            myDialogView = new MyDialogView(activity, false);
        }
        myDialogView.setTitleText("保存成功");
        myDialogView.setContentText("文件已保存，位置：" + file.getAbsolutePath());
        myDialogView.setConfirmText("打开");
        myDialogView.setCancelText("关闭");
        myDialogView.setOnConfirmClickListener(new OnMyDialogClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // FileProvider, with the package name plus .fileprovider as authority, turns the
                // file into a content URI. The read-grant flag lets the viewer app open it.
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                intent.setDataAndType(uri, "image/*");
                startActivity(intent);
            }
        });
        myDialogView.show();
    }
}
