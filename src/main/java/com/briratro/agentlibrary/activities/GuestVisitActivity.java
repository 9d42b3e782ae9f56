/*
 * Shows visit records in tabs, one GuestVisitFragment per entry of the guest_visit array, with the
 * position sent as "key_type". After super.initMain(), an optional "key_index" extra selects a
 * starting tab. The header's search icon opens the visit search screen. Tabs 0 and 1 are paired
 * with badge keys, and UnReadMsg events of type 22 or 23 update the matching badge and reload that
 * tab.
 */
package com.briratro.agentlibrary.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.agentlibrary.R;
import com.briratro.agentlibrary.fragments.GuestVisitFragment;
import com.briratro.baselibrary.apputils.MessageHelper;
import com.briratro.baselibrary.base.BaseDropActivity;
import com.briratro.baselibrary.bean.UnReadMsg;
import com.briratro.baselibrary.customviews.smarttab.FragmentPagerItemAdapter;
import com.briratro.baselibrary.customviews.smarttab.FragmentPagerItems;
import com.briratro.baselibrary.customviews.smarttab.TabItem;
import com.briratro.baselibrary.header.HeaderHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuestVisitActivity extends BaseDropActivity {


    @Override
    protected void initHeader(HeaderHelper headerHelper) {
        super.initHeader(headerHelper);
        headerHelper.setMode(2, getString(R.string.hint_search))
                .setTitle("到访")
                .setRightImg1(R.drawable.ic_search_black_24dp)
                .addEventListener(HeaderHelper.RIGHT_IMG_1, (s) ->
                        ARouter.getInstance().build("/agent/GuestVisitSearchActivity")
                                .navigation());
    }

    @Override
    protected void initMain() {
        super.initMain();
        // The extra is read after super.initMain(), and the bound check uses fragments.size().
        // Positions 1 up to size - 1 are applied, so 0, -1 or an out-of-range index keeps the
        // default tab.
        int index = -1;
        Intent intent = getIntent();
        if (intent != null) {
            index = intent.getIntExtra("key_index", -1);
        }
        if (index != -1 && index > 0 && index < fragments.size()) {
            viewpager.setCurrentItem(index);
        }
    }

    @Override
    protected void initSmartTab() {
        smart_tab.setDistributeEvenly(true);
        MessageHelper.setCustomTabView(smart_tab, R.array.guest_visit);
    }

    @Override
    protected void initFragment() {
        fragments = new ArrayList<>();
        String[] titles = getResources().getStringArray(R.array.guest_visit);
        for (int i = 0; i < titles.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("key_type", i);
            fragments.add(new TabItem(titles[i], GuestVisitFragment.class, bundle));
        }
    }

    @Override
    protected void initViewPager() {
        // Tab 0 uses the "key_receive_client" badge key and tab 1 uses "key_client_arrive"; the
        // array is shared by page-change handling and the first badge display.
        MessageHelper.PairKeyPosition[] pairKeyPositions = new MessageHelper.PairKeyPosition[]{
                new MessageHelper.PairKeyPosition(0, "key_receive_client"),
                new MessageHelper.PairKeyPosition(1, "key_client_arrive")};
        MessageHelper.addOnPageChange(viewpager, smart_tab, pairKeyPositions);
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
        for (TabItem tabItem : fragments) {
            creator.add(tabItem.title, tabItem.fragment, tabItem.bundle);
        }
        pagerItemAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), creator.create());
        viewpager.setAdapter(pagerItemAdapter);
        smart_tab.setViewPager(viewpager);
        MessageHelper.showTabBadge(smart_tab, pairKeyPositions);
    }

    @Override
    protected boolean isNeedHouseData() {
        return true;
    }

    /**
     * Runs on the main thread. Type 22 updates tab 0 and type 23 updates tab 1; each gets its
     * badge updated and its fragment reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInfoChanged(UnReadMsg unReadMsg) {
        int type = unReadMsg.getType();
        switch (type) {
            case 22:
                MessageHelper.showTabBadge(smart_tab, 0);
                refresh(0);
                break;
            case 23:
                MessageHelper.showTabBadge(smart_tab, 1);
                refresh(1);
                break;

            default:
                break;
        }
    }

    /**
     * getPage may return null or another fragment class; the instanceof test fails for both, so
     * nothing is refreshed.
     */
    private void refresh(int position) {
        Fragment fragment = pagerItemAdapter.getPage(position);
        if (fragment instanceof GuestVisitFragment) {
            ((GuestVisitFragment) fragment).refresh();
        }
    }
}
