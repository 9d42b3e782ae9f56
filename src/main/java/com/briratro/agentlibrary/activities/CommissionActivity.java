/*
 * Settlement screen built on BaseDropActivity with a single CommissionFragment tab, and its tab
 * strip is hidden. initMain reads "key_type" from the Intent before delegating to super.initMain,
 * and initFragment passes that value to the fragment under the same key. The header search icon
 * opens the commission search screen through ARouter.
 */
package com.briratro.agentlibrary.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.agentlibrary.R;
import com.briratro.agentlibrary.fragments.CommissionFragment;
import com.briratro.baselibrary.base.BaseDropActivity;
import com.briratro.baselibrary.customviews.smarttab.FragmentPagerItemAdapter;
import com.briratro.baselibrary.customviews.smarttab.FragmentPagerItems;
import com.briratro.baselibrary.customviews.smarttab.TabItem;
import com.briratro.baselibrary.header.HeaderHelper;

import java.util.ArrayList;

public class CommissionActivity extends BaseDropActivity {

    /**
     * Stays -1 when there is no Intent or the extra is missing, and is passed on to the fragment
     * unchanged.
     */
    private int currentIndex = -1;

    @Override
    protected void initHeader(HeaderHelper headerHelper) {
        super.initHeader(headerHelper);
        headerHelper.setMode(2, getString(R.string.hint_search))
                .setTitle("结算")
                .setRightImg1(R.drawable.ic_search_black_24dp)
                .addEventListener(HeaderHelper.RIGHT_IMG_1, view -> {
                    ARouter.getInstance()
                            .build("/agent/CommissionSearchActivity")
                            .navigation();
                });
    }

    @Override
    protected void initMain() {
        Intent intent = getIntent();
        if(intent != null) {
            currentIndex = intent.getIntExtra("key_type", -1);
        }
        // currentIndex is assigned first, so fragment arguments built during the base initMain
        // carry the value from the Intent instead of -1.
        super.initMain();
        // Only one tab exists, so the tab strip is hidden after the base setup.
        smart_tab.setVisibility(View.GONE);
    }

    @Override
    protected void initSmartTab() {
        smart_tab.setDistributeEvenly(true);
    }

    @Override
    protected void initFragment() {
        fragments = new ArrayList<>();
        // Only title[0] is used, because this screen builds a single tab.
        String[] title = getResources().getStringArray(R.array.title_commission);
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", currentIndex);
        fragments.add(new TabItem(title[0], CommissionFragment.class,
                bundle));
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
