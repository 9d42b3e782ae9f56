/*
 * Shows a paged, pull-to-refresh list of find-house demands and lets the user phone one. initData
 * loads page 1 with a dialog request; refresh resets page to 1 and load more advances it, both
 * through getData without a dialog. Each getData call remembers the page it asked for, and its
 * callbacks use that copy to choose between replacing and appending rows and between the list and
 * the empty-state view. Tapping a row records the contact on the server and then dials, whatever
 * the result.
 */
package com.solritor.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.solritor.R;
import com.solritor.R2;
import com.solritor.adapter.FindHouseDemandListAdapter;
import com.solritor.constant.NetConstant;
import com.solritor.model.FindHouseDemandModel;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.listener.OnNetResponseListener;
import com.dorvovia.net.request.MyOkHttpGetUtil;
import com.dorvovia.util.AppUtil;
import com.dorvovia.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class FindHouseDemandListActivity extends BaseActivity {

    @BindView(R2.id.txt_title)
    TextView txtTitle;
    @BindView(R2.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R2.id.layout_no_data)
    LinearLayout layoutNoData;
    @BindView(R2.id.txt_no_data)
    TextView txtNoData;

    FindHouseDemandListAdapter adapter;
    /**
     * Next page to request, starting at 1; changed by the loading listener and by failed load-more
     * callbacks.
     */
    int page;

    @Override
    public int getViewId() {
        return R.layout.activity_find_house_demand_list;
    }

    @Override
    public void initView() {
        txtTitle.setText("我的客户");
        initXRecyclerView(recyclerView);
    }

    @Override
    public void initData() {
        adapter = new FindHouseDemandListAdapter(activity);
        recyclerView.setAdapter(adapter);
        page = 1;
        // First load: dialog request, with no pull indicator to close.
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
                // Incremented before the request; a failed load more decrements it again.
                page++;
                getData(false);
            }
        });
        adapter.setOnRecyclerViewItemClickListener((view, data) -> {
            // Without a phone number the row only shows a toast and nothing is sent.
            if (data != null && !TextUtils.isEmpty(data.phone)) {
                lastCallPhone(data);
            } else {
                ToastUtil.longToast(activity, "没有获取到客户电话。");
            }
        });
        txtNoData.setOnClickListener(view -> {
            startActivity(new Intent(activity, ShareNetShopPreviewActivity.class));
        });
    }

    /**
     * Dials the row in both callbacks, so a failed contact-time update still leads to the call
     * once the request has finished.
     */
    private void lastCallPhone(final FindHouseDemandModel data) {
        MyOkHttpGetUtil<String> okHttpUtil = new MyOkHttpGetUtil<>(activity, NetConstant.UPDATE_LAST_CONTACT_TIME, new OnNetResponseListener<String>() {
            @Override
            public void responseSucceed(int code, String content) {
                super.responseSucceed(code, content);
                AppUtil.getInstance(activity).callPhone(data.name, data.phone);
            }

            @Override
            public void responseFail(int code, String content) {
                super.responseFail(code, content);
                AppUtil.getInstance(activity).callPhone(data.name, data.phone);
            }
        });
        okHttpUtil.addParams("id", data.id);
        okHttpUtil.executeDialogRequest(String.class);
    }

    private void getData(boolean isDialog) {
        // Snapshot of the page this request asks for; the callbacks use it instead of the live
        // field, which may change before the response arrives.
        final int requestPage = page;
        MyOkHttpGetUtil<String> okHttpUtil = new MyOkHttpGetUtil<>(activity, NetConstant.GET_FIND_HOUSE_DEMAND_LIST, new OnNetResponseListener<String>() {
            @Override
            public void responseSucceed(int code, String content) {
                super.responseSucceed(code, content);
                List<FindHouseDemandModel> list = JSONArray.parseArray(content, FindHouseDemandModel.class);
                if (!isDialog) {
                    // requestPage 1 means a refresh, so its rows replace the adapter's data; later
                    // pages are appended.
                    if (requestPage == 1) {
                        recyclerView.refreshComplete();
                        adapter.setData(list);
                    } else {
                        recyclerView.loadMoreComplete();
                        adapter.addData(list);
                    }
                } else {
                    // Dialog loads always replace the data.
                    adapter.setData(list);
                }
                // Only an empty or null first page switches to the empty-state view; an empty
                // later page leaves the existing rows shown.
                if (requestPage == 1 && (list == null || list.size() <= 0)) {
                    layoutNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    layoutNoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void responseFail(int code, String content) {
                super.responseFail(code, content);
                // A failed first page shows the empty-state view even when rows from earlier loads
                // are still in the adapter.
                if (requestPage == 1) {
                    layoutNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    layoutNoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                if (!isDialog) {
                    if (requestPage == 1) {
                        recyclerView.refreshComplete();
                    } else {
                        recyclerView.loadMoreComplete();
                        // Steps back only if no other gesture moved page meanwhile. Example: a
                        // load more of page 3 is pending and a refresh sets page to 1; when page 3
                        // fails, 1 differs from 3, so page stays 1 instead of dropping to 0.
                        if (page == requestPage) {
                            page--;
                        }
                    }
                }
                ToastUtil.longToast(activity, content);
            }
        });
        // Sends the live page field, which equals requestPage here because both are read in the
        // same call.
        okHttpUtil.addParams("pageIndex", "" + page);
        okHttpUtil.addParams("pageSize", "20");
        if (isDialog) {
            okHttpUtil.executeDialogRequest(String.class);
        } else {
            okHttpUtil.executeDefaultRequest(String.class);
        }
    }


    @Override
    public Activity getContext() {
        return this;
    }
}
