/*
 * Looks up each view of the net-shop fragment under the given root view and stores it in the
 * fragment's fields; unbind() clears them again. Only the constructor with an explicit source view
 * exists here, so the caller must pass a view that already holds the fragment's inflated layout.
 * The fields are assigned in order, so if one lookup throws, the fields set before it stay set and
 * the rest stay unassigned.
 */
package com.solritor.activity.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritor.R;

/**
 * Binds the views of NetShopFragment under the fragment's root view. Each lookup is required: a
 * missing id or a view of another type throws, naming the field.
 */
public class NetShopFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is held until unbind() clears it.
   */
  private NetShopFragment target;

  /**
   * Each field's name is passed with its id, so a failed lookup names the field it belongs to;
   * source is searched for every id, so all of them must exist in the same inflated layout.
   */
  public NetShopFragment_ViewBinding(NetShopFragment target, View source) {
    this.target = target;

    // The button that opens the shop, followed by the example image and its frame.
    target.btnOpenMyNetShop = Utils.findRequiredViewAsType(source, R.id.btn_open_my_net_shop, "field 'btnOpenMyNetShop'", Button.class);
    target.imgExample = Utils.findRequiredViewAsType(source, R.id.img_example, "field 'imgExample'", ImageView.class);
    target.layoutExample = Utils.findRequiredViewAsType(source, R.id.layout_example, "field 'layoutExample'", FrameLayout.class);
    // The broker's profile card: avatar, name, phone, company, shop, address, job and signature.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    target.txtCompany = Utils.findRequiredViewAsType(source, R.id.txt_company, "field 'txtCompany'", TextView.class);
    target.txtCompanyShop = Utils.findRequiredViewAsType(source, R.id.txt_company_shop, "field 'txtCompanyShop'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.txtJob = Utils.findRequiredViewAsType(source, R.id.txt_job, "field 'txtJob'", TextView.class);
    target.txtSignature = Utils.findRequiredViewAsType(source, R.id.txt_signature, "field 'txtSignature'", TextView.class);
    // The visitor block: its container, the count, and the visitor and visit-info rows.
    target.layoutVisitor = Utils.findRequiredViewAsType(source, R.id.layout_visitor, "field 'layoutVisitor'", LinearLayout.class);
    target.txtVisitorNum = Utils.findRequiredViewAsType(source, R.id.txt_visitor_num, "field 'txtVisitorNum'", TextView.class);
    target.layoutVisitUser = Utils.findRequiredViewAsType(source, R.id.layout_visit_user, "field 'layoutVisitUser'", LinearLayout.class);
    target.layoutVisitInfo = Utils.findRequiredViewAsType(source, R.id.layout_visit_info, "field 'layoutVisitInfo'", LinearLayout.class);
    // Praise counts and their container.
    target.txtMinPraiseNum = Utils.findRequiredViewAsType(source, R.id.txt_min_praise_num, "field 'txtMinPraiseNum'", TextView.class);
    target.txtPraiseNum = Utils.findRequiredViewAsType(source, R.id.txt_praise_num, "field 'txtPraiseNum'", TextView.class);
    target.layoutPraise = Utils.findRequiredViewAsType(source, R.id.layout_praise, "field 'layoutPraise'", LinearLayout.class);
    // The WeChat row and its count.
    target.layoutWechat = Utils.findRequiredViewAsType(source, R.id.layout_wechat, "field 'layoutWechat'", RelativeLayout.class);
    target.txtWechatNum = Utils.findRequiredViewAsType(source, R.id.txt_wechat_num, "field 'txtWechatNum'", TextView.class);
    // Share and edit entries, and the unread count.
    target.txtShareUser = Utils.findRequiredViewAsType(source, R.id.txt_share_user, "field 'txtShareUser'", TextView.class);
    target.txtEditUser = Utils.findRequiredViewAsType(source, R.id.txt_edit_user, "field 'txtEditUser'", TextView.class);
    target.txtUnreadNum = Utils.findRequiredViewAsType(source, R.id.txt_unread_num, "field 'txtUnreadNum'", TextView.class);
    // Promotion, self-service, demand and toolbox entries that lead elsewhere; each must be a
    // LinearLayout in the layout.
    target.layoutGeneralizeCard = Utils.findRequiredViewAsType(source, R.id.layout_generalize_card, "field 'layoutGeneralizeCard'", LinearLayout.class);
    target.layoutGeneralizeWshop = Utils.findRequiredViewAsType(source, R.id.layout_generalize_wshop, "field 'layoutGeneralizeWshop'", LinearLayout.class);
    target.layoutOneself = Utils.findRequiredViewAsType(source, R.id.layout_oneself, "field 'layoutOneself'", LinearLayout.class);
    target.layoutFindHouseDemand = Utils.findRequiredViewAsType(source, R.id.layout_find_house_demand, "field 'layoutFindHouseDemand'", LinearLayout.class);
    target.layoutEntrustDemand = Utils.findRequiredViewAsType(source, R.id.layout_entrust_demand, "field 'layoutEntrustDemand'", LinearLayout.class);
    target.layoutLendersToolbox = Utils.findRequiredViewAsType(source, R.id.layout_lenders_toolbox, "field 'layoutLendersToolbox'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NetShopFragment target = this.target;
    // A second call throws, so unbind() may run at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops the fragment before the fields are cleared, so the fragment can be
    // released even though the binding object stays alive.
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment no longer holds any view
    // from the layout it was bound to.
    target.btnOpenMyNetShop = null;
    target.imgExample = null;
    target.layoutExample = null;
    target.imgAvatar = null;
    target.txtName = null;
    target.txtPhone = null;
    target.txtCompany = null;
    target.txtCompanyShop = null;
    target.txtAddress = null;
    target.txtJob = null;
    target.txtSignature = null;
    target.layoutVisitor = null;
    target.txtVisitorNum = null;
    target.layoutVisitUser = null;
    target.layoutVisitInfo = null;
    target.txtMinPraiseNum = null;
    target.txtPraiseNum = null;
    target.layoutPraise = null;
    target.layoutWechat = null;
    target.txtWechatNum = null;
    target.txtShareUser = null;
    target.txtEditUser = null;
    target.txtUnreadNum = null;
    target.layoutGeneralizeCard = null;
    target.layoutGeneralizeWshop = null;
    target.layoutOneself = null;
    target.layoutFindHouseDemand = null;
    target.layoutEntrustDemand = null;
    target.layoutLendersToolbox = null;
  }
}
