/*
 * Looks up fourteen views of one inflated layout by resource id and stores each into a field of a
 * FitmentLinkageHomeAdapter2, then nulls those fields again on unbind. The constructor must run
 * first, with the layout's root view as source. unbind may run only once, because it drops its own
 * target reference and a second call throws. The community card views and the empty-state views
 * are all taken from the same source, so that layout has to contain every listed id.
 */
package com.fenrotia.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotia.R;

public class FitmentLinkageHomeAdapter2_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind. It is null afterwards and serves as the flag that
   * the bindings were already cleared.
   */
  private FitmentLinkageHomeAdapter2 target;

  @UiThread
  public FitmentLinkageHomeAdapter2_ViewBinding(FitmentLinkageHomeAdapter2 target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view found is not of the given
    // class, with the quoted field name in the message. A layout change therefore fails here at
    // bind time instead of later as a null field.
    target.imgCommunity = Utils.findRequiredViewAsType(source, R.id.img_community, "field 'imgCommunity'", ImageView.class);
    target.txtCommunityName = Utils.findRequiredViewAsType(source, R.id.txt_community_name, "field 'txtCommunityName'", TextView.class);
    target.txtCommunityCity = Utils.findRequiredViewAsType(source, R.id.txt_community_city, "field 'txtCommunityCity'", TextView.class);
    target.txtHouseTypeNum = Utils.findRequiredViewAsType(source, R.id.txt_house_type_num, "field 'txtHouseTypeNum'", TextView.class);
    target.txtFitmentPrice = Utils.findRequiredViewAsType(source, R.id.txt_fitment_price, "field 'txtFitmentPrice'", TextView.class);
    target.txtCommission = Utils.findRequiredViewAsType(source, R.id.txt_commission, "field 'txtCommission'", TextView.class);
    target.layoutShareCustomer = Utils.findRequiredViewAsType(source, R.id.layout_share_customer, "field 'layoutShareCustomer'", LinearLayout.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", RelativeLayout.class);
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
    target.txtNoData1 = Utils.findRequiredViewAsType(source, R.id.txt_no_data_1, "field 'txtNoData1'", TextView.class);
    target.txtNoData2 = Utils.findRequiredViewAsType(source, R.id.txt_no_data_2, "field 'txtNoData2'", TextView.class);
    target.btnShowMore = Utils.findRequiredViewAsType(source, R.id.btn_show_more, "field 'btnShowMore'", Button.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", RelativeLayout.class);
    target.layoutHouseHomeItem = Utils.findRequiredViewAsType(source, R.id.layout_house_home_item, "field 'layoutHouseHomeItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local first so the reference can be dropped at once while the fields below are
    // still cleared on the same adapter.
    FitmentLinkageHomeAdapter2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCommunity = null;
    target.txtCommunityName = null;
    target.txtCommunityCity = null;
    target.txtHouseTypeNum = null;
    target.txtFitmentPrice = null;
    target.txtCommission = null;
    target.layoutShareCustomer = null;
    target.layoutItem = null;
    target.imgNoData = null;
    target.txtNoData1 = null;
    target.txtNoData2 = null;
    target.btnShowMore = null;
    target.layoutNoData = null;
    target.layoutHouseHomeItem = null;
  }
}
