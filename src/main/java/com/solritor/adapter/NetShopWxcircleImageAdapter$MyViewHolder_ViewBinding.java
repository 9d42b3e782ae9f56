/*
 * Connects NetShopWxcircleImageAdapter.MyViewHolder's single image field to its NiceImageView in
 * the row layout, and clears that field on unbind. The lookup throws if the id is missing or its
 * view is not a NiceImageView, and a second unbind throws IllegalStateException.
 */
package com.solritor.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritor.R;
import com.shehuan.niv.NiceImageView;

public class NetShopWxcircleImageAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private NetShopWxcircleImageAdapter.MyViewHolder target;

  @UiThread
  public NetShopWxcircleImageAdapter$MyViewHolder_ViewBinding(
      NetShopWxcircleImageAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.imgWxcircle = Utils.findRequiredViewAsType(source, R.id.img_wxcircle, "field 'imgWxcircle'", NiceImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetShopWxcircleImageAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgWxcircle = null;
  }
}
