/*
 * Fills SearchKeyHintActivity's title and Next button fields by looking up each id under a root
 * view and casting the result, and nulls both again on unbind.
 */
package com.dorvovia.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvovia.R;

public class SearchKeyHintActivity_ViewBinding implements Unbinder {
  private SearchKeyHintActivity target;

  public SearchKeyHintActivity_ViewBinding(SearchKeyHintActivity target) {
    // Uses the decor view as the search root, so it must run after the layout has been set as
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public SearchKeyHintActivity_ViewBinding(SearchKeyHintActivity target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  public void unbind() {
    SearchKeyHintActivity target = this.target;
    // Clearing target before nulling the fields makes a repeated unbind throw instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.btnNext = null;
  }
}
