/*
 * Binds SelectedCompanyShopActivity's title and list fields to their views and clears them on
 * unbind. With only the activity given, the views are searched from its window decor view.
 */
package com.dorvovia.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvovia.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SelectedCompanyShopActivity_ViewBinding implements Unbinder {
  private SelectedCompanyShopActivity target;

  public SelectedCompanyShopActivity_ViewBinding(SelectedCompanyShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectedCompanyShopActivity_ViewBinding(SelectedCompanyShopActivity target, View source) {
    this.target = target;

    // Fails with an error naming the field if the id is absent or the view has another type.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectedCompanyShopActivity target = this.target;
    // Guards against a second unbind, which would otherwise null the fields of a target already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.recyclerView = null;
  }
}
