/*
 * Shows a tabbed list of client reports, one GetClientFragment per tab, for either the free-agent
 * role or the regular role. initMain records the role in isFreeAgent before calling
 * super.initMain(), and initFragment and initSmartTab read that flag to choose between the
 * get_client_free and get_client title arrays. initViewPager turns the fragments list into the
 * pager adapter, so a tab's position equals its index in fragments. Once registered with EventBus
 * in onCreate, the activity refreshes tabs on EBReportEvent and UnReadMsg events and unregisters
 * in onDestroy. The header buttons open the report-entry screen and the search screen.
 */
package com.briratro.agentlibrary.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.agentlibrary.R;
import com.briratro.agentlibrary.fragments.GetClientFragment;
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

public class GetClientActivity extends BaseDropActivity {

    /**
     * Set from the user's role in initMain; decides which title array and which key_type range the
     * tabs use.
     */
    private boolean isFreeAgent;

    @Override
    protected void initHeader(HeaderHelper headerHelper) {
        super.initHeader(headerHelper);
        headerHelper.setMode(3, getString(R.string.hint_add), getString(R.string.hint_search))
                .setTitle("报备")
                .setRightImg1(R.drawable.ic_add_black_24dp)
                .addEventListener(HeaderHelper.RIGHT_IMG_1, (s) ->
                        ARouter.getInstance().build("/agent/ReportClientActivity")
                                .navigation())
                .setRightImg2(R.drawable.ic_search_black_24dp)
                .addEventListener(HeaderHelper.RIGHT_IMG_2, (s) ->
                        ARouter.getInstance().build("/agent/GetClientSearchActivity")
                                .navigation());
    }

    @Override
    protected void initMain() {
        isFreeAgent = UserHelper.getInstance().getRoleType() == UserHelper.ROLE_TYPE_FREE_AGENT;
        // The optional "key_index" extra picks the tab shown first; -1 means no extra was given.
        int index = -1;
        Intent intent = getIntent();
        if (intent != null) {
            index = intent.getIntExtra("key_index", -1);
        }
        super.initMain();
        // Only positions from 1 up to fragments.size() - 1 are applied, so 0 or an out-of-range
        // index leaves the pager on its default page. For example, an index of 2 with three tabs
        // opens the third tab.
        if (index != -1 && index > 0 && index < fragments.size()) {
            viewpager.setCurrentItem(index);
        }
    }

    @Override
    protected void initSmartTab() {
        smart_tab.setDistributeEvenly(true);
        MessageHelper.setGetClientCustomTabView(smart_tab, isFreeAgent, R.array.get_client_free, R.array.get_client);
    }

    @Override
    protected void initFragment() {
        fragments = new ArrayList<>();
        if (isFreeAgent) {
            String[] titles = getResources().getStringArray(R.array.get_client_free);
            for (int i = 0; i < titles.length; i++) {
                Bundle bundle = new Bundle();
                // Free-agent tabs get types offset by 10, so the third free-agent tab gets 12 and
                // the third regular tab gets 2.
                bundle.putInt("key_type", i + 10);
                fragments.add(new TabItem(titles[i], GetClientFragment.class, bundle));
            }
        } else {
            String[] titles = getResources().getStringArray(R.array.get_client);
            for (int i = 0; i < titles.length; i++) {
                Bundle bundle = new Bundle();
                bundle.putInt("key_type", i);
                fragments.add(new TabItem(titles[i], GetClientFragment.class, bundle));
            }
        }
    }

    @Override
    protected void initViewPager() {
        // Tab 0 is paired with the "key_report" badge key; the same pairs drive the page-change
        // badge handling and the first badge display.
        MessageHelper.PairKeyPosition[] pairKeyPositions = new MessageHelper.PairKeyPosition[]{
                new MessageHelper.PairKeyPosition(0, "key_report")};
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

    /**
     * Runs on the main thread. Type 1 reloads tab 0, type 2 reloads tab 1, type 3 reloads both,
     * and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(EBReportEvent event) {
        switch (event.getType()) {
            case 1:
                refresh(0);
                break;
            case 2:
                refresh(1);
                break;
            case 3:
                refresh(0);
                refresh(1);
                break;

            default:
                break;
        }
    }

    /**
     * getPage may return null or a fragment of another class; instanceof is false for both, so
     * nothing is refreshed then.
     */
    private void refresh(int position) {
        Fragment fragment = pagerItemAdapter.getPage(position);
        if (fragment instanceof GetClientFragment) {
            ((GetClientFragment) fragment).refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInfoChanged(UnReadMsg unReadMsg) {
        int type = unReadMsg.getType();
        // Only type 21 matters here: it updates the badge on tab 0 and reloads that tab.
        if (type == 21) {
            MessageHelper.showTabBadge(smart_tab, 0);
            refresh(0);
        }
    }
}
