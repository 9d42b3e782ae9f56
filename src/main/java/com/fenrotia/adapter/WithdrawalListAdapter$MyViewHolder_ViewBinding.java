/*
 * Binds the price, content and time text views and the item layout of a WithdrawalListAdapter row
 * holder by id, and clears them again on unbind.
 */
package com.fenrotia.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotia.R;

public class WithdrawalListAdapter$MyViewHolder_ViewBinding implements Unbinder
{
  private WithdrawalListAdapter.MyViewHolder target;

  public WithdrawalListAdapter$MyViewHolder_ViewBinding(WithdrawalListAdapter.MyViewHolder target, View view)
  {
    this.target = target;
    // A missing id, or a view of the wrong type, throws with the field named in the message.
    target.txtPrice = Utils.findRequiredViewAsType(view, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(view, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(view, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.layoutItem = Utils.findRequiredViewAsType(view, R.id.layout_item, "field 'layoutItem'", RelativeLayout.class);
  }

  @Override
  public void unbind()
  {
    // Calling unbind twice throws, because the first call set target to null. Nulling the fields
    // lets the holder release its views.
    WithdrawalListAdapter.MyViewHolder target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.txtPrice = null;
    target.txtContent = null;
    target.txtTime = null;
    target.layoutItem = null;
  }
}
