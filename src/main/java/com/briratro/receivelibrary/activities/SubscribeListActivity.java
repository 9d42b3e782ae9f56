/*
 * Shows a paged list of subscription orders for one customer of a project. In init it takes
 * projectId, projectName, customerName and customerRecordId from the launching intent and starts
 * an automatic refresh. Pull-to-refresh calls getData(1) and load-more calls getData(2); both
 * request the inherited currentPage with a page size of 20 through ReceiveClientData. The shared
 * responseListener then replaces or appends adapter rows depending on the inherited type. The add
 * button opens the add screen for a result, and a RESULT_OK return with request code 100 refreshes
 * the list again.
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
import com.briratro.receivelibrary.adapter.SubscribeListAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 认购单列表
 */
public class SubscribeListActivity extends BaseListActivity {

    private TextView txt_add;

    private SubscribeListAdapter adapter;
    private ReceiveClientData receiveClientData;
    private RecyclerResponseListener<ReceiveTransactionBean> responseListener;

    private String projectId;
    private String projectName;
    private String customerName;
    private int customerRecordId;

    /**
     * Request code passed to navigation for the add screen; onActivityResult matches the literal
     * 100, so the two must change together.
     */
    private int ADD_REQUEST_CODE = 100;

    @Override
    protected void initHeader(HeaderHelper helper) {
        super.initHeader(helper);
        helper.setMode(1)
                .setTitle("认购单");
    }

    @Override
    protected void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        refresh_layout = findViewById(R.id.refresh_layout);
        recycler_view = findViewById(R.id.recycler_view);
        txt_add = findViewById(R.id.txt_add);

        // Forwards the same four extras this screen received, so the add screen works on the same
        // project and customer; customerRecordId is 0 if the launching intent lacked it.
        txt_add.setOnClickListener(view ->
                        ARouter.getInstance().build("/receive/AddSubscribleActivity")
                                .withString("projectId", projectId)
                                .withString("projectName", projectName)
                                .withString("customerName", customerName)
                                .withInt("customerRecordId", customerRecordId)
                                .navigation(activity, ADD_REQUEST_CODE));
    }

    @Override
    protected void initDataSource() {
        receiveClientData = new ReceiveClientData();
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
        adapter = new SubscribeListAdapter();

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);
        recycler_view.addItemDecoration(new CommonDecoration(10, 12, 5, 12, 5, 10));

        adapter.setOnItemChildClickListener((adapter, view, position) -> {

        });

        // Opens the order detail for the tapped row, reading the row through the adapter field
        // rather than the lambda parameter of the same name.
        adapter.setOnItemClickListener((adapter, view, position) ->
                ARouter.getInstance().build("/agent/OrderDetailRGActivity")
                        .withString("customProcessId", this.adapter.getItem(position).getCustomRecordId())
                        .withString("customOrderId", this.adapter.getItem(position).getOrderId())
                        .withInt("key_type", 2)
                        .navigation());

    }

    @Override
    protected void initResponse() {
        // Built with the adapter, so initRecyclerView must already have created it; the callbacks
        // below read the inherited type and currentPage prepared by getData.
        responseListener = new RecyclerResponseListener<ReceiveTransactionBean>(activity, adapter) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // Hands the subscription to the base class's addDisposable so it is kept with the
                // activity's other subscriptions.
                addDisposable(disposable);
            }

            @Override
            public void onResponseError(Throwable e) {
                onResponseErr();
            }

            @Override
            public void onResponseNext(ReceiveTransactionBean receiveTransactionBean) {
                onResponseSuccess();
                if (RetrofitHelper.isReqSuccess(receiveTransactionBean)) {
                    ReceiveTransactionBean.DataBean dataBean = receiveTransactionBean.getDataPage();
                    if (dataBean != null) {
                        List<ReceiveTransactionBean.DataBean.ListBean> list = dataBean.getList();
                        // Type 1 (refresh) replaces all rows, even when the list is null.
                        if (type == 1) {
                            adapter.setNewData(list);
                        } else {
                            // Load-more appends only while fewer rows are shown than the server
                            // total. For example, with a total of 45 and pages of 20, pages 2 and
                            // 3 append (40, then 45 rows). A further load finds 45 < 45 false and
                            // steps currentPage back, so that page is not counted as loaded.
                            if (list != null && adapter.getData().size() < dataBean.getTotal()) {
                                adapter.addData(list);
                            } else {
                                currentPage--;
                            }
                        }
                    } else {
                        if (type == 1) {
                            adapter.setNewData(null);
                        } else {
                            currentPage--;
                        }
                    }
                } else {
                    // A failed load-more also gives its page back; a failed refresh keeps the
                    // current rows and only toasts the server message when it is not empty.
                    if (type == 2) {
                        currentPage--;
                    }
                    if (receiveTransactionBean != null) {
                        String errInf = receiveTransactionBean.getMsg();
                        if (!TextUtils.isEmpty(errInf)) {
                            showToast(errInf);
                        }
                    }
                }
            }
        };
    }

    @Override
    protected void init() {
        this.projectId = getIntent().getStringExtra("projectId");
        this.projectName = getIntent().getStringExtra("projectName");
        this.customerName = getIntent().getStringExtra("customerName");
        this.customerRecordId = getIntent().getIntExtra("customerRecordId", 0);
        refresh_layout.autoRefresh();
    }

    @Override
    protected void getData(int type) {
        super.getData(type);
        // customerRecordId is sent as a string, "0" when the extra was missing; 20 is the page
        // size.
        receiveClientData.getReceiveTransactionList(projectId, String.valueOf(customerRecordId), currentPage, 20, 6, responseListener);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_subscribe_list;
    }

    /**
     * 新增认购单成功后返回刷新列表
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return refreshes; backing out of the add screen leaves the list as it
        // is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    refresh_layout.autoRefresh();
                    break;
            }
        }
    }
}
