/*
 * Shows a paged, pull-to-refresh list of transaction records for one stage, filtered by a time
 * choice and a project choice from the drop-downs. The page type from the arguments picks the
 * stage code sent to the server and, on item click, which detail screen opens. Refresh and
 * load-more both call getData, which sends the current filters, currentPage and a page size of 15
 * through TransactionData. The shared responseListener then either replaces the adapter's rows or
 * appends to them. The listener wraps transactionAdapter, so initRecyclerView has to run before
 * initResponse.
 */
package com.briratro.agentlibrary.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.agentlibrary.R;
import com.briratro.agentlibrary.adapter.TransactionAdapter;
import com.briratro.baselibrary.adapter.decorations.CommonDecoration;
import com.briratro.baselibrary.base.BaseDropFragment;
import com.briratro.baselibrary.bean.TransactionBean;
import com.briratro.baselibrary.data.TransactionData;
import com.briratro.baselibrary.network.RecyclerResponseListener;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.DensityUtils;
import com.briratro.baselibrary.utils.PhoneUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class TransactionFragment extends BaseDropFragment {
    public static final String KEY_TYPE = "key_type";
    /**
     * Time filter sent with each request; it starts at "0" and is replaced by the id chosen in
     * drop-down index 1.
     */
    public String timeStage = "0";
    /**
     * Stage code set by initType from the page type; it stays null when the type is outside 0 to 3
     * or no arguments were given.
     */
    public String stage;
    public String projectId;
    public String likeName;
    /**
     * Page type from the arguments: 0 and 1 open the DJ detail screen, 2 and 3 the RG one.
     */
    private int pageType;

    private TransactionAdapter transactionAdapter;
    private TransactionData transactionData;
    private ResponseListener<TransactionBean> responseListener;
    /**
     * Backing list handed to the adapter when it is created.
     */
    private List<TransactionBean.DataPageBean.ListBean> data = new ArrayList<>();

    @Override
    protected void beforeInit() {
        super.beforeInit();
        setDropTitle(2, "全部", "全部楼盘");
    }

    @Override
    protected void initDataSource() {
        transactionData = new TransactionData();
    }

    @Override
    protected void initArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt returns 0 when the key is missing, so a bundle without it behaves as type 0
            // with stage "1".
            pageType = arguments.getInt(KEY_TYPE);
            initType(pageType);
        }
    }

    @Override
    protected void initRefresh() {
        // Refresh requests type 1, which replaces the list; load-more requests type 2, which
        // appends to it.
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
    protected void onDropItemSelected(String name, String id, int index) {
        // Only the project drop-down (index 2) and the time drop-down (index 1) change a filter;
        // other indexes are ignored.
        switch (index) {
            case 2:
                projectId = id;
                break;
            case 1:
                timeStage = id;
                break;
        }
    }

    @Override
    protected void initRecyclerView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        transactionAdapter = new TransactionAdapter(getActivity(), data, pageType);
        transactionAdapter.setOnItemClickListener((adapter, view, position) -> {
            TransactionBean.DataPageBean.ListBean item = transactionAdapter.getItem(position);
            if (item != null) {
                // Types 0 and 1 go to one detail screen and types 2 and 3 to another; any other
                // type ignores the tap. Both routes pass the record id as customProcessId, along
                // with the order id and the type.
                if (pageType == 0 || 1 == pageType) {
                    ARouter.getInstance().build("/agent/OrderDetailDJActivity")
                            .withString("customProcessId", item.getCustomRecordId())
                            .withString("customOrderId", item.getCustomOrderId())
                            .withInt(KEY_TYPE, pageType)
                            .navigation();
                } else if (2 == pageType || 3 == pageType) {
                    ARouter.getInstance().build("/agent/OrderDetailRGActivity")
                            .withString("customProcessId", item.getCustomRecordId())
                            .withString("customOrderId", item.getCustomOrderId())
                            .withInt(KEY_TYPE, pageType)
                            .navigation();
                }
            }
        });
        // Child clicks dial either the guest's or the docker's number, depending on which phone
        // view was tapped; any other child id does nothing.
        transactionAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                TransactionBean.DataPageBean.ListBean item = transactionAdapter.getItem(position);
                if (item != null) {
                    int id = view.getId();
                    if (id == R.id.tv_guest_phone) {
                        PhoneUtils.makePhoneCall(activity, item.getCustomMobilephone());
                    } else if (id == R.id.tv_dock_phone) {
                        PhoneUtils.makePhoneCall(activity, item.getDockerMobilephone());
                    }
                }
            }
        });
        recycler_view.setAdapter(transactionAdapter);
        // Gives each row 11dp of horizontal and 5dp of vertical spacing.
        recycler_view.addItemDecoration(new CommonDecoration(new Rect(DensityUtils.dp2px(11), DensityUtils.dp2px(5), DensityUtils.dp2px(11), DensityUtils.dp2px(5))));
    }

    @Override
    protected void initResponse() {
        // Built around transactionAdapter, so initRecyclerView must already have created it.
        responseListener = new RecyclerResponseListener<TransactionBean>(getActivity(), transactionAdapter) {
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
            public void onResponseNext(TransactionBean bean) {
                onResponseSuccess();
                if (RetrofitHelper.isReqSuccess(bean)) {
                    TransactionBean.DataPageBean dataPage = bean.getDataPage();
                    if (dataPage != null) {
                        List<TransactionBean.DataPageBean.ListBean> list = dataPage.getList();
                        // Type 1 is a refresh: the total label is reset from the server total and
                        // the rows are replaced.
                        if (type == 1) {
                            setTotal(getString(R.string.agent_total_count, dataPage.getTotal()));
                            transactionAdapter.setNewData(list);
                        } else {
                            // On load-more, rows are appended only while fewer rows than the
                            // server total are shown. For example, with a total of 30 and 30 rows
                            // already shown, the page is dropped and currentPage is stepped back
                            // by one.
                            if (list != null && transactionAdapter.getData().size() < dataPage.getTotal()) {
                                transactionAdapter.addData(list);
                            } else {
                                currentPage--;
                            }
                        }
                    } else {
                        // With no data page, a refresh shows a total of 0 and clears the list,
                        // while a load-more only steps currentPage back.
                        if (type == 1) {
                            setTotal(getString(R.string.agent_total_count, 0));
                            transactionAdapter.setNewData(null);
                        } else {
                            currentPage--;
                        }
                    }
                } else {
                    // A failed load-more steps currentPage back; a failed refresh leaves the
                    // current rows in place. Any non-empty server message is shown as a toast.
                    if (type == 2) {
                        currentPage--;
                    }
                    if (bean != null) {
                        String msg = bean.getMsg();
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
        // Starts the first load through the refresh listener, which calls getData(1).
        refresh_layout.autoRefresh();
    }

    private void initType(int pageType) {
        // Maps page types 0 to 3 onto stage codes "1" to "4".
        switch (pageType) {
            case 3:
                stage = "4";
                break;
            case 2:
                stage = "3";
                break;
            case 1:
                stage = "2";
                break;
            case 0:
                stage = "1";
                break;
        }
    }

    @Override
    protected void getData(int pageType) {
        super.getData(pageType);
        transactionData.getGuestVisitList(timeStage, stage, projectId, likeName, currentPage, 15, responseListener);
    }
}
