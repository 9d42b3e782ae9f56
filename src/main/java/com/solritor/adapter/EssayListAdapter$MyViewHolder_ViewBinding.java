/*
 * Binds the seven view fields of an essay row holder to views in its item layout by resource id,
 * and clears them again on unbind. The txtShare field is looked up as an ImageView, matching the
 * holder's declared type. A second unbind throws because the target is already null.
 */
package com.solritor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritor.R;

public class EssayListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private EssayListAdapter.MyViewHolder target;

  public EssayListAdapter$MyViewHolder_ViewBinding(EssayListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Lookups throw, naming the field, when an id is missing from source or the view's class
    // differs from the requested one.
    target.txtEssayTitle = Utils.findRequiredViewAsType(source, R.id.txt_essay_title, "field 'txtEssayTitle'", TextView.class);
    target.txtTimeAndViewNum = Utils.findRequiredViewAsType(source, R.id.txt_time_and_view_num, "field 'txtTimeAndViewNum'", TextView.class);
    target.imgEssay = Utils.findRequiredViewAsType(source, R.id.img_essay, "field 'imgEssay'", ImageView.class);
    target.txtShare = Utils.findRequiredViewAsType(source, R.id.txt_share, "field 'txtShare'", ImageView.class);
    target.txtShareNumber = Utils.findRequiredViewAsType(source, R.id.txt_share_number, "field 'txtShareNumber'", TextView.class);
    target.txtViewNumber = Utils.findRequiredViewAsType(source, R.id.txt_view_number, "field 'txtViewNumber'", TextView.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EssayListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing the fields makes this binding single use.
    this.target = null;

    target.txtEssayTitle = null;
    target.txtTimeAndViewNum = null;
    target.imgEssay = null;
    target.txtShare = null;
    target.txtShareNumber = null;
    target.txtViewNumber = null;
    target.layoutItem = null;
  }
}
