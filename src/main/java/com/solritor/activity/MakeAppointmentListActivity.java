/*
 * Lists appointments in a paged XRecyclerView, filled from one GET request per page. initData
 * makes the first request with a dialog. The loading listener reruns it for pull-to-refresh on
 * page 1 or for load-more on the next page. The shared page field decides in the callbacks whether
 * the adapter is replaced or appended to, and which list completion to signal.
 */
package com.solritor.activity;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.solritor.R;
import com.solritor.adapter.MakeAppointmentListAdapter;
import com.solritor.constant.NetConstant;
import com.briratro.baselibrary.bean.MakeAppointmentModel;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.listener.OnNetResponseListener;
import com.dorvovia.net.request.MyOkHttpGetUtil;
import com.dorvovia.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * 预约列表
 */
public class MakeAppointmentListActivity extends BaseActivity {
    @BindView(2131428461)
    TextView txtTitle;
    @BindView(2131428127)
    XRecyclerView recyclerView;
    @BindView(2131427939)
    LinearLayout layoutNoData;

    MakeAppointmentListAdapter adapter;

    /**
     * One-based page index; the response callbacks also read it when the reply arrives.
     */
    int page = 1;

    @Override
    public void initView() {
        txtTitle.setText("预约列表");
        initXRecyclerView(recyclerView);
    }

    @Override
    public void initData() {
        adapter = new MakeAppointmentListAdapter(activity);
        recyclerView.setAdapter(adapter);
        page = 1;
        getData(true);
    }

    @Override
    public void initListener() {
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData(false);
            }

            @Override
            public void onLoadMore() {
                page++;
                getData(false);
            }
        });
    }

    @Override
    public int getViewId() {
        return R.layout.activity_make_appointment_list;
    }

    /**
     * isDialog is true only for the first load from initData. It selects the dialog request and
     * skips the refresh or load-more completion, which only the listener paths start.
     */
    private void getData(boolean isDialog) {
        MyOkHttpGetUtil getUtil = new MyOkHttpGetUtil(activity, NetConstant.GET_MAKE_APPOINTMENT_LIST, new OnNetResponseListener<String>() {
            @Override
            public void responseSucceed(int code, String msg) {
                // On page 1 the whole list is replaced; on later pages the rows are appended.
                List<MakeAppointmentModel> dataList = JSONArray.parseArray(msg, MakeAppointmentModel.class);
                if (!isDialog) {
                    if (page == 1) {
                        adapter.setData(dataList);
                        recyclerView.refreshComplete();
                    } else {
                        adapter.addData(dataList);
                        recyclerView.loadMoreComplete();
                    }
                } else {
                    adapter.setData(dataList);
                }
                // The empty view shows only when page 1 comes back with no rows; an empty later
                // page leaves the current rows visible.
                if (page == 1 && (dataList == null || dataList.size() <= 0)) {
                    layoutNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    layoutNoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void responseFail(int code, String message) {
                ToastUtil.longToast(activity, message);
                if (page == 1) {
                    layoutNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    layoutNoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                if (!isDialog) {
                    if (page == 1) {
                        recyclerView.refreshComplete();
                    } else {
                        recyclerView.loadMoreComplete();
                        // Rolls the index back so the next load-more asks for the same page again.
                        // For example, a failed page 3 leaves page at 2, and the retry requests 3.
                        page--;
                    }
                }
            }
        });
        getUtil.addParams("pageIndex", page + "");
        // Each page holds a fixed 20 rows.
        getUtil.addParams("pageSize", "20");
        if (isDialog) {
            getUtil.executeDialogRequest(String.class);
        } else {
            getUtil.executeDefaultRequest(String.class);
        }
    }

    @Override
    public Activity getContext() {
        return this;
    }
}
