/*
 * Shows a paged list of signed contracts for one project and customer record, taken from intent
 * extras. init reads the extras and triggers a refresh. The refresh listener maps pull-to-refresh
 * to getData(1) and load-more to getData(2). The shared responseListener either replaces the
 * adapter's data (type 1) or appends a page (type 2), and lowers currentPage again whenever a
 * load-more brings no new rows. Tapping "add" opens the add-contract screen for a result, and a
 * successful return refreshes the list.
 */
package com.briratro.receivelibrary.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.baselibrary.adapter.decorations.CommonDecoration;
import com.briratro.baselibrary.base.BaseListActivity;
import com.briratro.baselibrary.bean.ReceiveTransactionBean;
import com.briratro.baselibrary.data.ReceiveClientData;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.baselibrary.network.RecyclerResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.receivelibrary.R;
import com.briratro.receivelibrary.adapter.SignContractListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 签约单
 */
public class SignContractListActivity extends BaseListActivity {

    private ReceiveClientData receiveClientData;

    private RecyclerResponseListener<ReceiveTransactionBean> responseListener;

    private SignContractListAdapter adapter;

    /**
     * Request code for the add-contract screen; onActivityResult refreshes only for this code with
     * RESULT_OK.
     */
    private int ADD_REQUEST_CODE =100;

    private TextView txt_add;

    private String projectId;
    private String projectName;
    private String customerName;
    /**
     * Read with a default of 0 when the extra is missing, and sent to the server as a string.
     */
    private int customerRecordId;

    @Override
    protected void initHeader(HeaderHelper helper) {
        super.initHeader(helper);
        helper.setMode(1).setTitle("签约单");
    }

    @Override
    protected void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        refresh_layout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        txt_add = findViewById(R.id.txt_add);
        // Passes on the same project and customer extras this screen received and starts the add
        // screen for a result, so onActivityResult sees when it finishes.
        txt_add.setOnClickListener(view ->ARouter.getInstance().build("/receive/AddSignContractActivity")
                .withString("projectId",projectId)
                .withString("projectName",projectName)
                .withString("customerName",customerName)
                .withInt("customerRecordId",customerRecordId)
                .navigation(activity,ADD_REQUEST_CODE));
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
        adapter = new SignContractListAdapter();
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);

        recycler_view.addItemDecoration(new CommonDecoration(10, 12, 5, 12, 5, 10));

        adapter.setOnItemChildClickListener((adapter, view, i) ->{

        });

        // Opens the order detail route with the row's record id and order id, and key_type set to
        // 3.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ARouter.getInstance()
                    .build("/agent/OrderDetailRGActivity")
                    .withString("customProcessId", this.adapter.getItem(position).getCustomRecordId())
                    .withString("customOrderId", this.adapter.getItem(position).getOrderId())
                    .withInt("key_type", 3)
                    .navigation();
        });
    }

    @Override
    protected void initResponse() {
        // Built once and reused for every page request; type and currentPage are read from the
        // base list activity when each response arrives.
        responseListener = new RecyclerResponseListener<ReceiveTransactionBean>(activity, adapter) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposable(disposable);
            }

            @Override
            public void onResponseError(Throwable e) {
                onResponseErr();
            }

            @Override
            public void onResponseNext(ReceiveTransactionBean receiveTransactionBean) {
                // Called before the body is checked, so the base class's response handling runs
                // for server errors as well as for data.
                onResponseSuccess();
                if (RetrofitHelper.isReqSuccess(receiveTransactionBean)) {
                    ReceiveTransactionBean.DataBean dataBean = receiveTransactionBean.getDataPage();
                    if (dataBean != null) {
                        List<ReceiveTransactionBean.DataBean.ListBean> list = dataBean.getList();
                        // A refresh replaces everything, so a null list clears the adapter.
                        if (type == 1) {
                            adapter.setNewData(list);
                        } else {
                            if (list != null) {
                                // Appends only while fewer rows are loaded than the server's
                                // total; e.g. total 45 with 45 loaded leaves the data alone and
                                // steps currentPage back, so the next load-more asks for the same
                                // page again.
                                if (adapter.getData().size() < dataBean.getTotal()) {
                                    adapter.addData(list);
                                }else {
                                    currentPage--;
                                }
                            } else {
                                currentPage--;
                            }
                        }
                    } else {
                        // No data page at all: a refresh empties the list, and a load-more takes
                        // back its page increment.
                        if (type == 1) {
                            adapter.setNewData(null);
                        } else {
                            currentPage--;
                        }
                    }
                } else {
                    // A failed load-more steps the page back; a failed refresh leaves the shown
                    // rows as they are and only reports the server message if there is one.
                    if (type == 2)
                        currentPage--;
                    if (receiveTransactionBean != null) {
                        String errMsg = receiveTransactionBean.getMsg();
                        if (!TextUtils.isEmpty(errMsg))
                            showToast(errMsg);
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
        customerRecordId = getIntent().getIntExtra("customerRecordId",0);

        // Runs after the extras are read, because the refresh it starts calls getData(1), which
        // sends projectId and customerRecordId.
        refresh_layout.autoRefresh();
    }

    @Override
    protected void getData(int type) {
        // The base call runs first, so currentPage as read below already reflects whatever the
        // base class does for this type.
        super.getData(type);
        receiveClientData.getReceiveTransactionList(projectId,String.valueOf(customerRecordId),currentPage, 20,7, responseListener);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_sign_contract_list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            if (requestCode == ADD_REQUEST_CODE){
                // After a contract is added, reloads from the first page so the new entry appears.
                refresh_layout.autoRefresh();
            }
        }
    }
}
