/*
 * Shows one order's detail as swipeable tabs, for page type 2 or 3 taken from the launching
 * Intent. initMain reads the type and ids and always calls getData, which requests either the RG
 * or the QY detail through OrderDetailData. A successful response is handed to
 * initViewPagerFragment, which creates one OrderDetailRGFragment tab per title in
 * R.array.order_detail and attaches the tabs to the ViewPager and the SmartTabLayout. onDestroy
 * disposes the stored request subscription.
 */
package com.briratro.agentlibrary.activities;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.briratro.agentlibrary.R;
import com.briratro.agentlibrary.fragments.OrderDetailRGFragment;
import com.briratro.baselibrary.base.BaseTitleActivity;
import com.briratro.baselibrary.bean.OrderDetailQY;
import com.briratro.baselibrary.bean.OrderDetailRG;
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
 * Describe: 订单详情（认购、签约）
 */
public class OrderDetailRGActivity extends BaseTitleActivity{

    /**
     * This is the same key string as in OrderDetailDJActivity; here it carries 2 or 3.
     */
    public static final String KEY_TYPE = "key_type"; //类型

    private SmartTabLayout smart_tab;
    private ViewPager viewpager;
    protected List<TabItem> fragments;
    /**
     * Defaults to 2 when the Intent has no type extra, so a missing type shows and requests the RG
     * detail.
     */
    private int pageType;
    private String customProcessId;
    private String customOrderId;
    /**
     * Holds the subscription of the current request, so onDestroy can cancel it.
     */
    private Disposable disposable;

    private OrderDetailData orderDetailData;
    protected FragmentPagerItemAdapter pagerItemAdapter;

    @Override
    protected void initHeader(HeaderHelper helper) {
        super.initHeader(helper);
        // Types 2 and 3 get their own titles; any other value gets the fallback text and, in
        // getData, no request.
        String title = 2==pageType ? "认购详情" :
                3==pageType ? "签约详情" :
                        "未知错误";
        helper.setMode(1)
                .setTitle(title);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_order_detail_rg;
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
            // The default of 2 means a missing extra behaves like type 2 rather than falling
            // through to the fallback title.
            pageType = getIntent().getIntExtra(KEY_TYPE, 2);
            customProcessId = getIntent().getStringExtra("customProcessId");
            customOrderId = getIntent().getStringExtra("customOrderId");
            // Unlike the DJ screen, the request starts whenever an Intent exists, with no check
            // that the ids are non-empty; missing ids reach the request as null.
            orderDetailData = new OrderDetailData();
            getData(customProcessId, customOrderId);

        }
    }

    /**
     * 获取数据
     */
    private void getData(String customProcessId, String customOrderId){
        // Types 2 and 3 are the only ones that issue a request.
        if (2==pageType) {
            orderDetailData.getOrderDetailRG(customProcessId, customOrderId, new ResponseListener<OrderDetailRG>(this, true) {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    // Keeps the subscription on the activity so a request still in flight can be
                    // disposed in onDestroy.
                    OrderDetailRGActivity.this.disposable = d;
                }

                @Override
                public void onResponseNext(OrderDetailRG entity) {
                    // A null entity is ignored. An unsuccessful body shows its message, and only a
                    // successful one builds tabs, with RG in the first slot and null in the
                    // second.
                    if (entity != null) {
                        if (RetrofitHelper.isReqSuccess(entity))
                            initViewPagerFragment(entity, null);
                        else
                            showToast(entity.getMsg());
                    }
                }

                @Override
                public void onResponseError(Throwable e) {
                    showToast("网络请求错误");
                }
            });
        } else if (3==pageType) {
            // Type 3 requests the QY detail, which fills the second slot while the first stays
            // null.
            orderDetailData.getOrderDetailQY(customProcessId, customOrderId, new ResponseListener<OrderDetailQY>(this, true) {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    OrderDetailRGActivity.this.disposable = d;
                }

                @Override
                public void onResponseNext(OrderDetailQY entity) {
                    if (entity!=null) {
                        if (RetrofitHelper.isReqSuccess(entity))
                            initViewPagerFragment(null, entity);
                        else
                            showToast(entity.getMsg());
                    }
                }

                @Override
                public void onResponseError(Throwable e) {
                    // Any request failure ends with this generic toast and an empty pager.
                    showToast("网络请求错误");
                }
            });
        }
    }

    private void initViewPagerFragment(OrderDetailRG orderDetailRG, OrderDetailQY orderDetailQY) {
        // Each call builds a new tab list and a new adapter, replacing the previous ones.
        fragments = initFragment(orderDetailRG, orderDetailQY);
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
        for (TabItem item : fragments) {
            creator.add(item.title, item.fragment, item.bundle);
        }
        FragmentPagerItems pages = creator.create();
        pagerItemAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        // The adapter must be in place before setViewPager, so the tab strip can read the pages
        // from it.
        viewpager.setAdapter(pagerItemAdapter);
        smart_tab.setViewPager(viewpager);
    }

    protected List<TabItem> initFragment(OrderDetailRG orderDetailRG, OrderDetailQY orderDetailQY) {
        List<TabItem> list = new ArrayList<>();
        // Uses the same title array as OrderDetailDJActivity, so both screens show the same number
        // of tabs. Each tab's bundle differs only in its position index.
        String[] stringArray = getResources().getStringArray(R.array.order_detail);
        for (int i=0; i<stringArray.length; i++) {
            Bundle bundle = new Bundle();
            // These keys start with capitals, unlike the DJ screen's lowercase keys. Bundle keys
            // are case-sensitive, so a reader must use these exact strings.
            bundle.putSerializable("OrderDetailRG", orderDetailRG);
            bundle.putSerializable("OrderDetailQY", orderDetailQY);
            bundle.putInt(KEY_TYPE, pageType);
            bundle.putInt("position", i);
            TabItem fragment = new TabItem(stringArray[i], OrderDetailRGFragment.class, bundle);
            list.add(fragment);
        }
        return list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending response from calling back into the destroyed activity;
        // clearing the field drops the reference.
        if (disposable!=null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
