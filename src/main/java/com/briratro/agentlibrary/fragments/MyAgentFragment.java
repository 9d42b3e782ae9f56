/*
 * Lists the user's agents page by page, with state and label filters, and opens an agent's record
 * or dials the agent's phone. filterSelected and filterTag store a filter and reload page 1, and
 * getData first picks an empty view that depends on the filter and the user's role. The response
 * listener fills the adapter and reports the total to the host activity when that host is a
 * MyAgentActivity. The static isNeedRefresh flag lets other screens request one reload on the next
 * onResume.
 */
package com.briratro.agentlibrary.fragments;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.agentlibrary.R;
import com.briratro.agentlibrary.activities.MyAgentActivity;
import com.briratro.agentlibrary.activities.SingleAgentRecordActivity;
import com.briratro.agentlibrary.adapter.MyAgentAdapter;
import com.briratro.baselibrary.apputils.UserHelper;
import com.briratro.baselibrary.base.BaseListFragment;
import com.briratro.baselibrary.bean.MyAgent;
import com.briratro.baselibrary.customviews.EmptyViewHelper;
import com.briratro.baselibrary.data.MyAgentData;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.PhoneUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class MyAgentFragment extends BaseListFragment {

    /**
     * A static flag shared by every instance. onResume clears it and reloads once.
     */
    public static boolean isNeedRefresh;

    private EmptyViewHelper emptyViewHelper;
    private MyAgentData myAgentData;
    private ResponseListener<MyAgent> responseListener;
    private MyAgentAdapter adapter;
    /**
     * Both filters start empty and are sent as they are until filterSelected or filterTag replace
     * them.
     */
    private String activeState = "";
    private String independentBrokerLabels = "";


    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_my_agent;
    }

    @Override
    protected void bindViews(View convertView) {
        // Uses its own layout ids, so the base class works on these two views.
        refresh_layout = convertView.findViewById(R.id.refreshLayout);
        recycler_view = convertView.findViewById(R.id.recyclerview);
    }

    /**
     * Reads no arguments; filters arrive only through filterSelected and filterTag.
     */
    @Override
    protected void initArguments() {

    }

    @Override
    protected void initDataSource() {
        emptyViewHelper = new EmptyViewHelper();
        myAgentData = new MyAgentData();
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

        // The lambdas below name a parameter adapter, so they reach the field through
        // this.adapter.
        adapter = new MyAgentAdapter();
        recycler_view.setAdapter(adapter);
        //item点击
        adapter.setOnItemClickListener((adapter, view, position) -> {
            MyAgent.DataPageBean.ListBean item = this.adapter.getItem(position);
            if (null != item) {
                ARouter.getInstance()
                        .build("/agent/SingleAgentRecordActivity")
                        .withSerializable(SingleAgentRecordActivity.KEY_AGENT_INFO, item)
                        .navigation();
            }
        });
        //子view点击
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            //拨打电话
            MyAgent.DataPageBean.ListBean independent = this.adapter.getItem(position);

            if (null != independent) {
                    // Only the phone view reacts; taps on other child views are ignored.
                    if (view.getId() == R.id.myagent_phone){
                        PhoneUtils.makePhoneCall(getContext(), independent.getIndependentMobilephone());
                    }
            }
        });
    }

    @Override
    protected void initResponse() {
        // A plain listener, not tied to the adapter as the other list fragments' listeners are;
        // paging and totals are handled by hand below.
        responseListener = new ResponseListener<MyAgent>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onResponseError(Throwable throwable) {
                onResponseErr();
            }

            @Override
            public void onResponseNext(MyAgent myAgent) {
                onResponseSuccess();
                if (RetrofitHelper.isReqSuccess(myAgent)) {
                    MyAgent.DataPageBean dataPageBean = myAgent.getDataPage();

                    if (dataPageBean != null) {
                        List<MyAgent.DataPageBean.ListBean> guestInfos = dataPageBean.getList();
                        switch (type) {
                            case 1:
                                // The total is shown only when the host is a MyAgentActivity;
                                // other hosts get the rows with no count.
                                FragmentActivity activity = getActivity();
                                if (activity instanceof MyAgentActivity) {
                                    ((MyAgentActivity) activity).setTotal(dataPageBean.getTotal());
                                }
                                adapter.setNewData(guestInfos);
                                break;
                            default:
                                // Appends while fewer rows are shown than the total. For example,
                                // with a total of 40 and 30 shown, the third page is added; at 40
                                // of 40 the page counter steps back.
                                if ((guestInfos != null) && (adapter.getData().size() < dataPageBean.getTotal())) {
                                    adapter.addData(guestInfos);
                                } else {

                                    currentPage--;
                                }
                                break;
                        }
                    } else {
                        // No page object on refresh clears the rows and reports a total of 0 to
                        // the host.
                        if (type == 1) {
                            adapter.setNewData(null);
                            FragmentActivity activity = getActivity();
                            if (activity instanceof MyAgentActivity) {
                                ((MyAgentActivity) activity).setTotal(0);
                            }
                        } else {
                            currentPage--;
                        }
                    }
                } else {
                    // Only a failed load-more steps the page counter back.
                    if (type == 2) {
                        currentPage--;
                    }
                    if (null != myAgent) {
                        String msg = myAgent.getMsg();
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
        refresh_layout.autoRefresh();
    }


    @Override
    protected void getData(int type) {
        super.getData(type);
        // With a state filter set, the generic empty view is used. Without one, agents and agent
        // managers get the empty_myagent layout and other roles get the generic one.
        if (!TextUtils.isEmpty(activeState)) {
            emptyViewHelper.setEmptyView(getActivity(), R.layout.view_empty, adapter);
        } else {
            if (UserHelper.getInstance().getRoleType() == UserHelper.ROLE_TYPE_AGENT || UserHelper.getInstance().getRoleType() == UserHelper.ROLE_TYPE_AGENT_MANAGER) {
                emptyViewHelper.setEmptyView(getActivity(), R.layout.empty_myagent, adapter);
            } else {
                emptyViewHelper.setEmptyView(getActivity(), R.layout.view_empty, adapter);
            }
        }
        // The label filter and page size 15 travel with the state filter; the other two arguments
        // are fixed empty strings.
        myAgentData.getMyAgentList("", activeState, independentBrokerLabels, "", currentPage, 15, responseListener);
    }

    public RecyclerView getRecyclerview() {
        return recycler_view;
    }

    /**
     * Changing the state keeps the current label filter and reloads from page 1.
     */
    public void filterSelected(String activeState) {
        this.activeState = activeState;
        getData(1);
    }

    /**
     * Changing the labels keeps the current state filter and reloads from page 1.
     */
    public void filterTag(String independentBrokerLabels) {
        this.independentBrokerLabels = independentBrokerLabels;
        getData(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before refreshing, so one request gives one reload.
        if (isNeedRefresh) {
            isNeedRefresh = false;
            refresh_layout.autoRefresh();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after any returned result, whatever the request or result code.
        refresh_layout.autoRefresh();
    }

}
