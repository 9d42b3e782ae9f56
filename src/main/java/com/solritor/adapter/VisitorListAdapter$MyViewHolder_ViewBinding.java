/*
 * Assigns the five view fields of the visitor row holder from the row view by id and releases them
 * on unbind. ButterKnife.bind in the holder's constructor finds this class by the holder's class
 * name and calls this constructor with the holder and its item view.
 */
package com.solritor.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritor.R;
import com.shehuan.niv.NiceImageView;

public class VisitorListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private VisitorListAdapter.MyViewHolder target;

  public VisitorListAdapter$MyViewHolder_ViewBinding(VisitorListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup also checks the view's class, and fails with the quoted field name in the
    // message if the id is absent.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", NiceImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VisitorListAdapter.MyViewHolder target = this.target;
    // Guards against a second unbind, since the first sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.txtName = null;
    target.txtTime = null;
    target.txtContent = null;
    target.layoutItem = null;
  }
}
