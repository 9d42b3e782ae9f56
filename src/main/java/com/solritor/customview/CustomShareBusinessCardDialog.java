/*
 * Shows the signed-in user's business card in a centred dialog that spans the full screen width,
 * and lets the user share or save an image of that card. The constructor has to call initDialog
 * before initView: the dialog and its content view must exist before ButterKnife binds the fields,
 * and binding must come before getData fills the text and before getQRCode loads the QR image.
 * Each of the three action buttons renders layoutBusinessCard to a JPEG file, passes the clicked
 * view and that file to ResultHandler, and then dismisses the dialog. Callers then call show.
 */
package com.solritor.customview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiguang.imui.view.CircleImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.solritor.R;
import com.solritor.R2;
import com.solritor.constant.NetConstant;
import com.briratro.baselibrary.apputils.UserHelper;
import com.dorvovia.listener.OnNetResponseListener;
import com.dorvovia.model.UserBusinessCardModel;
import com.dorvovia.net.request.MyOkHttpGetUtil;
import com.dorvovia.util.AppUtil;
import com.dorvovia.util.FormatUtil;
import com.dorvovia.util.GlideUtil;
import com.dorvovia.util.ToastUtil;
import com.dorvovia.util.UserUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class CustomShareBusinessCardDialog {

    @BindView(R2.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R2.id.txt_name)
    TextView txtName;
    @BindView(R2.id.txt_job)
    TextView txtJob;
    @BindView(R2.id.txt_phone)
    TextView txtPhone;
    @BindView(R2.id.txt_company_shop)
    TextView txtCompanyShop;
    @BindView(R2.id.txt_signature)
    TextView txtSignature;
    @BindView(R2.id.img_qrcode)
    CircleImageView imgQrcode;
    @BindView(R2.id.layout_business_card)
    RelativeLayout layoutBusinessCard;
    @BindView(R2.id.layout_item)
    LinearLayout layoutItem;
    @BindView(R2.id.img_close)
    ImageView imgClose;
    @BindView(R2.id.layout_wechat)
    LinearLayout layoutWechat;
    @BindView(R2.id.layout_wechat_circle)
    LinearLayout layoutWechatCircle;
    @BindView(R2.id.layout_save)
    LinearLayout layoutSave;

    /**
     * Created once in initDialog, where the null check stops a second creation.
     */
    private Dialog shareDialog;
    private Context context;
    /**
     * May be null; in that case the action buttons only dismiss the dialog.
     */
    private ResultHandler handler;

    public CustomShareBusinessCardDialog(Context context, ResultHandler handler) {
        this.context = context;
        this.handler = handler;
        initDialog();
        initView();
    }

    private void initDialog() {
        if (null == shareDialog) {
            shareDialog = new Dialog(context, R.style.alert_dialog);
            shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            shareDialog.setContentView(R.layout.custom_share_business_card_dialog);
            // A tap outside the dialog dismisses it.
            shareDialog.setCanceledOnTouchOutside(true);
            Window window = shareDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics d = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(d);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Only the width is forced to the screen width in pixels; the height stays as set by
            // the layout and style.
            lp.width = d.widthPixels;
            window.setAttributes(lp);
        }
    }

    private void initView() {
        // Binds the @BindView fields from this dialog's window, so it only works after
        // setContentView in initDialog.
        ButterKnife.bind(CustomShareBusinessCardDialog.this, shareDialog);
        getData();

        layoutWechat.setOnClickListener(view -> {
            if (null != handler) {
                // The rendered file is passed on without a check, so the handler may receive null;
                // only the save button checks the file first.
                File file = getlayoutBusinessCardBitmapFile();
                handler.handle(view, file);
            }
            shareDialog.dismiss();
        });
        layoutWechatCircle.setOnClickListener(view -> {
            if (null != handler) {
                File file = getlayoutBusinessCardBitmapFile();
                handler.handle(view, file);
            }
            shareDialog.dismiss();
        });
        layoutSave.setOnClickListener(view -> {
            if (null != handler) {
                File file = getlayoutBusinessCardBitmapFile();
                // The handler is called and the saved path is shown only when the image file
                // really exists; otherwise the user sees a failure toast.
                if (null != file && file.exists()) {
                    handler.handle(view, file);
                    ToastUtil.longToast(context, "文件已保存，位置：" + file.getAbsolutePath());
                } else {
                    ToastUtil.longToast(context, "保存失败。");
                }
            }
            shareDialog.dismiss();
        });
        imgClose.setOnClickListener(view -> {
            shareDialog.dismiss();
        });

        getQRCode();
    }

    private void getData() {
        new MyOkHttpGetUtil<UserBusinessCardModel>(context, NetConstant.GET_USER_BUSINESS_CARD, new OnNetResponseListener<UserBusinessCardModel>() {
            @Override
            public void responseSucceed(int type, UserBusinessCardModel businessCardModel) {
                // The card text is written only in the success callback; until then the views show
                // whatever the layout defines.
                txtName.setText(businessCardModel.name);
                txtJob.setText(businessCardModel.post);
                txtPhone.setText(businessCardModel.phone);
                txtCompanyShop.setText(businessCardModel.companyName);
                if (!TextUtils.isEmpty(businessCardModel.storeName)) {
                    // The store is appended to the company, so companyName "A" with storeName "B"
                    // shows "A-B", and an empty store shows just "A".
                    txtCompanyShop.append("-" + businessCardModel.storeName);
                }
                // If the signature is empty, the layout's default text stays in place.
                if (!TextUtils.isEmpty(businessCardModel.personalSignature)) {
                    txtSignature.setText(businessCardModel.personalSignature);
                }
                GlideUtil.getInstance(context).displayRoundImage(businessCardModel.headImgUrl, imgAvatar, R.mipmap.img_default_card_user, 12);
            }

            @Override
            public void responseFail(int type, String message) {
                ToastUtil.longToast(context, message);
            }
        }).executeDialogRequest(UserBusinessCardModel.class);
    }

    private File getlayoutBusinessCardBitmapFile() {
        Bitmap bitmap = FormatUtil.getInstance(context).getViewBitmap(layoutBusinessCard);
        // The file name depends only on the user id, so id 42 gives "my_qrcode_42_.jpg", and every
        // share or save by that user replaces the last image. Any existing file of that name under
        // getMySystemPath is deleted before saving.
        String filename = String.format("my_qrcode_%s_.jpg", UserUtil.getInstance(context).getUser().id);
        File file = new File(AppUtil.getInstance(context).getMySystemPath(), filename);
        File resultFile = null;
        if (file.exists()) {
            file.delete();
        }
        resultFile = FormatUtil.getInstance(context).saveImage(bitmap, filename, true);
        return resultFile;
    }

    private void getQRCode() {
        // For account id 7 this requests a 200-wide image with the query ending "&mfBrokerId=7".
        String url = NetConstant.GET_MY_WXXCX_QRCODE + "?width=200&isHyaline=false&mfBrokerId=" + UserHelper.getInstance().getAccountId();
        GlideUrl glideUrl = new GlideUrl(url, new Headers() {
            // A new header map with content-type image/jpeg is built each time Glide asks for
            // headers.
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> map = new HashMap<>();
                map.put("content-type", "image/jpeg");
                return map;
            }
        });
        Glide.with(context).load(glideUrl).into(imgQrcode);
    }

    public void show() {
        // If the dialog fails to show, the exception is printed and swallowed, so the caller gets
        // no sign that it failed.
        try {
            shareDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the clicked view, which tells the caller which of the three buttons was pressed,
     * along with the rendered card image file.
     */
    public interface ResultHandler {
        void handle(View view, File file);
    }
}
