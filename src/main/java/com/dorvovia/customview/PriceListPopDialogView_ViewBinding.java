/*
 * Binds the views of the price list popup layout to the fields of a PriceListPopDialogView and
 * clears them again, in the ButterKnife binder pattern. The constructor looks up each id under the
 * given source view and writes the result straight into the target's package-visible fields.
 * Unbind later nulls those same fields and detaches this binding from the target, so it can run
 * only once.
 */
package com.dorvovia.customview;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvovia.R;

public class PriceListPopDialogView_ViewBinding implements Unbinder {
  private PriceListPopDialogView target;

  /**
   * Each lookup throws if the source tree has no view with that id or the view has another type,
   * so source must be the inflated price list layout.
   */
  public PriceListPopDialogView_ViewBinding(PriceListPopDialogView target, View source) {
    this.target = target;

    target.txt0 = Utils.findRequiredViewAsType(source, R.id.txt_0, "field 'txt0'", TextView.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt_1, "field 'txt1'", TextView.class);
    target.txt1_3 = Utils.findRequiredViewAsType(source, R.id.txt_1_3, "field 'txt1_3'", TextView.class);
    target.txt3 = Utils.findRequiredViewAsType(source, R.id.txt_3, "field 'txt3'", TextView.class);
    target.editCustomMinPrice = Utils.findRequiredViewAsType(source, R.id.edit_custom_min_price, "field 'editCustomMinPrice'", EditText.class);
    target.editCustomMaxPrice = Utils.findRequiredViewAsType(source, R.id.edit_custom_max_price, "field 'editCustomMaxPrice'", EditText.class);
    target.btnCustomPriceSubmit = Utils.findRequiredViewAsType(source, R.id.btn_custom_price_submit, "field 'btnCustomPriceSubmit'", Button.class);
    target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PriceListPopDialogView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt0 = null;
    target.txt1 = null;
    target.txt1_3 = null;
    target.txt3 = null;
    target.editCustomMinPrice = null;
    target.editCustomMaxPrice = null;
    target.btnCustomPriceSubmit = null;
    target.layoutPrice = null;
  }
}
