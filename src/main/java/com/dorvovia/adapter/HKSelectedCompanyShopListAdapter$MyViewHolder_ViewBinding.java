/*
 * Attaches a HKSelectedCompanyShopListAdapter.MyViewHolder to the shop name text and the row
 * container of one inflated row. unbind sets both fields to null and clears its own reference to
 * the holder.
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

public class HKSelectedCompanyShopListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HKSelectedCompanyShopListAdapter.MyViewHolder target;

  @UiThread
  public HKSelectedCompanyShopListAdapter$MyViewHolder_ViewBinding(
      HKSelectedCompanyShopListAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view's class does not match, naming the
    // field in the message.
    target.txtCompanyShop = Utils.findRequiredViewAsType(source, R.id.txt_company_shop, "field 'txtCompanyShop'", TextView.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HKSelectedCompanyShopListAdapter.MyViewHolder target = this.target;
    // Calling unbind twice throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCompanyShop = null;
    target.layoutItem = null;
  }
}
