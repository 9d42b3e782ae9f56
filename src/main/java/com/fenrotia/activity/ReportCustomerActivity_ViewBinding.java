/*
 * Looks up each annotated view of ReportCustomerActivity by id, assigns it to the matching field,
 * and clears all those fields again on unbind. findRequiredViewAsType fails when an id is missing
 * or has the wrong view type, and names the affected field in its message.
 */
package com.fenrotia.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotia.R;

public class ReportCustomerActivity_ViewBinding implements Unbinder {
  private ReportCustomerActivity target;

  public ReportCustomerActivity_ViewBinding(ReportCustomerActivity target) {
    // The window's decor view is used as the search root, so views from the activity's content
    // layout can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  public ReportCustomerActivity_ViewBinding(ReportCustomerActivity target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.reportType = Utils.findRequiredViewAsType(source, R.id.report_type, "field 'reportType'", TextView.class);
    target.reportName = Utils.findRequiredViewAsType(source, R.id.report_name, "field 'reportName'", EditText.class);
    target.reportSexWoman = Utils.findRequiredViewAsType(source, R.id.report_sex_woman, "field 'reportSexWoman'", RadioButton.class);
    target.reportSexMan = Utils.findRequiredViewAsType(source, R.id.report_sex_man, "field 'reportSexMan'", RadioButton.class);
    target.reportPhone = Utils.findRequiredViewAsType(source, R.id.report_phone, "field 'reportPhone'", EditText.class);
    target.reportPhoneTitle = Utils.findRequiredViewAsType(source, R.id.report_phone_title, "field 'reportPhoneTitle'", TextView.class);
    target.phoneTitleArrow = Utils.findRequiredViewAsType(source, R.id.phone_title_arrow, "field 'phoneTitleArrow'", ImageView.class);
    target.reportLead = Utils.findRequiredViewAsType(source, R.id.report_lead, "field 'reportLead'", TextView.class);
    target.reportArrive = Utils.findRequiredViewAsType(source, R.id.report_arrive, "field 'reportArrive'", TextView.class);
    target.reportSubmit = Utils.findRequiredViewAsType(source, R.id.report_submit, "field 'reportSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportCustomerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any second unbind call fails at the check above.
    this.target = null;

    // After unbind, these fields read as null, so the activity must not touch its views past this
    // point.
    target.txtTitle = null;
    target.reportType = null;
    target.reportName = null;
    target.reportSexWoman = null;
    target.reportSexMan = null;
    target.reportPhone = null;
    target.reportPhoneTitle = null;
    target.phoneTitleArrow = null;
    target.reportLead = null;
    target.reportArrive = null;
    target.reportSubmit = null;
  }
}
