/*
 * Assigns five row views to a FitmentLinkageListAdapter2.MyViewHolder when ButterKnife.bind runs
 * in that holder's constructor, and nulls them on unbind.
 */
package com.fenrotia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotia.R;

public class FitmentLinkageListAdapter2$MyViewHolder_ViewBinding implements Unbinder {
  private FitmentLinkageListAdapter2.MyViewHolder target;

  @UiThread
  public FitmentLinkageListAdapter2$MyViewHolder_ViewBinding(FitmentLinkageListAdapter2.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws at bind time if the id is missing or holds a different view class, naming
    // the field in the message.
    target.imgCommunity = Utils.findRequiredViewAsType(source, R.id.img_community, "field 'imgCommunity'", ImageView.class);
    target.txtCommunityName = Utils.findRequiredViewAsType(source, R.id.txt_community_name, "field 'txtCommunityName'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtHouseTypeNum = Utils.findRequiredViewAsType(source, R.id.txt_house_type_num, "field 'txtHouseTypeNum'", TextView.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FitmentLinkageListAdapter2.MyViewHolder target = this.target;
    // Clearing happens once: a second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCommunity = null;
    target.txtCommunityName = null;
    target.txtPrice = null;
    target.txtHouseTypeNum = null;
    target.layoutItem = null;
  }
}
