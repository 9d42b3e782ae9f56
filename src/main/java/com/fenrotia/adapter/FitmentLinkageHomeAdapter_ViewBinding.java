/*
 * Finds seven views in a layout by id, assigns them to fields of a FitmentLinkageHomeAdapter and
 * nulls the same fields on unbind. unbind throws if it is called a second time.
 */
package com.fenrotia.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotia.R;

public class FitmentLinkageHomeAdapter_ViewBinding implements Unbinder {
  private FitmentLinkageHomeAdapter target;

  @UiThread
  public FitmentLinkageHomeAdapter_ViewBinding(FitmentLinkageHomeAdapter target, View source) {
    this.target = target;

    // A missing id throws here at construction, naming the field in the message.
    target.layoutShiliup = Utils.findRequiredViewAsType(source, R.id.layout_shiliup, "field 'layoutShiliup'", RelativeLayout.class);
    // Fetched without a class check, so startCase is held as a plain View and the layout may use
    // any view type for that id.
    target.startCase = Utils.findRequiredView(source, R.id.startCase, "field 'startCase'");
    target.region = Utils.findRequiredViewAsType(source, R.id.region, "field 'region'", TextView.class);
    target.livingRoom = Utils.findRequiredViewAsType(source, R.id.living_room, "field 'livingRoom'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtShare = Utils.findRequiredViewAsType(source, R.id.txt_share, "field 'txtShare'", TextView.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FitmentLinkageHomeAdapter target = this.target;
    // A null target means unbind already ran, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutShiliup = null;
    target.startCase = null;
    target.region = null;
    target.livingRoom = null;
    target.txtPrice = null;
    target.txtShare = null;
    target.layoutItem = null;
  }
}
