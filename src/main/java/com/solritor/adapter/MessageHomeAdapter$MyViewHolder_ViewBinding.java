/*
 * Binds the eight view fields of MessageHomeAdapter.MyViewHolder from a row view by id and
 * releases them in unbind. Each binding can be unbound only once. target is cleared before the
 * fields, so a second unbind throws.
 */
package com.solritor.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritor.R;
import com.shehuan.niv.NiceImageView;

public class MessageHomeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MessageHomeAdapter.MyViewHolder target;

  @UiThread
  public MessageHomeAdapter$MyViewHolder_ViewBinding(MessageHomeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Lookups are required and type-checked: a missing id or a view of the wrong class fails with
    // a message naming the field.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", NiceImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", RelativeLayout.class);
    target.layoutItemTitle = Utils.findRequiredViewAsType(source, R.id.layout_item_title, "field 'layoutItemTitle'", RelativeLayout.class);
    // viewLine comes from findRequiredView, which checks only that the view is present. It is
    // therefore stored as a plain View with no class check.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.txtUnreadNum = Utils.findRequiredViewAsType(source, R.id.txt_unread_num, "field 'txtUnreadNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageHomeAdapter.MyViewHolder target = this.target;
    // A repeated unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.imgAvatar = null;
    target.txtName = null;
    target.txtContent = null;
    target.txtTime = null;
    target.layoutItem = null;
    target.layoutItemTitle = null;
    target.viewLine = null;
    target.txtUnreadNum = null;
  }
}
