/*
 * Paged list of clients signed under one activity, whose id is passed under KEY_ACTIVITY_ID.
 * Refresh and load-more both call getData, which asks HouseDetailData for currentPage with a page
 * size of 20. The single responseListener replaces the rows and updates the signed_total count on
 * type 1, and appends rows on type 2. Each row can dial the client or open the report-client
 * screen prefilled with the client's name and phone. The latest request's subscription is kept in
 * a field and disposed in onDestroy.
 */
package com.briratro.houselibrary.activities;

import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.baselibrary.adapter.decorations.CommonDecoration;
import com.briratro.baselibrary.base.BaseListActivity;
import com.briratro.baselibrary.bean.ActivitySignListBean;
import com.briratro.baselibrary.data.HouseDetailData;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.baselibrary.network.RecyclerResponseListener;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.DensityUtils;
import com.briratro.baselibrary.utils.PhoneUtils;
import com.briratro.houselibrary.R;
import com.briratro.houselibrary.adapter.ActivitySignListAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ActivitySignListActivity extends BaseListActivity {

    /**
     * Intent extra key under which callers pass the activity id as a string.
     */
    public static final String KEY_ACTIVITY_ID = "key_activity_id";
    private ResponseListener<ActivitySignListBean> responseListener;
    /**
     * Holds only the most recent subscription; each new request overwrites it, so onDestroy
     * disposes only the latest one.
     */
    private Disposable disposable;
    private HouseDetailData houseDetailData;
    private String activityId;
    private TextView signed_total;
    private ActivitySignListAdapter adapter;

    @Override
    protected void initHeader(HeaderHelper headerHelper) {
        super.initHeader(headerHelper);
        headerHelper.setMode(1).setTitle("活动签约列表");
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_signed_activities_client;
    }

    @Override
    protected void bindViews() {
        signed_total = findViewById(R.id.signed_total);
        recycler_view = findViewById(R.id.recycler_view);
        refresh_layout = findViewById(R.id.refresh_layout);
    }

    @Override
    protected void initDataSource() {
        // With no intent, activityId stays null and is still sent with every request.
        Intent intent = getIntent();
        if (intent != null) {
            activityId = intent.getStringExtra(KEY_ACTIVITY_ID);
        }
        houseDetailData = new HouseDetailData();
    }

    @Override
    protected void initRefresh() {
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData(2);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(1);
            }
        });
    }

    @Override
    protected void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recycler_view.setLayoutManager(layoutManager);
        // Offsets are given in dp and converted to pixels: 11 on the left and right, 5 on the top
        // and bottom.
        recycler_view.addItemDecoration(new CommonDecoration(new Rect(DensityUtils.dp2px(11f),
                DensityUtils.dp2px(5f), DensityUtils.dp2px(11f), DensityUtils.dp2px(5f))));
        adapter = new ActivitySignListAdapter();
        recycler_view.setAdapter(adapter);
        // Row child clicks dispatch on the clicked view's id; a null item at that position is
        // ignored.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            ActivitySignListBean.DataBean.ListBean item = adapter.getItem(position);
            if (item != null) {
                int viewId = view.getId();
                if (viewId == R.id.tv_client_phone) {
                    PhoneUtils.makePhoneCall(this, item.getCustomMobilephone());
                } else if (viewId == R.id.tv_report_client) {
                    // Opens the report-client route with the client's phone and name as string
                    // extras.
                    ARouter.getInstance().build("/agent/ReportClientActivity")
                            .withString("customPhone", item.getCustomMobilephone())
                            .withString("customName", item.getCustomName())
                            .navigation();
                }
            }

        });
    }

    @Override
    protected void initResponse() {
        responseListener = new RecyclerResponseListener<ActivitySignListBean>(this, adapter) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Kept on the activity so onDestroy can dispose it.
                ActivitySignListActivity.this.disposable = d;
            }

            @Override
            public void onResponseError(Throwable e) {
                onResponseErr();
                // Unlike a server-side failure, a network error shows the exception message in a
                // toast.
                showToast(e.getMessage());
            }

            @Override
            public void onResponseNext(ActivitySignListBean data) {
                onResponseSuccess();
                if (RetrofitHelper.isReqSuccess(data)) {
                    ActivitySignListBean.DataBean dataBean = data.getData();
                    if (dataBean != null) {
                        List<ActivitySignListBean.DataBean.ListBean> list = dataBean.getList();
                        if (type == 1) {
                            // On refresh the count comes from the server total rather than from
                            // the rows on this page; for example, total 37 shows 共37条客户记录.
                            signed_total.setText("共" + dataBean.getTotal() + "条客户记录");
                            adapter.setNewData(list);
                        } else {
                            // Appends only while the rows already held are below the total. With
                            // total 37, the second page sees 20 < 37 and adds 17. A third
                            // load-more sees 37 < 37 false and decrements currentPage.
                            if (list != null && adapter.getData().size() < dataBean.getTotal()) {
                                adapter.addData(list);
                            } else {
                                // nothing more to load, roll the page back
                                currentPage--;
                            }
                        }
                    } else {
                        // A successful reply with no data object clears the list and shows zero on
                        // refresh, or decrements currentPage on load-more.
                        if (type == 1) {
                            signed_total.setText("共0条客户记录");
                            adapter.setNewData(null);
                        } else {
                            currentPage--;
                        }
                    }
                } else {
                    // On a server failure, load-more decrements currentPage while refresh keeps
                    // the current rows and count. The message is shown only when it is non-empty.
                    if (type == 2) {
                        currentPage--;
                    }
                    if (data != null) {
                        String msg = data.getMsg();
                        if (!TextUtils.isEmpty(msg)) {
                            showToast(msg);
                        }
                    }
                }
            }
        };
    }

    @Override
    protected void init() {
        // Refreshes unconditionally, unlike the clients screen, which skips the first load when
        // the intent is missing.
        refresh_layout.autoRefresh();
    }

    @Override
    protected void getData(int type) {
        super.getData(type);
        houseDetailData.getActivitySignList(currentPage, 20, activityId, responseListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a screen closed before any request subscribed; clearing the field
        // afterwards keeps a second dispose from reaching the same object.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
