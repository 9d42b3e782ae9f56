/*
 * Connects FitmentLinkageHomeActivity3's view fields to the views with matching ids in its layout
 * and clears them again on unbind. The two-argument constructor fills every field from the given
 * root view, and the one-argument form supplies the window's decor view as that root. unbind nulls
 * the same twelve fields and the stored activity, and refuses a second call.
 */
package com.fenrotia.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotia.R;

public class FitmentLinkageHomeActivity3_ViewBinding implements Unbinder {
  private FitmentLinkageHomeActivity3 target;

  public FitmentLinkageHomeActivity3_ViewBinding(FitmentLinkageHomeActivity3 target) {
    // The decor view spans the whole window, so the lookups see the content view once it has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public FitmentLinkageHomeActivity3_ViewBinding(FitmentLinkageHomeActivity3 target, View source) {
    this.target = target;

    // img_user_center is checked as a TextView, matching the field's declared type; a layout with
    // another view class at that id makes findRequiredViewAsType throw IllegalStateException.
    target.imgUserCenter = Utils.findRequiredViewAsType(source, R.id.img_user_center, "field 'imgUserCenter'", TextView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // Every lookup here is required; a missing id fails the whole constructor with an
    // IllegalStateException that names the field.
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", RelativeLayout.class);
    target.layoutFitmentSetMeal = Utils.findRequiredViewAsType(source, R.id.layout_fitment_set_meal, "field 'layoutFitmentSetMeal'", RelativeLayout.class);
    target.layoutSupplyChain = Utils.findRequiredViewAsType(source, R.id.layout_supply_chain, "field 'layoutSupplyChain'", RelativeLayout.class);
    target.layoutConstructionServer = Utils.findRequiredViewAsType(source, R.id.layout_construction_server, "field 'layoutConstructionServer'", RelativeLayout.class);
    target.imgSearchMyHome = Utils.findRequiredViewAsType(source, R.id.img_search_my_home, "field 'imgSearchMyHome'", ImageView.class);
    target.cardHydroelectric = Utils.findRequiredViewAsType(source, R.id.card_hydroelectric, "field 'cardHydroelectric'", CardView.class);
    target.cardBasicRoadwork = Utils.findRequiredViewAsType(source, R.id.card_basic_roadwork, "field 'cardBasicRoadwork'", CardView.class);
    target.cardPrincipalMaterialInstall = Utils.findRequiredViewAsType(source, R.id.card_principal_material_install, "field 'cardPrincipalMaterialInstall'", CardView.class);
    target.cardReport = Utils.findRequiredViewAsType(source, R.id.card_report, "field 'cardReport'", CardView.class);
  }

  @Override
  public void unbind() {
    FitmentLinkageHomeActivity3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means a repeated unbind throws instead of nulling the fields
    // again.
    this.target = null;

    // Drops the activity's references to each bound view so none outlives the binding.
    target.imgUserCenter = null;
    target.txtRight = null;
    target.txtTitle = null;
    target.layoutHead = null;
    target.layoutFitmentSetMeal = null;
    target.layoutSupplyChain = null;
    target.layoutConstructionServer = null;
    target.imgSearchMyHome = null;
    target.cardHydroelectric = null;
    target.cardBasicRoadwork = null;
    target.cardPrincipalMaterialInstall = null;
    target.cardReport = null;
  }
}
