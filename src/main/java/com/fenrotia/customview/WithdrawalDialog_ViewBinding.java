/*
 * Binds the price field and withdrawal button of WithdrawalDialog by id, and clears both again on
 * unbind.
 */
package com.fenrotia.customview;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotia.R;

public class WithdrawalDialog_ViewBinding implements Unbinder
{
  private WithdrawalDialog target;

  /**
   * Looks views up in the dialog window's decor view, so the dialog's content must already be set.
   */
  public WithdrawalDialog_ViewBinding(WithdrawalDialog dialog)
  {
    this(dialog, dialog.getWindow().getDecorView());
  }

  public WithdrawalDialog_ViewBinding(WithdrawalDialog target, View view)
  {
    this.target = target;
    target.editPrice = Utils.findRequiredViewAsType(view, R.id.edit_price, "field 'editPrice'", EditText.class);
    target.btnWithdrawal = Utils.findRequiredViewAsType(view, R.id.btn_withdrawal, "field 'btnWithdrawal'", Button.class);
  }

  @Override
  public void unbind()
  {
    // A second unbind throws, since target is already null. Clearing the fields drops the dialog's
    // view references.
    WithdrawalDialog target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.editPrice = null;
    target.btnWithdrawal = null;
  }
}
