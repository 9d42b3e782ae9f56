/*
 * Connects the title, grid list and refresh layout fields of CommunityHouseTypeActivity to their
 * views, and clears them again on unbind.
 */
package com.fenrotia.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotia.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunityHouseTypeActivity_ViewBinding implements Unbinder {
  private CommunityHouseTypeActivity target;

  /**
   * Looks the views up in the activity window's decor view, so the content view must already be
   * set; a missing required view makes the lookup fail.
   */
  public CommunityHouseTypeActivity_ViewBinding(CommunityHouseTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommunityHouseTypeActivity_ViewBinding(CommunityHouseTypeActivity target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CommunityHouseTypeActivity target = this.target;
    // A second unbind throws, because the first unbind nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
