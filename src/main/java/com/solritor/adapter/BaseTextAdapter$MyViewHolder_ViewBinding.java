/*
 * Looks up the three label views of a holder's item layout by resource id and stores them in the
 * holder's fields, then nulls those fields again in unbind. The constructor does the binding;
 * unbind works once only.
 */
package com.solritor.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritor.R;

public class BaseTextAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private BaseTextAdapter.MyViewHolder target;

  public BaseTextAdapter$MyViewHolder_ViewBinding(BaseTextAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or the view has
    // another type.
    target.txtLabel = Utils.findRequiredViewAsType(source, R.id.txt_label, "field 'txtLabel'", TextView.class);
    target.viewLabelSelected = Utils.findRequiredView(source, R.id.view_label_selected, "field 'viewLabelSelected'");
    target.layoutLabel = Utils.findRequiredViewAsType(source, R.id.layout_label, "field 'layoutLabel'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BaseTextAdapter.MyViewHolder target = this.target;
    // A second unbind finds the target already cleared and fails here rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLabel = null;
    target.viewLabelSelected = null;
    target.layoutLabel = null;
  }
}
