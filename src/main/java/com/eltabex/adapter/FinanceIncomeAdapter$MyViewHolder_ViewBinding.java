/*
 * Connects a FinanceIncomeAdapter.MyViewHolder to its three TextViews by id and, on unbind, drops
 * its own reference and then nulls those fields.
 */
package com.eltabex.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltabex.R;

public class FinanceIncomeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FinanceIncomeAdapter.MyViewHolder target;

  public FinanceIncomeAdapter$MyViewHolder_ViewBinding(FinanceIncomeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming the quoted field, if the id is missing or the view is not a TextView.
    target.txtIncome = Utils.findRequiredViewAsType(source, R.id.txt_income, "field 'txtIncome'", TextView.class);
    target.txtIncomeContent = Utils.findRequiredViewAsType(source, R.id.txt_income_content, "field 'txtIncomeContent'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
  }

  @Override
  public void unbind() {
    FinanceIncomeAdapter.MyViewHolder target = this.target;
    // A repeated unbind ends here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtIncome = null;
    target.txtIncomeContent = null;
    target.txtTime = null;
  }
}
