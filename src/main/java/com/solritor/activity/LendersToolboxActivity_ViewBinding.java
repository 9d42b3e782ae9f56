/*
 * Binds the title text and the X5 web view of LendersToolboxActivity by id. unbind nulls both and
 * throws if called a second time.
 */
package com.solritor.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritor.R;
import com.dorvovia.customview.X5WebView;

public class LendersToolboxActivity_ViewBinding implements Unbinder {
  private LendersToolboxActivity target;

  public LendersToolboxActivity_ViewBinding(LendersToolboxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both lookups are required, so the layout must contain these ids with the matching view classes
   * or construction fails.
   */
  public LendersToolboxActivity_ViewBinding(LendersToolboxActivity target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", X5WebView.class);
  }

  @Override
  public void unbind() {
    LendersToolboxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.webView = null;
  }
}
