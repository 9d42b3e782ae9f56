/*
 * Binds the six row TextViews of a customer-list holder by id, and clears them again on unbind.
 * Utils.findRequiredViewAsType throws if a view is missing from the row layout or has the wrong
 * type, and the quoted field name is used in that error.
 */
package com.fenrotia.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotia.R;

public class FitmentLinkageCustomerListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FitmentLinkageCustomerListAdapter.MyViewHolder target;

  public FitmentLinkageCustomerListAdapter$MyViewHolder_ViewBinding(FitmentLinkageCustomerListAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tvGuestName = Utils.findRequiredViewAsType(source, R.id.tv_guest_name, "field 'tvGuestName'", TextView.class);
    target.tvGuestPhone = Utils.findRequiredViewAsType(source, R.id.tv_guest_phone, "field 'tvGuestPhone'", TextView.class);
    target.tvAgentName = Utils.findRequiredViewAsType(source, R.id.tv_agent_name, "field 'tvAgentName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvClosingCost = Utils.findRequiredViewAsType(source, R.id.tv_closing_cost, "field 'tvClosingCost'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
  }

  @Override
  public void unbind() {
    FitmentLinkageCustomerListAdapter.MyViewHolder target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later unbind call hits the check above.
    this.target = null;

    target.tvGuestName = null;
    target.tvGuestPhone = null;
    target.tvAgentName = null;
    target.tvState = null;
    target.tvClosingCost = null;
    target.tvOrderTime = null;
  }
}
