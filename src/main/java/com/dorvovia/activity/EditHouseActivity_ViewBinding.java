/*
 * Wires the 13 view fields of EditHouseActivity to the views with matching ids in its layout, and
 * clears them again on unbind.
 */
package com.dorvovia.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvovia.R;
import com.shehuan.niv.NiceImageView;

public class EditHouseActivity_ViewBinding implements Unbinder {
  private EditHouseActivity target;

  /**
   * Uses the activity window's decor view as the root for every id lookup.
   */
  public EditHouseActivity_ViewBinding(EditHouseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditHouseActivity_ViewBinding(EditHouseActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and to have the stated class; the quoted field name
    // shows up in the error if it does not.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.imgHouse = Utils.findRequiredViewAsType(source, R.id.img_house, "field 'imgHouse'", NiceImageView.class);
    target.txtHouseTitle = Utils.findRequiredViewAsType(source, R.id.txt_house_title, "field 'txtHouseTitle'", TextView.class);
    target.txtHouseAttr = Utils.findRequiredViewAsType(source, R.id.txt_house_attr, "field 'txtHouseAttr'", TextView.class);
    target.txtHouseType = Utils.findRequiredViewAsType(source, R.id.txt_house_type, "field 'txtHouseType'", TextView.class);
    target.txtOrientation = Utils.findRequiredViewAsType(source, R.id.txt_orientation, "field 'txtOrientation'", TextView.class);
    target.txtHouseArea = Utils.findRequiredViewAsType(source, R.id.txt_house_area, "field 'txtHouseArea'", EditText.class);
    target.txtSalePrice = Utils.findRequiredViewAsType(source, R.id.txt_sale_price, "field 'txtSalePrice'", EditText.class);
    target.txtLastBusinessDay = Utils.findRequiredViewAsType(source, R.id.txt_last_business_day, "field 'txtLastBusinessDay'", TextView.class);
    target.txtIsPledge = Utils.findRequiredViewAsType(source, R.id.txt_is_pledge, "field 'txtIsPledge'", TextView.class);
    target.txtIsHaveOtherHouse = Utils.findRequiredViewAsType(source, R.id.txt_is_have_other_house, "field 'txtIsHaveOtherHouse'", TextView.class);
    target.layoutImage = Utils.findRequiredViewAsType(source, R.id.layout_image, "field 'layoutImage'", GridLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  /**
   * Can be used only once: the target reference is cleared before the fields are nulled, so a
   * second call throws instead of touching the activity again.
   */
  @Override
  public void unbind() {
    EditHouseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views; any later access through
    // these fields gets null.
    target.txtTitle = null;
    target.imgHouse = null;
    target.txtHouseTitle = null;
    target.txtHouseAttr = null;
    target.txtHouseType = null;
    target.txtOrientation = null;
    target.txtHouseArea = null;
    target.txtSalePrice = null;
    target.txtLastBusinessDay = null;
    target.txtIsPledge = null;
    target.txtIsHaveOtherHouse = null;
    target.layoutImage = null;
    target.btnSubmit = null;
  }
}
