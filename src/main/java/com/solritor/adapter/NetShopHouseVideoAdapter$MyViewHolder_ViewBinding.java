/*
 * Binds a video tile's image view and frame layout from an inflated view into a
 * NetShopHouseVideoAdapter.MyViewHolder, and nulls them on unbind. Both lookups are required and
 * type-checked. unbind throws if called a second time, because the target has already been
 * cleared.
 */
package com.solritor.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritor.R;

public class NetShopHouseVideoAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private NetShopHouseVideoAdapter.MyViewHolder target;

  @UiThread
  public NetShopHouseVideoAdapter$MyViewHolder_ViewBinding(
      NetShopHouseVideoAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.imgHouse = Utils.findRequiredViewAsType(source, R.id.img_house, "field 'imgHouse'", ImageView.class);
    target.layoutVideo = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'layoutVideo'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetShopHouseVideoAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHouse = null;
    target.layoutVideo = null;
  }
}
