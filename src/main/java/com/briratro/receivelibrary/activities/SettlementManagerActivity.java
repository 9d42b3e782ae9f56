/*
 * Shows the commission-management screen: two tabs in a ViewPager (an apply page and a detail
 * list) that both follow one selected project. initMain builds the tabs first, then loads the
 * receiver's house list. With one project, that project is fixed and the picker is hidden. With
 * several, the first is picked by default and tapping the title or arrow opens a drop-down to
 * switch. Every project change and every tab switch goes through refreshFragment, which pushes
 * projectId and projectName into the fragment now showing. Pending requests are held in
 * compositeDisposable and disposed in onDestroy.
 */
package com.briratro.receivelibrary.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.briratro.baselibrary.base.BaseActivity;
import com.briratro.baselibrary.bean.HouseListBean;
import com.briratro.baselibrary.bean.SingleDropBean;
import com.briratro.baselibrary.customviews.dialog.CommonPopupWindow;
import com.briratro.baselibrary.customviews.smarttab.FragmentPagerItemAdapter;
import com.briratro.baselibrary.customviews.smarttab.FragmentPagerItems;
import com.briratro.baselibrary.customviews.smarttab.SmartTabLayout;
import com.briratro.baselibrary.customviews.smarttab.TabItem;
import com.briratro.baselibrary.data.HouseListData;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.DensityUtils;
import com.briratro.receivelibrary.R;
import com.briratro.receivelibrary.fragments.SettlementApplyFragment;
import com.briratro.receivelibrary.fragments.SettlementDetailListFragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 佣金管理的activity
 */
public class SettlementManagerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bundle key that tells each tab its position: 0 for the apply tab, 1 for the detail list.
     */
    public static final String KEY_TYPE = "key_type";


    private ConstraintLayout receivemain_title;
    private TextView house_title;
    private ImageView house_arrow;
    private SmartTabLayout smart_tab;
    private ViewPager viewpager;

    /**
     * Created on first use in showPopWindow and reused afterwards, so its selection listener is
     * attached only once.
     */
    private CommonPopupWindow popWindow;
    /**
     * Stays null until the house list loads or the user picks a project; refreshFragment passes it
     * on as it is.
     */
    private String projectId;
    private String projectName;

    /**
     * Set in initMain, before the first request, because the request's onSubscribe adds to it.
     */
    private CompositeDisposable compositeDisposable;

    //初始化数据状态
    protected boolean isRequesting;

    //列表fragment
    protected List<TabItem> fragments;
    //fragment适配器
    protected FragmentPagerItemAdapter pagerItemAdapter;

    //楼盘数据
    public List<HouseListBean.DataBean> houseData;
    //楼盘对话框的数据
    private List<SingleDropBean> dropBeans = new ArrayList<>();

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_settlement_manager;
    }

    @Override
    protected void bindViews() {
        receivemain_title = findViewById(R.id.receivemain_title);
        house_title = findViewById(R.id.house_title);
        house_arrow = findViewById(R.id.house_arrow);
        smart_tab = findViewById(R.id.smart_tab);
        viewpager = findViewById(R.id.viewpager);
    }

    @Override
    protected void initMain() {
        // Must exist before getHouseData below, whose onSubscribe adds the request's Disposable to
        // it.
        compositeDisposable = new CompositeDisposable();

        smart_tab.setDistributeEvenly(true);

        // Must run before initViewPager, which iterates over the fragments list built here.
        initFragment();

        initViewPager();

        house_arrow.setOnClickListener(this);
        house_title.setOnClickListener(this);

        // false: on first load, pick a project by default instead of opening the picker.
        getHouseData(false);
    }

    private void initPop() {
        // houseData is null until a load succeeds, so a tap before then or after a failure fetches
        // again with needShowPop true, and the list opens when the data arrives.
        if (houseData != null) {
            if (houseData.size() > 0) {
                // Rebuilt from houseData on each tap, so the list always matches the last
                // successful load.
                dropBeans.clear();
                for (int i = 0; i < houseData.size(); i++) {
                    SingleDropBean roomBean = new SingleDropBean(houseData.get(i).getProjectName(),houseData.get(i).getProjectId());
                    dropBeans.add(roomBean);
                }
                showPopWindow(dropBeans, receivemain_title, house_arrow);
            } else {
                showToast("暂无楼盘数据");
            }
        } else {
            getHouseData(true);
        }
    }

    /**
     * 初始化viewPager
     */

    protected void initViewPager() {

        // Tab order here sets the page indices that refreshFragment's switch relies on.
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);

        for (TabItem tab : fragments) {
            creator.add(tab.title, tab.fragment, tab.bundle);
        }

        pagerItemAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), creator.create());
        viewpager.setAdapter(pagerItemAdapter);
        smart_tab.setViewPager(viewpager);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // A newly selected page may not have the current project yet, so it is pushed
                // again on each page change.
                refreshFragment();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * 初始化fragment参数
     */
    protected void initFragment() {
        fragments = new ArrayList<>();
        // Reads the first two titles, so the settlement_manager array needs at least two entries.
        String[] titles = getResources().getStringArray(R.array.settlement_manager);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, 0);
        fragments.add(new TabItem(titles[0], SettlementApplyFragment.class, bundle));

        Bundle bundle2 = new Bundle();
        bundle2.putInt(KEY_TYPE, 1);
        fragments.add(new TabItem(titles[1], SettlementDetailListFragment.class, bundle2));
    }


    /**
     * needShowPop says whether a successful multi-project result should open the picker (true when
     * the user tapped) or quietly pick the first project (false on startup).
     */
    private void getHouseData(boolean needShowPop) {
        new HouseListData().getReceiverHouseList(new ResponseListener<HouseListBean>(){
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                compositeDisposable.add(disposable);
            }

            @Override
            public void onResponseError(Throwable e) {
                // Cleared in both callbacks so that showPopWindow is not blocked after the request
                // ends.
                isRequesting = false;
                showToast(e.getMessage());
            }

            @Override
            public void onResponseNext(HouseListBean houseListBean) {
                isRequesting = false;
                if (RetrofitHelper.isReqSuccess(houseListBean)) {
                    houseData = houseListBean.getData();
                    if (houseData != null && houseData.size() > 0) {
                        // Exactly one project: nothing to choose, so the picker is hidden and
                        // disabled and that project is applied at once.
                        if (houseData.size() <= 1) {
                            house_title.setClickable(false);
                            house_arrow.setClickable(false);

                            house_arrow.setVisibility(View.GONE);
                            projectId = houseData.get(0).getProjectId();
                            projectName = houseData.get(0).getProjectName();
                            house_title.setText(projectName);
                            refreshFragment();
                        } else {
                            house_title.setClickable(true);
                            house_arrow.setClickable(true);
                            house_arrow.setVisibility(View.VISIBLE);
                            if (needShowPop) {
                                dropBeans.clear();
                                for (int i = 0; i < houseData.size(); i++) {
                                    SingleDropBean roomBean = new SingleDropBean(houseData.get(i).getProjectName(),houseData.get(i).getProjectId());
                                    dropBeans.add(roomBean);
                                }
                                showPopWindow(dropBeans, receivemain_title, house_arrow);
                            } else {
                                projectId = houseData.get(0).getProjectId();
                                projectName = houseData.get(0).getProjectName();
                                house_title.setText(projectName);
                                refreshFragment();
                            }
                        }
                    }
                } else if (houseListBean != null) {
                    String errMsg = houseListBean.getMsg();
                    if (!TextUtils.isEmpty(errMsg))
                        showToast(errMsg);
                }
            }
        });
        // Set after the call is started; showPopWindow ignores taps while this is true.
        isRequesting = true;
    }

    /**
     * 显示popWindow
     */
    private void showPopWindow(List<SingleDropBean> lists, View view, View arrow) {

        // While the house list is still loading, a tap does nothing; the load itself opens the
        // list if it was started from a tap.
        if (isRequesting)
            return;

        if (lists == null || lists.isEmpty()) {
            showToast("获取楼盘失败");
            return;
        }

        if (popWindow == null) {
            popWindow = new CommonPopupWindow(this);
            // The listener's second argument is used as the project name and the third as the
            // project id, matching the name and id order each SingleDropBean is built with.
            popWindow.setListener((position, type,id,tag) -> {
                projectName = type;
                projectId = id;
                house_title.setText(projectName);
                refreshFragment();
            });
        }
        popWindow.setDropBeans(lists);
        popWindow.updateView(view, arrow);
        // Shown with a vertical offset of 50dp converted to pixels.
        popWindow.show(0, DensityUtils.dp2px(50));
    }

    /**
     * 刷新fragment数据
     */
    private void refreshFragment() {
        // getPage and the casts below assume index 0 is SettlementApplyFragment and index 1 is
        // SettlementDetailListFragment, as added in initFragment; any other index does nothing.
        Fragment fragment = pagerItemAdapter.getPage(viewpager.getCurrentItem());
        switch (viewpager.getCurrentItem()) {
            case 0:
                ((SettlementApplyFragment) fragment).updateData(projectId,projectName);
                break;
            case 1:
                ((SettlementDetailListFragment) fragment).updateData(projectId, projectName);
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (compositeDisposable != null) {
            // Disposing cancels any pending house-list request, so its callbacks don't touch views
            // after the activity is gone.
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }

    @Override
    public void onClick(View view) {
        // The title and the arrow both open the same project picker.
        int id = view.getId();
        if (R.id.house_title == id) {
            initPop();
        } else if (R.id.house_arrow == id) {
            initPop();
        }
    }

}
