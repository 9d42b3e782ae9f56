/*
 * Shows a paged, pull-to-refresh list of entrust demands and lets the user phone one. initData
 * builds the adapter and loads page 1 with a dialog request; later refreshes reset page to 1 and
 * load-more gestures advance it, both going through getData without a dialog. getData's callbacks
 * choose between replacing and appending rows, and between the list and the empty-state view, by
 * the page field's value when the response arrives. Tapping a row first records the contact on the
 * server and then dials, whatever the answer.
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
import com.solritor.adapter.EntrustDemandListAdapter;
import com.solritor.constant.NetConstant;
import com.solritor.model.EntrustDemandModel;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.listener.OnNetResponseListener;
import com.dorvovia.net.request.MyOkHttpGetUtil;
import com.dorvovia.util.AppUtil;
import com.dorvovia.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class EntrustDemandListActivity extends BaseActivity {

    @BindView(R2.id.txt_title)
    TextView txtTitle;//标题：委托客户列表
    @BindView(R2.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R2.id.layout_no_data)
    LinearLayout layoutNoData;
    @BindView(R2.id.txt_no_data)
    TextView txtNoData;

    EntrustDemandListAdapter adapter;
    /**
     * Next page index to request, starting at 1; shared by the loading listener and the getData
     * callbacks.
     */
    int page;

    @Override
    public int getViewId() {
        return R.layout.activity_entrust_demand_list;
    }

    @Override
    public void initView() {
        txtTitle.setText("我的业主");
        initXRecyclerView(recyclerView);
    }

    @Override
    public void initData() {
        adapter = new EntrustDemandListAdapter(activity);
        recyclerView.setAdapter(adapter);
        page = 1;
        // The first load passes true, so it uses a dialog request and closes no pull indicator.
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
                // page is advanced before the request goes out; responseFail steps it back.
                page++;
                getData(false);
            }
        });
        adapter.setOnRecyclerViewItemClickListener((view, data) -> {
            // Rows without a phone number only get a toast; no contact-time request is sent.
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
     * Sends the row's id to the last-contact endpoint with a dialog and dials the row's number in
     * both callbacks, so the call still happens when the update fails, but only once the request
     * has finished.
     */
    private void lastCallPhone(final EntrustDemandModel data) {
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

    /**
     * Requests the current page with a fixed page size of 20; isDialog picks a dialog request for
     * the first load and a plain one for gestures, and decides whether a pull indicator must be
     * closed.
     */
    private void getData(boolean isDialog) {
        MyOkHttpGetUtil<String> okHttpUtil = new MyOkHttpGetUtil<>(activity, NetConstant.GET_ENTRUST_DEMAND_LIST, new OnNetResponseListener<String>() {
            @Override
            public void responseSucceed(int code, String content) {
                super.responseSucceed(code, content);
                List<EntrustDemandModel> list = JSONArray.parseArray(content, EntrustDemandModel.class);
                if (!isDialog) {
                    // The page field is read here when the response arrives, not the index that
                    // was sent, so a page change between request and response changes which branch
                    // runs.
                    if (page == 1) {
                        recyclerView.refreshComplete();
                        adapter.setData(list);
                    } else {
                        recyclerView.loadMoreComplete();
                        adapter.addData(list);
                    }
                } else {
                    adapter.setData(list);
                }
                // A null or empty first page shows the empty-state view; an empty later page keeps
                // the list visible with its earlier rows.
                if (page == 1 && (list == null || list.size() <= 0)) {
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
                // A failed first page hides the list behind the empty-state view even if rows were
                // loaded before.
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
                        // Example: a load more raised page from 2 to 3; if page 3 fails, page
                        // returns to 2 and the next gesture asks for page 3 again.
                        page--;
                    }
                }
                ToastUtil.longToast(activity, content);
            }
        });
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
