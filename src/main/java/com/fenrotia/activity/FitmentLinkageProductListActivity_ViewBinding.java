/*
 * Looks up the activity's title TextView and RecyclerView by id and assigns them to its @BindView
 * fields, then clears those fields on unbind.
 */
package com.fenrotia.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotia.R;

public class FitmentLinkageProductListActivity_ViewBinding implements Unbinder {
  private FitmentLinkageProductListActivity target;

  @UiThread
  public FitmentLinkageProductListActivity_ViewBinding(
      FitmentLinkageProductListActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FitmentLinkageProductListActivity_ViewBinding(FitmentLinkageProductListActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or has another type, and the field
    // description goes into that error message.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FitmentLinkageProductListActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.recyclerView = null;
  }
}
