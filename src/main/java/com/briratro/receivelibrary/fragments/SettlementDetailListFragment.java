/*
 * Shows a paged list of commission settlement orders for one project and opens a settlement's
 * detail screen when a row is tapped. A pull-to-refresh calls getData(1) and a load-more calls
 * getData(2). Both go through getCommissionSettlementList with the shared responseListener, which
 * replaces the rows for type 1 and appends a page for type 2. The project comes from updateData,
 * which also starts the refresh, so projectId stays null until that call.
 */
package com.briratro.receivelibrary.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.baselibrary.adapter.decorations.CommonDecoration;
import com.briratro.baselibrary.base.BaseListFragment;
import com.briratro.baselibrary.bean.SettlementOrderListBean;
import com.briratro.baselibrary.data.ReceiveClientData;
import com.briratro.baselibrary.network.RecyclerResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.receivelibrary.R;
import com.briratro.receivelibrary.activities.SettlementOrderDetailInfoActivity;
import com.briratro.receivelibrary.adapter.SettlementDetailListAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SettlementDetailListFragment extends BaseListFragment {


    private TextView client_count;

    private String projectId;
    private String projectName;

    private ReceiveClientData receiveClientData;

    private RecyclerResponseListener<SettlementOrderListBean> responseListener;

    private SettlementDetailListAdapter adapter;

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_settlement_detail_list;
    }

    @Override
    protected void bindViews(View view) {
        recycler_view = view.findViewById(R.id.recyclerview);
        refresh_layout = view.findViewById(R.id.refreshLayout);
        client_count = view.findViewById(R.id.client_count);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initArguments() {

    }

    @Override
    protected void initDataSource() {
        receiveClientData = new ReceiveClientData();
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
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler_view.addItemDecoration(new CommonDecoration(10, 12, 5, 12, 5, 10));
        adapter = new SettlementDetailListAdapter();
        recycler_view.setAdapter(adapter);

        // The detail screen is opened through ARouter, with the tapped row's numeric id passed as
        // a string under SETTLEMENT_ID.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ARouter.getInstance()
                    .build("/receive/SettlementOrderDetailInfoActivity")
                    .withString(SettlementOrderDetailInfoActivity.SETTLEMENT_ID,String.valueOf(((SettlementOrderListBean.DataBean.ListBean)this.adapter.getData().get(position)).getId()))
                    .navigation();
        });

    }

    @Override
    protected void initResponse() {
        responseListener = new RecyclerResponseListener<SettlementOrderListBean>(getContext(),adapter) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registers the request's subscription with the fragment through addDisposable.
                addDisposable(d);
            }

            @Override
            public void onResponseError(Throwable e) {
                onResponseErr();
            }

            @Override
            public void onResponseNext(SettlementOrderListBean bean) {
                onResponseSuccess();
                // type is 1 for a refresh and 2 for a load-more, as set by initRefresh. A refresh
                // with no data block empties the list.
                if (RetrofitHelper.isReqSuccess(bean)) {
                    SettlementOrderListBean.DataBean data = bean.getData();
                    if (data != null) {
                        List<SettlementOrderListBean.DataBean.ListBean> infoList = data.getList();
                        if (type == 1) {
                            adapter.setNewData(infoList);
                        } else {
                            // A page is appended only while fewer rows are shown than the server
                            // total, so a page arriving after all 20 of 20 rows are shown is
                            // ignored.
                            if (infoList != null && adapter.getData().size() < data.getTotal()) {
                                adapter.addData(infoList);
                            }
                        }
                        // The record count shown is the server's total, not the number of rows
                        // loaded.
                        client_count.setText("共" + data.getTotal() + "条记录");
                    } else {
                        if (type == 1) {
                            adapter.setNewData(null);
                        } else {
                            // A load-more that returns no data steps currentPage back by one.
                            currentPage--;
                        }
                    }
                    
                } else {
                    // A failed load-more also steps currentPage back. A toast appears only when
                    // the server's message is non-empty.
                    if (type == 2) {
                        currentPage--;
                    }
                    if (bean != null) {
                        String error = bean.getMsg();
                        if (!TextUtils.isEmpty(error)) {
                            showToast(error);
                        }
                    }
                }
            }
        };
    }

    @Override
    protected void getData(int type) {
        super.getData(type);

        // Pages hold 15 rows, and the two trailing string filters are sent empty.
        receiveClientData.getCommissionSettlementList(projectId,currentPage,15,"","",responseListener);
    }

    public void updateData(String projectId,String projectName) {
        this.projectId = projectId;
        this.projectName = projectName;
        // Records whether a request was already running when the project changed, then starts a
        // refresh for the new project.
        isRefreshPending = isRequesting;
        refresh_layout.autoRefresh();
    }
}
