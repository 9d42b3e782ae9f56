/*
 * Shows a paged list of recognition orders for one project and customer record, taken from the
 * launching intent. init reads the extras and calls autoRefresh; the refresh listener then calls
 * getData(1) for a refresh or getData(2) for a load-more. Each request sends currentPage to
 * ReceiveClientData, and responseListener replaces the adapter data on a refresh or appends on a
 * load-more. When a load-more brings nothing usable, currentPage is stepped back by one. Tapping
 * the add button opens the add screen, and a RESULT_OK return refreshes the list.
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
import com.briratro.receivelibrary.adapter.RecognitionListAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * desc   : 认筹单列表
 */
public class RecognitionListActivity extends BaseListActivity {

    private RecognitionListAdapter adapter;
    private RecyclerResponseListener<ReceiveTransactionBean> responseListener;
    private ReceiveClientData receiveClientData;
    /**
     * Add button; it starts the add screen for a result with the same project and customer values
     * this screen received.
     */
    private TextView txt_add;
    private String projectId;
    private String projectName;
    private String customerName;
    private int customerRecordId;

    @Override
    protected void initHeader(HeaderHelper helper) {
        super.initHeader(helper);

        helper.setMode(1).setTitle("认筹单");
    }

    @Override
    protected void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        refresh_layout = findViewById(R.id.refresh_layout);
        recycler_view = findViewById(R.id.recycler_view);
        txt_add = findViewById(R.id.txt_add);

        txt_add.setOnClickListener(view -> {
            ARouter.getInstance()
                    .build("/receive/AddRecognitionActivity")
                    .withString("projectId", projectId)
                    .withString("projectName", projectName)
                    .withString("customerName", customerName)
                    .withInt("customerRecordId", customerRecordId)
                    .navigation(activity,ADD_REQUEST_CODE);
        });
    }

    @Override
    protected void initDataSource() {
        // Only the data client is created here; each request passes responseListener itself.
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
        adapter = new RecognitionListAdapter();
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);
        recycler_view.addItemDecoration(new CommonDecoration(10, 12, 5, 12, 5, 10));

        // Child-view clicks are given an empty handler, so they do nothing.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {

        });
        // Opens the order detail for the tapped row, passing that row's custom record id and order
        // id, with key_type 1.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ARouter.getInstance()
                    .build("/agent/OrderDetailDJActivity")
                    .withString("customProcessId", RecognitionListActivity.this.adapter.getItem(position).getCustomRecordId())
                    .withString("customOrderId", RecognitionListActivity.this.adapter.getItem(position).getOrderId())
                    .withInt("key_type", 1)
                    .navigation();
        });
    }


    @Override
    protected void initResponse() {
        responseListener = new RecyclerResponseListener<ReceiveTransactionBean>(activity, adapter) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The subscription is handed to addDisposable so the activity can dispose of the
                // running request.
                addDisposable(d);
            }

            @Override
            public void onResponseError(Throwable e) {
                onResponseErr();
            }

            @Override
            public void onResponseNext(ReceiveTransactionBean receiveBean) {
                // Called before the payload is checked, so it runs for any response that arrives,
                // even one whose request failed.
                onResponseSuccess();
                if (RetrofitHelper.isReqSuccess(receiveBean)) {
                    ReceiveTransactionBean.DataBean dataPage = receiveBean.getDataPage();
                    if (dataPage != null) {
                        List<ReceiveTransactionBean.DataBean.ListBean> list = dataPage.getList();
                        // Type 1 is a refresh (page replaced); any other type is a load-more (page
                        // appended).
                        if (type == 1) {
                            RecognitionListActivity.this.adapter.setNewData(list);

                        } else {
                            // Rows are added only while fewer than the server total are shown.
                            // Example: total 45, 20 per page: after two pages the adapter holds
                            // 40, below 45, so page three is appended to reach 45; the next
                            // load-more finds 45 not below 45 and steps currentPage back instead.
                            if (list != null && RecognitionListActivity.this.adapter.getData().size() < dataPage.getTotal()) {
                                RecognitionListActivity.this.adapter.addData(list);

                            } else {
                                currentPage--;
                            }
                        }

                    } else {
                        if (type == 1) {
                            // An empty refresh clears the list rather than keeping old rows.
                            RecognitionListActivity.this.adapter.setNewData(null);

                        } else {
                            currentPage--;
                        }
                    }

                } else {
                    // A failed load-more gives back its page; the server message is shown only
                    // when it is not empty.
                    if (type == 2) currentPage--;

                    if (receiveBean != null) {
                        String msg = receiveBean.getMsg();
                        if (!TextUtils.isEmpty(msg)) showToast(msg);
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
        // A missing customerRecordId extra becomes 0, and getData sends it as a string.
        customerRecordId = getIntent().getIntExtra("customerRecordId", 0);

        refresh_layout.autoRefresh();
    }

    @Override
    protected void getData(int type) {
        super.getData(type);

        // super.getData runs first so the base class can act on the type before currentPage is
        // read here.
        receiveClientData.getReceiveTransactionList(projectId, String.valueOf(customerRecordId), currentPage, 20, 5, responseListener);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_recognition_list;
    }

    /**
     * Request code for the add screen; the lambda in bindViews reads it only on a click, after the
     * field is set.
     */
    private int ADD_REQUEST_CODE = 100;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK return from the add screen reloads; autoRefresh starts again with a
        // type 1 request.
        if (resultCode == RESULT_OK) {
            if (requestCode == ADD_REQUEST_CODE) {
                refresh_layout.autoRefresh();
            }
        }
    }
}
