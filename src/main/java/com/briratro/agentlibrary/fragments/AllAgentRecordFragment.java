/*
 * Shows a paged list of agent sale records filtered by stage, time range and project. The key_type
 * argument picks the stage, and the two drop-down filters set timeStage and projectId. getData
 * passes all of them to SaleListData along with the current page. A refresh (type 1) replaces the
 * adapter data and the total label, while a load more (type 2) appends rows and steps currentPage
 * back when nothing is added.
 */
package com.briratro.agentlibrary.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.briratro.agentlibrary.R;
import com.briratro.agentlibrary.adapter.AllAgentRecordAdapter;
import com.briratro.baselibrary.adapter.decorations.CommonDecoration;
import com.briratro.baselibrary.base.BaseDropFragment;
import com.briratro.baselibrary.bean.AllAgentRecordBean;
import com.briratro.baselibrary.data.SaleListData;
import com.briratro.baselibrary.network.RecyclerResponseListener;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.DensityUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * describe : 经纪人记录列表
 */
public class AllAgentRecordFragment extends BaseDropFragment {

    private int pageType;
    /**
     * Server stage value derived from key_type in initType; it stays null if key_type is outside 0
     * to 5.
     */
    private String stage;
    /**
     * timeStage starts at "0" until the first drop-down is used; projectId stays null until a
     * project is chosen.
     */
    private String timeStage = "0", projectId;
    private SaleListData saleListData;
    private ResponseListener<AllAgentRecordBean> responseListener;
    private AllAgentRecordAdapter agentRecordAdapter;

    @Override
    protected void beforeInit() {
        super.beforeInit();
        // The two titles belong to the time filter (index 1) and the project filter (index 2),
        // which onDropItemSelected handles.
        setDropTitle(2, "全部", "全部楼盘");
    }

    @Override
    protected void initDataSource() {
        saleListData = new SaleListData();
    }

    @Override
    protected void initArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            pageType = bundle.getInt("key_type");
            initType();
        }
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
    protected void onDropItemSelected(String key, String value, int index) {
        // Only stores the choice. Other indexes are ignored, and the new filter takes effect on
        // the next getData call.
        switch (index) {
            case 1:
                timeStage = value;
                break;

            case 2:
                projectId = value;
                break;
        }
    }

    @Override
    protected void initRecyclerView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        agentRecordAdapter = new AllAgentRecordAdapter(getContext(), pageType);
        agentRecordAdapter.setOnItemClickListener((adapter, view, position) -> {

        });
        recycler_view.setAdapter(agentRecordAdapter);
        recycler_view.addItemDecoration(new CommonDecoration(new Rect(DensityUtils.dp2px(11), DensityUtils.dp2px(5),
                DensityUtils.dp2px(11), DensityUtils.dp2px(5))));
    }


    @Override
    protected void initResponse() {
        // The listener captures agentRecordAdapter when it is created, so the adapter must exist
        // before this runs.
        responseListener = new RecyclerResponseListener<AllAgentRecordBean>(getActivity(), agentRecordAdapter) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onResponseError(Throwable e) {
                onResponseErr();
            }

            @Override
            public void onResponseNext(AllAgentRecordBean response) {
                // Called before the success check, so it runs for every response, including ones
                // the server marks as failed.
                onResponseSuccess();
                if (RetrofitHelper.isReqSuccess(response)) {
                    AllAgentRecordBean.DataPageBean dataPageBean = response.getDataPage();
                    if (dataPageBean != null) {
                        List<AllAgentRecordBean.DataPageBean.ListBean> list = dataPageBean.getList();
                        // Type 1 comes from onRefresh and type 2 from onLoadMore, as set up in
                        // initRefresh.
                        if (type == 1) {
                            setTotal(getString(R.string.agent_total_count, dataPageBean.getTotal()));
                            agentRecordAdapter.setNewData(list);
                        } else {
                            //已加载条数小于总数时才追加
                            if (list != null && agentRecordAdapter.getData().size() < dataPageBean.getTotal()) {
                                agentRecordAdapter.addData(list);
                            } else {
                                currentPage--;
                            }
                        }
                    } else {
                        // A missing page object on refresh clears the list and shows a total of 0.
                        if (type == 1) {
                            setTotal(getString(R.string.agent_total_count, 0));
                            agentRecordAdapter.setNewData(null);
                        } else {
                            currentPage--;
                        }
                    }
                } else {
                    // A failed load more steps the page back. The server message is shown as a
                    // toast only when it is not empty.
                    if (type == 2) {
                        currentPage--;
                    }
                    if (response != null) {
                        String msg = response.getMsg();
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
        // autoRefresh fires onRefresh, so the first page is requested through getData(1).
        refresh_layout.autoRefresh();
    }

    private void initType() {
        // Maps pageType 0 to 5 onto stage "1" to "6", one more than the index; for example,
        // key_type 3 gives stage "4".
        switch (pageType) {
            case 0:
                stage = "1";
                break;

            case 1:
                stage = "2";
                break;

            case 2:
                stage = "3";
                break;

            case 3:
                stage = "4";
                break;

            case 4:
                stage = "5";
                break;
            case 5:
                stage = "6";
                break;
        }
    }

    @Override
    protected void getData(int type) {
        super.getData(type);
        // Requests 15 rows per page for currentPage, passing empty strings as the first and fifth
        // arguments.
        saleListData.getSaleRecordList("", projectId, timeStage, stage, "",
                currentPage, 15, responseListener);
    }
}
