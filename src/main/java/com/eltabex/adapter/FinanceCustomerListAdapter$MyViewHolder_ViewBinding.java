/*
 * Connects a FinanceCustomerListAdapter.MyViewHolder to the six TextViews of its row layout and
 * later disconnects them. The constructor finds each view by id inside source and stores it in the
 * holder's field. unbind drops its own reference first and then nulls every field.
 */
package com.eltabex.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltabex.R;

public class FinanceCustomerListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FinanceCustomerListAdapter.MyViewHolder target;

  public FinanceCustomerListAdapter$MyViewHolder_ViewBinding(
      FinanceCustomerListAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, and the quoted field
    // name goes into that error message.
    target.tvGuestName = Utils.findRequiredViewAsType(source, R.id.tv_guest_name, "field 'tvGuestName'", TextView.class);
    target.tvGuestPhone = Utils.findRequiredViewAsType(source, R.id.tv_guest_phone, "field 'tvGuestPhone'", TextView.class);
    target.tvAgentName = Utils.findRequiredViewAsType(source, R.id.tv_agent_name, "field 'tvAgentName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvLoanSum = Utils.findRequiredViewAsType(source, R.id.tv_loan_sum, "field 'tvLoanSum'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
  }

  @Override
  public void unbind() {
    FinanceCustomerListAdapter.MyViewHolder target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGuestName = null;
    target.tvGuestPhone = null;
    target.tvAgentName = null;
    target.tvState = null;
    target.tvLoanSum = null;
    target.tvOrderTime = null;
  }
}
