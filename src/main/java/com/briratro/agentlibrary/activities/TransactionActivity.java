/*
 * Hosts a tabbed pager with one TransactionFragment page for each entry of the transaction string
 * array, under a header whose search icon routes to the transaction search screen. initFragment
 * builds the tab list, and initViewPager turns that list into the pager adapter and links the tab
 * strip. initMain can jump to a tab given by the key_index extra, and it resets four unread
 * counters.
 */
package com.briratro.agentlibrary.activities;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.agentlibrary.R;
import com.briratro.agentlibrary.fragments.TransactionFragment;
import com.briratro.baselibrary.apputils.MessageHelper;
import com.briratro.baselibrary.base.BaseDropActivity;
import com.briratro.baselibrary.customviews.smarttab.FragmentPagerItemAdapter;
import com.briratro.baselibrary.customviews.smarttab.FragmentPagerItems;
import com.briratro.baselibrary.customviews.smarttab.TabItem;
import com.briratro.baselibrary.header.HeaderHelper;

import java.util.ArrayList;

/**
 * description:成交
 */
public class TransactionActivity extends BaseDropActivity {

    @Override
    protected void initHeader(HeaderHelper headerHelper) {
        super.initHeader(headerHelper);
        headerHelper.setMode(2, getString(R.string.hint_search))
                .setTitle("成交")
                .setRightImg1(R.drawable.ic_search_black_24dp)
                .addEventListener(HeaderHelper.RIGHT_IMG_1, v -> ARouter.getInstance().build("/agent/TransactionSearchActivity").navigation());
    }

    @Override
    protected void initMain() {
        super.initMain();
        Intent intent = getIntent();
        int index = -1;
        if (null != intent) {
            index = intent.getIntExtra("key_index", -1);
        }
        // Only indices from 1 to fragments.size()-1 move the pager, so -1 (missing extra), 0 and
        // out-of-range values leave the current item alone. For example, key_index 2 with four
        // tabs opens the third tab.
        if (index != -1 && index > 0 && index < fragments.size()) {
            viewpager.setCurrentItem(index);
        }
        // Each call to initMain resets the unread state for these four message keys.
        MessageHelper.clearUnread("key_deposit");
        MessageHelper.clearUnread("key_recruit");
        MessageHelper.clearUnread("key_subscription");
        MessageHelper.clearUnread("key_sign");
    }

    @Override
    protected void initSmartTab() {
        smart_tab.setDistributeEvenly(true);
    }


    @Override
    protected void initFragment() {
        fragments = new ArrayList<>();
        String[] stages = getResources().getStringArray(R.array.transaction);
        // The tab index is also the fragment's key_type, so the order of the transaction array
        // decides which type each page loads.
        for (int i = 0; i < stages.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("key_type", i);
            fragments.add(new TabItem(stages[i], TransactionFragment.class, bundle));
        }
    }

    @Override
    protected void initViewPager() {
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
        // Relies on initFragment having filled fragments. The tab strip is linked only after the
        // adapter is set, so it can read the page titles.
        for (TabItem item : fragments) {
            creator.add(item.title, item.fragment, item.bundle);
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
