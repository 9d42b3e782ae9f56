/*
 * Looks up the web activity's title text, right-hand header text and X5WebView by id and assigns
 * them to its @BindView fields, then clears all three on unbind.
 */
package com.fenrotia.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotia.R;
import com.dorvovia.customview.X5WebView;

public class FitmentLinkageWebActivity_ViewBinding implements Unbinder {
  private FitmentLinkageWebActivity target;

  @UiThread
  public FitmentLinkageWebActivity_ViewBinding(
      FitmentLinkageWebActivity target) {
    // Uses the window's decor view as the search root, so all three ids must exist in the activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FitmentLinkageWebActivity_ViewBinding(FitmentLinkageWebActivity target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
    // Throws if web_view is missing or is not an X5WebView, since the activity calls methods of
    // that type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FitmentLinkageWebActivity target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtRight = null;
    target.webView = null;
  }
}
