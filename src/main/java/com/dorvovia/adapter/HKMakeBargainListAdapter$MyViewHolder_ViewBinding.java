/*
 * Attaches the views of one deal row to the fields of HKMakeBargainListAdapter.MyViewHolder, whose
 * constructor calls ButterKnife.bind. The constructor looks up each required view by id and type;
 * the quoted field name only labels the error raised when a view is missing or has another type.
 * unbind clears every field so the holder stops referencing the views, and it may run only once
 * per binding.
 */
package com.dorvovia.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvovia.R;

public class HKMakeBargainListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HKMakeBargainListAdapter.MyViewHolder target;

  public HKMakeBargainListAdapter$MyViewHolder_ViewBinding(HKMakeBargainListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.txtHouse = Utils.findRequiredViewAsType(source, R.id.txt_house, "field 'txtHouse'", TextView.class);
    target.txtCompany = Utils.findRequiredViewAsType(source, R.id.txt_company, "field 'txtCompany'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtEarning = Utils.findRequiredViewAsType(source, R.id.txt_earning, "field 'txtEarning'", TextView.class);
    target.txtTag = Utils.findRequiredViewAsType(source, R.id.txt_tag, "field 'txtTag'", TextView.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HKMakeBargainListAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHouse = null;
    target.txtCompany = null;
    target.txtTime = null;
    target.txtPrice = null;
    target.txtEarning = null;
    target.txtTag = null;
    target.layoutItem = null;
  }
}
