/*
 * Connects the customer detail screen's eight view fields (title, avatar, name, chat button,
 * unread badge, call button, trace list and empty state) to views found by id, and nulls them all
 * on unbind.
 */
package com.solritor.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritor.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.shehuan.niv.NiceImageView;

public class NetShopCustomerInfoActivity_ViewBinding implements Unbinder {
  private NetShopCustomerInfoActivity target;

  public NetShopCustomerInfoActivity_ViewBinding(NetShopCustomerInfoActivity target) {
    // Looks views up from the window's decor view, which holds the layout only after the activity
    // has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  public NetShopCustomerInfoActivity_ViewBinding(NetShopCustomerInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the named class; the quoted
    // field name goes into that error message.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", NiceImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.btnWxchat = Utils.findRequiredViewAsType(source, R.id.btn_wxchat, "field 'btnWxchat'", RelativeLayout.class);
    target.txtUnreadNum = Utils.findRequiredViewAsType(source, R.id.txt_unread_num, "field 'txtUnreadNum'", TextView.class);
    target.btnCallPhone = Utils.findRequiredViewAsType(source, R.id.btn_call_phone, "field 'btnCallPhone'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NetShopCustomerInfoActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.imgAvatar = null;
    target.txtName = null;
    target.btnWxchat = null;
    target.txtUnreadNum = null;
    target.btnCallPhone = null;
    target.recyclerView = null;
    target.layoutNoData = null;
  }
}
