/*
 * Runs a three-tab finance screen: fragments found by route path fill a paging view pager, and a
 * tab bar bound to that pager switches between them. initView calls initFragment before it
 * generates the tabs. initData hands fragmentList to the pager adapter, so it needs initView to
 * have run first, or the list is still null. A back press closes the activity only if it comes
 * within two seconds of the previous one.
 */
package com.eltabex.activity;

import android.app.Activity;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eltabex.R2;
import com.briratro.baselibrary.BaseApplication;
import com.briratro.baselibrary.customviews.PagingViewPager;
import com.dorvovia.R;
import com.dorvovia.activity.base.BaseAppCompatActivity;
import com.dorvovia.util.StatusBarUtil;
import com.dorvovia.util.ToastUtil;
import com.jpeng.jptabbar.JPTabBar;
import com.jpeng.jptabbar.SimpleFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 金融主界面
 */

public class FinanceMainActivity extends BaseAppCompatActivity {

    @BindView(R2.id.view_pager)
    PagingViewPager viewPager;
    @BindView(R2.id.jpTabBar)
    JPTabBar jpTabBar;

    /**
     * Order is home, customer, income, matching the tab titles and icons in initView, so tab i
     * shows fragment i.
     */
    List<Fragment> fragmentList;

    Fragment financeHomeFragment;
    Fragment financeCustomerFragment;
    Fragment financeIncomeFragment;

    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 makes
     * the first press always show the toast.
     */
    protected long exitTime = 0;

    private void initFragment() {
        // navigation() returns an Object for the route path, which is cast to Fragment here.
        financeHomeFragment = (Fragment) ARouter.getInstance().build("/finance/FinanceHomeFragment").navigation();
        financeCustomerFragment = (Fragment) ARouter.getInstance().build("/finance/FinanceCustomerFragment").navigation();
        financeIncomeFragment = (Fragment) ARouter.getInstance().build("/finance/FinanceIncomeFragment").navigation();
        fragmentList = new ArrayList<>();
        fragmentList.add(financeHomeFragment);
        fragmentList.add(financeCustomerFragment);
        fragmentList.add(financeIncomeFragment);
    }

    @Override
    public int getViewId() {
        return com.eltabex.R.layout.activity_finance_main;
    }

    @Override
    public Activity getContext() {
        return FinanceMainActivity.this;
    }

    @Override
    public void initView() {
        StatusBarUtil.getInstance(this).setStatusBarMode(true, R.color.color_white);
        BaseApplication.getInstance().currentActivityPage = "/finance/FinanceMainActivity";
        // A limit of 3 covers every page of the three-page pager, so all fragments stay alive
        // while switching tabs.
        viewPager.setOffscreenPageLimit(3);
        initFragment();

        // Links the tab bar to the pager so that choosing a tab changes the page.
        jpTabBar.setContainer(viewPager);
        // Titles, unselected icons and selected icons are each given in the same three-item order;
        // generate() builds the tabs from them.
        jpTabBar.setTitles(new int[]{com.eltabex.R.string.agent_home, com.eltabex.R.string.agent_sale,
                        com.eltabex.R.string.agent_income})
                .setNormalIcons(com.briratro.baselibrary.R.mipmap.ic_main_tab_house_unselect,
                        com.briratro.baselibrary.R.mipmap.ic_main_tab_customer_unselect,
                        com.briratro.baselibrary.R.mipmap.ic_main_tab_income_unselect)
                .setSelectedIcons(com.briratro.baselibrary.R.mipmap.ic_main_tab_house_select,
                        com.briratro.baselibrary.R.mipmap.ic_main_tab_customer_select,
                        com.briratro.baselibrary.R.mipmap.ic_main_tab_income_select)
                .generate();
    }

    @Override
    public void initData() {
        viewPager.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
    }

    @Override
    public void initListener() {
        // Both callbacks are empty; page changes come from the container linked in initView.
        jpTabBar.setTabListener(index -> {
        });

        jpTabBar.setDismissListener(index -> {
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the back key's down action is intercepted; the up action and other keys go to the
        // default dispatch. Example: exitTime 0 and a press at 10000 ms gives a gap of 10000,
        // which is over 2000, so the toast shows and exitTime becomes 10000. A press at 11500 ms
        // gives a gap of 1500, so the activity finishes.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtil.longToast(activity, "再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Consuming the event stops default back handling from also closing the screen on the
            // first press.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
