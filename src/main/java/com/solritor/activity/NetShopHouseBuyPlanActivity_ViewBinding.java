/*
 * Binds the buy-plan screen's title, web view and right-hand icon to the activity by id under a
 * root view, and nulls them again in unbind.
 */
package com.solritor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritor.R;
import com.dorvovia.customview.X5WebView;

public class NetShopHouseBuyPlanActivity_ViewBinding implements Unbinder {
  private NetShopHouseBuyPlanActivity target;

  public NetShopHouseBuyPlanActivity_ViewBinding(NetShopHouseBuyPlanActivity target) {
    // Uses the window's decor view as the default root.
    this(target, target.getWindow().getDecorView());
  }

  public NetShopHouseBuyPlanActivity_ViewBinding(NetShopHouseBuyPlanActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view's type differs.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", X5WebView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    NetShopHouseBuyPlanActivity target = this.target;
    // Throws if unbind is called a second time, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.webView = null;
    target.imgRight = null;
  }
}
