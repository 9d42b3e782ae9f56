/*
 * Connects the activity's six view fields to views found in a layout and clears them again on
 * unbind. The two-argument constructor does all the lookups, and unbind undoes them in one pass.
 */
package com.solritor.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritor.R;
import com.briratro.baselibrary.customviews.PagingViewPager;
import com.jpeng.jptabbar.JPTabBar;

public class GetNetCustomerActivityNew_ViewBinding implements Unbinder {
  private GetNetCustomerActivityNew target;

  public GetNetCustomerActivityNew_ViewBinding(GetNetCustomerActivityNew target) {
    // Searches the window's decor view, so the views are only found after the activity's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public GetNetCustomerActivityNew_ViewBinding(GetNetCustomerActivityNew target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the view is missing or has another type,
    // so layout changes must keep these ids and classes.
    target.imgUserCenter = Utils.findRequiredViewAsType(source, R.id.img_user_center, "field 'imgUserCenter'", TextView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", PagingViewPager.class);
    target.jpTabBar = Utils.findRequiredViewAsType(source, R.id.jpTabBar, "field 'jpTabBar'", JPTabBar.class);
    target.frameBase = Utils.findRequiredViewAsType(source, R.id.frame_base, "field 'frameBase'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    GetNetCustomerActivityNew target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUserCenter = null;
    target.txtRight = null;
    target.txtTitle = null;
    target.viewPager = null;
    target.jpTabBar = null;
    target.frameBase = null;
  }
}
