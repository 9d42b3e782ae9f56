/*
 * Shows one agent's sales records as a row of tabs. initMain takes the agent passed in the intent,
 * sets the toolbar title and the tab width, then hands over to the base class setup. initFragment
 * creates one SingleAgentRecordFragment per entry of the single_record_agent array, and each one
 * gets its tab index and the agent id in its bundle. initViewPager feeds those tabs to the pager
 * and tab strip. The two header icons open a record search or the agent's information, both taken
 * from currentAgent.
 */
package com.briratro.agentlibrary.activities;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.agentlibrary.R;
import com.briratro.agentlibrary.fragments.SingleAgentRecordFragment;
import com.briratro.baselibrary.base.BaseDropActivity;
import com.briratro.baselibrary.bean.MyAgent;
import com.briratro.baselibrary.customviews.smarttab.FragmentPagerItemAdapter;
import com.briratro.baselibrary.customviews.smarttab.FragmentPagerItems;
import com.briratro.baselibrary.customviews.smarttab.TabItem;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.baselibrary.utils.DensityUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 单个经纪人销售单页面
 */
public class SingleAgentRecordActivity extends BaseDropActivity {
    public static final String KEY_AGENT_INFO = "key_agent_info";
    /**
     * Stays null when the intent lacks a ListBean under KEY_AGENT_INFO; both header actions read
     * it when tapped.
     */
    private MyAgent.DataPageBean.ListBean currentAgent;
    public String independentAccountId;

    @Override
    protected boolean isNeedHouseData() {
        return true;
    }

    @Override
    protected void initHeader(HeaderHelper headerHelper) {
        super.initHeader(headerHelper);
        //中间是标题
        headerHelper.setMode(3, getString(R.string.hint_search),getString(R.string.hint_agent_info))
                .setRightImg1(R.drawable.ic_search_black_24dp)
                .setRightImg2(R.drawable.icon_mine_user)
                .addEventListener(HeaderHelper.RIGHT_IMG_1, v -> {
                    //搜索单个经纪人的单
                    ARouter.getInstance()
                            .build("/agent/SingleAgentRecordSearchActivity")
                            .withString(SingleAgentRecordSearchActivity.KEY_AGENT_ID,currentAgent.getIndependentAccountId())
                            .navigation();


                })
                .addEventListener(HeaderHelper.RIGHT_IMG_2, view -> {
                    //查看经纪人信息
                    ARouter.getInstance()
                            .build("/agent/AgentInformationActivity")
                            .withSerializable(KEY_AGENT_INFO, currentAgent)
                            .navigation();
                });

    }

    @Override
    protected void initMain() {
        Intent intent = getIntent();
        if (intent != null) {
            Serializable serializable = intent.getSerializableExtra(KEY_AGENT_INFO);
            // The instanceof check rejects a missing or differently typed extra, leaving
            // currentAgent and independentAccountId null.
            if (serializable instanceof MyAgent.DataPageBean.ListBean) {
                currentAgent = (MyAgent.DataPageBean.ListBean) serializable;
                independentAccountId = currentAgent.getIndependentAccountId();
                toolbar.setTitle(currentAgent.getIndependentName());
            }
        }

        // Fits about five and a half tabs across the screen; for example, 1080 px / 5.5 = 196.36,
        // which truncates to 196 px.
        int tabWidth = (int) (DensityUtils.getPxWidth(this)/ 5.5);
        smart_tab.setTabViewWidth(tabWidth);

        // Called after independentAccountId is assigned, so the tab bundles built later copy the
        // agent id rather than null.
        super.initMain();
    }

    @Override
    protected void initFragment() {
        fragments = new ArrayList<>();
        String[] title = getResources().getStringArray(R.array.single_record_agent);

        for (int i = 0; i < title.length; i++) {
            Bundle bundle = new Bundle();
            // key_type is the tab index, so the order of the string array decides which record
            // type each tab shows.
            bundle.putInt("key_type", i);
            bundle.putString(SingleAgentRecordSearchActivity.KEY_AGENT_ID, independentAccountId);
            fragments.add(new TabItem(title[i], SingleAgentRecordFragment.class, bundle));
        }

    }

    @Override
    protected void initViewPager() {
        // Tabs are added in list order, keeping each title and bundle paired with its fragment.
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
        for (TabItem item:
        fragments) {
            creator.add(item.title,item.fragment,item.bundle);
        }
        pagerItemAdapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), creator.create());

        viewpager.setAdapter(pagerItemAdapter);
        smart_tab.setViewPager(viewpager);

    }
}
