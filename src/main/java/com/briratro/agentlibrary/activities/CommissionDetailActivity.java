/*
 * Shows one commission settlement record in a tabbed pager and fills the first two tabs from a
 * single network request. initMain builds the pager first, with one CommissionDetailFragment per
 * title in R.array.title_commission. It then reads the commission id from the launching intent and
 * calls getData. On a successful response, setData hands the same detail bean to page 0 through
 * initConfirm and to page 1 through initSend. The request's Disposable is kept in a field and
 * disposed in onDestroy.
 */
package com.briratro.agentlibrary.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.briratro.agentlibrary.R;
import com.briratro.agentlibrary.fragments.CommissionDetailFragment;
import com.briratro.baselibrary.base.BaseTitleActivity;
import com.briratro.baselibrary.bean.CommissionDetailResultBean;
import com.briratro.baselibrary.customviews.outline.OLHelper;
import com.briratro.baselibrary.customviews.smarttab.FragmentPagerItemAdapter;
import com.briratro.baselibrary.customviews.smarttab.FragmentPagerItems;
import com.briratro.baselibrary.customviews.smarttab.SmartTabLayout;
import com.briratro.baselibrary.customviews.smarttab.TabItem;
import com.briratro.baselibrary.data.CommissionData;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CommissionDetailActivity extends BaseTitleActivity {
    /**
     * Intent extra holding the commission order id as an int; CommissionSearchActivity sets it
     * when a list row is tapped.
     */
    public static final String KEY_COMMISSION_ID = "key_commission_id";
    private SmartTabLayout smart_tab;
    private ViewPager viewpager;

    protected List<TabItem> fragments;
    protected FragmentPagerItemAdapter pagerItemAdapter;
    /**
     * String form of the intent id, passed to getCommissionDetail; it stays null when the extra is
     * missing.
     */
    private String commissionOrderId;
    private Disposable disposable;

    @Override
    protected void initHeader(HeaderHelper headerHelper) {
        super.initHeader(headerHelper);
        headerHelper.setMode(1).setTitle("佣金结算确认单");
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_commission_detail;
    }

    @Override
    protected void bindViews() {
        smart_tab = findViewById(R.id.smart_tab);
        OLHelper.setOutline(smart_tab, 4, 5, 0.4f);
        viewpager = findViewById(R.id.viewpager);
    }

    @Override
    protected void initMain() {
        // The pager must exist before the request starts, because setData reads its pages when the
        // response arrives.
        initViewPagerFragment();
        Intent intent = getIntent();
        if (intent != null) {
            // -1 is the value returned when the extra is absent; any other id becomes a string,
            // e.g. 3021 becomes "3021". The request is made either way.
            int commissionId = intent.getIntExtra(KEY_COMMISSION_ID, -1);
            if (commissionId != -1) {
                commissionOrderId = commissionId + "";
            }
            getData();
        }
    }

    private void initViewPagerFragment() {
        fragments = initFragment();
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
        for (TabItem item : fragments) {
            creator.add(item.title, item.fragment, item.bundle);
        }
        pagerItemAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), creator.create());
        viewpager.setAdapter(pagerItemAdapter);
        smart_tab.setViewPager(viewpager);
    }

    protected List<TabItem> initFragment() {
        List<TabItem> tabItems = new ArrayList<>();
        String[] titles = getResources().getStringArray(R.array.title_commission);
        // Every tab uses the same fragment class; the only per-tab difference is its index, stored
        // in the bundle under "position".
        for (int i = 0; i < titles.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            tabItems.add(new TabItem(titles[i], CommissionDetailFragment.class, bundle));
        }
        return tabItems;
    }

    private void getData() {
        CommissionData commissionData = new CommissionData();
        commissionData.getCommissionDetail(commissionOrderId, new ResponseListener<CommissionDetailResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Kept so onDestroy can cancel the request if the screen closes before it returns.
                CommissionDetailActivity.this.disposable = d;
            }

            @Override
            public void onResponseNext(CommissionDetailResultBean resultBean) {
                // A null bean is ignored; a bean whose request did not succeed only shows its
                // message, and only when that message is not empty.
                if (resultBean != null) {
                    if (RetrofitHelper.isReqSuccess(resultBean)) {
                        setData(resultBean);
                    } else {
                        String msg = resultBean.getMsg();
                        if (!TextUtils.isEmpty(msg)) {
                            showToast(msg);
                        }
                    }
                }
            }

            @Override
            public void onResponseError(Throwable e) {

            }
        });
    }

    private void setData(CommissionDetailResultBean resultBean) {
        CommissionDetailResultBean.CommissionDetailBean commissionDetail = resultBean.getCommissionDetail();
        // If getPage returns null or another type, instanceof is false and that page is skipped
        // without data.
        Fragment page = pagerItemAdapter.getPage(0);
        if (page instanceof CommissionDetailFragment) {
            ((CommissionDetailFragment) page).initConfirm(commissionDetail);
        }
        Fragment page1 = pagerItemAdapter.getPage(1);
        if (page1 instanceof CommissionDetailFragment) {
            ((CommissionDetailFragment) page1).initSend(commissionDetail);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending request and drops the reference so it is not disposed a second time.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
