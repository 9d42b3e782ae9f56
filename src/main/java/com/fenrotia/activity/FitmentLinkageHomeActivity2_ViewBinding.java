/*
 * Connects FitmentLinkageHomeActivity2's view fields to the views in its layout and later clears
 * them. The constructor looks up each view by id under a root view and stores it in the matching
 * field of the activity. unbind nulls those same nine fields and drops the activity reference, so
 * it can succeed only once per binding.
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

public class FitmentLinkageHomeActivity2_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private FitmentLinkageHomeActivity2 target;

  public FitmentLinkageHomeActivity2_ViewBinding(FitmentLinkageHomeActivity2 target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public FitmentLinkageHomeActivity2_ViewBinding(FitmentLinkageHomeActivity2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent
    // under source or the view is not of the given class, so every id here must exist in the
    // layout.
    target.imgUserCenter = Utils.findRequiredViewAsType(source, R.id.img_user_center, "field 'imgUserCenter'", ImageView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.imgSwitch = Utils.findRequiredViewAsType(source, R.id.img_switch, "field 'imgSwitch'", ImageView.class);
    target.layoutViewPager = Utils.findRequiredViewAsType(source, R.id.layout_view_pager, "field 'layoutViewPager'", FrameLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
  }

  @Override
  public void unbind() {
    FitmentLinkageHomeActivity2 target = this.target;
    // A second unbind call lands here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
