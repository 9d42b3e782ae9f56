/*
 * Wires a StoreKeyDialogView to the views of its layout and later unwires them, in the ButterKnife
 * binder style. The one-argument constructor searches from the dialog's decor view, and the
 * two-argument one from any given root. Both store each required view in the dialog's fields,
 * which the dialog's onCreate reaches through ButterKnife.bind(this).
 */
package com.dorvovia.customview;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvovia.R;

public class StoreKeyDialogView_ViewBinding implements Unbinder {
  private StoreKeyDialogView target;

  public StoreKeyDialogView_ViewBinding(StoreKeyDialogView target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing or mistyped id makes the lookup throw, so the layout must contain all seven views.
   */
  public StoreKeyDialogView_ViewBinding(StoreKeyDialogView target, View source) {
    this.target = target;

    target.txtIdleKey = Utils.findRequiredViewAsType(source, R.id.txt_idle_key, "field 'txtIdleKey'", TextView.class);
    target.txtUseKey = Utils.findRequiredViewAsType(source, R.id.txt_use_key, "field 'txtUseKey'", TextView.class);
    target.layoutContentDailog = Utils.findRequiredViewAsType(source, R.id.layout_content_dialog, "field 'layoutContentDailog'", LinearLayout.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.layoutUsingKeys = Utils.findRequiredViewAsType(source, R.id.layout_using_keys, "field 'layoutUsingKeys'", LinearLayout.class);
    target.btnEnableKey = Utils.findRequiredViewAsType(source, R.id.btn_enable_key, "field 'btnEnableKey'", Button.class);
    target.btnKeyUseHelp = Utils.findRequiredViewAsType(source, R.id.btn_key_use_help, "field 'btnKeyUseHelp'", Button.class);
  }

  @Override
  public void unbind() {
    // After unbind the fields are null, and the dialog's null-guarded setters then skip their
    // updates.
    StoreKeyDialogView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtIdleKey = null;
    target.txtUseKey = null;
    target.layoutContentDailog = null;
    target.imgClose = null;
    target.layoutUsingKeys = null;
    target.btnEnableKey = null;
    target.btnKeyUseHelp = null;
  }
}
