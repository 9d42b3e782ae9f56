/*
 * Shows a paged visitor list that loads 20 entries per page from the visitor-list endpoint.
 * initData resets to page 1 and loads behind a progress dialog. Pull-to-refresh and load-more both
 * send plain requests through getData. Its callbacks use the shared page field and the isDialog
 * flag to decide whether to replace or append data, which loading indicator to end, and whether to
 * show the empty-state layout. Because page is read again inside the callbacks, it must not change
 * while a request is in flight.
 */
package com.solritor.activity;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.solritor.R;
import com.solritor.R2;
import com.solritor.adapter.VisitorListAdapter;
import com.solritor.constant.NetConstant;
import com.briratro.baselibrary.bean.VisitorModel;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.listener.OnNetResponseListener;
import com.dorvovia.net.request.MyOkHttpGetUtil;
import com.dorvovia.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

/*
 * 描述：访客列表
 */
public class VisitorListActivity extends BaseActivity {
    @BindView(R2.id.txt_title)
    TextView txtTitle;
    @BindView(R2.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R2.id.layout_no_data)
    LinearLayout layoutNoData;

    private VisitorListAdapter adapter;
    /**
     * One-based page number, sent as pageIndex. Page 1 means the list is replaced; any higher page
     * is appended.
     */
    private int page = 1;

    @Override
    public void initView() {
        txtTitle.setText("访客列表");
        initXRecyclerView(recyclerView);
    }

    @Override
    public void initData() {
        adapter = new VisitorListAdapter(activity);
        recyclerView.setAdapter(adapter);
        // Resetting page makes the first response replace the adapter data and also run the
        // empty-state check.
        page = 1;
        getData(true);
    }

    @Override
    public void initListener() {
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // The flag is false, so the callback ends the pull-down indicator rather than
                // relying on a dialog.
                getData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request is sent and is rolled back if the
                // request fails.
                page++;
                getData(false);
            }
        });
    }

    @Override
    public int getViewId() {
        return R.layout.activity_visitor_list;
    }

    /**
     * 获取访客列表
     */
    private void getData(boolean isDialog) {
        // isDialog is true only for the initial load. That load replaces the data behind a dialog
        // and leaves the refresh and load-more indicators alone. Otherwise the current page picks
        // between refresh and load-more handling.
        MyOkHttpGetUtil util = new MyOkHttpGetUtil<>(activity, NetConstant.GET_VISITOR_LIST, new OnNetResponseListener<String>() {
            @Override
            public void responseSucceed(int errorCode, String data) {
                List<VisitorModel> visitorModelList = JSONArray.parseArray(data, VisitorModel.class);
                if (!isDialog) {
                    // Page 1 counts as a refresh. After two load-mores, for example, page is 3, so
                    // the result is appended and the load-more footer is closed.
                    if (page == 1) {
                        adapter.setData(visitorModelList);
                        recyclerView.refreshComplete();
                    } else {
                        adapter.addData(visitorModelList);
                        recyclerView.loadMoreComplete();
                    }
                } else {
                    adapter.setData(visitorModelList);
                }
                // The empty view appears only when the first page is null or empty. An empty later
                // page keeps the already loaded list on screen.
                if (page == 1 && (visitorModelList == null || visitorModelList.size() <= 0)) {
                    layoutNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    layoutNoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void responseFail(int errorCode, String tipMessage) {
                ToastUtil.longToast(activity, tipMessage);
                // A failed first page shows the empty view. A failed later page keeps the existing
                // rows visible.
                if (page == 1) {
                    layoutNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    layoutNoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                // With a dialog request there is no refresh or footer indicator to end, and page
                // stays at 1.
                if (!isDialog) {
                    if (page == 1) {
                        recyclerView.refreshComplete();
                    } else {
                        recyclerView.loadMoreComplete();
                        page--;
                    }
                }
            }
        });
        util.addParams("pageIndex", page + "");
        util.addParams("pageSize", "20");
        // The dialog variant is used only for the initial load. Refresh and load-more use the
        // default request, since the list shows its own indicator.
        if (isDialog) {
            util.executeDialogRequest(String.class);
        } else {
            util.executeDefaultRequest(String.class);
        }
    }

    @Override
    public Activity getContext() {
        return this;
    }
}
