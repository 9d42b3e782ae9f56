/*
 * ButterKnife view binder for StewardJurisdictionActivity. It finds the title, the XRecyclerView
 * and the empty-state layout by id in the source view, and throws if any of them is missing or has
 * the wrong type. unbind clears these fields and can run only once.
 */
package com.dorvovia.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvovia.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class StewardJurisdictionActivity_ViewBinding implements Unbinder {
  private StewardJurisdictionActivity target;

  public StewardJurisdictionActivity_ViewBinding(StewardJurisdictionActivity target) {
    // With no source view given, lookups use the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public StewardJurisdictionActivity_ViewBinding(StewardJurisdictionActivity target,
      View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StewardJurisdictionActivity target = this.target;
    // Clearing bindings twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.recyclerView = null;
    target.layoutNoData = null;
  }
}
