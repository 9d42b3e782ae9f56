/*
 * Binds the ten view fields of NetShopRedPacketInfoActivity to views found in a source view, and
 * nulls them all on unbind, after which the activity must not touch them.
 */
package com.solritor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritor.R;

public class NetShopRedPacketInfoActivity_ViewBinding implements Unbinder {
  private NetShopRedPacketInfoActivity target;

  @UiThread
  public NetShopRedPacketInfoActivity_ViewBinding(NetShopRedPacketInfoActivity target) {
    // The window's decor view is used as the search root, so the activity's content view must be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetShopRedPacketInfoActivity_ViewBinding(NetShopRedPacketInfoActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source or the view has a different type, and
    // the quoted field name names the failing binding.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.layoutPoster = Utils.findRequiredViewAsType(source, R.id.layout_poster, "field 'layoutPoster'", RelativeLayout.class);
    target.txtShareWx = Utils.findRequiredViewAsType(source, R.id.txt_share_wx, "field 'txtShareWx'", TextView.class);
    target.txtShareWxCircle = Utils.findRequiredViewAsType(source, R.id.txt_share_wx_circle, "field 'txtShareWxCircle'", TextView.class);
    target.txtSave = Utils.findRequiredViewAsType(source, R.id.txt_save, "field 'txtSave'", TextView.class);
    target.txtRedPacketHouse = Utils.findRequiredViewAsType(source, R.id.txt_red_packet_house, "field 'txtRedPacketHouse'", TextView.class);
    target.txtRedPacketMoney = Utils.findRequiredViewAsType(source, R.id.txt_red_packet_money, "field 'txtRedPacketMoney'", TextView.class);
    target.txtRedPacketExplain = Utils.findRequiredViewAsType(source, R.id.txt_red_packet_explain, "field 'txtRedPacketExplain'", TextView.class);
    target.layoutRedPacketMoney = Utils.findRequiredViewAsType(source, R.id.layout_red_packet_money, "field 'layoutRedPacketMoney'", LinearLayout.class);
    target.imgQrcode = Utils.findRequiredViewAsType(source, R.id.img_qrcode, "field 'imgQrcode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetShopRedPacketInfoActivity target = this.target;
    // A second unbind throws here because target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views once binding ends,
    // including the poster and QR views used by getFile.
    target.txtTitle = null;
    target.layoutPoster = null;
    target.txtShareWx = null;
    target.txtShareWxCircle = null;
    target.txtSave = null;
    target.txtRedPacketHouse = null;
    target.txtRedPacketMoney = null;
    target.txtRedPacketExplain = null;
    target.layoutRedPacketMoney = null;
    target.imgQrcode = null;
  }
}
