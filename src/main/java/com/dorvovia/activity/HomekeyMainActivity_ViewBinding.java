/*
 * Binds the main screen's container and its three tab radio buttons into HomekeyMainActivity
 * fields. unbind() clears them, and a second call throws.
 */
package com.dorvovia.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvovia.R;

public class HomekeyMainActivity_ViewBinding implements Unbinder {
  private HomekeyMainActivity target;

  @UiThread
  public HomekeyMainActivity_ViewBinding(HomekeyMainActivity target) {
    // Searches from the window's decor view, covering the whole activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomekeyMainActivity_ViewBinding(HomekeyMainActivity target, View source) {
    this.target = target;

    // Throws an IllegalStateException if the id is missing or the view type does not match.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.radioButton0 = Utils.findRequiredViewAsType(source, R.id.radio_button0, "field 'radioButton0'", RadioButton.class);
    target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.radio_button1, "field 'radioButton1'", RadioButton.class);
    target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.radio_button2, "field 'radioButton2'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomekeyMainActivity target = this.target;
    // The target is cleared on the first unbind(), so repeating it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.radioButton0 = null;
    target.radioButton1 = null;
    target.radioButton2 = null;
  }
}
