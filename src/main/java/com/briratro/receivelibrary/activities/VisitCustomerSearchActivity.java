/*
 * Lets the user search the visit customers of one project and act on each result. A search,
 * started by the search icon or the keyboard's search action, stores the typed text in likeName
 * and triggers a refresh, which calls getData(1); load-more calls getData(2). Both request the
 * inherited currentPage with 20 rows, filtered by projectId and likeName, and the response
 * listener replaces or appends adapter rows. Subscriptions are collected in compositeDisposable
 * and disposed in onDestroy. Row buttons route to the down payment, recognition, group purchase,
 * subscription and contract lists for that customer, and a row tap opens its detail page.
 */
package com.briratro.receivelibrary.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.baselibrary.adapter.decorations.CommonDecoration;
import com.briratro.baselibrary.base.BaseListActivity;
import com.briratro.baselibrary.bean.ReceiveRecordListBean;
import com.briratro.baselibrary.data.ReceiveClientData;
import com.briratro.baselibrary.network.RecyclerResponseListener;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.KeyBoardUtil;
import com.briratro.baselibrary.utils.PhoneUtils;
import com.briratro.receivelibrary.R;
import com.briratro.receivelibrary.adapter.VisitCustomerAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 到访客户搜索
 */
public class VisitCustomerSearchActivity extends BaseListActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private EditText et_content;

    private VisitCustomerAdapter adapter;
    private ReceiveClientData receiveClientData;
    /**
     * Holds each request subscription added in onSubscribe so onDestroy can dispose them together;
     * it is set to null afterwards.
     */
    private CompositeDisposable compositeDisposable;
    private ResponseListener<ReceiveRecordListBean> responseListener;

    private String projectId;
    /**
     * Filter text for receiveRecordList; it stays null until the first search, so a manual pull
     * before any search sends null.
     */
    private String likeName;
    private String projectName;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_visit_customer_search;
    }

    @Override
    protected void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        et_content = findViewById(R.id.et_content);
        refresh_layout = findViewById(R.id.refresh_layout);
        recycler_view = findViewById(R.id.recycler_view);
        ImageView imv_search = findViewById(R.id.imv_search);
        imv_search.setOnClickListener(this);
    }

    @Override
    protected void initDataSource() {
        // The project extras are read here, before any request, because getData and the row
        // handlers send projectId and projectName; they stay null if there is no intent.
        Intent intent = getIntent();
        if (intent != null) {
            projectId = intent.getStringExtra("projectId");
            projectName = intent.getStringExtra("projectName");
        }
        receiveClientData = new ReceiveClientData();
        compositeDisposable = new CompositeDisposable();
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

    /**
     * Nothing is loaded at start because init does not refresh, so the list fills only after the
     * first search.
     */
    private void search() {
        // The query is saved before autoRefresh so the refresh's getData(1) sends the new text and
        // restarts from the first page; an empty box is sent as an empty string.
        likeName = et_content.getText().toString();
        if (TextUtils.isEmpty(likeName)) {
            likeName = "";
        }
        refresh_layout.autoRefresh();
    }

    @Override
    protected void getData(int type) {
        // The keyboard is closed before every request, including load-more.
        KeyBoardUtil.closeKeyboard(et_content);
        super.getData(type);
        receiveClientData.receiveRecordList(currentPage, 20, projectId, "3", likeName, responseListener);
    }

    @Override
    protected void initRecyclerView() {
        adapter = new VisitCustomerAdapter();

        // Dispatches on the clicked child view's id. Each list route gets the project extras plus
        // the row's customer name and record id, the same keys SubscribeListActivity reads in
        // init.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            ReceiveRecordListBean.DataBean.ListBean listBean = this.adapter.getItem(position);
            if (listBean != null) {
                int id = view.getId();
                if (R.id.client_phone == id) {
                    PhoneUtils.makePhoneCall(this, listBean.getCustomMobilephone());
                } else if (R.id.btn_down_payment == id) {
                    ARouter.getInstance().build("/receive/DownPaymentListActivity")
                            .withString("projectId", projectId)
                            .withString("projectName", projectName)
                            .withString("customerName", listBean.getCustomName())
                            .withInt("customerRecordId", listBean.getCustomRecordId())
                            .navigation();
                } else if (R.id.btn_recognition == id) {
                    ARouter.getInstance().build("/receive/RecognitionListActivity")
                            .withString("projectId", projectId)
                            .withString("projectName", projectName)
                            .withString("customerName", listBean.getCustomName())
                            .withInt("customerRecordId", listBean.getCustomRecordId())
                            .navigation();
                } else if (R.id.btn_group_purchase == id) {
                    ARouter.getInstance().build("/receive/GroupPurchaseListActivity")
                            .withString("projectId", projectId)
                            .withString("projectName", projectName)
                            .withString("customerName", listBean.getCustomName())
                            .withInt("customerRecordId", listBean.getCustomRecordId())
                            .navigation();
                } else if (R.id.btn_subscribe == id) {
                    ARouter.getInstance().build("/receive/SubscribeListActivity")
                            .withString("projectId", projectId)
                            .withString("projectName", projectName)
                            .withString("customerName", listBean.getCustomName())
                            .withInt("customerRecordId", listBean.getCustomRecordId())
                            .navigation();
                } else if (R.id.btn_sign_contract == id) {
                    ARouter.getInstance().build("/receive/SignContractListActivity")
                            .withString("projectId", projectId)
                            .withString("projectName", projectName)
                            .withString("customerName", listBean.getCustomName())
                            .withInt("customerRecordId", listBean.getCustomRecordId())
                            .navigation();
                }
            }
        });
        // A row tap opens the client detail by its custom record id with pageType 3.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ReceiveRecordListBean.DataBean.ListBean listBean = this.adapter.getItem(position);
            if (listBean != null) {
                ARouter.getInstance().build("/receive/ReceiveClientDetailActivity")
                        .withInt("customRecordId", listBean.getCustomRecordId())
                        .withInt("pageType", 3)
                        .navigation();
            }
        });

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);
        recycler_view.addItemDecoration(new CommonDecoration(10, 12, 5, 12, 5, 10));

    }

    @Override
    protected void initResponse() {
        // Created with the adapter, so initRecyclerView must run first; the handling below reads
        // the inherited type and currentPage.
        responseListener = new RecyclerResponseListener<ReceiveRecordListBean>(VisitCustomerSearchActivity.this, adapter) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // Added to this screen's own CompositeDisposable rather than to the base
                // addDisposable.
                compositeDisposable.add(disposable);
            }

            @Override
            public void onResponseError(Throwable e) {
                onResponseErr();
            }

            @Override
            public void onResponseNext(ReceiveRecordListBean bean) {
                onResponseSuccess();
                if (RetrofitHelper.isReqSuccess(bean)) {
                    ReceiveRecordListBean.DataBean dataBean = bean.getData();
                    if (dataBean != null) {
                        List<ReceiveRecordListBean.DataBean.ListBean> listBeans = dataBean.getList();
                        // Refresh replaces the rows, with null when the page holds no list.
                        if (type == 1) {
                            adapter.setNewData(listBeans);
                        } else {
                            // Load-more appends while the shown count is below the total. With a
                            // total of 30, page 1 shows 20 and page 2 appends 10 to reach 30. The
                            // next load finds 30 < 30 false and steps currentPage back.
                            if (listBeans != null && adapter.getData().size() < dataBean.getTotal()) {
                                adapter.addData(listBeans);
                            } else {
                                currentPage--;
                            }
                        }
                    } else {
                        // When there is no data block, a refresh clears the list and a load-more
                        // gives its page back.
                        if (type == 1) {
                            adapter.setNewData(null);
                        } else {
                            currentPage--;
                        }
                    }
                } else {
                    // On a failed status only a load-more rolls back its page; the server message
                    // is toasted when it is present.
                    if (type == 2) {
                        currentPage--;
                    }
                    if (bean != null) {
                        String errInf = bean.getMsg();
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
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
        }

        // The keyboard's search action runs the same search as the icon and reports the action as
        // handled; other actions return false and are left to the system.
        et_content.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                handled = true;
            }
            return handled;
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.imv_search) {
            search();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels pending requests so their callbacks do not update the adapter after
        // the screen is gone; the null check and reset keep a repeated call harmless.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }

}
