/*
 * Binds the three text views of a LinkageIncomeAdapter row holder by id and clears them again on
 * unbind, so the constructor has to run before unbind, and unbind may run only once.
 */
package com.fenrotia.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotia.R;

public class LinkageIncomeAdapter$MyViewHolder_ViewBinding implements Unbinder
{
  private LinkageIncomeAdapter.MyViewHolder target;

  public LinkageIncomeAdapter$MyViewHolder_ViewBinding(LinkageIncomeAdapter.MyViewHolder target, View view)
  {
    this.target = target;
    // Each lookup throws if the row layout lacks the id or the view is not a TextView, and the
    // error message names the field.
    target.txtIncome = Utils.findRequiredViewAsType(view, R.id.txt_income, "field 'txtIncome'", TextView.class);
    target.txtIncomeContent = Utils.findRequiredViewAsType(view, R.id.txt_income_content, "field 'txtIncomeContent'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(view, R.id.txt_time, "field 'txtTime'", TextView.class);
  }

  @Override
  public void unbind()
  {
    // A second unbind finds target already null and throws. Clearing the fields lets the holder
    // drop its views.
    LinkageIncomeAdapter.MyViewHolder target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.txtIncome = null;
    target.txtIncomeContent = null;
    target.txtTime = null;
  }
}
