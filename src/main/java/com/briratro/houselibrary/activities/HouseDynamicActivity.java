/*
 * Shows a project's news feed as a paged list using pull-to-refresh. getData(1) reloads the first
 * page, and getData(2) asks for the next page with 20 items each. The shared responseListener then
 * replaces or appends the adapter's items and rolls currentPage back when a load-more returns no
 * list. projectId is read once from the intent, when the data source is created. Subscriptions are
 * handed to the base class's addDisposable, not kept here.
 */
package com.briratro.houselibrary.activities;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.briratro.baselibrary.base.BaseListActivity;
import com.briratro.baselibrary.bean.HouseDynamicBean;
import com.briratro.baselibrary.bean.HouseDynamicListBean;
import com.briratro.baselibrary.data.HouseDetailData;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.baselibrary.network.RecyclerResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.houselibrary.R;
import com.briratro.houselibrary.adapter.HouseDynamicAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class HouseDynamicActivity extends BaseListActivity {

    private HouseDetailData houseDetailData;

    private String projectId;

    private RecyclerResponseListener<HouseDynamicListBean> responseListener;

    private HouseDynamicAdapter adapter;

    @Override
    protected void initHeader(HeaderHelper headerHelper) {
        super.initHeader(headerHelper);

        headerHelper.setMode(1)
                .setTitle("楼盘动态");
    }

    @Override
    protected void initDataSource() {
        houseDetailData = new HouseDetailData();
        // projectId is read once here, so every later request uses the project the screen was
        // opened with.
        projectId = getIntent().getStringExtra("projectId");
    }

    @Override
    protected void initRefresh() {
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more passes type 2 and refresh passes type 1; onResponseNext picks append
                // or replace from this.
                getData(2);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData(1);
            }
        });
    }

    @Override
    protected void initRecyclerView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HouseDynamicAdapter();
        recycler_view.setAdapter(adapter);
    }

    @Override
    protected void initResponse() {
        // The adapter is given to the listener at construction, so initRecyclerView must have
        // created it before this runs.
        responseListener = new RecyclerResponseListener<HouseDynamicListBean>(activity, adapter) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The subscription goes to the base class instead of a field here.
                HouseDynamicActivity.this.addDisposable(d);
            }

            @Override
            public void onResponseError(Throwable e) {
                HouseDynamicActivity.this.onResponseErr();
            }

            @Override
            public void onResponseNext(HouseDynamicListBean bean) {
                // The refresh state is closed before the body is inspected, for success and server
                // failure alike.
                HouseDynamicActivity.this.onResponseSuccess();
                if (RetrofitHelper.isReqSuccess(bean)) {
                    List<HouseDynamicBean> houseDynamicBeans = bean.getData().getList();
                    // A refresh replaces the list with the new page. A load-more appends a
                    // non-null list, even an empty one. A null list rolls the page counter back so
                    // the same page is asked for again.
                    if (type == 1) {
                        adapter.setNewData(houseDynamicBeans);
                    } else {
                        if (houseDynamicBeans != null) {
                            adapter.addData(houseDynamicBeans);
                        } else {
                            currentPage--;
                        }
                    }
                } else {
                    // When the server reports failure, a load-more's page step is undone and any
                    // non-empty message from the body is shown.
                    if (type == 2) {
                        currentPage--;
                    }
                    if (bean != null) {
                        String msg = bean.getMsg();
                        if (!TextUtils.isEmpty(msg)) {
                            HouseDynamicActivity.this.showToast(msg);
                        }
                    }
                }
            }
        };
    }

    @Override
    protected void init() {
        // autoRefresh triggers the onRefresh listener, so the first page arrives through
        // getData(1).
        refresh_layout.autoRefresh();
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_house_dynamic;
    }

    @Override
    protected void bindViews() {
        // These inherited fields must be bound before initRefresh and initRecyclerView use them.
        refresh_layout = findViewById(R.id.refresh_layout);
        recycler_view = findViewById(R.id.recycler_view);
    }

    @Override
    protected void getData(int type) {
        super.getData(type);
        // currentPage is inherited state, and each request asks for 20 items.
        houseDetailData.getHouseDynamicList(projectId, currentPage, 20, responseListener);
    }
}
