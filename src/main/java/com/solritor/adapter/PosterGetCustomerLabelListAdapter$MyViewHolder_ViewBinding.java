/*
 * Wires the three view fields of the label list holder to views in the row, looked up by id.
 * ButterKnife.bind in the holder's constructor finds this class by the holder's class name, and
 * unbind drops the references again.
 */
package com.solritor.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritor.R;

public class PosterGetCustomerLabelListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PosterGetCustomerLabelListAdapter.MyViewHolder target;

  public PosterGetCustomerLabelListAdapter$MyViewHolder_ViewBinding(
      PosterGetCustomerLabelListAdapter.MyViewHolder target, View source) {
    this.target = target;

    // A required lookup fails with an exception naming the quoted field if the id is absent from
    // the row layout.
    target.txtLabel = Utils.findRequiredViewAsType(source, R.id.txt_label, "field 'txtLabel'", TextView.class);
    target.viewLabelSelected = Utils.findRequiredView(source, R.id.view_label_selected, "field 'viewLabelSelected'");
    target.layoutLabel = Utils.findRequiredViewAsType(source, R.id.layout_label, "field 'layoutLabel'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PosterGetCustomerLabelListAdapter.MyViewHolder target = this.target;
    // A second unbind is rejected because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLabel = null;
    target.viewLabelSelected = null;
    target.layoutLabel = null;
  }
}
