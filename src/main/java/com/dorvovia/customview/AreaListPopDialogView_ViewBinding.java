/*
 * Connects the popup's single list field to recycler_view_area in the inflated view, and unbind
 * sets that field back to null. The first unbind drops the target reference, so a second call
 * throws IllegalStateException.
 */
package com.dorvovia.customview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvovia.R;

public class AreaListPopDialogView_ViewBinding implements Unbinder {
  private AreaListPopDialogView target;

  @UiThread
  public AreaListPopDialogView_ViewBinding(AreaListPopDialogView target, View source) {
    this.target = target;

    target.recyclerViewArea = Utils.findRequiredViewAsType(source, R.id.recycler_view_area, "field 'recyclerViewArea'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaListPopDialogView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewArea = null;
  }
}
