/*
 * Connects the cover frame and cover image fields of the share cover holder to the row's views by
 * id when ButterKnife binds the holder, and clears them again on unbind.
 */
package com.solritor.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritor.R;

public class ShareCoverAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ShareCoverAdapter.MyViewHolder target;

  public ShareCoverAdapter$MyViewHolder_ViewBinding(ShareCoverAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing from the inflated layout, naming the field in the message.
    target.layoutCover = Utils.findRequiredViewAsType(source, R.id.layout_cover, "field 'layoutCover'", FrameLayout.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShareCoverAdapter.MyViewHolder target = this.target;
    // Unbinding twice fails here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutCover = null;
    target.imgCover = null;
  }
}
