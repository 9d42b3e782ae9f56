/*
 * Binds FitmentLinkageHomeActivity's nine view fields, including a ViewPager and an XRecyclerView,
 * to views found by id, and clears them on unbind. The one-argument constructor roots the lookup
 * at the activity window's decor view. unbind throws if it is called a second time.
 */
package com.fenrotia.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotia.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class FitmentLinkageHomeActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. The first unbind sets it to null so that later calls can be rejected.
   */
  private FitmentLinkageHomeActivity target;

  public FitmentLinkageHomeActivity_ViewBinding(FitmentLinkageHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FitmentLinkageHomeActivity_ViewBinding(FitmentLinkageHomeActivity target, View source) {
    this.target = target;

    // Here imgUserCenter is expected to be an ImageView. A view of another type, or a missing id,
    // makes the lookup throw while the binding is being built.
    target.imgUserCenter = Utils.findRequiredViewAsType(source, R.id.img_user_center, "field \'imgUserCenter\'", ImageView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field \'txtRight\'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field \'txtTitle\'", TextView.class);
    target.imgSwitch = Utils.findRequiredViewAsType(source, R.id.img_switch, "field \'imgSwitch\'", ImageView.class);
    target.layoutViewPager = Utils.findRequiredViewAsType(source, R.id.layout_view_pager, "field \'layoutViewPager\'", FrameLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field \'viewPager\'", ViewPager.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field \'recyclerView\'", XRecyclerView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field \'editSearch\'", EditText.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field \'imgSearch\'", ImageView.class);
  }

  @Override
  public void unbind() {
    FitmentLinkageHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The same nine fields assigned in the constructor are reset, so the activity keeps no view
    // references after unbind.
    target.imgUserCenter = null;
    target.txtRight = null;
    target.txtTitle = null;
    target.imgSwitch = null;
    target.layoutViewPager = null;
    target.viewPager = null;
    target.recyclerView = null;
    target.editSearch = null;
    target.imgSearch = null;
  }
}
