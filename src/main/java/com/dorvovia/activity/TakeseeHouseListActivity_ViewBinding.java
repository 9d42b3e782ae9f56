/*
 * Looks up the title text, the empty-state frame and the list in a view tree, stores them in the
 * activity's fields, and clears those fields again in unbind; the base screens' ButterKnife.bind
 * call leads here.
 */
package com.dorvovia.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvovia.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TakeseeHouseListActivity_ViewBinding implements Unbinder {
  private TakeseeHouseListActivity target;

  public TakeseeHouseListActivity_ViewBinding(TakeseeHouseListActivity target) {
    // Binds against the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public TakeseeHouseListActivity_ViewBinding(TakeseeHouseListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another class, and the quoted text
    // names the field in that error.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    TakeseeHouseListActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a later call fails the check above.
    this.target = null;

    target.txtTitle = null;
    target.layoutNoData = null;
    target.recyclerView = null;
  }
}
