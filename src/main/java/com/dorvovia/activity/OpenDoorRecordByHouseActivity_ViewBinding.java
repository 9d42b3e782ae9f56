/*
 * Fills OpenDoorRecordByHouseActivity's title and list fields by looking up each id under a root
 * view and casting the result, and nulls both again on unbind.
 */
package com.dorvovia.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvovia.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class OpenDoorRecordByHouseActivity_ViewBinding implements Unbinder {
  private OpenDoorRecordByHouseActivity target;

  public OpenDoorRecordByHouseActivity_ViewBinding(OpenDoorRecordByHouseActivity target) {
    // Searches from the window's decor view, which holds the inflated layout once the content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  public OpenDoorRecordByHouseActivity_ViewBinding(OpenDoorRecordByHouseActivity target,
      View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    OpenDoorRecordByHouseActivity target = this.target;
    // A second unbind throws here, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.recyclerView = null;
  }
}
