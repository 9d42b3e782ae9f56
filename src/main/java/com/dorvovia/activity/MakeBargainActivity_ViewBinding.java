/*
 * Binds the deal-report form's title, banner, selection fields, price input and submit button into
 * MakeBargainActivity fields. The constructor requires every id to exist with a matching type, and
 * unbind() nulls them all once, throwing if it is called again.
 */
package com.dorvovia.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvovia.R;

public class MakeBargainActivity_ViewBinding implements Unbinder {
  private MakeBargainActivity target;

  @UiThread
  public MakeBargainActivity_ViewBinding(MakeBargainActivity target) {
    // Delegates with the decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeBargainActivity_ViewBinding(MakeBargainActivity target, View source) {
    this.target = target;

    // Each lookup fails with an IllegalStateException naming the field if the view is absent or of
    // another type.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
    target.imgBanner = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'imgBanner'", ImageView.class);
    target.txtHouse = Utils.findRequiredViewAsType(source, R.id.txt_house, "field 'txtHouse'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtCompany = Utils.findRequiredViewAsType(source, R.id.txt_company, "field 'txtCompany'", TextView.class);
    target.editPrice = Utils.findRequiredViewAsType(source, R.id.edit_price, "field 'editPrice'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeBargainActivity target = this.target;
    // The target cleared by the first call makes a repeat unbind() fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing these references keeps the destroyed activity's views from being held by its
    // fields.
    target.txtTitle = null;
    target.txtRight = null;
    target.imgBanner = null;
    target.txtHouse = null;
    target.txtTime = null;
    target.txtCompany = null;
    target.editPrice = null;
    target.btnSubmit = null;
  }
}
