/*
 * Binds the eleven views of a house-list row from an inflated item view into the fields of a
 * NetShopHouseListAdapter.MyViewHolder, and clears them again later. The constructor looks up each
 * view by its id and casts it to the declared widget type, so the holder's fields are ready once
 * construction returns. unbind releases the holder and nulls every field. It may run only once per
 * binding, because a second call finds no target and throws.
 */
package com.solritor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritor.R;

public class NetShopHouseListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a repeated unbind is detected.
   */
  private NetShopHouseListAdapter.MyViewHolder target;

  @UiThread
  public NetShopHouseListAdapter$MyViewHolder_ViewBinding(NetShopHouseListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: the quoted field name is what ButterKnife reports if the id is
    // missing from the layout or the view has another type.
    target.imgHouse = Utils.findRequiredViewAsType(source, R.id.img_house, "field 'imgHouse'", ImageView.class);
    target.imgHouseSoldOut = Utils.findRequiredViewAsType(source, R.id.img_house_sold_out, "field 'imgHouseSoldOut'", ImageView.class);
    target.txtHouseName = Utils.findRequiredViewAsType(source, R.id.txt_house_name, "field 'txtHouseName'", TextView.class);
    target.txtHouseAttr = Utils.findRequiredViewAsType(source, R.id.txt_house_attr, "field 'txtHouseAttr'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtHousePhotoAlbum = Utils.findRequiredViewAsType(source, R.id.txt_house_photo_album, "field 'txtHousePhotoAlbum'", TextView.class);
    target.txtHouseVr = Utils.findRequiredViewAsType(source, R.id.txt_house_vr, "field 'txtHouseVr'", TextView.class);
    target.txtHouseVideo = Utils.findRequiredViewAsType(source, R.id.txt_house_video, "field 'txtHouseVideo'", TextView.class);
    target.txtHouseBuyPlan = Utils.findRequiredViewAsType(source, R.id.txt_house_buy_plan, "field 'txtHouseBuyPlan'", TextView.class);
    target.txtEditHouse = Utils.findRequiredViewAsType(source, R.id.txt_edit_house, "field 'txtEditHouse'", TextView.class);
    target.layoutShareHouse = Utils.findRequiredViewAsType(source, R.id.layout_share_house, "field 'layoutShareHouse'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetShopHouseListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHouse = null;
    target.imgHouseSoldOut = null;
    target.txtHouseName = null;
    target.txtHouseAttr = null;
    target.txtPrice = null;
    target.txtHousePhotoAlbum = null;
    target.txtHouseVr = null;
    target.txtHouseVideo = null;
    target.txtHouseBuyPlan = null;
    target.txtEditHouse = null;
    target.layoutShareHouse = null;
  }
}
