/*
 * Binds the OK button of FitmentLinkageRuleDialog by id and clears it again on unbind.
 */
package com.fenrotia.customview;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotia.R;

public class FitmentLinkageRuleDialog_ViewBinding implements Unbinder
{
  private FitmentLinkageRuleDialog target;

  /**
   * Searches the dialog window's decor view, so the dialog's content view must already be set.
   */
  public FitmentLinkageRuleDialog_ViewBinding(FitmentLinkageRuleDialog dialog)
  {
    this(dialog, dialog.getWindow().getDecorView());
  }

  public FitmentLinkageRuleDialog_ViewBinding(FitmentLinkageRuleDialog target, View view)
  {
    this.target = target;
    target.btnOk = Utils.findRequiredViewAsType(view, R.id.btn_ok, "field 'btnOk'", Button.class);
  }

  @Override
  public void unbind()
  {
    // Unbinding twice throws, because target is already null.
    FitmentLinkageRuleDialog target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.btnOk = null;
  }
}
