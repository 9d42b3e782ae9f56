/*
 * Fills the nine view fields of an entrust demand row holder from its item layout by resource id,
 * and nulls them again in unbind. Binding happens once, in the constructor; after unbind the
 * target reference is dropped, so a repeated unbind throws IllegalStateException instead of
 * clearing the fields twice.
 */
package com.solritor.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritor.R;

public class EntrustDemandListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private EntrustDemandListAdapter.MyViewHolder target;

  public EntrustDemandListAdapter$MyViewHolder_ViewBinding(
      EntrustDemandListAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from source or the
    // view has a different class. A layout change therefore breaks the holder when it is created
    // rather than at first use.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtCommunityName = Utils.findRequiredViewAsType(source, R.id.txt_community_name, "field 'txtCommunityName'", TextView.class);
    target.txtEntrustType = Utils.findRequiredViewAsType(source, R.id.txt_entrust_type, "field 'txtEntrustType'", TextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtLastCallTime = Utils.findRequiredViewAsType(source, R.id.txt_last_call_time, "field 'txtLastCallTime'", TextView.class);
    target.btnCallPhone = Utils.findRequiredViewAsType(source, R.id.btn_call_phone, "field 'btnCallPhone'", Button.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EntrustDemandListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks the binding as spent before the holder's fields are
    // released.
    this.target = null;

    target.imgAvatar = null;
    target.txtName = null;
    target.txtCommunityName = null;
    target.txtEntrustType = null;
    target.layoutContent = null;
    target.txtTime = null;
    target.txtLastCallTime = null;
    target.btnCallPhone = null;
    target.layoutItem = null;
  }
}
