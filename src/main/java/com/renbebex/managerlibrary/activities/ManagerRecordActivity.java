/*
 * Shows sales records in a tab strip, with one ManagerRecordFragment per entry of
 * R.array.record_manager. A header search button opens the record search screen for the current
 * project. initFragment fills the tab list, and initViewPager turns that list into the pager
 * adapter and binds the tab strip. initMain may then jump to a start tab taken from the launching
 * intent.
 */
package com.renbebex.managerlibrary.activities;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.baselibrary.base.BaseDropActivity;
import com.briratro.baselibrary.customviews.smarttab.FragmentPagerItemAdapter;
import com.briratro.baselibrary.customviews.smarttab.FragmentPagerItems;
import com.briratro.baselibrary.customviews.smarttab.TabItem;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.baselibrary.utils.DensityUtils;
import com.renbebex.managerlibrary.R;
import com.renbebex.managerlibrary.fragments.ManagerRecordFragment;

import java.util.ArrayList;

public class ManagerRecordActivity extends BaseDropActivity {
    public static final String KEY_INDEX = "key_index";//页签角标
    public static final String KEY_PROJECT_ID = "key_project_id";//房源id
    public String projectId;

    @Override
    protected void initHeader(HeaderHelper helper) {
        super.initHeader(helper);
        helper.setMode(2, getString(R.string.hint_search))
                .setTitle("销售记录")
                .setRightImg1(R.drawable.ic_search_black_24dp)
                .addEventListener("rightImg1", o -> ARouter.getInstance().build("/manager/ManagerRecordSearchActivity")
                        .withString(KEY_PROJECT_ID, projectId).navigation());
    }

    @Override
    protected void initMain() {

        // The tab width is a fixed fraction of the screen, for example 1080 px / 5.5 = 196 px
        // after truncation, and it is set before super.initMain runs.
        int tabWidth = (int) (DensityUtils.getPxWidth(this) / 5.5);
        smart_tab.setTabViewWidth(tabWidth);

        super.initMain();

        int index = -1;
        Intent intent = getIntent();
        if (intent != null) {
            index = intent.getIntExtra(KEY_INDEX, -1);
            // The search button's lambda reads projectId only when tapped, so it sends the value
            // read here.
            projectId = intent.getStringExtra(KEY_PROJECT_ID);
        }
        // Only indexes from 1 to size-1 switch pages; 0, -1 and out-of-range values leave the
        // pager where it is.
        if (index != -1 && index > 0 && index < fragments.size()) {
            viewpager.setCurrentItem(index);
        }

    }

    @Override
    protected void initFragment() {

        fragments = new ArrayList<>();
        String[] title = getResources().getStringArray(R.array.record_manager);

        for (int i = 0; i < title.length; i++) {
            Bundle bundle = new Bundle();
            // key_type is the tab's position in the title array, so reordering the array changes
            // which type each fragment receives.
            bundle.putInt("key_type", i);
            fragments.add(new TabItem(title[i], ManagerRecordFragment.class, bundle));
        }
    }

    @Override
    protected void initViewPager() {

        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
        // Relies on initFragment having filled fragments, and the tab strip is attached only after
        // the adapter is set.
        for (TabItem tabItem : fragments) {
            creator.add(tabItem.title, tabItem.fragment, tabItem.bundle);
        }
        pagerItemAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), creator
                .create());
        viewpager.setAdapter(pagerItemAdapter);

        smart_tab.setViewPager(viewpager);
    }

    @Override
    protected boolean isNeedHouseData() {
        return true;
    }

}
