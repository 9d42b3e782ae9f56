/*
 * Binds the six view fields of MakeAppointmentListAdapter.MyViewHolder by id from a row view and
 * clears them again in unbind. imgAvatar is looked up as a NiceImageView, so the layout's view
 * with that id must be of that class.
 */
package com.solritor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritor.R;
import com.shehuan.niv.NiceImageView;

public class MakeAppointmentListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MakeAppointmentListAdapter.MyViewHolder target;

  @UiThread
  public MakeAppointmentListAdapter$MyViewHolder_ViewBinding(
      MakeAppointmentListAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Every lookup is required and type-checked, so a missing id or a wrong view class fails here
    // with a message naming the field.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", NiceImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtHouseName = Utils.findRequiredViewAsType(source, R.id.txt_house_name, "field 'txtHouseName'", TextView.class);
    target.imgCall = Utils.findRequiredViewAsType(source, R.id.img_call, "field 'imgCall'", ImageView.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeAppointmentListAdapter.MyViewHolder target = this.target;
    // Only one unbind is allowed: target is nulled before the fields, and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.txtName = null;
    target.txtTime = null;
    target.txtHouseName = null;
    target.imgCall = null;
    target.layoutItem = null;
  }
}
