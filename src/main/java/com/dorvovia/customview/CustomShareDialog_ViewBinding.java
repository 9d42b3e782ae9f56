/*
 * Connects the share dialog's three text fields to ids in its layout. The constructor looks each
 * one up as a required TextView and fails if one is missing or has another type; unbind sets all
 * three back to null. After the first unbind the target reference is gone, so a second unbind
 * throws IllegalStateException.
 */
package com.dorvovia.customview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvovia.R;

public class CustomShareDialog_ViewBinding implements Unbinder {
  private CustomShareDialog target;

  @UiThread
  public CustomShareDialog_ViewBinding(CustomShareDialog target, View source) {
    this.target = target;

    target.txtWechat = Utils.findRequiredViewAsType(source, R.id.txt_wechat, "field 'txtWechat'", TextView.class);
    target.txtWechatCircle = Utils.findRequiredViewAsType(source, R.id.txt_wechat_circle, "field 'txtWechatCircle'", TextView.class);
    target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtWechat = null;
    target.txtWechatCircle = null;
    target.txtCancel = null;
  }
}
