/*
 * Connects SelectedCommunityActivity's four annotated view fields to the views in its layout and
 * releases them again. The one-argument constructor searches the activity's window decor view, and
 * unbind may run only once.
 */
package com.dorvovia.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvovia.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SelectedCommunityActivity_ViewBinding implements Unbinder {
  private SelectedCommunityActivity target;

  public SelectedCommunityActivity_ViewBinding(SelectedCommunityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectedCommunityActivity_ViewBinding(SelectedCommunityActivity target, View source) {
    this.target = target;

    // Looks the view up by id and casts it; the quoted text names the field in the error raised
    // when the view is absent or of another type.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtCity = Utils.findRequiredViewAsType(source, R.id.txt_city, "field 'txtCity'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
    target.editCommunity = Utils.findRequiredViewAsType(source, R.id.edit_community, "field 'editCommunity'", EditText.class);
  }

  @Override
  public void unbind() {
    SelectedCommunityActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtCity = null;
    target.recyclerView = null;
    target.editCommunity = null;
  }
}
