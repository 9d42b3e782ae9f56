/*
 * Connects fifteen @BindView fields of ApplyOpenDoorActivity to views in its layout and releases
 * them in unbind. The search root is the window's decor view unless the two-argument constructor
 * is given another view. Each field is looked up by its R.id through findRequiredViewAsType. That
 * call raises an exception naming the field when the id is missing or the view is not of the
 * declared class.
 */
package com.dorvovia.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvovia.R;
import com.shehuan.niv.NiceImageView;

public class ApplyOpenDoorActivity_ViewBinding implements Unbinder {
  private ApplyOpenDoorActivity target;

  public ApplyOpenDoorActivity_ViewBinding(ApplyOpenDoorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyOpenDoorActivity_ViewBinding(ApplyOpenDoorActivity target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // Both image fields are typed as NiceImageView, so the views at img_house and img_user_head
    // must be that widget class. A plain ImageView there fails the type check when binding.
    target.imgHouse = Utils.findRequiredViewAsType(source, R.id.img_house, "field 'imgHouse'", NiceImageView.class);
    target.txtHouseName = Utils.findRequiredViewAsType(source, R.id.txt_house_name, "field 'txtHouseName'", TextView.class);
    target.txtHouseAttr = Utils.findRequiredViewAsType(source, R.id.txt_house_attr, "field 'txtHouseAttr'", TextView.class);
    target.txtHousePrice = Utils.findRequiredViewAsType(source, R.id.txt_house_price, "field 'txtHousePrice'", TextView.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", RelativeLayout.class);
    target.imgUserHead = Utils.findRequiredViewAsType(source, R.id.img_user_head, "field 'imgUserHead'", NiceImageView.class);
    target.txtApplyName = Utils.findRequiredViewAsType(source, R.id.txt_apply_name, "field 'txtApplyName'", TextView.class);
    target.txtYear = Utils.findRequiredViewAsType(source, R.id.txt_year, "field 'txtYear'", TextView.class);
    // Both layout ids must exist in the layout, because each lookup is required; a missing one
    // stops binding with an exception.
    target.layoutChooseTime = Utils.findRequiredViewAsType(source, R.id.layout_choose_time, "field 'layoutChooseTime'", LinearLayout.class);
    target.layoutChooseTimeForDay = Utils.findRequiredViewAsType(source, R.id.layout_choose_time_for_day, "field 'layoutChooseTimeForDay'", LinearLayout.class);
    target.txtDay = Utils.findRequiredViewAsType(source, R.id.txt_day, "field 'txtDay'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtApplyHint = Utils.findRequiredViewAsType(source, R.id.txt_apply_hint, "field 'txtApplyHint'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    ApplyOpenDoorActivity target = this.target;
    // Guards against a double unbind. After it passes, every field listed below is null in the
    // activity, so later access from the activity sees null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.imgHouse = null;
    target.txtHouseName = null;
    target.txtHouseAttr = null;
    target.txtHousePrice = null;
    target.layoutItem = null;
    target.imgUserHead = null;
    target.txtApplyName = null;
    target.txtYear = null;
    target.layoutChooseTime = null;
    target.layoutChooseTimeForDay = null;
    target.txtDay = null;
    target.txtTime = null;
    target.txtApplyHint = null;
    target.btnSubmit = null;
  }
}
