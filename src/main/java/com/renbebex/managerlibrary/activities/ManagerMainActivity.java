/*
 * Hosts the manager's two-tab home: a sales-data fragment and a routed personal-center fragment,
 * paged in a PagingViewPager under a JPTabBar. initMain builds the fragment list, binds the tab
 * bar to the pager and sets the adapter. Page changes switch the immersive status bar, and chosen
 * activity results are passed on to the routed fragment. A back press finishes the activity only
 * if it comes within 2000 ms of the previous prompt.
 */
package com.renbebex.managerlibrary.activities;

import android.content.Intent;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.baselibrary.base.BaseActivity;
import com.briratro.baselibrary.customviews.PagingViewPager;
import com.briratro.baselibrary.utils.StatusBarUtils;
import com.jpeng.jptabbar.BadgeDismissListener;
import com.jpeng.jptabbar.JPTabBar;
import com.jpeng.jptabbar.OnTabSelectListener;
import com.jpeng.jptabbar.SimpleFragmentPagerAdapter;
import com.renbebex.managerlibrary.R;
import com.renbebex.managerlibrary.fragments.SaleDataFragment;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class ManagerMainActivity extends BaseActivity implements BadgeDismissListener, OnTabSelectListener {
    private PagingViewPager view_pager;
    private JPTabBar jpTabBar;
    /**
     * Pager order is index 0 for sale data and index 1 for the routed mine fragment, which must
     * match the title and icon order given to the tab bar.
     */
    private List<Fragment> list = new ArrayList<>();
    private SaleDataFragment saleDataFragment;
    private Fragment mineFragment;
    private CompositeDisposable compositeDisposable;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_manager_main;
    }

    @Override
    protected void bindViews() {
        view_pager = (PagingViewPager) findViewById(R.id.view_pager);
        jpTabBar = (JPTabBar) findViewById(R.id.jpTabBar);
    }

    @Override
    protected void initMain() {
        compositeDisposable = new CompositeDisposable();
        // The fragments are created before the adapter is set below, because the adapter is built
        // over this list.
        initFragment();
        jpTabBar.setContainer(view_pager);
        jpTabBar.setTabListener(this);
        jpTabBar.setDismissListener(this);
        jpTabBar.setTitles(new int[]{R.string.sale_data, R.string.personal_center})
                .setNormalIcons(R.drawable.sale_data_normal, R.drawable.personal_center_normal)
                .setSelectedIcons(R.drawable.sale_data_selected, R.drawable.personal_center_selected).generate();
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Index 1 is mineFragment and turns the immersive status bar off; any other page
                // turns it on.
                if (position == 1) {

                    StatusBarUtils.setImmersiveStatusBar(ManagerMainActivity.this, false);
                } else {
                    StatusBarUtils.setImmersiveStatusBar(ManagerMainActivity.this, true);
                }
            }
        });
        view_pager.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(), list));
    }

    private void initFragment() {
        saleDataFragment = new SaleDataFragment();
        // Obtained from ARouter by path with is_single set to false rather than being instantiated
        // directly.
        mineFragment = (Fragment) ARouter.getInstance().build("/mine/MineFragment")
                .withBoolean("is_single", false).navigation();
        list.add(saleDataFragment);
        list.add(mineFragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for request codes 1 and 203 are passed to mineFragment.
        if (resultCode == RESULT_OK && (requestCode == 1
                || requestCode == 203)) {
            mineFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDismiss(int index) {

    }

    @Override
    public void onTabSelect(int index) {

    }

    /**
     * Time of the last prompting back press; starting at 0 makes the very first press always show
     * the prompt.
     */
    protected long exitTime = 0;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event
                .getAction() == KeyEvent.ACTION_DOWN) {
            // For example, a first press at t=10000 stores 10000; a second press at 11500 (a gap
            // of 1500) finishes, while one at 12500 (a gap of 2500) prompts again and resets the
            // time.
            if (System.currentTimeMillis() - exitTime > 2000) {
                showToast("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                //退出程序
                finish();
            }
            // Both back-down paths are consumed, while the back key's ACTION_UP and every other
            // key go to super.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }
}
