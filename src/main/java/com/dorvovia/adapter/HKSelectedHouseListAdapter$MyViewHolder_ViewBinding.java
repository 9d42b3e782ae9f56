/*
 * Attaches a HKSelectedHouseListAdapter.MyViewHolder to the views of a house row: the image, name,
 * attribute and price texts, three action buttons, a record text, the row container and a
 * load-more area. The constructor finds each view by id under source and stores it on the holder.
 * unbind sets all ten fields to null and drops the holder reference.
 */
package com.dorvovia.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvovia.R;
import com.shehuan.niv.NiceImageView;

public class HKSelectedHouseListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HKSelectedHouseListAdapter.MyViewHolder target;

  @UiThread
  public HKSelectedHouseListAdapter$MyViewHolder_ViewBinding(
      HKSelectedHouseListAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Every one of these lookups throws if its id is absent or the view has a different class than
    // listed, for example a row layout with no btn_open_house. The holder therefore needs all ten
    // views in its layout, even those the adapter only hides.
    target.imgHouse = Utils.findRequiredViewAsType(source, R.id.img_house, "field 'imgHouse'", NiceImageView.class);
    target.txtHouseName = Utils.findRequiredViewAsType(source, R.id.txt_house_name, "field 'txtHouseName'", TextView.class);
    target.txtHouseAttr = Utils.findRequiredViewAsType(source, R.id.txt_house_attr, "field 'txtHouseAttr'", TextView.class);
    target.txtHousePrice = Utils.findRequiredViewAsType(source, R.id.txt_house_price, "field 'txtHousePrice'", TextView.class);
    target.btnEditHouse = Utils.findRequiredViewAsType(source, R.id.btn_edit_house, "field 'btnEditHouse'", Button.class);
    target.btnDownloadHouse = Utils.findRequiredViewAsType(source, R.id.btn_download_house, "field 'btnDownloadHouse'", Button.class);
    target.btnOpenHouse = Utils.findRequiredViewAsType(source, R.id.btn_open_house, "field 'btnOpenHouse'", Button.class);
    target.txtTakLookRecord = Utils.findRequiredViewAsType(source, R.id.txt_tak_look_record, "field 'txtTakLookRecord'", TextView.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", RelativeLayout.class);
    target.layoutLoadMore = Utils.findRequiredViewAsType(source, R.id.layout_load_more, "field 'layoutLoadMore'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HKSelectedHouseListAdapter.MyViewHolder target = this.target;
    // Throws on a second unbind, since target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared in the same order they were assigned.
    target.imgHouse = null;
    target.txtHouseName = null;
    target.txtHouseAttr = null;
    target.txtHousePrice = null;
    target.btnEditHouse = null;
    target.btnDownloadHouse = null;
    target.btnOpenHouse = null;
    target.txtTakLookRecord = null;
    target.layoutItem = null;
    target.layoutLoadMore = null;
  }
}
