/*
 * Fills the six view fields of a FitmentLinkageListAdapter.MyViewHolder from its row view and
 * clears them on unbind. ButterKnife.bind(this, itemView) in the holder's constructor finds this
 * class by the holder's binary name, which is why the nested-class $ appears in the class name.
 */
package com.fenrotia.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotia.R;
import com.shehuan.niv.NiceImageView;

public class FitmentLinkageListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FitmentLinkageListAdapter.MyViewHolder target;

  @UiThread
  public FitmentLinkageListAdapter$MyViewHolder_ViewBinding(FitmentLinkageListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // imgPhoto must be a NiceImageView in the row layout; a plain ImageView at this id makes the
    // lookup throw.
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", NiceImageView.class);
    target.txtVillage = Utils.findRequiredViewAsType(source, R.id.txt_village, "field 'txtVillage'", TextView.class);
    target.txtRoomSize = Utils.findRequiredViewAsType(source, R.id.txt_room_size, "field 'txtRoomSize'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtShare = Utils.findRequiredViewAsType(source, R.id.txt_share, "field 'txtShare'", TextView.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FitmentLinkageListAdapter.MyViewHolder target = this.target;
    // A second unbind on the same binding throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPhoto = null;
    target.txtVillage = null;
    target.txtRoomSize = null;
    target.txtPrice = null;
    target.txtShare = null;
    target.layoutItem = null;
  }
}
