/*
 * Looks up each view the tool fragment uses in the given root view and stores it in the fragment's
 * matching field, then clears those fields on unbind. The constructor must run on the inflated
 * layout before the fragment reads any of these fields, and unbind can succeed only once per
 * binding.
 */
package com.solritor.activity.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritor.R;
import com.google.android.material.tabs.TabLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Holds the fragment from construction until unbind; null afterwards marks the binding as spent.
 */
public class NetShopGeneralizeToolFragment_ViewBinding implements Unbinder {
  private NetShopGeneralizeToolFragment target;

  /**
   * Each lookup throws, naming the field, if source has no view with that id or the view is of
   * another type. A layout change that drops or retypes one of these views therefore fails here
   * rather than as a later null pointer.
   */
  public NetShopGeneralizeToolFragment_ViewBinding(NetShopGeneralizeToolFragment target,
      View source) {
    this.target = target;

    target.layoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layoutTab'", TabLayout.class);
    target.recyclerViewEssay = Utils.findRequiredViewAsType(source, R.id.recycler_view_essay, "field 'recyclerViewEssay'", XRecyclerView.class);
    target.recyclerViewVideo = Utils.findRequiredViewAsType(source, R.id.recycler_view_video, "field 'recyclerViewVideo'", XRecyclerView.class);
    target.recyclerViewWxcircleType = Utils.findRequiredViewAsType(source, R.id.recycler_view_wxcircle_type, "field 'recyclerViewWxcircleType'", RecyclerView.class);
    target.recyclerViewWxcircleText = Utils.findRequiredViewAsType(source, R.id.recycler_view_wxcircle_text, "field 'recyclerViewWxcircleText'", XRecyclerView.class);
    target.recyclerViewWxcircleImage = Utils.findRequiredViewAsType(source, R.id.recycler_view_wxcircle_image, "field 'recyclerViewWxcircleImage'", XRecyclerView.class);
    target.layoutWxcircle = Utils.findRequiredViewAsType(source, R.id.layout_wxcircle, "field 'layoutWxcircle'", LinearLayout.class);
    target.recyclerViewPosterType = Utils.findRequiredViewAsType(source, R.id.recycler_view_poster_type, "field 'recyclerViewPosterType'", RecyclerView.class);
    target.recyclerViewPoster = Utils.findRequiredViewAsType(source, R.id.recycler_view_poster, "field 'recyclerViewPoster'", XRecyclerView.class);
    target.layoutPoster = Utils.findRequiredViewAsType(source, R.id.layout_poster, "field 'layoutPoster'", LinearLayout.class);
    target.editHouseName = Utils.findRequiredViewAsType(source, R.id.edit_house_name, "field 'editHouseName'", EditText.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layoutSearch'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NetShopGeneralizeToolFragment target = this.target;
    // A second unbind throws instead of doing nothing, because the target reference was already
    // dropped by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the old views be collected after the fragment's view is destroyed,
    // even though the fragment object itself stays alive.
    target.layoutTab = null;
    target.recyclerViewEssay = null;
    target.recyclerViewVideo = null;
    target.recyclerViewWxcircleType = null;
    target.recyclerViewWxcircleText = null;
    target.recyclerViewWxcircleImage = null;
    target.layoutWxcircle = null;
    target.recyclerViewPosterType = null;
    target.recyclerViewPoster = null;
    target.layoutPoster = null;
    target.editHouseName = null;
    target.layoutSearch = null;
  }
}
