/*
 * Fills the report-customer activity's title, two input fields, button and two radio buttons with
 * views found by id, checking each view's type. unbind clears them all.
 */
package com.eltabex.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltabex.R;

public class FinanceReportCustomerActivity_ViewBinding implements Unbinder {
    private FinanceReportCustomerActivity target;

    public FinanceReportCustomerActivity_ViewBinding(FinanceReportCustomerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every field is required, so a missing view or one of the wrong type fails here rather than
     * later in the activity.
     */
    public FinanceReportCustomerActivity_ViewBinding(FinanceReportCustomerActivity target, View source) {
        this.target = target;

        // The description string names the field in the error raised when the view is absent or of
        // another type.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
        target.btnReport = Utils.findRequiredViewAsType(source, R.id.btn_report, "field 'btnReport'", Button.class);
        target.reportSexWoman = Utils.findRequiredViewAsType(source, R.id.report_sex_woman, "field 'reportSexWoman'", RadioButton.class);
        target.reportSexMan = Utils.findRequiredViewAsType(source, R.id.report_sex_man, "field 'reportSexMan'", RadioButton.class);
    }

    @Override
    public void unbind() {
        FinanceReportCustomerActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding no longer holds
        // the activity.
        this.target = null;

        target.txtTitle = null;
        target.editName = null;
        target.editPhone = null;
        target.btnReport = null;
        target.reportSexWoman = null;
        target.reportSexMan = null;
    }
}
