/*
 * Binds the avatar, name, company and time views of a TakeseeHouseListAdapter.MyViewHolder by id,
 * and unbind nulls all four fields again.
 */
package com.dorvovia.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvovia.R;
import com.shehuan.niv.NiceImageView;

public class TakeseeHouseListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TakeseeHouseListAdapter.MyViewHolder target;

  @UiThread
  public TakeseeHouseListAdapter$MyViewHolder_ViewBinding(
      TakeseeHouseListAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the source view lacks the id or the view
    // has another type. For example, txt_name must be a TextView here.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", NiceImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtCompany = Utils.findRequiredViewAsType(source, R.id.txt_company, "field 'txtCompany'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeseeHouseListAdapter.MyViewHolder target = this.target;
    // Only one unbind is allowed per binding. A repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.txtName = null;
    target.txtCompany = null;
    target.txtTime = null;
  }
}
