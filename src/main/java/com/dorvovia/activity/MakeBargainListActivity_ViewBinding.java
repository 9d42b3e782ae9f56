/*
 * Fills MakeBargainListActivity's five view fields by looking up each id under a root view and
 * casting the result to the field's type, then nulls them again on unbind.
 */
package com.dorvovia.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvovia.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MakeBargainListActivity_ViewBinding implements Unbinder {
  private MakeBargainListActivity target;

  public MakeBargainListActivity_ViewBinding(MakeBargainListActivity target) {
    // Uses the window's decor view as the root, so it only finds the views once the content view
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  public MakeBargainListActivity_ViewBinding(MakeBargainListActivity target, View source) {
    this.target = target;

    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
    target.txtLeft = Utils.findRequiredViewAsType(source, R.id.txt_left, "field 'txtLeft'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    MakeBargainListActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeft = null;
    target.txtLeft = null;
    target.txtTitle = null;
    target.txtRight = null;
    target.recyclerView = null;
  }
}
