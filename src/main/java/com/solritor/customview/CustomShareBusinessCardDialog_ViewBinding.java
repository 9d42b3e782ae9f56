/*
 * Butter Knife view binding for CustomShareBusinessCardDialog: the constructor looks up each of
 * the thirteen view fields by id under the given root view, and unbind sets the same thirteen
 * fields back to null, which it allows only once.
 */
package com.solritor.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jiguang.imui.view.CircleImageView;

import com.solritor.R;

public class CustomShareBusinessCardDialog_ViewBinding implements Unbinder {
    private CustomShareBusinessCardDialog target;

    /**
     * Takes only the target and a source view; when the dialog calls ButterKnife.bind(this,
     * shareDialog), the source is the dialog window's decor view.
     */
    public CustomShareBusinessCardDialog_ViewBinding(CustomShareBusinessCardDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name is used in that error message.
        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
        target.txtJob = Utils.findRequiredViewAsType(source, R.id.txt_job, "field 'txtJob'", TextView.class);
        target.txtCompanyShop = Utils.findRequiredViewAsType(source, R.id.txt_company_shop, "field 'txtCompanyShop'", TextView.class);
        target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
        target.txtSignature = Utils.findRequiredViewAsType(source, R.id.txt_signature, "field 'txtSignature'", TextView.class);
        // The view with this id must be a CircleImageView, not just an ImageView, or the cast
        // check fails.
        target.imgQrcode = Utils.findRequiredViewAsType(source, R.id.img_qrcode, "field 'imgQrcode'", CircleImageView.class);
        target.layoutBusinessCard = Utils.findRequiredViewAsType(source, R.id.layout_business_card, "field 'layoutBusinessCard'", RelativeLayout.class);
        target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", LinearLayout.class);
        target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
        target.layoutWechat = Utils.findRequiredViewAsType(source, R.id.layout_wechat, "field 'layoutWechat'", LinearLayout.class);
        target.layoutWechatCircle = Utils.findRequiredViewAsType(source, R.id.layout_wechat_circle, "field 'layoutWechatCircle'", LinearLayout.class);
        target.layoutSave = Utils.findRequiredViewAsType(source, R.id.layout_save, "field 'layoutSave'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CustomShareBusinessCardDialog target = this.target;
        // A second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared first, so this binding no longer keeps the dialog alive.
        this.target = null;

        // Once these are null, any later write from the dialog, such as a late success callback in
        // getData setting txtName, throws NullPointerException.
        target.imgAvatar = null;
        target.txtName = null;
        target.txtJob = null;
        target.txtCompanyShop = null;
        target.txtPhone = null;
        target.txtSignature = null;
        target.imgQrcode = null;
        target.layoutBusinessCard = null;
        target.layoutItem = null;
        target.imgClose = null;
        target.layoutWechat = null;
        target.layoutWechatCircle = null;
        target.layoutSave = null;
    }
}
