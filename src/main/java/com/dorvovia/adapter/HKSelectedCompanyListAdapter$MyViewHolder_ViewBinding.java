/*
 * Attaches a HKSelectedCompanyListAdapter.MyViewHolder to the company name text and the clickable
 * row container found in an inflated row. unbind sets both fields to null and clears its own
 * reference.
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

public class HKSelectedCompanyListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HKSelectedCompanyListAdapter.MyViewHolder target;

  @UiThread
  public HKSelectedCompanyListAdapter$MyViewHolder_ViewBinding(
      HKSelectedCompanyListAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Throws if either id is absent under source or the view has another class; the quoted field
    // name is used in that message.
    target.txtCompany = Utils.findRequiredViewAsType(source, R.id.txt_company, "field 'txtCompany'", TextView.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HKSelectedCompanyListAdapter.MyViewHolder target = this.target;
    // Fails on a repeated unbind, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCompany = null;
    target.layoutItem = null;
  }
}
