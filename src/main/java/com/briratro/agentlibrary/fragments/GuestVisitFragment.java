/*
 * Shows a paged list of guest visits with time and project drop filters and lets the user call
 * either phone on a row. The key_type argument fixes the stage filter once in initType. getData
 * sends timeStage, stage and projectId with the current page to GuestVisitData. The single
 * responseListener built in initResponse then fills or extends agentRecordAdapter, so
 * initRecyclerView has to create that adapter first. A tap on a row opens the report detail page
 * keyed by its record id.
 */
package com.briratro.agentlibrary.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briratro.agentlibrary.R;
import com.briratro.agentlibrary.adapter.GuestVisitAdapter;
import com.briratro.baselibrary.adapter.decorations.CommonDecoration;
import com.briratro.baselibrary.base.BaseDropFragment;
import com.briratro.baselibrary.bean.GuestVisitBean;
import com.briratro.baselibrary.data.GuestVisitData;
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

public class GuestVisitFragment extends BaseDropFragment {

    private List<GuestVisitBean.DataPageBean.ListBean> data = new ArrayList<>();
    private GuestVisitAdapter agentRecordAdapter;
    private GuestVisitData guestVisitData;
    private String stage;
    private String projectId;
    /**
     * stage stays null until initType sees page type 0, 1 or 2, so with no arguments or another
     * type it is sent as null.
     */
    private String timeStage = "0";


    @Override
    protected void beforeInit() {
        super.beforeInit();
        setDropTitle(2, "全部", "全部楼盘");
    }

    @Override
    protected void initDataSource() {
        guestVisitData = new GuestVisitData();
    }

    @Override
    protected void initArguments() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            // Without arguments initType never runs and stage stays null.
            initType(bundle.getInt("key_type"));
        }
    }

    @Override
    protected void initRefresh() {
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Type 2 marks a load-more and type 1 a refresh; onResponseNext switches on these.
                getData(2);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(1);
            }
        });
    }

    @Override
    protected void onDropItemSelected(String title, String id, int menuPosition) {

        // Stores the choice only; nothing reloads until the next getData.
        switch (menuPosition) {
            case 1:
                timeStage = id;
                break;
            case 2:
                projectId = id;
                break;
            default:
                break;
        }

    }

    private void initType(int pageType) {

        // Maps the tab type to a stage code: type 1 gives "1", type 2 gives "2", and type 0 gives
        // "50".
        switch (pageType) {
            case 0:
                stage = "50";
                break;
            case 1:
                stage = "1";
                break;
            case 2:
                stage = "2";
                break;
            default:
                break;

        }
    }


    @Override
    protected void initRecyclerView() {
        // getContext() is used without a null check here, unlike GetClientFragment's guarded
        // setup.
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        agentRecordAdapter = new GuestVisitAdapter(data);
        //item点击事件
        agentRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any row opens the detail page for its record, whatever its state.
                GuestVisitBean.DataPageBean.ListBean userinfo = agentRecordAdapter.getItem(position);
                if (null != userinfo) {
                    ARouter.getInstance().build("/agent/ReportDetailActivity").withString("key_batch", userinfo.getCustomRecordId()).navigation();
                }

            }
        });
        //子view点击事件
        agentRecordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GuestVisitBean.DataPageBean.ListBean userinfo = agentRecordAdapter.getItem(position);
                if (null != userinfo) {
                    int id = view.getId();
                    // Three customer-phone views dial the customer, and the three matching
                    // dock-phone views dial the docker.
                    if (id == R.id.tv_un_visit_guest_phone
                            || id == R.id.tv_visited_guest_phone
                            || id == R.id.tv_all_guest_phone) {
                        PhoneUtils.makePhoneCall(getContext(), userinfo.getCustomMobilephone());

                    } else if (id == R.id.tv_un_visit_dock_phone
                            || id == R.id.tv_visited_dock_phone
                            || id == R.id.tv_all_dock_phone) {
                        PhoneUtils.makePhoneCall(getContext(), userinfo.getDockerMobilephone());

                    }
                }
            }
        });
        recycler_view.setAdapter(agentRecordAdapter);

        //添加分割线
        recycler_view.addItemDecoration(new CommonDecoration(
                new Rect(DensityUtils.dp2px(11), DensityUtils.dp2px(5),
                        DensityUtils.dp2px(11), DensityUtils.dp2px(5))));
    }

    @Override
    protected void initResponse() {

        // The adapter is captured when the listener is built, so it must already exist.
        responseListener = new RecyclerResponseListener<GuestVisitBean>(getActivity(), agentRecordAdapter) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                //控制生命周期
                addDisposable(d);
            }

            @Override
            public void onResponseError(Throwable throwable) {
                //控制刷新状态
                onResponseErr();
            }

            @Override
            public void onResponseNext(GuestVisitBean agentRecordBean) {
                //控制刷新状态
                onResponseSuccess();

                if (RetrofitHelper.isReqSuccess(agentRecordBean)) {
                    GuestVisitBean.DataPageBean dataPageBean = agentRecordBean.getDataPage();
                    if (dataPageBean != null) {
                        List<GuestVisitBean.DataPageBean.ListBean> guestInfos = dataPageBean.getList();
                        switch (type) {
                            case 1:
                                //更新adapter
                                setTotal(getString(R.string.agent_total_count, dataPageBean.getTotal()));
                                agentRecordAdapter.setNewData(guestInfos);
                                break;
                            default:
                                //是否需要加载更多?
                                if ((guestInfos != null) && (agentRecordAdapter.getData().size() < dataPageBean.getTotal())) {
                                    agentRecordAdapter.addData(guestInfos);
                                } else {
                                    currentPage--;
                                }
                                break;
                        }
                    } else {
                        // No page object on refresh empties the list and shows a total of 0.
                        if (type == 1) {
                            setTotal(getString(R.string.agent_total_count, 0));
                            agentRecordAdapter.setNewData(null);
                        } else {
                            currentPage--;
                        }
                    }
                } else {
                    // A failed load-more steps the page counter back so the counter does not run
                    // ahead of the rows shown.
                    if (type == 2) {
                        currentPage--;
                    }
                    if (null != agentRecordBean) {
                        String msg = agentRecordBean.getMsg();

                        if (!TextUtils.isEmpty(msg)) {
                            //提示错误信息
                            showToast(msg);

                        }
                    }
                }

            }
        };


    }

    /**
     * Assigned only in initResponse; getData hands this field to the data layer, so any request
     * made before then would pass null.
     */
    private ResponseListener<GuestVisitBean> responseListener;

    @Override
    protected void init() {
        // autoRefresh triggers onRefresh, so the first load is getData(1).
        refresh_layout.autoRefresh();
    }


    @Override
    protected void getData(int type) {
        super.getData(type);
        // Project id and page size 15 travel with the two filters; both empty strings are fixed.
        guestVisitData.getGuestVisitList(timeStage, stage, projectId, "", "", currentPage, 15, responseListener);
    }

    /**
     * Reloads page 1 directly for a host, skipping the refresh-layout animation.
     */
    public void refresh() {
        getData(1);
    }
}
