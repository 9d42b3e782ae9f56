/*
 * Binds SelectedMakeCompanyActivity's title, list, search box and search icon fields to their
 * views, and nulls them again on unbind. The single-argument constructor searches from the
 * activity's window decor view, so the views must already be in the content view by then.
 */
package com.dorvovia.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvovia.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SelectedMakeCompanyActivity_ViewBinding implements Unbinder {
  private SelectedMakeCompanyActivity target;

  public SelectedMakeCompanyActivity_ViewBinding(SelectedMakeCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectedMakeCompanyActivity_ViewBinding(SelectedMakeCompanyActivity target, View source) {
    this.target = target;

    // Throws with the quoted field name if the id is absent or the view's type differs.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.imvSearch = Utils.findRequiredViewAsType(source, R.id.imv_search, "field 'imvSearch'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectedMakeCompanyActivity target = this.target;
    // Unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding its views after unbind.
    target.txtTitle = null;
    target.recyclerView = null;
    target.etContent = null;
    target.imvSearch = null;
  }
}
