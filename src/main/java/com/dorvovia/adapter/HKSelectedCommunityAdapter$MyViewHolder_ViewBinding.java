/*
 * Attaches a HKSelectedCommunityAdapter.MyViewHolder to the views of one inflated row. The
 * constructor finds each view by id inside source and stores it on the holder. unbind later sets
 * those fields to null and drops its own reference to the holder.
 */
package com.dorvovia.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvovia.R;

public class HKSelectedCommunityAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HKSelectedCommunityAdapter.MyViewHolder target;

  @UiThread
  public HKSelectedCommunityAdapter$MyViewHolder_ViewBinding(HKSelectedCommunityAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view is not of the given
    // class, and the quoted field name appears in that error.
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", LinearLayout.class);
    target.txtCommunityName = Utils.findRequiredViewAsType(source, R.id.txt_community_name, "field 'txtCommunityName'", TextView.class);
    target.txtCommunityAddress = Utils.findRequiredViewAsType(source, R.id.txt_community_address, "field 'txtCommunityAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HKSelectedCommunityAdapter.MyViewHolder target = this.target;
    // A second call to unbind fails here, because target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutItem = null;
    target.txtCommunityName = null;
    target.txtCommunityAddress = null;
  }
}
