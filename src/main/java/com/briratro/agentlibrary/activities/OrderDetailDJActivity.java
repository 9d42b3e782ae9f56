/*
 * Shows one order's detail as swipeable tabs, for page type 0 or 1 taken from the launching
 * Intent. initMain reads the process id, order id and page type, and getData then requests the
 * matching detail through OrderDetailData, but only when a process id is present. A successful
 * response goes to initViewPagerFragment, which builds one OrderDetailDJFragment tab per entry of
 * R.array.order_detail and binds the tabs to the ViewPager and the SmartTabLayout. The request's
 * Disposable is kept on the activity so that onDestroy can cancel it.
 */
package com.briratro.agentlibrary.activities;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import com.briratro.agentlibrary.R;
import com.briratro.agentlibrary.fragments.OrderDetailDJFragment;
import com.briratro.baselibrary.base.BaseTitleActivity;
import com.briratro.baselibrary.bean.OrderDetailDJ;
import com.briratro.baselibrary.bean.OrderDetailRC;
import com.briratro.baselibrary.customviews.outline.OLHelper;
import com.briratro.baselibrary.customviews.smarttab.FragmentPagerItemAdapter;
import com.briratro.baselibrary.customviews.smarttab.FragmentPagerItems;
import com.briratro.baselibrary.customviews.smarttab.SmartTabLayout;
import com.briratro.baselibrary.customviews.smarttab.TabItem;
import com.briratro.baselibrary.data.OrderDetailData;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 订单详情（定金、认筹、团购）
 */
public class OrderDetailDJActivity extends BaseTitleActivity {

    /**
     * This key names both the Intent extra and the fragment argument for the page type. In
     * getData, 0 and 1 select a request, while initHeader also has a title for 21.
     */
    public static final String KEY_TYPE = "key_type"; //类型

    private SmartTabLayout smart_tab;
    private ViewPager viewpager;
    /**
     * This stays -1 when the Intent has no type extra, which matches no request branch and gets
     * the fallback title.
     */
    private int pageType;
    private String customProcessId;
    private String customOrderId;
    private OrderDetailData orderDetailData;
    protected List<TabItem> fragments;
    protected FragmentPagerItemAdapter pagerItemAdapter;

    /**
     * Holds the subscription of the detail request so onDestroy can dispose it; only the latest
     * one is held.
     */
    private Disposable disposable;

    @Override
    protected void initHeader(HeaderHelper helper) {
        super.initHeader(helper);
        // Picks the title from the page type: 0, 1 and 21 have their own titles, and any other
        // value, such as -1 from a missing extra, gets the fallback text.
        String title = pageType==0 ? "定金详情" :
                1==pageType ? "认筹详情" :
                        21==pageType ? "团购详情" :
                                "未知错误";
        helper.setMode(1)
                .setTitle(title);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_order_detail_dj;
    }

    @Override
    protected void bindViews() {
        smart_tab = findViewById(R.id.smart_tab);
        OLHelper.setOutline(smart_tab, 4, 5, 0.4f);
        viewpager = findViewById(R.id.viewpager);
    }

    @Override
    protected void initMain() {
        if (getIntent()!=null){
            customProcessId = getIntent().getStringExtra("customProcessId");
            customOrderId = getIntent().getStringExtra("customOrderId");
            // Missing extras leave both ids null and pageType at -1.
            pageType = getIntent().getIntExtra(KEY_TYPE, -1);
        }
        // Without a process id nothing is requested and the pager never gets an adapter.
        // OrderDetailData is created only here, so getData must not run before this point.
        if (!TextUtils.isEmpty(customProcessId)){
            orderDetailData = new OrderDetailData();
            getData(customProcessId, customOrderId);
        }
    }

    /**
     * 获取数据
     * @param customProcessId   用户流程id
     * @param customOrderId     订单id
     */
    public void getData(String customProcessId, String customOrderId) {
        // Only types 0 and 1 issue a request; any other type, including 21, leaves the pager
        // without an adapter.
        if (0==pageType) {
            orderDetailData.getOrderDetailDJ(customProcessId, customOrderId, new ResponseListener<OrderDetailDJ>(this, true) {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    // Stores the subscription on the activity so onDestroy can dispose it if the
                    // activity closes before the response arrives.
                    OrderDetailDJActivity.this.disposable = d;
                }

                @Override
                public void onResponseNext(OrderDetailDJ entity) {
                    // A null entity is ignored. A body that fails isReqSuccess shows the server's
                    // message instead of building tabs.
                    if (entity!=null) {
                        if (RetrofitHelper.isReqSuccess(entity)){
                            // The DJ detail fills the first slot and the second stays null, so
                            // every tab bundle carries exactly one non-null detail.
                            initViewPagerFragment(entity, null);
                        } else {
                            showToast(entity.getMsg());
                        }
                    }
                }

                @Override
                public void onResponseError(Throwable e) {
                    // A failed request only shows a generic toast; no retry is made and no tabs
                    // are built.
                    showToast("网络请求错误");
                }
            });
        } else if (1 == pageType) {
            orderDetailData.getOrderDetailRC(customProcessId, customOrderId, new ResponseListener<OrderDetailRC>(this, true) {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    OrderDetailDJActivity.this.disposable = d;
                }

                @Override
                public void onResponseNext(OrderDetailRC entity) {
                    if (entity!=null) {
                        if (RetrofitHelper.isReqSuccess(entity)){
                            // Mirrors the type-0 branch, except that the RC detail fills the
                            // second slot and the first stays null.
                            initViewPagerFragment(null, entity);
                        } else {
                            showToast(entity.getMsg());
                        }
                    }
                }

                @Override
                public void onResponseError(Throwable e) {
                    showToast("网络请求错误");
                }
            });
        }
    }

    private void initViewPagerFragment(OrderDetailDJ orderDetailDJ, OrderDetailRC orderDetailRC) {
        // Calling this again rebuilds the tab list and replaces the adapter with a new one.
        fragments = initFragment(orderDetailDJ, orderDetailRC);
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
        for (TabItem item : fragments) {
            creator.add(item.title, item.fragment, item.bundle);
        }
        FragmentPagerItems pages = creator.create();
        pagerItemAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        // The adapter is set before the tab strip is bound, so the strip has pages to build its
        // tabs from.
        viewpager.setAdapter(pagerItemAdapter);
        smart_tab.setViewPager(viewpager);
    }

    protected List<TabItem> initFragment(OrderDetailDJ orderDetailDJ, OrderDetailRC orderDetailRC) {
        List<TabItem> list = new ArrayList<>();
        // Makes one tab per title in this array. For example, three titles give three
        // OrderDetailDJFragment tabs with positions 0, 1 and 2, all holding the same detail
        // object.
        String[] stringArray = getResources().getStringArray(R.array.order_detail);
        for (int i=0; i<stringArray.length; i++) {
            // Each tab gets its own Bundle holding both detail slots (one of them null), the page
            // type and the tab's index.
            Bundle bundle = new Bundle();
            bundle.putSerializable("orderDetailDJ", orderDetailDJ);
            bundle.putSerializable("orderDetailRC", orderDetailRC);
            bundle.putInt(KEY_TYPE, pageType);
            bundle.putInt("position", i);
            TabItem fragment = new TabItem(stringArray[i], OrderDetailDJFragment.class, bundle);
            list.add(fragment);
        }
        return list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels a request that is still running, so its callbacks no longer reach the
        // destroyed activity; the field is then cleared.
        if (disposable!=null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
