/*
 * Connects the house-type picker's six view fields to ids in the dialog layout, and unbind sets
 * all six back to null.
 */
package com.dorvovia.customview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvovia.R;

public class CustomHouseTypePicker_ViewBinding implements Unbinder {
  private CustomHouseTypePicker target;

  @UiThread
  public CustomHouseTypePicker_ViewBinding(CustomHouseTypePicker target, View source) {
    this.target = target;

    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.roomPv = Utils.findRequiredViewAsType(source, R.id.room_pv, "field 'roomPv'", DatePickerView.class);
    target.hallPv = Utils.findRequiredViewAsType(source, R.id.hall_pv, "field 'hallPv'", DatePickerView.class);
    target.toiletPv = Utils.findRequiredViewAsType(source, R.id.toilet_pv, "field 'toiletPv'", DatePickerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomHouseTypePicker target = this.target;
    // The first unbind clears the target, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancle = null;
    target.tvTitle = null;
    target.tvSelect = null;
    target.roomPv = null;
    target.hallPv = null;
    target.toiletPv = null;
  }
}
