/*
 * Binds the eight view fields of a HKStewardJurisdictionAdapter.MyViewHolder to the children of
 * its item view, and clears them again later. The constructor looks up each view by id in the
 * source view and casts it to the field's type. unbind then nulls the same fields.
 * ButterKnife.bind in the holder's constructor builds this object, so the lookups happen once per
 * holder, not on every bind.
 */
package com.dorvovia.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvovia.R;
import com.shehuan.niv.NiceImageView;

public class HKStewardJurisdictionAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, which lets a second unbind call be
   * detected.
   */
  private HKStewardJurisdictionAdapter.MyViewHolder target;

  @UiThread
  public HKStewardJurisdictionAdapter$MyViewHolder_ViewBinding(
      HKStewardJurisdictionAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is missing from the source
    // view or the view has a different type. The item layout must therefore contain all eight ids.
    target.imgHouse = Utils.findRequiredViewAsType(source, R.id.img_house, "field 'imgHouse'", NiceImageView.class);
    target.txtHouseName = Utils.findRequiredViewAsType(source, R.id.txt_house_name, "field 'txtHouseName'", TextView.class);
    target.txtHouseAttr = Utils.findRequiredViewAsType(source, R.id.txt_house_attr, "field 'txtHouseAttr'", TextView.class);
    target.txtHousePrice = Utils.findRequiredViewAsType(source, R.id.txt_house_price, "field 'txtHousePrice'", TextView.class);
    target.btnDownloadHouse = Utils.findRequiredViewAsType(source, R.id.btn_download_house, "field 'btnDownloadHouse'", Button.class);
    target.switchShare = Utils.findRequiredViewAsType(source, R.id.switch_share, "field 'switchShare'", SwitchCompat.class);
    target.txtHint = Utils.findRequiredViewAsType(source, R.id.txt_hint, "field 'txtHint'", TextView.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HKStewardJurisdictionAdapter.MyViewHolder target = this.target;
    // unbind may run only once per binding. A repeat call throws here because target was already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so this binding no longer keeps the holder reachable.
    this.target = null;

    target.imgHouse = null;
    target.txtHouseName = null;
    target.txtHouseAttr = null;
    target.txtHousePrice = null;
    target.btnDownloadHouse = null;
    target.switchShare = null;
    target.txtHint = null;
    target.layoutItem = null;
  }
}
