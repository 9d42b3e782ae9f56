/*
 * Binds eight views of a product row into a FitmentLinkageProductAdapter.MyViewHolder, picked up
 * by ButterKnife.bind in the holder's constructor, and releases them on unbind. The order of the
 * lookups only decides which problem is reported: the first absent id or wrong class throws, and
 * the later fields are not assigned.
 */
package com.fenrotia.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotia.R;
import com.shehuan.niv.NiceImageView;

public class FitmentLinkageProductAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FitmentLinkageProductAdapter.MyViewHolder target;

  @UiThread
  public FitmentLinkageProductAdapter$MyViewHolder_ViewBinding(FitmentLinkageProductAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // A NiceImageView is required here, matching the holder's field type.
    target.imgProduct = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'imgProduct'", NiceImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
    target.txtCommission = Utils.findRequiredViewAsType(source, R.id.txt_commission, "field 'txtCommission'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    // The share and report texts are looked up as separate views because the adapter attaches its
    // own click handler to each.
    target.txtShareProduct = Utils.findRequiredViewAsType(source, R.id.txt_share_product, "field 'txtShareProduct'", TextView.class);
    target.txtReportProduct = Utils.findRequiredViewAsType(source, R.id.txt_report_product, "field 'txtReportProduct'", TextView.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FitmentLinkageProductAdapter.MyViewHolder target = this.target;
    // A binding can be cleared once; the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgProduct = null;
    target.txtName = null;
    target.txtDesc = null;
    target.txtCommission = null;
    target.txtPrice = null;
    target.txtShareProduct = null;
    target.txtReportProduct = null;
    target.layoutItem = null;
  }
}
