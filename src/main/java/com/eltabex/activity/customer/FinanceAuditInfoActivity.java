/*
 * Supplies layout activity_finance_audit_info to BaseTitleActivity; bindViews and initMain do
 * nothing, so the screen shows only that layout.
 */
package com.eltabex.activity.customer;

import com.eltabex.R;
import com.briratro.baselibrary.base.BaseTitleActivity;

public class FinanceAuditInfoActivity extends BaseTitleActivity {


    @Override
    protected int getContentViewResId() {
        return R.layout.activity_finance_audit_info;
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void initMain() {

    }
}
