package com.gartarix.activity;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gartarix.R;
import com.briratro.baselibrary.base.BaseTitleActivity;
import com.briratro.baselibrary.header.HeaderHelper;

/**
 * Home of the channel commissioner (role 108), opened after login: one entry for each channel
 * screen — the projects a channel can report (whose 报备 opens the report on a broker's behalf
 * with that project), the projects on sale, opening a company or shop, and the company statistics.
 */
public class ChannelMainActivity extends BaseTitleActivity {

    @Override
    protected void initHeader(HeaderHelper helper) {
        super.initHeader(helper);
        helper.setMode(1).setBackImg(false).setTitle("渠道中心");
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_channel_main;
    }

    @Override
    protected void bindViews() {
        findViewById(R.id.btn_channel_report_house).setOnClickListener(v -> open("/channel/ChannelReportHouseListActivity"));
        findViewById(R.id.btn_channel_saling_house).setOnClickListener(v -> open("/channel/ChannelSelectedHouseListActivity"));
        findViewById(R.id.btn_channel_open_company_shop).setOnClickListener(v -> open("/channel/OpenCompanyShopActivity"));
        findViewById(R.id.btn_channel_statistics).setOnClickListener(v -> open("/channel/CompanyShopStatisticsActivity"));
    }

    private void open(String path) {
        ARouter.getInstance().build(path).navigation(activity);
    }

    @Override
    protected void initMain() {
    }
}
