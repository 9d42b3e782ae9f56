/*
 * Static help screen: a mode-1 header titled for help over the activity_help layout, with no views
 * bound and no setup.
 */
package com.briratro.minelibrary.activities;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briratro.baselibrary.base.BaseTitleActivity;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.minelibrary.R;

@Route(path = "/mine/HelpActivity")
public class HelpActivity extends BaseTitleActivity {


    @Override
    protected void initHeader(HeaderHelper headerHelper) {
        super.initHeader(headerHelper);
        headerHelper.setMode(1).setTitle("帮助");
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_help;
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void initMain() {

    }
}
