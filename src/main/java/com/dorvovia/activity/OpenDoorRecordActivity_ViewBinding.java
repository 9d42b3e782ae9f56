/*
 * Fills OpenDoorRecordActivity's five view fields, including the no-data layout, by looking up
 * each id under a root view and casting the result to the field's type. unbind nulls them again so
 * the activity no longer holds the views.
 */
package com.dorvovia.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvovia.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class OpenDoorRecordActivity_ViewBinding implements Unbinder {
  private OpenDoorRecordActivity target;

  public OpenDoorRecordActivity_ViewBinding(OpenDoorRecordActivity target) {
    // The decor view is the root, so this works only after the activity's content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public OpenDoorRecordActivity_ViewBinding(OpenDoorRecordActivity target, View source) {
    this.target = target;

    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OpenDoorRecordActivity target = this.target;
    // Clearing target first makes any repeated unbind fail fast with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeft = null;
    target.txtTitle = null;
    target.txtRight = null;
    target.recyclerView = null;
    target.layoutNoData = null;
  }
}
