/*
 * Wires FitmentLinkageHomeActivity4's view fields to views found by id in its layout, and clears
 * them again on unbind. The one-argument constructor uses the activity window's decor view as the
 * search root and hands off to the two-argument one, which assigns all thirteen fields. Here
 * imgUserCenter is looked up as a TextView.
 */
package com.fenrotia.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotia.R;

public class FitmentLinkageHomeActivity4_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are bound. It becomes null once unbind has run, which is how a second
   * unbind is detected.
   */
  private FitmentLinkageHomeActivity4 target;

  public FitmentLinkageHomeActivity4_ViewBinding(FitmentLinkageHomeActivity4 target) {
    this(target, target.getWindow().getDecorView());
  }

  public FitmentLinkageHomeActivity4_ViewBinding(FitmentLinkageHomeActivity4 target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. A missing id
    // or a view of another type makes findRequiredViewAsType throw, with the quoted field name in
    // the message, so the layout must contain every id listed here.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field \'txtTitle\'", TextView.class);
    target.imgUserCenter = Utils.findRequiredViewAsType(source, R.id.img_user_center, "field \'imgUserCenter\'", TextView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field \'txtRight\'", TextView.class);
    target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txt_search, "field \'txtSearch\'", TextView.class);
    target.textRule = Utils.findRequiredViewAsType(source, R.id.text_rule, "field \'textRule\'", TextView.class);
    target.layoutFitmentServiceBanner = Utils.findRequiredViewAsType(source, R.id.layout_fitment_service_banner, "field \'layoutFitmentServiceBanner\'", RelativeLayout.class);
    target.layoutProduct = Utils.findRequiredViewAsType(source, R.id.layout_product, "field \'layoutProduct\'", LinearLayout.class);
    target.txtZcb = Utils.findRequiredViewAsType(source, R.id.txt_zcb, "field \'txtZcb\'", TextView.class);
    target.txtZnb = Utils.findRequiredViewAsType(source, R.id.txt_znb, "field \'txtZnb\'", TextView.class);
    target.txtJjb = Utils.findRequiredViewAsType(source, R.id.txt_jjb, "field \'txtJjb\'", TextView.class);
    target.txtJdb = Utils.findRequiredViewAsType(source, R.id.txt_jdb, "field \'txtJdb\'", TextView.class);
    target.btnReport = Utils.findRequiredViewAsType(source, R.id.btn_report, "field \'btnReport\'", Button.class);
    target.txtReport = Utils.findRequiredViewAsType(source, R.id.txt_report, "field \'txtReport\'", TextView.class);
  }

  @Override
  public void unbind() {
    FitmentLinkageHomeActivity4 target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset, so the activity holds no view references
    // after unbinding.
    target.txtTitle = null;
    target.imgUserCenter = null;
    target.txtRight = null;
    target.txtSearch = null;
    target.textRule = null;
    target.layoutFitmentServiceBanner = null;
    target.layoutProduct = null;
    target.txtZcb = null;
    target.txtZnb = null;
    target.txtJjb = null;
    target.txtJdb = null;
    target.btnReport = null;
    target.txtReport = null;
  }
}
