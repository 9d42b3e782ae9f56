/*
 * Binds SelectedHouseListActivity's title and list fields to their views and nulls them on unbind.
 * The single-argument form searches from the activity's window decor view.
 */
package com.dorvovia.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvovia.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SelectedHouseListActivity_ViewBinding implements Unbinder {
  private SelectedHouseListActivity target;

  public SelectedHouseListActivity_ViewBinding(SelectedHouseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectedHouseListActivity_ViewBinding(SelectedHouseListActivity target, View source) {
    this.target = target;

    // Fails with an error naming the field if the id is absent or the view is of another type.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectedHouseListActivity target = this.target;
    // Unbinding twice throws here, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.recyclerView = null;
  }
}
