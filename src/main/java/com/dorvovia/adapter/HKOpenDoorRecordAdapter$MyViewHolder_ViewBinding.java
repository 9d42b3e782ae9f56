/*
 * Attaches the eight views of a door-record row to the fields of
 * HKOpenDoorRecordAdapter.MyViewHolder when that holder calls ButterKnife.bind. Each lookup
 * requires the view to exist under its id with the stated type; the quoted field name only labels
 * the error otherwise. unbind nulls every field so the holder no longer references the row's
 * views, and it may run only once.
 */
package com.dorvovia.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvovia.R;
import com.shehuan.niv.NiceImageView;

public class HKOpenDoorRecordAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HKOpenDoorRecordAdapter.MyViewHolder target;

  public HKOpenDoorRecordAdapter$MyViewHolder_ViewBinding(HKOpenDoorRecordAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.imgHouse = Utils.findRequiredViewAsType(source, R.id.img_house, "field 'imgHouse'", NiceImageView.class);
    target.txtHouseName = Utils.findRequiredViewAsType(source, R.id.txt_house_name, "field 'txtHouseName'", TextView.class);
    target.txtHouseAttr = Utils.findRequiredViewAsType(source, R.id.txt_house_attr, "field 'txtHouseAttr'", TextView.class);
    target.txtHouseTime = Utils.findRequiredViewAsType(source, R.id.txt_house_time, "field 'txtHouseTime'", TextView.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", RelativeLayout.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
    target.txtOpenCloseTime = Utils.findRequiredViewAsType(source, R.id.txt_open_close_time, "field 'txtOpenCloseTime'", TextView.class);
    target.txtFeedback = Utils.findRequiredViewAsType(source, R.id.txt_feedback, "field 'txtFeedback'", TextView.class);
  }

  @Override
  public void unbind() {
    HKOpenDoorRecordAdapter.MyViewHolder target = this.target;
    // Calling unbind a second time finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHouse = null;
    target.txtHouseName = null;
    target.txtHouseAttr = null;
    target.txtHouseTime = null;
    target.layoutItem = null;
    target.txtMessage = null;
    target.txtOpenCloseTime = null;
    target.txtFeedback = null;
  }
}
