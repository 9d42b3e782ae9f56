/*
 * Connects each view field of NetShopVideoAdapter.MyViewHolder to its view in the row layout when
 * constructed, and clears those fields again on unbind. The constructor runs on the UI thread, and
 * unbind can succeed only once.
 */
package com.solritor.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritor.R;

public class NetShopVideoAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private NetShopVideoAdapter.MyViewHolder target;

  @UiThread
  public NetShopVideoAdapter$MyViewHolder_ViewBinding(NetShopVideoAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or its view is not of
    // the given class; the share view is expected to be an ImageView.
    target.imgVideo = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'imgVideo'", ImageView.class);
    target.layoutVideo = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'layoutVideo'", FrameLayout.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtShare = Utils.findRequiredViewAsType(source, R.id.txt_share, "field 'txtShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetShopVideoAdapter.MyViewHolder target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgVideo = null;
    target.layoutVideo = null;
    target.txtName = null;
    target.txtTime = null;
    target.txtShare = null;
  }
}
