/*
 * Base for a tab layout with a ViewPager whose content comes from subclasses through initSmartTab,
 * initFragment and initViewPager, called in that order from initMain. When isNeedHouseData is true
 * it also fetches the house list at start. A successful list is cached, and getHouseData answers
 * from the cache at once or, while it is still null, waits for the next successful request.
 * Request subscriptions go into a CompositeDisposable that onDestroy disposes.
 */
package com.briratro.baselibrary.base;

import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import com.briratro.baselibrary.R;
import com.briratro.baselibrary.bean.HouseListBean;
import com.briratro.baselibrary.customviews.smarttab.FragmentPagerItemAdapter;
import com.briratro.baselibrary.customviews.smarttab.SmartTabLayout;
import com.briratro.baselibrary.customviews.smarttab.TabItem;
import com.briratro.baselibrary.data.HouseListData;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * @ Describe 下拉 viewpager列表布局 的basetitle
 */
public abstract class BaseDropActivity extends BaseTitleActivity {

    public static final String KEY_TYPE = "key_type";

    protected ViewPager viewpager;
    protected List<TabItem> fragments;
    protected FragmentPagerItemAdapter pagerItemAdapter;
    protected SmartTabLayout smart_tab;
    protected CompositeDisposable compositeDisposable;

    /**
     * Stops a second request while one is in flight; cleared on both success and error.
     */
    private boolean isRequesting;
    /**
     * Null until a successful response; while null, getHouseData starts a request.
     */
    private List<HouseListBean.DataBean> houseData;
    /**
     * Only the latest listener passed before the data arrives is kept; earlier ones are replaced
     * and never called.
     */
    private HouseDataListener listener;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_base_drop;
    }

    @Override
    protected void bindViews() {
        smart_tab = findViewById(R.id.smart_tab);
        viewpager = findViewById(R.id.viewpager);
    }

    @Override
    protected void initMain() {
        // Created before the hooks and the request, so onSubscribe can add to it.
        compositeDisposable = new CompositeDisposable();
        initSmartTab();
        initFragment();
        initViewPager();
        if (isNeedHouseData()) {
            requestHouseData();
        }
    }

    protected void initSmartTab() {

    }

    /**
     * 是否需要监测房源
     */
    protected abstract boolean isNeedHouseData();

    public interface HouseDataListener {

        void onGetHouseData(List<HouseListBean.DataBean> dataList);
    }

    protected abstract void initFragment();

    protected abstract void initViewPager();

    private void requestHouseData() {
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        new HouseListData().getHouseList(new ResponseListener<HouseListBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Collected so onDestroy can cancel a request still running.
                compositeDisposable.add(d);
            }

            @Override
            public void onResponseError(Throwable e) {
                // Errors only reset the flag; a waiting listener stays set and is called after a
                // later successful request.
                isRequesting = false;
            }

            @Override
            public void onResponseNext(HouseListBean houseListBean) {
                isRequesting = false;
                // The cache is filled before getProjectSuccess and the listener run, so either can
                // call getHouseData and get the list at once.
                if (RetrofitHelper.isReqSuccess(houseListBean)) {
                    houseData = houseListBean.getData();
                    getProjectSuccess(houseListBean);
                    if (listener != null) {
                        listener.onGetHouseData(houseData);
                    }
                } else {
                    // A rejected response shows its non-empty message and leaves houseData null,
                    // so the next getHouseData retries.
                    if (houseListBean != null) {
                        String msg = houseListBean.getMsg();
                        if (!TextUtils.isEmpty(msg)) {
                            showToast(msg);
                        }
                    }
                }
            }
        });
    }

    /**
     * The first call with listener A starts the request, or joins one already running, and A is
     * called on success; calls after that get the cached list synchronously. With isNeedHouseData
     * false, the first call is what starts the request.
     */
    public void getHouseData(HouseDataListener listener) {
        if (houseData == null) {
            this.listener = listener;
            requestHouseData();
        } else {
            if (listener != null) {
                listener.onGetHouseData(houseData);
            }
        }
    }

    /**
     * Hook run on each successful response, before the waiting listener.
     */
    public void getProjectSuccess(HouseListBean inventoryBean) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels a pending request so its callbacks are not delivered after destroy.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }
}
