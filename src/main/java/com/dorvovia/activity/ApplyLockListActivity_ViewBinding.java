/*
 * Binds ApplyLockListActivity's title TextView and XRecyclerView by required id lookups, searching
 * the window's decor view unless a root view is passed in. unbind nulls both fields.
 */
package com.dorvovia.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvovia.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ApplyLockListActivity_ViewBinding implements Unbinder {
  private ApplyLockListActivity target;

  public ApplyLockListActivity_ViewBinding(ApplyLockListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyLockListActivity_ViewBinding(ApplyLockListActivity target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    ApplyLockListActivity target = this.target;
    // A second unbind finds target already null and throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.recyclerView = null;
  }
}
