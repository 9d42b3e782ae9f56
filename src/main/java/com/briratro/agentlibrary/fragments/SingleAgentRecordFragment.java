/*
 * Shows a paged list of agent records fetched through SaleListData.getSaleRecordList. The list is
 * filtered by a time stage and a project chosen from the drop-down menus, and by a stage code
 * derived from pageType. The arguments supply pageType and the account id, and initType turns
 * pageType into that stage code. The refresh layout's listener calls getData(1) on pull-to-refresh
 * and getData(2) on load more, and each response goes to one shared listener. That listener either
 * replaces the adapter data and the total count, or appends a page and steps currentPage back when
 * nothing was added. init starts the first load with an automatic refresh.
 */
package com.briratro.agentlibrary.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.briratro.agentlibrary.R;
import com.briratro.agentlibrary.adapter.SingleAgentRecordAdapter;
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

public class SingleAgentRecordFragment extends BaseDropFragment {

    private SingleAgentRecordAdapter agentRecordAdapter;
    /**
     * Starts at "0" and is replaced by the id of the time item chosen in the drop-down.
     */
    private String timeStage = "0";
    /**
     * Set in initType; stays null when pageType is outside 0 to 5.
     */
    private String stage;
    private int pageType;
    private SaleListData saleListData;
    /**
     * Built once in initResponse and passed to every request made by getData.
     */
    private ResponseListener<AllAgentRecordBean> responseListener;
    private String independentAccountId;
    /**
     * Stays null until a project item is chosen in the drop-down.
     */
    private String projectId;

    @Override
    protected void beforeInit() {
        super.beforeInit();
        super.setDropTitle(2, "全部", "全部楼盘");
    }

    @Override
    protected void initDataSource() {
        saleListData = new SaleListData();
    }

    @Override
    protected void initArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            pageType = arguments.getInt("key_type");
            independentAccountId = arguments.getString("key_agent_id");
            // Runs after pageType has been read, because the stage code depends on it.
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

    // itemType 1: 时间, 2: 楼盘
    @Override
    protected void onDropItemSelected(String itemValue, String itemId, int itemType) {
        switch (itemType) {
            case 1:
                // Only stores the choice; the new filter applies on the next getData call.
                this.timeStage = itemId;
                break;
            case 2:
                projectId = itemId;
                break;
        }
    }

    @Override
    protected void initRecyclerView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        agentRecordAdapter = new SingleAgentRecordAdapter(getContext(), pageType);
        agentRecordAdapter.setOnItemClickListener((adapter, view, position) -> {
        });
        recycler_view.setAdapter(agentRecordAdapter);
        recycler_view.addItemDecoration(new CommonDecoration(
                new Rect(DensityUtils.dp2px(11), DensityUtils.dp2px(5), DensityUtils.dp2px(11), DensityUtils.dp2px(5))));
    }

    @Override
    protected void initResponse() {
        // Bound to the record adapter; the same instance handles both refresh and load-more
        // responses.
        responseListener = new RecyclerResponseListener<AllAgentRecordBean>(getActivity(), agentRecordAdapter) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Hands the subscription to addDisposable in addition to the parent listener's own
                // handling.
                addDisposable(d);
            }

            @Override
            public void onResponseError(Throwable e) {
                onResponseErr();
            }

            @Override
            public void onResponseNext(AllAgentRecordBean allAgentRecordBean) {
                onResponseSuccess();
                if (RetrofitHelper.isReqSuccess(allAgentRecordBean)) {
                    AllAgentRecordBean.DataPageBean dataPage = allAgentRecordBean.getDataPage();
                    if (dataPage != null) {
                        List<AllAgentRecordBean.DataPageBean.ListBean> list = dataPage.getList();
                        // A refresh (type 1) replaces all rows and shows the server total in the
                        // header text.
                        if (type == 1) {
                            setTotal(getString(R.string.agent_total_count, dataPage.getTotal()));
                            agentRecordAdapter.setNewData(list);
                        } else {
                            // Rows are appended only while fewer are shown than the total; for
                            // example, with total 20 and 15 shown the page is added, but with 20
                            // shown currentPage is decremented instead.
                            if (list != null && agentRecordAdapter.getData().size() < dataPage.getTotal()) {
                                agentRecordAdapter.addData(list);
                            } else {
                                // Stepping the page back by one means the next load more asks for
                                // the same page number again.
                                currentPage--;
                            }
                        }
                    } else {
                        // With no page object, a refresh clears the rows and shows a total of 0,
                        // while a load more steps the page back.
                        if (type == 1) {
                            setTotal(getString(R.string.agent_total_count, 0));
                            agentRecordAdapter.setNewData(null);
                        } else {
                            currentPage--;
                        }
                    }
                } else {
                    // On a failed request, only a load more steps the page back; the server
                    // message is shown as a toast when it is not empty.
                    if (type == 2)
                        currentPage--;
                    if (allAgentRecordBean != null) {
                        String msg = allAgentRecordBean.getMsg();
                        if (!TextUtils.isEmpty(msg))
                            showToast(msg);
                    }
                }
            }
        };
    }

    @Override
    protected void init() {
        // autoRefresh triggers the onRefresh callback set in initRefresh, so the first load goes
        // through getData(1).
        refresh_layout.autoRefresh();
    }

    private void initType() {
        // Maps pageType 0 to 5 onto stage "1" to "6", that is pageType plus one, as a string.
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
        // Requests 15 records per page at currentPage, using the current account, project, time
        // and stage filters and an empty string as the fifth argument.
        saleListData.getSaleRecordList(independentAccountId, projectId, timeStage, stage,
                "",
                currentPage, 15, responseListener);

    }

}
