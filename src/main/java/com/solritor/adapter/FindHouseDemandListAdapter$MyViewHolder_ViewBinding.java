/*
 * Binds and releases the eleven view fields of FindHouseDemandListAdapter.MyViewHolder. The
 * constructor looks up each view by id inside the given row view and stores it on the holder.
 * unbind clears the holder reference and then nulls every field, so each binding can be released
 * only once.
 */
package com.solritor.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritor.R;

public class FindHouseDemandListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null, which marks the binding as
   * released.
   */
  private FindHouseDemandListAdapter.MyViewHolder target;

  @UiThread
  public FindHouseDemandListAdapter$MyViewHolder_ViewBinding(
      FindHouseDemandListAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup is required and type-checked by Utils.findRequiredViewAsType. A row layout
    // without one of these ids, or with a view of another class under that id, fails here with a
    // message naming the field.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtHouseType = Utils.findRequiredViewAsType(source, R.id.txt_house_type, "field 'txtHouseType'", TextView.class);
    target.txtDistrict = Utils.findRequiredViewAsType(source, R.id.txt_district, "field 'txtDistrict'", TextView.class);
    target.txtMore = Utils.findRequiredViewAsType(source, R.id.txt_more, "field 'txtMore'", TextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtLastCallTime = Utils.findRequiredViewAsType(source, R.id.txt_last_call_time, "field 'txtLastCallTime'", TextView.class);
    target.btnCallPhone = Utils.findRequiredViewAsType(source, R.id.btn_call_phone, "field 'btnCallPhone'", Button.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindHouseDemandListAdapter.MyViewHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that any later call sees the binding as
    // released.
    this.target = null;

    target.imgAvatar = null;
    target.txtName = null;
    target.txtPrice = null;
    target.txtHouseType = null;
    target.txtDistrict = null;
    target.txtMore = null;
    target.layoutContent = null;
    target.txtTime = null;
    target.txtLastCallTime = null;
    target.btnCallPhone = null;
    target.layoutItem = null;
  }
}
