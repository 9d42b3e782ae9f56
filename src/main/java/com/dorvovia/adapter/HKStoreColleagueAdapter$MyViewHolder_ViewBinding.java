/*
 * Binds imgHead and txtName of a HKStoreColleagueAdapter.MyViewHolder to their views by id, and
 * unbind nulls both fields again.
 */
package com.dorvovia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvovia.R;

public class HKStoreColleagueAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HKStoreColleagueAdapter.MyViewHolder target;

  @UiThread
  public HKStoreColleagueAdapter$MyViewHolder_ViewBinding(
      HKStoreColleagueAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Throws an exception naming the field if the source view lacks this id or the view found is
    // not an ImageView.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HKStoreColleagueAdapter.MyViewHolder target = this.target;
    // A second unbind call throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.txtName = null;
  }
}
