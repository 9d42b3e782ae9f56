/*
 * Wires the three view fields of NetShopHouseVideoListActivity to views found in a source view,
 * and clears them again on unbind.
 */
package com.solritor.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritor.R;

public class NetShopHouseVideoListActivity_ViewBinding implements Unbinder {
  private NetShopHouseVideoListActivity target;

  @UiThread
  public NetShopHouseVideoListActivity_ViewBinding(NetShopHouseVideoListActivity target) {
    // Without an explicit source, the activity window's decor view is searched, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetShopHouseVideoListActivity_ViewBinding(NetShopHouseVideoListActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name identifies the failing binding.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetShopHouseVideoListActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.recyclerView = null;
    target.layoutNoData = null;
  }
}
