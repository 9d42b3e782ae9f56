/*
 * Shows one tab of a paged sales-record list. A sort drop-down and a fixed three-column header
 * (project, agent, customer) sit above the list. Each pull-to-refresh or load-more calls getData,
 * which sends the current time filter, stage, project id, page and sort code to ManagerSaleData.
 * Every reply lands in the single responseListener built in initResponse: it replaces the adapter
 * data on a refresh (type 1) and appends on a load-more (type 2). Drop-down picks only update
 * timeStage or sortType, and they take effect on the next request.
 */
package com.renbebex.managerlibrary.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briratro.baselibrary.base.BaseDropFragment;
import com.briratro.baselibrary.bean.ManagerSaleListBean;
import com.briratro.baselibrary.bean.SingleDropBean;
import com.briratro.baselibrary.data.ManagerSaleData;
import com.briratro.baselibrary.network.RecyclerResponseListener;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.DensityUtils;
import com.renbebex.managerlibrary.R;
import com.renbebex.managerlibrary.activities.ManagerRecordActivity;
import com.renbebex.managerlibrary.adapter.ManagerRecordAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ManagerRecordFragment extends BaseDropFragment {
    private ManagerSaleData managerSaleData;

    private ResponseListener<ManagerSaleListBean> responseListener;

    private ManagerRecordAdapter agentRecordAdapter;

    /**
     * Time filter value passed to the request unchanged; it stays "0" until a drop-down entry of
     * type 1 is picked.
     */
    private String timeStage = "0";

    /**
     * Sort code matching the strValues "0" to "3" built in initSortData; it falls back to 0 when a
     * picked value is not a number.
     */
    private int sortType;

    private int orderType;

    /**
     * Stage sent with each request and handed to the adapter; it is one more than the key_type
     * argument, and 0 if no arguments were set.
     */
    private int stage;

    /**
     * Filled lazily from the host ManagerRecordActivity in getData; it stays null if the host is
     * any other activity.
     */
    private String projectId;

    /**
     * Builds a 35dp white header row with three centred 12sp labels separated by 1px dividers. The
     * weights 1.5:1:1 give the project column 1.5/3.5 of the width, about 43%.
     */
    @Override
    protected void beforeInit() {
        super.beforeInit();
        setDropTitle(2, "全部", "全部");
        initSortData();
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setBackgroundColor(getResources().getColor(R.color.white));
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(35f)));

        TextView tv_project = new TextView(getActivity());
        LinearLayout.LayoutParams tvProjectParam = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.5f);
        tv_project.setText("项目");
        tv_project.setTextSize(12f);
        tv_project.setGravity(Gravity.CENTER);
        tv_project.setLayoutParams(tvProjectParam);
        linearLayout.addView(tv_project);

        View vertical_line_one = new View(getActivity());
        vertical_line_one.setBackgroundColor(getResources().getColor(R.color.divider_line));
        vertical_line_one.setLayoutParams(new LinearLayout.LayoutParams(1,
                LinearLayout.LayoutParams.MATCH_PARENT));
        linearLayout.addView(vertical_line_one);

        TextView tv_agent = new TextView(getActivity());
        LinearLayout.LayoutParams tvAgentParam = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        tv_agent.setText("经纪人");
        tv_agent.setTextSize(12f);
        tv_agent.setGravity(Gravity.CENTER);
        tv_agent.setLayoutParams(tvAgentParam);
        linearLayout.addView(tv_agent);

        View vertical_line_two = new View(getActivity());
        vertical_line_two.setBackgroundColor(getResources().getColor(R.color.divider_line));
        vertical_line_two.setLayoutParams(new LinearLayout.LayoutParams(1,
                LinearLayout.LayoutParams.MATCH_PARENT));
        linearLayout.addView(vertical_line_two);

        TextView tv_customer = new TextView(getActivity());
        LinearLayout.LayoutParams tvCustomerParam = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        tv_customer.setText("客户");
        tv_customer.setTextSize(12f);
        tv_customer.setGravity(Gravity.CENTER);
        tv_customer.setLayoutParams(tvCustomerParam);
        linearLayout.addView(tv_customer);

        // The cast requires the refresh layout's parent to be a LinearLayout. The header is
        // inserted at index 1, and the divider is then inserted at index 2 so it lands directly
        // beneath the header; swapping the two inserts would put the divider above it.
        LinearLayout parent = (LinearLayout) refresh_layout.getParent();
        parent.addView(linearLayout, 1);

        View horizontal_line = new View(getActivity());
        horizontal_line.setBackgroundColor(getResources().getColor(R.color.divider_line));
        horizontal_line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                1));

        ((LinearLayout) refresh_layout.getParent()).addView(horizontal_line, 2);
    }

    /**
     * Builds four sort options with values "0" to "3" and type 2, so onDropItemSelected routes a
     * pick into sortType. Only the first, "all" (全部), starts checked.
     */
    private void initSortData() {
        List<SingleDropBean> sortData = new ArrayList<>();
        SingleDropBean singleDropBean = new SingleDropBean();
        singleDropBean.setTitle("全部");
        singleDropBean.setChecked(true);
        singleDropBean.setStrValue("0");
        singleDropBean.setType(2);
        sortData.add(singleDropBean);
        SingleDropBean dropBeanOne = new SingleDropBean();
        dropBeanOne.setTitle("按项目排序");
        dropBeanOne.setChecked(false);
        dropBeanOne.setStrValue("1");
        dropBeanOne.setType(2);
        sortData.add(dropBeanOne);
        SingleDropBean dropBeanTwo = new SingleDropBean();
        dropBeanTwo.setTitle("按经纪人排序");
        dropBeanTwo.setChecked(false);
        dropBeanTwo.setStrValue("2");
        dropBeanTwo.setType(2);
        sortData.add(dropBeanTwo);
        SingleDropBean dropBeanThree = new SingleDropBean();
        dropBeanThree.setTitle("按客户排序");
        dropBeanThree.setChecked(false);
        dropBeanThree.setStrValue("3");
        dropBeanThree.setType(2);
        sortData.add(dropBeanThree);
        setSecondData(sortData);
    }

    @Override
    protected void initDataSource() {
        managerSaleData = new ManagerSaleData();
    }

    @Override
    protected void initArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // For example, key_type 0 gives stage 1 and key_type 2 gives stage 3.
            stage = bundle.getInt("key_type") + 1;
        }
    }

    @Override
    protected void initRefresh() {
        // Refresh requests type 1 and load-more requests type 2; the response listener compares
        // against these same codes to choose between replacing and appending.
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData(2);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData(1);
            }
        });
    }

    @Override
    protected void onDropItemSelected(String title, String value, int type) {
        // Type 1 entries carry the time filter as a raw string, and type 2 entries are the sort
        // options from initSortData; any other type is ignored.
        switch (type) {
            case 1:
                timeStage = value;
                break;
            case 2:
                try {
                    sortType = Integer.parseInt(value);
                } catch (NumberFormatException e) {
                    // A non-numeric value falls back to sort code 0, the "all" entry.
                    sortType = 0;
                }
                break;
        }
    }

    @Override
    protected void initRecyclerView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        // stage must already be set by initArguments, because the adapter receives it only here.
        agentRecordAdapter = new ManagerRecordAdapter(getContext(), stage);
        agentRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        recycler_view.setAdapter(agentRecordAdapter);
    }

    @Override
    protected void initResponse() {
        // The listener is bound to agentRecordAdapter when it is created, so initRecyclerView must
        // have built the adapter before this runs.
        responseListener = new RecyclerResponseListener<ManagerSaleListBean>(getActivity(), agentRecordAdapter) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Hands the subscription to the base class's addDisposable so it is tracked with
                // the fragment's other requests.
                addDisposable(d);
            }

            @Override
            public void onResponseError(Throwable e) {
                onResponseErr();
            }

            @Override
            public void onResponseNext(ManagerSaleListBean o) {
                // Runs on every reply, successful or not, before the result is inspected.
                onResponseSuccess();
                if (RetrofitHelper.isReqSuccess(o)) {
                    ManagerSaleListBean.DataPageBean data = o.getDataPage();
                    if (data != null) {
                        List<ManagerSaleListBean.DataPageBean.ListBean> list = data.getList();
                        // A refresh replaces the whole list and updates the total label from the
                        // server's count.
                        if (type == 1) {
                            setTotal(getString(R.string.total_count, data.getTotal()));
                            agentRecordAdapter.setNewData(list);
                        } else {
                            // A page is appended only while the adapter holds fewer rows than the
                            // total. For example, with 30 rows shown and a total of 30, the page
                            // is dropped and currentPage is stepped back by one, so a later
                            // load-more asks for that page again.
                            if (list != null && agentRecordAdapter.getData().size() < data.getTotal()) {
                                agentRecordAdapter.addData(list);
                            } else {
                                currentPage--;
                            }
                        }
                    } else {
                        // With no page object, a refresh clears the list and shows a total of 0,
                        // while a load-more only steps the page counter back.
                        if (type == 1) {
                            setTotal(getString(R.string.total_count, 0));
                            agentRecordAdapter.setNewData(null);
                        } else {
                            currentPage--;
                        }
                    }
                } else {
                    // A failed load-more steps the page back so the same page is requested next
                    // time; any server message is shown as a toast.
                    if (type == 2) {
                        currentPage--;
                    }
                    if (o != null) {
                        String msg = o.getMsg();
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

    @Override
    protected void getData(int type) {
        // The base call runs before currentPage is read in the request below.
        super.getData(type);
        // The project id is read from the host only while it is still empty, so once found it is
        // kept for all later pages and refreshes.
        if (TextUtils.isEmpty(projectId)) {
            FragmentActivity fragmentActivity = getActivity();
            if (fragmentActivity instanceof ManagerRecordActivity) {
                projectId = ((ManagerRecordActivity) fragmentActivity).projectId;
            }
        }

        // Requests pages of 15 rows, with the filter and sort values read at call time.
        managerSaleData.managerSaleList(timeStage, stage, "",
                projectId, currentPage, 15, sortType, orderType, responseListener);

    }
}
