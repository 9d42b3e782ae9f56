/*
 * Sales record screen for all agents: one AllAgentRecordFragment tab per title in
 * R.array.record_agent, with a header search icon that routes to AllAgentRecordSearchActivity.
 * initFragment builds the TabItem list, and initViewPager turns it into pager pages bound to
 * smart_tab.
 */
package com.briratro.agentlibrary.activities;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.agentlibrary.R;
import com.briratro.agentlibrary.fragments.AllAgentRecordFragment;
import com.briratro.baselibrary.base.BaseDropActivity;
import com.briratro.baselibrary.customviews.smarttab.FragmentPagerItemAdapter;
import com.briratro.baselibrary.customviews.smarttab.FragmentPagerItems;
import com.briratro.baselibrary.customviews.smarttab.TabItem;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.baselibrary.utils.DensityUtils;

import java.util.ArrayList;

//全部经纪人销售记录
public class AllAgentRecordActivity extends BaseDropActivity {
    @Override
    protected void initHeader(HeaderHelper headerHelper) {
        super.initHeader(headerHelper);
        headerHelper.setMode(2, getString(R.string.hint_search))
                .setTitle("销售记录")
                .setRightImg1(R.drawable.ic_search_black_24dp)
                .addEventListener(HeaderHelper.RIGHT_IMG_1, v -> ARouter.getInstance().build("/agent/AllAgentRecordSearchActivity").navigation());
    }

    @Override
    protected void initMain() {
        // Tab width is the screen width divided by 5.5, e.g. 1080 px gives 196 px, so five tabs
        // and half of a sixth fit across; it is set before super.initMain runs.
        int tabWidth = (int) (DensityUtils.getPxWidth(this) / 5.5);
        smart_tab.setTabViewWidth(tabWidth);

        super.initMain();
    }

    @Override
    protected void initFragment() {
        fragments = new ArrayList<>();
        String[] treeTabTitles = getResources().getStringArray(R.array.record_agent);

        for (int i = 0; i < treeTabTitles.length; i++) {
            Bundle bundle = new Bundle();
            // The tab's position becomes key_type, so each fragment's type follows the order of
            // titles in the array.
            bundle.putInt("key_type", i);
            fragments.add(new TabItem(treeTabTitles[i], AllAgentRecordFragment.class, bundle));
        }
    }

    @Override
    protected void initViewPager() {
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
        for (TabItem tabItem : fragments) {
            creator.add(tabItem.title, tabItem.fragment, tabItem.bundle);
        }
        pagerItemAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), creator.create());
        viewpager.setAdapter(pagerItemAdapter);
        smart_tab.setViewPager(viewpager);
    }

    @Override
    protected boolean isNeedHouseData() {
        return true;
    }
}
