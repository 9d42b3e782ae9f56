/*
 * Shows a paged list of down-payment records for one customer record, with pull-to-refresh and
 * load-more. initRefresh maps refresh to getData(1) and load-more to getData(2). The single
 * listener built in initResponse then replaces or appends adapter rows depending on the activity's
 * type. The project and customer values from the intent are forwarded to the add screen, and a
 * RESULT_OK from that screen triggers a new refresh. Tapping a row opens its order detail page.
 */
package com.briratro.receivelibrary.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.baselibrary.adapter.decorations.CommonDecoration;
import com.briratro.baselibrary.base.BaseListActivity;
import com.briratro.baselibrary.bean.ReceiveTransactionBean;
import com.briratro.baselibrary.data.ReceiveClientData;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.baselibrary.network.RecyclerResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.receivelibrary.R;
import com.briratro.receivelibrary.adapter.DownPaymentListAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class DownPaymentListActivity extends BaseListActivity {
    private ReceiveClientData receiveClientData;
    private DownPaymentListAdapter adapter;
    private RecyclerResponseListener<ReceiveTransactionBean> responseListener;
    private String projectId;
    private String projectName;
    private String customerName;
    private int customerRecordId;
    private TextView txt_add;
    /**
     * Request code for the add screen; onActivityResult refreshes only when this code comes back
     * with RESULT_OK.
     */
    private int ADD_REQUEST_CODE = 100;

    @Override
    protected void initHeader(HeaderHelper headerHelper) {
        super.initHeader(headerHelper);
        headerHelper.setMode(1)
                .setTitle("定金单");
    }

    @Override
    protected void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        refresh_layout = findViewById(R.id.refresh_layout);
        recycler_view = findViewById(R.id.recycler_view);
        txt_add = (TextView) findViewById(R.id.txt_add);

        txt_add.setOnClickListener(v -> {
            ARouter.getInstance().build("/receive/AddDownPaymentActivity")
                    .withString("projectId", projectId)
                    .withString("projectName", projectName)
                    .withString("customerName", customerName)
                    .withInt("customerRecordId", customerRecordId)
                    .navigation(activity, ADD_REQUEST_CODE);
        });
    }

    @Override
    protected void initDataSource() {
        receiveClientData = new ReceiveClientData();
    }

    @Override
    protected void initRefresh() {
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                getData(2);
            }

            @Override
            public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                getData(1);

            }
        });
    }

    @Override
    protected void initRecyclerView() {
        adapter = new DownPaymentListAdapter();
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);
        recycler_view.addItemDecoration(new CommonDecoration(10, 12, 5, 12, 5, 10));

        adapter.setOnItemChildClickListener((adapter, view, position) -> {

        });

        // Uses this.adapter because the lambda parameter named adapter hides the field. Passes the
        // tapped row's record id and order id, with key_type 0.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ARouter.getInstance().build("/agent/OrderDetailDJActivity")
                    .withString("customProcessId", this.adapter.getItem(position).getCustomRecordId())
                    .withString("customOrderId", this.adapter.getItem(position).getOrderId())
                    .withInt("key_type", 0)
                    .navigation();

        });
    }

    @Override
    protected void initResponse() {
        // One listener serves every page request. It reads type and currentPage from the activity
        // when the response arrives, not when the request was sent.
        responseListener = new RecyclerResponseListener<ReceiveTransactionBean>(activity, adapter) {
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
            public void onResponseNext(ReceiveTransactionBean obj) {
                // Runs first for every response body, successful or not.
                onResponseSuccess();
                if (RetrofitHelper.isReqSuccess(obj)) {
                    ReceiveTransactionBean.DataBean dataBean = obj.getDataPage();
                    if (dataBean != null) {
                        List<ReceiveTransactionBean.DataBean.ListBean> list = dataBean.getList();
                        // Type 1 (refresh) replaces all rows; type 2 (load more) appends.
                        if (DownPaymentListActivity.this.type == 1) {
                            DownPaymentListActivity.this.adapter.setNewData(list);
                        } else {
                            // Nothing is appended when the list is null or the adapter already
                            // holds total rows, and currentPage is stepped back instead. For
                            // example, with 40 rows shown and a total of 45, a list of 5 is
                            // appended; on the next load-more 45 >= 45, so nothing is added and
                            // the page count drops by one.
                            if (list == null || DownPaymentListActivity.this.adapter.getData().size() >= dataBean.getTotal()) {
                                DownPaymentListActivity.this.currentPage--;
                            } else {
                                DownPaymentListActivity.this.adapter.addData(list);
                            }
                        }
                    } else {
                        // A missing page object clears the list on refresh and steps the page back
                        // on load-more.
                        if (DownPaymentListActivity.this.type == 1) {
                            DownPaymentListActivity.this.adapter.setNewData(null);
                        } else {
                            DownPaymentListActivity.this.currentPage--;
                        }
                    }
                } else {
                    // A failed body keeps the current rows. Only load-more steps the page back,
                    // and any non-empty server message is shown.
                    if (DownPaymentListActivity.this.type == 2) {
                        DownPaymentListActivity.this.currentPage--;
                    }
                    if (obj != null) {
                        String msg = obj.getMsg();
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
        projectId = getIntent().getStringExtra("projectId");
        projectName = getIntent().getStringExtra("projectName");
        customerName = getIntent().getStringExtra("customerName");
        customerRecordId = getIntent().getIntExtra("customerRecordId", 0);
        // The intent values must be read before autoRefresh, because the refresh request sends
        // projectId and customerRecordId.
        refresh_layout.autoRefresh();
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_down_payment_list;
    }

    @Override
    protected void getData(int type) {
        super.getData(type);
        // Sends the current page with the fixed arguments 20 and 4; results arrive at the shared
        // listener.
        receiveClientData.getReceiveTransactionList(projectId, String.valueOf(customerRecordId), currentPage, 20, 4, responseListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == ADD_REQUEST_CODE) {
                refresh_layout.autoRefresh();
            }
        }
    }
}
