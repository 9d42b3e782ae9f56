/*
 * Binds the appointment list screen's title text, list view and empty-state layout to the
 * activity's fields by looking each one up by id under a root view, and clears those fields again
 * on unbind.
 */
package com.solritor.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritor.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MakeAppointmentListActivity_ViewBinding implements Unbinder {
  private MakeAppointmentListActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public MakeAppointmentListActivity_ViewBinding(MakeAppointmentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MakeAppointmentListActivity_ViewBinding(MakeAppointmentListActivity target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MakeAppointmentListActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.recyclerView = null;
    target.layoutNoData = null;
  }
}
