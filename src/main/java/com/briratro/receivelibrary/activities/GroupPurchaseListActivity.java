/*
 * Shows a paged list of group-purchase transactions for one project and customer record, both read
 * from the launching intent in init. Pull-to-refresh calls getData(1) and load-more calls
 * getData(2); each asks ReceiveClientData for page currentPage of 20 rows of transaction type 4.
 * Every answer goes to the one responseListener, which replaces, appends or rolls back the page
 * based on the inherited type. Tapping the add text opens the add screen for a result, and an OK
 * result with ADD_REQUEST_CODE refreshes the list again; tapping a row opens its order detail.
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
import com.briratro.receivelibrary.adapter.GroupPurchaseListAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * <b>类名称：</b>GroupPurchaseListActivity<br/>
 * <b>类描述：</b> 团购单列表<br/>
 */
public class GroupPurchaseListActivity extends BaseListActivity {
    private TextView txt_add;

    private GroupPurchaseListAdapter adapter;
    private RecyclerResponseListener<ReceiveTransactionBean> responseListener;
    private ReceiveClientData receiveClientData;
    /**
     * Sent with the add navigation and matched again in onActivityResult, so both places must keep
     * using this field.
     */
    private int ADD_REQUEST_CODE = 100;


    private String projectId;
    private String projectName;
    private String customerName;
    /**
     * Falls back to 0 when the extra is absent, which is then sent to the server as the string
     * "0".
     */
    private int customerRecordId;

    @Override
    protected void initHeader(HeaderHelper headerHelper) {
        super.initHeader(headerHelper);
        headerHelper.setMode(1).setTitle("团购单");
    }

    @Override
    protected void init() {
        projectId = getIntent().getStringExtra("projectId");
        projectName = getIntent().getStringExtra("projectName");
        customerName = getIntent().getStringExtra("customerName");
        customerRecordId = getIntent().getIntExtra("customerRecordId", 0);
        // Starts the first load through onRefresh, so refresh_layout must already be bound in
        // bindViews and have its listener from initRefresh.
        refresh_layout.autoRefresh();
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_group_purchase_list;
    }

    @Override
    protected void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        refresh_layout = findViewById(R.id.refresh_layout);
        recycler_view = findViewById(R.id.recycler_view);

        txt_add = findViewById(R.id.txt_add);
        txt_add.setOnClickListener(view -> {
            // Forwards the same four intent values and passes a request code, so the add screen's
            // result comes back to onActivityResult.
            ARouter.getInstance().build("/receive/AddGroupPurchaseActivity")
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
        // 1: refresh, 2: load more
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
        adapter = new GroupPurchaseListAdapter();

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);
        recycler_view.addItemDecoration(new CommonDecoration(10, 12, 5, 12, 5, 10));

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The lambda parameter named adapter hides the field, so this.adapter is needed to
            // read the clicked row's record and order ids.
            ARouter.getInstance()
                    .build("/agent/OrderDetailDJActivity")
                    .withString("customProcessId", this.adapter.getItem(position).getCustomRecordId())
                    .withString("customOrderId", this.adapter.getItem(position).getOrderId())
                    .withInt("key_type", 0)
                    .navigation();
        });
    }

    @Override
    protected void initResponse() {
        // The listener is built around the adapter, so initRecyclerView has to run before this or
        // it would hold null.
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
            public void onResponseNext(ReceiveTransactionBean o) {
                // Runs before the body is checked, so it happens even when the server reports a
                // failure.
                onResponseSuccess();

                if (RetrofitHelper.isReqSuccess(o)) {
                    ReceiveTransactionBean.DataBean dataBean = o.getDataPage();
                    if (dataBean != null) {
                        List<ReceiveTransactionBean.DataBean.ListBean> list = dataBean.getList();
                        // A refresh replaces the whole list, even with a null list.
                        if (type == 1) {
                            adapter.setNewData(list);
                        } else {
                            // The size is taken before appending: with a total of 45 and 40 rows
                            // shown the page is added, but with 45 already shown currentPage is
                            // stepped back so the next load-more asks for the same page.
                            if (list != null && adapter.getData().size() < dataBean.getTotal()) {
                                adapter.addData(list);
                            } else {
                                currentPage--;
                            }
                        }
                    } else {
                        // No page object on a refresh empties the list; on a load-more the page
                        // number is rolled back instead.
                        if (type == 1) {
                            adapter.setNewData(null);
                        } else {
                            currentPage--;
                        }
                    }
                } else {
                    // Only a load-more moves currentPage, so only it is rolled back; o may be null
                    // here, hence the check before reading its message.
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
    protected void getData(int type) {
        super.getData(type);
        // transaction type 4: group purchase order
        receiveClientData.getReceiveTransactionList(projectId, String.valueOf(customerRecordId), currentPage, 20, 4, responseListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Other request codes and cancelled results leave the list unchanged.
            if (requestCode == ADD_REQUEST_CODE) {
                refresh_layout.autoRefresh();
            }
        }
    }
}
