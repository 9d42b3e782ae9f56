/*
 * Binds FitmentLinkageMainActivity's container and its three radio buttons to views found by id,
 * and sets them back to null on unbind. The one-argument constructor uses the activity window's
 * decor view as the search root.
 */
package com.fenrotia.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotia.R;

public class FitmentLinkageMainActivity_ViewBinding implements Unbinder {
  private FitmentLinkageMainActivity target;

  public FitmentLinkageMainActivity_ViewBinding(FitmentLinkageMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FitmentLinkageMainActivity_ViewBinding(FitmentLinkageMainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field \'container\'", LinearLayout.class);
    target.radioButton0 = Utils.findRequiredViewAsType(source, R.id.radio_button0, "field \'radioButton0\'", RadioButton.class);
    target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.radio_button1, "field \'radioButton1\'", RadioButton.class);
    target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.radio_button2, "field \'radioButton2\'", RadioButton.class);
  }

  @Override
  public void unbind() {
    FitmentLinkageMainActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.radioButton0 = null;
    target.radioButton1 = null;
    target.radioButton2 = null;
  }
}
