/*
 * ButterKnife view binder for StoreColleagueActivity. It finds the title and the RecyclerView in
 * the source view, or in the window's decor view when none is given, and throws if either is
 * missing. unbind clears both fields and can run only once.
 */
package com.dorvovia.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvovia.R;

public class StoreColleagueActivity_ViewBinding implements Unbinder {
  private StoreColleagueActivity target;

  public StoreColleagueActivity_ViewBinding(StoreColleagueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreColleagueActivity_ViewBinding(StoreColleagueActivity target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StoreColleagueActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.recyclerView = null;
  }
}
