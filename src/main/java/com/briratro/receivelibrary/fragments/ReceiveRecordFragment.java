/*
 * Shows a paged receive-record list for one project and page type, with loading done by the MVP
 * presenter. A refresh or a load-more calls getData, which moves currentPage, sets isRequesting
 * and asks the presenter for a page. The presenter answers through the view callbacks:
 * adapterSetNewData or adapterAddData for rows, then onGetClientSuccess or onGetClientErr to end
 * the request. Those last two clear the flag and stop the refresh animations, and on error the
 * page is restored. Rows open the detail screen with this fragment's pageType, and the phone view
 * dials the client.
 */
package com.briratro.receivelibrary.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.baselibrary.adapter.decorations.CommonDecoration;
import com.briratro.baselibrary.base.BaseMvpFragment;
import com.briratro.baselibrary.bean.ReceiveRecordListBean;
import com.briratro.baselibrary.utils.PhoneUtils;
import com.briratro.receivelibrary.R;
import com.briratro.receivelibrary.adapter.ReceiveRecordAdapter;
import com.briratro.receivelibrary.contract.ReceiveRecordContract;
import com.briratro.receivelibrary.presenter.ReceiveRecordPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class ReceiveRecordFragment extends BaseMvpFragment<ReceiveRecordPresenter> implements ReceiveRecordContract.View {

    protected static final int PAGE_SIZE = 15;
    protected SmartRefreshLayout refresh_layout;
    protected RecyclerView recycler_view;
    private TextView client_count;
    private ReceiveRecordAdapter adapter;

    protected int currentPage = 1;
    /**
     * Holds 1 for refresh or 2 for load-more from the last accepted getData, so onGetClientErr
     * knows which page change to undo.
     */
    protected int type = 1;
    protected boolean isRequesting;
    private int pageType = 0;
    /**
     * Page shown before the last refresh reset currentPage to 1; it is restored if that refresh
     * fails.
     */
    private int pageBeforeRefresh = 1;
    private String projectId;
    private String projectName;

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_receive_record;
    }

    @Override
    protected void bindViews(View view) {
        recycler_view = (RecyclerView) view.findViewById(R.id.recyclerview);
        refresh_layout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        client_count = (TextView) view.findViewById(R.id.client_count);
    }

    @Override
    protected void initMain(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // key_type becomes pageType, which is sent to the presenter as a string and to the
            // detail screen as an int; without arguments it stays 0 and projectId stays null.
            pageType = bundle.getInt("key_type");
            projectId = bundle.getString("projectId");
        }
        // Order matters: the refresh listener and the adapter must be in place before init calls
        // autoRefresh, which starts the first load through onRefresh.
        initDataSource();
        initRefresh();
        initRecyclerView();
        init();
    }

    private void init() {
        refresh_layout.autoRefresh();
    }

    private void initDataSource() {

    }

    private void initRecyclerView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler_view.addItemDecoration(new CommonDecoration(10, 12, 5, 12, 5, 10));

        adapter = new ReceiveRecordAdapter();
        recycler_view.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            ReceiveRecordListBean.DataBean.ListBean data = adapter.getItem(position);
            if (data != null) {
                ARouter.getInstance().build("/receive/ReceiveClientDetailActivity")
                        .withInt("customRecordId", data.getCustomRecordId())
                        .withInt("pageType", pageType)
                        .navigation();
            }
        });

        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            ReceiveRecordListBean.DataBean.ListBean data = adapter.getItem(position);
            if (data != null) {
                int id = view.getId();
                if (R.id.client_phone == id) {
                    PhoneUtils.makePhoneCall(getActivity(), data.getCustomMobilephone());
                }
            }
        });
    }

    private void initRefresh() {
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(1,false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData(2,false);
            }
        });
    }

    public void getData(int type, boolean showLoading) {
        // Drops the call while a request is running, so a refresh and a load-more cannot both move
        // currentPage at once.
        if (isRequesting) return;
        this.type = type;
        if (type == 1) {
            // Example: on page 3, a refresh stores 3 and asks for page 1; a load-more from page 3
            // asks for page 4.
            pageBeforeRefresh = currentPage;
            currentPage = 1;
        } else {
            currentPage++;
        }
        isRequesting = true;
        presenter.getReceiveRecordList(currentPage, PAGE_SIZE, type, projectId, pageType + "", "", showLoading);
    }

    @Override
    public void setCurrentPageReduce() {
        currentPage--;
    }

    @Override
    public void adapterSetNewData(List<ReceiveRecordListBean.DataBean.ListBean> list, int total) {
        adapter.setNewData(list);
        client_count.setText("共" + total + "条记录");
    }

    @Override
    public void adapterAddData(List<ReceiveRecordListBean.DataBean.ListBean> list, int total) {
        // Appends only while fewer rows are shown than the total; with 45 rows and a total of 45
        // the page is stepped back instead, so the next load-more asks for the same page.
        if (adapter.getData().size() < total) {
            adapter.addData(list);
        } else {
            setCurrentPageReduce();
        }
        client_count.setText("共" + total + "条记录");
    }

    @Override
    protected ReceiveRecordPresenter getPresenterInstance() {
        return new ReceiveRecordPresenter(this);
    }

    @Override
    public Context getActivityContext() {
        return getActivity();
    }

    @Override
    public ReceiveRecordAdapter getAdapter() {
        return adapter;
    }

    /**
     * Clears the request flag and rolls back the page change of the failed request, so paging
     * continues from the rows still shown.
     */
    @Override
    public void onGetClientErr(Throwable e) {
        showToast(e.getMessage());
        isRequesting = false;
        if (type == 2){
            currentPage--;
        } else {
            currentPage = pageBeforeRefresh;
        }
        stopRefreshLoadMore();
    }

    @Override
    public void onGetClientSuccess(ReceiveRecordListBean bean) {
        // Only clears the flag and stops the animations; rows are not touched here.
        isRequesting = false;
        stopRefreshLoadMore();
    }

    public void stopRefreshLoadMore() {
        // The null check covers calls made before bindViews has found the layout.
        if (refresh_layout != null) {
            refresh_layout.finishRefresh();
            refresh_layout.finishLoadMore();
        }
    }
}
