/*
 * ButterKnife view binder for SetMainCommunityActivity. The constructor looks up each bound view
 * by id in the source view and assigns it to the activity's field. findRequiredViewAsType throws
 * if a view is missing or has the wrong type. unbind clears all five fields and the target, and it
 * can run only once.
 */
package com.dorvovia.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvovia.R;
import com.dorvovia.customview.LabelsView;

public class SetMainCommunityActivity_ViewBinding implements Unbinder {
  private SetMainCommunityActivity target;

  public SetMainCommunityActivity_ViewBinding(SetMainCommunityActivity target) {
    // With no source view given, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SetMainCommunityActivity_ViewBinding(SetMainCommunityActivity target, View source) {
    this.target = target;

    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtSelectedCommunity = Utils.findRequiredViewAsType(source, R.id.txt_selected_community, "field 'txtSelectedCommunity'", TextView.class);
    target.layoutTag = Utils.findRequiredViewAsType(source, R.id.layout_tag, "field 'layoutTag'", LabelsView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SetMainCommunityActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeft = null;
    target.txtTitle = null;
    target.txtSelectedCommunity = null;
    target.layoutTag = null;
    target.layoutNoData = null;
  }
}
