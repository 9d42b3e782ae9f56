/*
 * Shows a titled screen from the activity_report_info layout; both hooks are empty, so it shows
 * only what that layout declares.
 */
package com.fenrotia.activity.customer;

import com.fenrotia.R;
import com.briratro.baselibrary.base.BaseTitleActivity;

public class ReportInfoActivity extends BaseTitleActivity {

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_report_info;
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void initMain() {

    }
}
