/*
 * Connects ApplyLockActivity's eight @BindView fields to views in its layout and clears them
 * again. The one-argument constructor searches the window's decor view, while the two-argument one
 * takes any root view. Each lookup uses findRequiredViewAsType, which throws if the id is absent
 * or the view has another class. So a layout that lacks one of these ids fails when binding, not
 * on first use.
 */
package com.dorvovia.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvovia.R;

public class ApplyLockActivity_ViewBinding implements Unbinder {
  private ApplyLockActivity target;

  public ApplyLockActivity_ViewBinding(ApplyLockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyLockActivity_ViewBinding(ApplyLockActivity target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
    target.imgBanner = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'imgBanner'", ImageView.class);
    target.txtCompanyShop = Utils.findRequiredViewAsType(source, R.id.txt_company_shop, "field 'txtCompanyShop'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editNumber = Utils.findRequiredViewAsType(source, R.id.edit_number, "field 'editNumber'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    ApplyLockActivity target = this.target;
    // Copying target to a local before nulling the field lets this call still clear every view
    // reference. A second call then finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtRight = null;
    target.imgBanner = null;
    target.txtCompanyShop = null;
    target.editName = null;
    target.editPhone = null;
    target.editNumber = null;
    target.btnSubmit = null;
  }
}
