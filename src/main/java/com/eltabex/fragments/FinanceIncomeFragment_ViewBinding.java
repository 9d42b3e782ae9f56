/*
 * Fills the four view fields of FinanceIncomeFragment from the inflated layout and clears them
 * again. ButterKnife.bind in the fragment builds it, and unbind may run only once.
 */
package com.eltabex.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltabex.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class FinanceIncomeFragment_ViewBinding implements Unbinder {
  private FinanceIncomeFragment target;

  public FinanceIncomeFragment_ViewBinding(FinanceIncomeFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view has another type; the quoted text
    // names the field in that error.
    target.imgUserCenter = Utils.findRequiredViewAsType(source, R.id.img_user_center, "field 'imgUserCenter'", TextView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    FinanceIncomeFragment target = this.target;
    // A second unbind throws, since target is cleared on the next line after the first one
    // succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUserCenter = null;
    target.txtRight = null;
    target.txtTitle = null;
    target.recyclerView = null;
  }
}
