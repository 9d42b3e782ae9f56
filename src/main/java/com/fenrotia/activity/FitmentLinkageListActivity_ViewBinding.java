/*
 * Binds FitmentLinkageListActivity's five view fields to views found by id: the title, search box,
 * search button, search bar and the XRecyclerView list. unbind releases them. The one-argument
 * constructor searches the activity window's decor view.
 */
package com.fenrotia.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotia.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class FitmentLinkageListActivity_ViewBinding implements Unbinder {
  private FitmentLinkageListActivity target;

  public FitmentLinkageListActivity_ViewBinding(FitmentLinkageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FitmentLinkageListActivity_ViewBinding(FitmentLinkageListActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here, so the activity's layout must provide
    // all five ids.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field \'txtTitle\'", TextView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field \'editSearch\'", EditText.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field \'imgSearch\'", ImageView.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field \'layoutSearch\'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field \'recyclerView\'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    FitmentLinkageListActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.editSearch = null;
    target.imgSearch = null;
    target.layoutSearch = null;
    target.recyclerView = null;
  }
}
