/*
 * Shows a paged list of visit customers for the selected project, with pull-to-refresh, load-more,
 * and taps that open detail, search and deal screens for the chosen customer. getData moves the
 * page counter, sets isRequesting and asks the presenter for rows. The view callbacks then fill
 * the adapter, clear the flag, stop the refresh indicators and roll the page back when a request
 * fails or brings nothing new. updateData switches the project; if a request is still running, it
 * marks a refresh that runs as soon as that request ends.
 */
package com.briratro.receivelibrary.fragments;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.baselibrary.adapter.decorations.CommonDecoration;
import com.briratro.baselibrary.base.BaseMvpFragment;
import com.briratro.baselibrary.bean.ReceiveRecordListBean;
import com.briratro.baselibrary.utils.PhoneUtils;
import com.briratro.receivelibrary.R;
import com.briratro.receivelibrary.adapter.VisitCustomerAdapter;
import com.briratro.receivelibrary.contract.VisitCustomerContract;
import com.briratro.receivelibrary.presenter.VisitCustomerPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class VisitCustomerFragment extends BaseMvpFragment<VisitCustomerPresenter> implements VisitCustomerContract.View {

    protected RecyclerView recycler_view;
    protected SmartRefreshLayout refresh_layout;
    private TextView client_count;
    private VisitCustomerAdapter adapter;
    /**
     * Rows asked for per page; the adapter compares its own size with the server total rather than
     * with this value.
     */
    protected static final int PAGE_SIZE = 15;
    /**
     * One-based page number of the last page asked for; getData changes it before a request and
     * the callbacks undo that change on failure.
     */
    protected int currentPage = 1;
    /**
     * Page shown before the last refresh, so a failed refresh can put currentPage back where it
     * was.
     */
    private int pageBeforeRefresh = 1;
    protected boolean isRequesting;//标记是否正在向服务器请求数据，用于防止多次上拉刷新
    // Set when the project changes while a request is in flight, so page 1 is reloaded after it.
    private boolean isRefreshPending;
    /**
     * 1 for a refresh and 2 for a load-more, as passed by the refresh listener; onGetClientErr
     * reads it to choose how to roll the page back.
     */
    protected int type = 1;
    private String projectId;
    private String projectName;


    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_visit_customer;
    }

    @Override
    protected void bindViews(View rootView) {
        recycler_view = rootView.findViewById(R.id.recyclerview);
        refresh_layout = rootView.findViewById(R.id.refreshLayout);
        client_count = rootView.findViewById(R.id.client_count);
        ImageView client_search = rootView.findViewById(R.id.client_search);
        // projectId and projectName are read when the icon is tapped, so the search screen gets
        // the project set by the latest updateData.
        client_search.setOnClickListener(v -> ARouter.getInstance().build("/receive/VisitCustomerSearchActivity")
                .withString("projectId", projectId)
                .withString("projectName", projectName)
                .navigation());
    }

    @Override
    protected void initMain(View rootView) {
        // init runs last so the refresh listener and the adapter already exist when its auto
        // refresh starts the first load.
        initDataSource();
        initRefresh();
        initRecyclerView();
        init();
    }

    private void initDataSource() {
    }

    private void init() {
        // Starts the refresh animation and the onRefresh callback; with no project set yet,
        // getData only closes the indicators again.
        refresh_layout.autoRefresh();
    }

    private void initRecyclerView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler_view.addItemDecoration(new CommonDecoration(10, 12, 5, 12, 5, 10));
        adapter = new VisitCustomerAdapter();
        recycler_view.setAdapter(adapter);


        // A null item, as for a position outside the data, is ignored rather than opening the
        // detail screen.
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            ReceiveRecordListBean.DataBean.ListBean item = adapter.getItem(position);
            if (item != null) {
                ARouter.getInstance().build("/receive/ReceiveClientDetailActivity")
                        .withInt("customRecordId", item.getCustomRecordId())
                        .withInt("pageType", 3)
                        .navigation();
            }
        });

        // Every button passes the current project and the tapped customer's record id and name to
        // the screen it opens.
        adapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            ReceiveRecordListBean.DataBean.ListBean item = adapter.getItem(position);
            if (item != null) {
                int id = view1.getId();
                if (R.id.client_phone == id) {
                    PhoneUtils.makePhoneCall(getActivity(), item.getCustomMobilephone());
                } else if (R.id.btn_down_payment == id) { //客户列表-去交定页
                    ARouter.getInstance().build("/receive/DownPaymentListActivity")
                            .withString("projectId", projectId)
                            .withString("projectName", projectName)
                            .withString("customerName", item.getCustomName())
                            .withInt("customerRecordId", item.getCustomRecordId())
                            .navigation();
                } else if (R.id.btn_recognition == id) { // 去认购页
                    ARouter.getInstance().build("/receive/RecognitionListActivity")
                            .withString("projectId", projectId)
                            .withString("projectName", projectName)
                            .withString("customerName", item.getCustomName())
                            .withInt("customerRecordId", item.getCustomRecordId())
                            .navigation();
                } else if (R.id.btn_group_purchase == id) { // 去团定页
                    ARouter.getInstance().build("/receive/GroupPurchaseListActivity")
                            .withString("projectId", projectId)
                            .withString("projectName", projectName)
                            .withString("customerName", item.getCustomName())
                            .withInt("customerRecordId", item.getCustomRecordId())
                            .navigation();

                } else if (R.id.btn_subscribe == id) { //去下定页
                    ARouter.getInstance().build("/receive/SubscribeListActivity")
                            .withString("projectId", projectId)
                            .withString("projectName", projectName)
                            .withString("customerName", item.getCustomName())
                            .withInt("customerRecordId", item.getCustomRecordId())
                            .navigation();
                } else if (R.id.btn_sign_contract == id) { //去签约页
                    ARouter.getInstance().build("/receive/SignContractListActivity")
                            .withString("projectId", projectId)
                            .withString("projectName", projectName)
                            .withString("customerName", item.getCustomName())
                            .withInt("customerRecordId", item.getCustomRecordId())
                            .navigation();
                }
            }
        });
    }

    private void initRefresh() {
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData(2, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(1, false);
            }
        });
    }

    /**
     * Returns at once while a request is running, so repeated pulls don't stack requests or move
     * the page twice. For a refresh, with currentPage 3, pageBeforeRefresh becomes 3 and
     * currentPage becomes 1. For a load-more, currentPage goes from 2 to 3, and the presenter must
     * later confirm or roll back that step.
     */
    public void getData(int type, boolean isNeedLoading) {
        if (isRequesting) {
            return;
        }
        // Without a project there is nothing to load, but the indicators started by the pull must
        // still be closed.
        if (TextUtils.isEmpty(projectId)) {
            stopRefreshLoadMore();
            return;
        }
        this.type = type;
        if (type == 1) {
            pageBeforeRefresh = currentPage;
            currentPage = 1;
        } else {
            currentPage++;
        }
        isRequesting = true;
        presenter.getVisitCustomerList(currentPage, PAGE_SIZE, type, projectId, "3", "", isNeedLoading);
    }

    @Override
    public void setCurrentPageReduce() {
        currentPage--;
    }

    @Override
    public void adapterSetNewData(List<ReceiveRecordListBean.DataBean.ListBean> recordList, int total) {
        // Replaces every row, so a refresh drops all rows from earlier pages.
        adapter.setNewData(recordList);
        client_count.setText("共" + total + "条记录");
    }

    @Override
    public void adapterAddData(List<ReceiveRecordListBean.DataBean.ListBean> recordList, int total) {
        // Rows are only appended while fewer than total are shown. With total 30 and 30 rows
        // shown, a load-more of page 3 is dropped and the page goes back to 2.
        if (adapter.getData().size() < total) {
            adapter.addData(recordList);
        } else {
            setCurrentPageReduce();
        }
        // After a load-more the count is still the server total.
        client_count.setText("共" + total + "条记录");

    }

    @Override
    protected VisitCustomerPresenter getPresenterInstance() {
        return new VisitCustomerPresenter(this);
    }

    @Override
    public Context getActivityContext() {
        return getActivity();
    }

    @Override
    public VisitCustomerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onGetClientErr(Throwable e) {
        // Clears the busy flag before the rollback so the next pull or pending refresh can send a
        // request.
        showToast(e.getMessage());
        isRequesting = false;
        // A failed request rolls its page change back, so paging continues from the rows still
        // shown.
        if (type == 2) {
            currentPage--;
        } else {
            // Undoes the reset to page 1 so a later load-more continues after the rows still on
            // screen.
            currentPage = pageBeforeRefresh;
        }
        stopRefreshLoadMore();
        refreshIfPending();
    }

    @Override
    public void onGetClientSuccess(ReceiveRecordListBean bean) {
        // The page counter is left as is here; rollbacks on a bad response come through
        // setCurrentPageReduce before this is called.
        isRequesting = false;
        stopRefreshLoadMore();
        refreshIfPending();
    }

    /**
     * Called only after isRequesting is cleared; otherwise the refresh would be dropped by
     * getData's guard. The flag is cleared first so the refresh runs once.
     */
    private void refreshIfPending() {
        if (isRefreshPending && refresh_layout != null) {
            isRefreshPending = false;
            refresh_layout.autoRefresh();
        }
    }

    /**
     * 关闭头尾加载状态
     */
    public void stopRefreshLoadMore() {
        if (refresh_layout != null) {
            // Both indicators are closed because callers don't track whether a refresh or a
            // load-more started the request.
            refresh_layout.finishRefresh();
            refresh_layout.finishLoadMore();
        }
    }

    //更新项目数据
    public void updateData(String projectId, String projectName) {
        this.projectId = projectId;
        this.projectName = projectName;
        // If a request for the old project is running, the auto refresh below is dropped by
        // getData's guard. The flag makes refreshIfPending load page 1 of the new project once
        // that request ends.
        isRefreshPending = isRequesting;
        refresh_layout.autoRefresh();
    }
}
