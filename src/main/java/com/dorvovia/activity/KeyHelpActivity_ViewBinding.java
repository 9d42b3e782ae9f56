/*
 * Binds the help page's title and its two help text views into KeyHelpActivity fields; unbind()
 * clears them and may run only once.
 */
package com.dorvovia.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvovia.R;

public class KeyHelpActivity_ViewBinding implements Unbinder {
  private KeyHelpActivity target;

  @UiThread
  public KeyHelpActivity_ViewBinding(KeyHelpActivity target) {
    // Uses the decor view as root, so every view in the window is searchable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeyHelpActivity_ViewBinding(KeyHelpActivity target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtConnectHelp = Utils.findRequiredViewAsType(source, R.id.txt_connect_help, "field 'txtConnectHelp'", TextView.class);
    target.txtIndicatorHelp = Utils.findRequiredViewAsType(source, R.id.txt_indicator_help, "field 'txtIndicatorHelp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeyHelpActivity target = this.target;
    // A second unbind() finds the target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtConnectHelp = null;
    target.txtIndicatorHelp = null;
  }
}
