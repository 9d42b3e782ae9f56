package com.gartarix.activity;

import com.gartarix.R;
import com.briratro.baselibrary.header.HeaderHelper;

/**
 * Paged list of one agent company's shops; the company's organ id comes in "parentId" (from
 * AgencyReportActivity). Tapping a shop returns its ListData under "key_data" with RESULT_OK. It is
 * the company list without the name search.
 */
public class ChannelCompanyShopListActivity extends ChannelCompanyListActivity {

    String parentId;

    @Override
    protected void initHeader(HeaderHelper headerHelper) {
        super.initHeader(headerHelper);
        headerHelper.setMode(1).setTitle("选择门店");
    }

    @Override
    protected void initDataSource() {
        super.initDataSource();
        parentId = getIntent().getStringExtra("parentId");
    }

    @Override
    protected void init() {
        refresh_layout.autoRefresh();
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_channel_company_shop_list;
    }

    @Override
    protected void bindViews() {
        recycler_view = findViewById(R.id.recyclerview);
        refresh_layout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected void requestPage() {
        channelData.getAssignedCompanyShop(parentId, currentPage, 20, responseListener);
    }
}
