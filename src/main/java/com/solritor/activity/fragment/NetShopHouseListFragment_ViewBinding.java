/*
 * Binds the views of a NetShopHouseListFragment layout to that fragment's fields and later clears
 * them. The constructor looks up each view by id inside the given source view, checks its type,
 * and stores it on the target. unbind then drops the target and nulls every bound field. The calls
 * must come in that order, and a second unbind throws because the target is already gone.
 */
package com.solritor.activity.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritor.R;
import com.google.android.material.tabs.TabLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class NetShopHouseListFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private NetShopHouseListFragment target;

  public NetShopHouseListFragment_ViewBinding(NetShopHouseListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has another type, so a layout missing any of these six views cannot be bound.
    target.layoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layoutTab'", TabLayout.class);
    target.layoutAddHouse = Utils.findRequiredViewAsType(source, R.id.layout_add_house, "field 'layoutAddHouse'", LinearLayout.class);
    target.txtSetAddHouseName = Utils.findRequiredViewAsType(source, R.id.txt_set_add_house_name, "field 'txtSetAddHouseName'", TextView.class);
    target.recyclerViewBuy = Utils.findRequiredViewAsType(source, R.id.recycler_view_buy, "field 'recyclerViewBuy'", XRecyclerView.class);
    target.recyclerViewRent = Utils.findRequiredViewAsType(source, R.id.recycler_view_rent, "field 'recyclerViewRent'", XRecyclerView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NetShopHouseListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call fails the check above instead of
    // touching a stale target.
    this.target = null;

    target.layoutTab = null;
    target.layoutAddHouse = null;
    target.txtSetAddHouseName = null;
    target.recyclerViewBuy = null;
    target.recyclerViewRent = null;
    target.layoutNoData = null;
  }
}
