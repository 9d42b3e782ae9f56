/*
 * Connects NetShopWxcircleTextAdapter.MyViewHolder's text field and copy-button field to their
 * views in the row layout, and clears both on unbind. Each lookup throws if its id is missing or
 * its view has the wrong class, and a second unbind throws IllegalStateException.
 */
package com.solritor.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritor.R;

public class NetShopWxcircleTextAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private NetShopWxcircleTextAdapter.MyViewHolder target;

  @UiThread
  public NetShopWxcircleTextAdapter$MyViewHolder_ViewBinding(
      NetShopWxcircleTextAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.btnCopy = Utils.findRequiredViewAsType(source, R.id.btn_copy, "field 'btnCopy'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetShopWxcircleTextAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtContent = null;
    target.btnCopy = null;
  }
}
