/*
 * Binds 23 view fields of GetNetCustomerActivity to views in a layout by id and releases them on
 * unbind. The constructor fills the fields in one pass, and unbind nulls the same fields. The
 * activity must therefore not touch them after unbind.
 */
package com.solritor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritor.R;
import com.shehuan.niv.NiceImageView;

/**
 * Holds the bound activity until unbind, where it is nulled to mark the bindings as cleared.
 */
public class GetNetCustomerActivity_ViewBinding implements Unbinder {
  private GetNetCustomerActivity target;

  public GetNetCustomerActivity_ViewBinding(GetNetCustomerActivity target) {
    // Uses the window's decor view as the search root, so call it only after the activity's layout
    // is set; otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public GetNetCustomerActivity_ViewBinding(GetNetCustomerActivity target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field description if the id is absent or the
    // view is another class. The class declared here must match the layout element.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
    // The layout element for img_avatar must be a NiceImageView for this typed lookup to succeed.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", NiceImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtJob = Utils.findRequiredViewAsType(source, R.id.txt_job, "field 'txtJob'", TextView.class);
    target.txtCompany = Utils.findRequiredViewAsType(source, R.id.txt_company, "field 'txtCompany'", TextView.class);
    target.txtCompanyShop = Utils.findRequiredViewAsType(source, R.id.txt_company_shop, "field 'txtCompanyShop'", TextView.class);
    target.txtTag = Utils.findRequiredViewAsType(source, R.id.txt_tag, "field 'txtTag'", TextView.class);
    target.txtVisitorNum = Utils.findRequiredViewAsType(source, R.id.txt_visitor_num, "field 'txtVisitorNum'", TextView.class);
    target.txtBringCustomerNum = Utils.findRequiredViewAsType(source, R.id.txt_bring_customer_num, "field 'txtBringCustomerNum'", TextView.class);
    target.txtOrderNum = Utils.findRequiredViewAsType(source, R.id.txt_order_num, "field 'txtOrderNum'", TextView.class);
    target.txtGeneralize = Utils.findRequiredViewAsType(source, R.id.txt_generalize, "field 'txtGeneralize'", TextView.class);
    target.layoutGeneralizeCard = Utils.findRequiredViewAsType(source, R.id.layout_generalize_card, "field 'layoutGeneralizeCard'", LinearLayout.class);
    target.layoutGeneralizeWshop = Utils.findRequiredViewAsType(source, R.id.layout_generalize_wshop, "field 'layoutGeneralizeWshop'", LinearLayout.class);
    target.layoutGeneralizeHouseInformation = Utils.findRequiredViewAsType(source, R.id.layout_generalize_house_information, "field 'layoutGeneralizeHouseInformation'", LinearLayout.class);
    target.layoutGeneralizePoster = Utils.findRequiredViewAsType(source, R.id.layout_generalize_poster, "field 'layoutGeneralizePoster'", LinearLayout.class);
    target.txtVisitor = Utils.findRequiredViewAsType(source, R.id.txt_visitor, "field 'txtVisitor'", TextView.class);
    target.txtBringCustomer = Utils.findRequiredViewAsType(source, R.id.txt_bring_customer, "field 'txtBringCustomer'", TextView.class);
    target.txtOrderCustomer = Utils.findRequiredViewAsType(source, R.id.txt_order_customer, "field 'txtOrderCustomer'", TextView.class);
    target.txtWechat = Utils.findRequiredViewAsType(source, R.id.txt_wechat, "field 'txtWechat'", TextView.class);
    // Unlike the other lookups, this one has no type. viewWechatHint is held as a plain View, and
    // any view class with this id is accepted.
    target.viewWechatHint = Utils.findRequiredView(source, R.id.view_wechat_hint, "field 'viewWechatHint'");
    target.layoutWechat = Utils.findRequiredViewAsType(source, R.id.layout_wechat, "field 'layoutWechat'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GetNetCustomerActivity target = this.target;
    // Calling unbind twice throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the check above catches any repeat call.
    this.target = null;

    // Nulls exactly the fields set in the constructor, dropping these references to the views
    // while the activity object itself lives on.
    target.txtTitle = null;
    target.imgLeft = null;
    target.txtRight = null;
    target.imgAvatar = null;
    target.txtName = null;
    target.txtJob = null;
    target.txtCompany = null;
    target.txtCompanyShop = null;
    target.txtTag = null;
    target.txtVisitorNum = null;
    target.txtBringCustomerNum = null;
    target.txtOrderNum = null;
    target.txtGeneralize = null;
    target.layoutGeneralizeCard = null;
    target.layoutGeneralizeWshop = null;
    target.layoutGeneralizeHouseInformation = null;
    target.layoutGeneralizePoster = null;
    target.txtVisitor = null;
    target.txtBringCustomer = null;
    target.txtOrderCustomer = null;
    target.txtWechat = null;
    target.viewWechatHint = null;
    target.layoutWechat = null;
  }
}
