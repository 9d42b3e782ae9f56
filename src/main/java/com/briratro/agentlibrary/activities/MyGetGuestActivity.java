/*
 * Shows a list of clients waiting for a callback as a tabbed pager of MyGetGuestFragment pages,
 * each given its tab index as "key_type". Free agents get one tab with the tab strip hidden; other
 * roles get one tab per entry in R.array.my_get_guest. The pager can open on the tab named by the
 * "key_index" extra, and unread badges are tied to tabs 0 and 1. EventBus events, registered in
 * onCreate and unregistered in onDestroy, refresh the current or affected fragment.
 */
package com.briratro.agentlibrary.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.agentlibrary.R;
import com.briratro.agentlibrary.fragments.MyGetGuestFragment;
import com.briratro.baselibrary.apputils.MessageHelper;
import com.briratro.baselibrary.apputils.UserHelper;
import com.briratro.baselibrary.base.BaseDropActivity;
import com.briratro.baselibrary.bean.EBReportEvent;
import com.briratro.baselibrary.bean.UnReadMsg;
import com.briratro.baselibrary.customviews.smarttab.FragmentPagerItemAdapter;
import com.briratro.baselibrary.customviews.smarttab.FragmentPagerItems;
import com.briratro.baselibrary.customviews.smarttab.TabItem;
import com.briratro.baselibrary.header.HeaderHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyGetGuestActivity extends BaseDropActivity {
    @Override
    protected void initHeader(HeaderHelper header) {
        super.initHeader(header);
        // The right-hand search icon opens the matching search screen.
        header.setMode(2, getString(R.string.hint_search)).
                setTitle("待回电客户").setRightImg1(R.drawable.ic_search_black_24dp)
                .addEventListener(HeaderHelper.RIGHT_IMG_1, view ->
                ARouter.getInstance().build("/agent/MyGetGuestSearchActivity").navigation());
    }

    @Override
    protected boolean isNeedHouseData() {
        return true;
    }

    @Override
    protected void initSmartTab() {
        smart_tab.setDistributeEvenly(true);
        MessageHelper.setCustomTabView(smart_tab, R.array.my_get_guest);
    }

    @Override
    protected void initFragment() {
        fragments = new ArrayList<>();
        String[] titles = getResources().getStringArray(R.array.my_get_guest);
        int role = UserHelper.getInstance().getRoleType();
        // Free agents see only the first title, with key_type 0.
        if (role == UserHelper.ROLE_TYPE_FREE_AGENT) {
            smart_tab.setVisibility(View.GONE);
            Bundle bundle = new Bundle();
            bundle.putInt("key_type", 0);
            fragments.add(new TabItem(titles[0], MyGetGuestFragment.class, bundle));
        } else {
            for (int i = 0; i < titles.length; i++) {
                Bundle bundle = new Bundle();
                bundle.putInt("key_type", i);
                fragments.add(new TabItem(titles[i], MyGetGuestFragment.class, bundle));
            }
        }
    }

    @Override
    protected void initViewPager() {
        // Links tab positions 0 and 1 to message keys used for page-change handling and badges.
        MessageHelper.PairKeyPosition[] pairKeyPositions = new MessageHelper.PairKeyPosition[]{
                new MessageHelper.PairKeyPosition(0, "key_online_register"),
                new MessageHelper.PairKeyPosition(1, "key_free_agent")
        };
        MessageHelper.addOnPageChange(viewpager, smart_tab, pairKeyPositions);
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
        for (TabItem tabItem : fragments) {
            creator.add(tabItem.title, tabItem.fragment, tabItem.bundle);
        }
        pagerItemAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), creator.create());
        viewpager.setAdapter(pagerItemAdapter);
        smart_tab.setViewPager(viewpager);
        int index = 0;
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives -1; only values from 1 up to one less than the tab count
            // switch tabs, so with a single free-agent tab every index is ignored.
            index = intent.getIntExtra("key_index", -1);
        }
        if (index != -1 && index > 0 && index < fragments.size()) {
            viewpager.setCurrentItem(index);
        }
        MessageHelper.showTabBadge(smart_tab, pairKeyPositions);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(EBReportEvent eb) {
        if (eb != null) {
            int currentItem = viewpager.getCurrentItem();
            Fragment currentFragment = pagerItemAdapter.getPage(currentItem);
            if (currentFragment instanceof MyGetGuestFragment) {
                int type = eb.getType();
                // Only report events of type 3 refresh, and only when the visible page is a
                // MyGetGuestFragment.
                if (type == 3) {
                    MyGetGuestFragment fragment = (MyGetGuestFragment) currentFragment;
                    fragment.refresh();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInfoChanged(UnReadMsg unReadMsg) {
        int type = unReadMsg.getType();
        switch (type) {
            // Message type 28 badges and refreshes tab 1, and type 29 does the same for tab 0;
            // other types are ignored.
            case 28:
                MessageHelper.showTabBadge(smart_tab, 1);
                infoRefresh(1);
                break;
            case 29:
                MessageHelper.showTabBadge(smart_tab, 0);
                infoRefresh(0);
                break;
            default:
                break;
        }
    }

    private void infoRefresh(int index) {
        // The instanceof check also skips a null page.
        Fragment fragment = pagerItemAdapter.getPage(index);
        if (fragment instanceof MyGetGuestFragment) {
            MyGetGuestFragment myGetGuestFragment = (MyGetGuestFragment) fragment;
            myGetGuestFragment.refresh();
        }
    }
}
