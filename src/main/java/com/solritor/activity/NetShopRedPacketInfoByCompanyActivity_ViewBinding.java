/*
 * Wires the red-packet-by-company screen to its layout by looking up eighteen views in a source
 * view and storing each one in a field of the activity, then clears all those fields again on
 * unbind. The one-argument constructor searches the activity's window decor view. A binding can be
 * unbound only once, because unbind nulls the stored target before clearing the fields.
 */
package com.solritor.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritor.R;

public class NetShopRedPacketInfoByCompanyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled; it becomes null after unbind, and that null is
   * how a second unbind is detected.
   */
  private NetShopRedPacketInfoByCompanyActivity target;

  public NetShopRedPacketInfoByCompanyActivity_ViewBinding(
      NetShopRedPacketInfoByCompanyActivity target) {
    // Delegates with the decor view, so every lookup below searches the whole window content; the
    // activity's content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public NetShopRedPacketInfoByCompanyActivity_ViewBinding(
      NetShopRedPacketInfoByCompanyActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class throws instead of leaving
    // the field null, and the quoted string only names the field in that error message.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtCompanyName = Utils.findRequiredViewAsType(source, R.id.txt_company_name, "field 'txtCompanyName'", TextView.class);
    target.txtRules = Utils.findRequiredViewAsType(source, R.id.txt_rules, "field 'txtRules'", TextView.class);
    target.txtNewHouseRedPacketLabel = Utils.findRequiredViewAsType(source, R.id.txt_new_house_red_packet_label, "field 'txtNewHouseRedPacketLabel'", TextView.class);
    target.txtNewHouseRedPacketPrice = Utils.findRequiredViewAsType(source, R.id.txt_new_house_red_packet_price, "field 'txtNewHouseRedPacketPrice'", TextView.class);
    // The new-house, old-house and fitment groups each bind a label, a price text and the
    // RelativeLayout that wraps them, so code can fill or hide each group as a unit.
    target.layoutNewHouseRedPacket = Utils.findRequiredViewAsType(source, R.id.layout_new_house_red_packet, "field 'layoutNewHouseRedPacket'", RelativeLayout.class);
    target.txtOldHouseRedPacketLabel = Utils.findRequiredViewAsType(source, R.id.txt_old_house_red_packet_label, "field 'txtOldHouseRedPacketLabel'", TextView.class);
    target.txtOldHouseRedPacketPrice = Utils.findRequiredViewAsType(source, R.id.txt_old_house_red_packet_price, "field 'txtOldHouseRedPacketPrice'", TextView.class);
    target.layoutOldHouseRedPacket = Utils.findRequiredViewAsType(source, R.id.layout_old_house_red_packet, "field 'layoutOldHouseRedPacket'", RelativeLayout.class);
    target.txtFitmentRedPacketLabel = Utils.findRequiredViewAsType(source, R.id.txt_fitment_red_packet_label, "field 'txtFitmentRedPacketLabel'", TextView.class);
    target.txtFitmentRedPacketPrice = Utils.findRequiredViewAsType(source, R.id.txt_fitment_red_packet_price, "field 'txtFitmentRedPacketPrice'", TextView.class);
    target.layoutFitmentRedPacket = Utils.findRequiredViewAsType(source, R.id.layout_fitment_red_packet, "field 'layoutFitmentRedPacket'", RelativeLayout.class);
    target.imgQrcode = Utils.findRequiredViewAsType(source, R.id.img_qrcode, "field 'imgQrcode'", ImageView.class);
    target.layoutQrcode = Utils.findRequiredViewAsType(source, R.id.layout_qrcode, "field 'layoutQrcode'", FrameLayout.class);
    // The outer LinearLayout holding the red-packet groups is bound separately from the QR code
    // frame above it.
    target.layoutRedPacket = Utils.findRequiredViewAsType(source, R.id.layout_red_packet, "field 'layoutRedPacket'", LinearLayout.class);
    target.txtShareWx = Utils.findRequiredViewAsType(source, R.id.txt_share_wx, "field 'txtShareWx'", TextView.class);
    target.txtShareWxCircle = Utils.findRequiredViewAsType(source, R.id.txt_share_wx_circle, "field 'txtShareWxCircle'", TextView.class);
    target.txtSave = Utils.findRequiredViewAsType(source, R.id.txt_save, "field 'txtSave'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so the nulling below still reaches
    // the activity.
    NetShopRedPacketInfoByCompanyActivity target = this.target;
    // A second call finds the target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference held in these fields so the activity no longer points at its view
    // tree after unbind.
    target.txtTitle = null;
    target.txtCompanyName = null;
    target.txtRules = null;
    target.txtNewHouseRedPacketLabel = null;
    target.txtNewHouseRedPacketPrice = null;
    target.layoutNewHouseRedPacket = null;
    target.txtOldHouseRedPacketLabel = null;
    target.txtOldHouseRedPacketPrice = null;
    target.layoutOldHouseRedPacket = null;
    target.txtFitmentRedPacketLabel = null;
    target.txtFitmentRedPacketPrice = null;
    target.layoutFitmentRedPacket = null;
    target.imgQrcode = null;
    target.layoutQrcode = null;
    target.layoutRedPacket = null;
    target.txtShareWx = null;
    target.txtShareWxCircle = null;
    target.txtSave = null;
  }
}
