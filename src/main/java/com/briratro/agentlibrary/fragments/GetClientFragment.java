/*
 * Shows a paged list of reported customers with a drop-menu filter, and either returns a picked
 * customer to the caller or opens report pages. The key_type argument picks the stage filter
 * through initType, and the user's role decides which endpoint getData calls. Each request,
 * whether a refresh, a load-more or a new filter, goes through getData with the current timeStage,
 * stage and projectId. The one shared responseListener then replaces or appends rows in
 * guestAdapter. initRecyclerView must run before initResponse, because the listener captures
 * guestAdapter when it is built.
 */
package com.briratro.agentlibrary.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.agentlibrary.R;
import com.briratro.agentlibrary.activities.ReportClientActivity;
import com.briratro.agentlibrary.activities.ReportUnReportActivity;
import com.briratro.agentlibrary.adapter.GetClientAdapter;
import com.briratro.baselibrary.adapter.decorations.CommonDecoration;
import com.briratro.baselibrary.apputils.UserHelper;
import com.briratro.baselibrary.base.BaseDropFragment;
import com.briratro.baselibrary.bean.GetClientBean;
import com.briratro.baselibrary.data.GetClientData;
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

public class GetClientFragment extends BaseDropFragment {

    /**
     * Argument key; when true, tapping a state-1 row sends that customer back to the calling
     * activity instead of opening the report screen.
     */
    public static final String KEY_IS_SELECT = "key_is_select";

    private GetClientData getClientData;
    private GetClientAdapter guestAdapter;
    private int pageType;
    //是否为自由职业者
    private boolean isFreeAgent;
    //是否为查询选择
    private boolean isSelect;
    /**
     * Starting list handed to the adapter; a refresh replaces the adapter's rows through
     * setNewData.
     */
    private List<GetClientBean.DataPageBean.ListBean> data = new ArrayList<>();
    private String projectId;
    /**
     * Filter values sent with every request: drop menu 1 changes timeStage, and initType changes
     * stage.
     */
    private String timeStage = "0";
    private String stage = "50";

    private ResponseListener<GetClientBean> responseListener;


    @Override
    protected void beforeInit() {
        super.beforeInit();
        setDropTitle(2, "全部", "全部楼盘");
    }

    @Override
    protected void initDataSource() {
        getClientData = new GetClientData();
    }

    @Override
    protected void initArguments() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            pageType = bundle.getInt("key_type");
            isSelect = bundle.getBoolean(KEY_IS_SELECT);
            // initType runs only when arguments exist, so with no bundle isFreeAgent stays false
            // and stage keeps "50".
            initType();
        }
    }

    @Override
    protected void initRefresh() {
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Type 2 means load more and type 1 means refresh; the response handler branches
                // on these values.
                getData(2);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(1);
            }
        });
    }

    @Override
    protected void getData(int type) {
        super.getData(type);
        // Free agents query their own endpoint with the same filters and a page size of 15.
        if (isFreeAgent) {//是否是自由职业者
            getClientData.getFreeReportDetail(timeStage, stage, projectId, "", "", currentPage, 15, responseListener);
        } else {
            getClientData.getReportDetail(timeStage, stage, projectId, "", "", currentPage, 15, responseListener);
        }
    }

    @Override
    protected void initRecyclerView() {
        // The adapter reads isFreeAgent only here, so initArguments must already have set it.
        guestAdapter = new GetClientAdapter(isFreeAgent, data);
        //点击事件
        guestAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            GetClientBean.DataPageBean.ListBean guestInfoBean = guestAdapter.getItem(position);

            if (null != guestInfoBean) {

                int id = view.getId();
                // Every customer-phone view dials the customer's number; only the dock phone view
                // dials the docker's number.
                if (id == R.id.tv_unreported_guest_phone
                        || id == R.id.tv_unconfirm_guest_phone
                        || id == R.id.tv_reported_guest_phone
                        || id == R.id.tv_all_guest_phone
                        || id == R.id.tv_requesting_guest_phone) {
                    PhoneUtils.makePhoneCall(getContext(), guestInfoBean.getCustomMobilephone());

                } else if (id == R.id.tv_reported_dock_phone) {
                    PhoneUtils.makePhoneCall(getContext(), guestInfoBean.getDockerMobilephone());

                }

            }
        });
        guestAdapter.setOnItemClickListener((adapter, view, position) -> {
            GetClientBean.DataPageBean.ListBean guestInfoBean = guestAdapter.getItem(position);
            if (null != guestInfoBean) {
                // Only state-1 rows can be picked or reopened for reporting, state above 1 opens
                // the detail page, and state 0 or below does nothing.
                if (1 == guestInfoBean.getState()) {
                    FragmentActivity activity = getActivity();
                    if (null != activity) {
                        if (isSelect) {
                            Intent intent = new Intent();
                            //isIdependent自由职业者
                            intent.putExtra("key_user_info", (guestInfoBean.getIsIdependent() == 1)
                                    ? new ReportUnReportActivity.UserInfo(guestInfoBean.getCustomName(), guestInfoBean.getCustomMobilephone()
                                    , guestInfoBean.getCustomSex(), guestInfoBean.getCustomId(), guestInfoBean.getDockerName(), guestInfoBean.getDockerMobilephone(), guestInfoBean.getCustomRecordId())
                                    : new ReportUnReportActivity.UserInfo(guestInfoBean.getCustomName(), guestInfoBean.getCustomMobilephone()
                                    , guestInfoBean.getCustomSex(), guestInfoBean.getCustomId()));
                            //返回选中的客户信息
                            activity.setResult(Activity.RESULT_OK, intent);
                            // Finishing returns the Intent to the activity that opened this one.
                            activity.finish();
                        } else {
                            // Outside select mode, the report screen opens for this record with
                            // the save-client flag set and the free-agent flag taken from the row.
                            ARouter.getInstance().build("/agent/ReportClientActivity")
                                    .withString(ReportClientActivity.KEY_RECORD_ID, guestInfoBean.getCustomRecordId())
                                    .withBoolean(ReportClientActivity.KEY_IS_FREE_AGENT, guestInfoBean.getIsIdependent() == 1)
                                    .withBoolean(ReportClientActivity.KEY_IS_SAVE_CLIENT, true)
                                    .navigation();
                        }
                    }
                } else if (1 < guestInfoBean.getState()) {
                    ARouter.getInstance().build("/agent/ReportDetailActivity")
                            .withString("key_batch", guestInfoBean.getCustomRecordId())
                            .navigation();

                }
            }
        });
        // If the fragment has no activity, the list gets no layout manager, adapter or spacing.
        FragmentActivity activity = getActivity();
        if (null != activity) {
            recycler_view.setLayoutManager(new LinearLayoutManager(activity));
            recycler_view.setAdapter(guestAdapter);
            recycler_view.addItemDecoration(new CommonDecoration(
                    new Rect(DensityUtils.dp2px(11), DensityUtils.dp2px(5),
                            DensityUtils.dp2px(11), DensityUtils.dp2px(5))));
        }

    }

    @Override
    protected void initResponse() {

        // guestAdapter is captured here, so a null adapter would be wired in if initRecyclerView
        // had not run first.
        responseListener = new RecyclerResponseListener<GetClientBean>(getActivity(), guestAdapter) {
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
            public void onResponseNext(GetClientBean getClientBean) {
                onResponseSuccess();

                // A response judged unsuccessful skips the data handling and only shows the
                // server's message.
                if (RetrofitHelper.isReqSuccess(getClientBean)) {
                    GetClientBean.DataPageBean dataPageBean = getClientBean.getDataPage();
                    if (dataPageBean != null) {
                        List<GetClientBean.DataPageBean.ListBean> guestInfos = dataPageBean.getList();
                        switch (type) {
                            case 1:
                                setTotal(getString(R.string.agent_total_count, dataPageBean.getTotal()));
                                // A refresh replaces every row and updates the total label from
                                // the server's count.
                                guestAdapter.setNewData(guestInfos);
                                break;
                            default:
                                // Rows are appended only while fewer are shown than the total. For
                                // example, with a total of 30 and 15 shown, the next page is
                                // added; with 30 shown, nothing is added and the page counter
                                // steps back.
                                if ((guestInfos != null) && (guestAdapter.getData().size() < dataPageBean.getTotal())) {
                                    guestAdapter.addData(guestInfos);
                                } else {
                                    currentPage--;
                                }
                                break;
                        }
                    } else {
                        // A missing page on refresh clears the list and shows a total of 0; on
                        // load-more it steps the page counter back instead.
                        if (type == 1) {
                            setTotal(getString(R.string.agent_total_count, 0));
                            guestAdapter.setNewData(null);
                        } else {
                            currentPage--;
                        }
                    }
                } else {
                    // Only a load-more steps the page counter back on failure; a failed refresh
                    // leaves it unchanged.
                    if (type == 2) {
                        currentPage--;
                    }
                    if (null != getClientBean) {
                        String msg = getClientBean.getMsg();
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
        // autoRefresh fires onRefresh, which runs getData(1) for the first load.
        refresh_layout.autoRefresh();
    }

    /**
     * Lets a host reload the first page directly, without the refresh-layout animation.
     */
    public void refresh() {
        getData(1);
    }

    private void initType() {
        // The role is read when the arguments are parsed; it fixes both the endpoint and the
        // adapter's mode for this fragment.
        isFreeAgent = UserHelper.getInstance().getRoleType() == UserHelper.ROLE_TYPE_FREE_AGENT;
        // Paired page types share a stage, so 1 and 11 both give "2". Type 13 alone gives "4", and
        // unlisted types keep the default "50".
        switch (pageType) {
            case 0:
            case 10:
                stage = "50";
                break;
            case 1:
            case 11:
                stage = "2";
                break;
            case 2:
            case 12:
                stage = "3";
                break;
            case 13:
                stage = "4";
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDropItemSelected(String title, String id, int menuPosition) {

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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads after any returned result, whatever the request or result code.
        refresh_layout.autoRefresh();
    }
}
