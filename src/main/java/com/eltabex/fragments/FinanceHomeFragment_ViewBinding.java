/*
 * Looks up all fourteen view fields of FinanceHomeFragment in the inflated layout and clears them
 * again. ButterKnife.bind creates it at the start of the fragment's bindViews, so every banner
 * field is filled before bindViews changes its layout params. unbind may run only once.
 */
package com.eltabex.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltabex.R;

public class FinanceHomeFragment_ViewBinding implements Unbinder {
  private FinanceHomeFragment target;

  public FinanceHomeFragment_ViewBinding(FinanceHomeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // the quoted field name appears in that error.
    target.imgUserCenter = Utils.findRequiredViewAsType(source, R.id.img_user_center, "field 'imgUserCenter'", TextView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtLimit = Utils.findRequiredViewAsType(source, R.id.txt_limit, "field 'txtLimit'", TextView.class);
    target.txtMaxLimit = Utils.findRequiredViewAsType(source, R.id.txt_max_limit, "field 'txtMaxLimit'", TextView.class);
    target.txtInterestByDay = Utils.findRequiredViewAsType(source, R.id.txt_interest_by_day, "field 'txtInterestByDay'", TextView.class);
    target.btnReport = Utils.findRequiredViewAsType(source, R.id.btn_report, "field 'btnReport'", Button.class);
    // The banner fields must be filled here, since the fragment reads their layout params right
    // after bind returns.
    target.imgFitmentBanner = Utils.findRequiredViewAsType(source, R.id.img_fitment_banner, "field 'imgFitmentBanner'", ImageView.class);
    target.imgHeadBanner = Utils.findRequiredViewAsType(source, R.id.img_head_banner, "field 'imgHeadBanner'", ImageView.class);
    target.imgFitmentBanner2 = Utils.findRequiredViewAsType(source, R.id.img_fitment_banner2, "field 'imgFitmentBanner2'", ImageView.class);
    target.imgFitmentBanner3 = Utils.findRequiredViewAsType(source, R.id.img_fitment_banner3, "field 'imgFitmentBanner3'", ImageView.class);
    target.imgFitmentBanner4 = Utils.findRequiredViewAsType(source, R.id.img_fitment_banner4, "field 'imgFitmentBanner4'", ImageView.class);
    target.imgFitmentBanner5 = Utils.findRequiredViewAsType(source, R.id.img_fitment_banner5, "field 'imgFitmentBanner5'", ImageView.class);
    target.imgFitmentBanner6 = Utils.findRequiredViewAsType(source, R.id.img_fitment_banner6, "field 'imgFitmentBanner6'", ImageView.class);
  }

  @Override
  public void unbind() {
    FinanceHomeFragment target = this.target;
    // A second unbind throws, because target is cleared below once the first one succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fourteen fields are cleared, so the fragment must not touch them after unbind.
    target.imgUserCenter = null;
    target.txtRight = null;
    target.txtTitle = null;
    target.txtLimit = null;
    target.txtMaxLimit = null;
    target.txtInterestByDay = null;
    target.btnReport = null;
    target.imgFitmentBanner = null;
    target.imgHeadBanner = null;
    target.imgFitmentBanner2 = null;
    target.imgFitmentBanner3 = null;
    target.imgFitmentBanner4 = null;
    target.imgFitmentBanner5 = null;
    target.imgFitmentBanner6 = null;
  }
}
