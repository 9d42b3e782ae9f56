/*
 * Searches commission records by a typed keyword and shows them in a paged pull-to-refresh list. A
 * search stores the text in likeName and triggers the refresh layout, whose refresh callback calls
 * getData(1); reaching the end calls getData(2) for the next page. Both kinds of request answer
 * through one shared RecyclerResponseListener. That listener replaces the rows on refresh, appends
 * them on load-more, and steps currentPage back when a load-more adds nothing. Tapping a row opens
 * CommissionDetailActivity with that row's commission order id.
 */
package com.briratro.agentlibrary.activities;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.agentlibrary.R;
import com.briratro.agentlibrary.adapter.CommissionAdapter;
import com.briratro.baselibrary.adapter.decorations.CommonDecoration;
import com.briratro.baselibrary.base.BaseListActivity;
import com.briratro.baselibrary.bean.CommissionBean;
import com.briratro.baselibrary.data.CommissionData;
import com.briratro.baselibrary.network.RecyclerResponseListener;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.DensityUtils;
import com.briratro.baselibrary.utils.KeyBoardUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class CommissionSearchActivity extends BaseListActivity implements View.OnClickListener {
    private EditText et_content;

    private CommissionAdapter adapter;
    private CommissionData commissionData;
    private ResponseListener<CommissionBean> responseListener;
    private String projectId;
    private String likeName;
    /**
     * Status filter sent unchanged with every query.
     */
    private String status = "1,5,8,11";

    @Override
    protected void initDataSource() {
        commissionData = new CommissionData();
    }

    @Override
    protected void initRefresh() {
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Type 2 is load-more and type 1 is refresh; the response listener branches on the
                // inherited type field with these same values.
                getData(2);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData(1);
            }
        });
    }

    @Override
    protected void initRecyclerView() {
        adapter = new CommissionAdapter();
        // The lambda parameter shadows the field, so this.adapter is used to read the tapped row;
        // a null item opens nothing.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            CommissionBean.DataPageBean.ListBean item = this.adapter.getItem(position);
            if (item != null) {
                // The id goes into the extra that CommissionDetailActivity reads back in initMain.
                ARouter.getInstance().build("/agent/CommissionDetailActivity")
                        .withInt(CommissionDetailActivity.KEY_COMMISSION_ID, item.getCommissionOrderId())
                        .navigation();
            }
        });
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);
        // Adds 11 dp of horizontal and 5 dp of vertical spacing around each row, converted to
        // pixels for the decoration.
        Rect rect = new Rect(DensityUtils.dp2px(11), DensityUtils.dp2px(5), DensityUtils.dp2px(11), DensityUtils.dp2px(5));
        recycler_view.addItemDecoration(new CommonDecoration(rect));
    }

    @Override
    protected void initResponse() {
        // One listener object serves both refresh and load-more requests, so the branches below
        // check type to know which request answered.
        responseListener = new RecyclerResponseListener<CommissionBean>(this, adapter) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Only the latest request's subscription is held here, and onDestroy disposes that
                // one.
                CommissionSearchActivity.this.disposable = d;
            }

            @Override
            public void onResponseError(Throwable e) {
                onResponseErr();
            }

            @Override
            public void onResponseNext(CommissionBean commissionBean) {
                onResponseSuccess();
                if (RetrofitHelper.isReqSuccess(commissionBean)) {
                    CommissionBean.DataPageBean dataPage = commissionBean.getDataPage();
                    if (dataPage != null) {
                        List<CommissionBean.DataPageBean.ListBean> list = dataPage.getList();
                        // Refresh replaces all rows, even when the list is null.
                        if (type == 1) {
                            adapter.setNewData(list);
                        } else {
                            // Load-more appends only while the rows already shown are fewer than
                            // the server's total. For example, with a total of 45, a page arriving
                            // when 40 rows are shown is appended, but one arriving at 45 is
                            // dropped and currentPage goes back by one.
                            if (list != null && adapter.getData().size() < dataPage.getTotal()) {
                                adapter.addData(list);
                            } else {
                                currentPage--;
                            }
                        }
                    } else {
                        // A success without a data page clears the list on refresh; on load-more
                        // it only rewinds currentPage.
                        if (type == 1) {
                            adapter.setNewData(null);
                        } else {
                            currentPage--;
                        }
                    }
                } else {
                    // A failed load-more also rewinds currentPage; a failed refresh leaves the
                    // current rows in place.
                    if (type == 2) {
                        currentPage--;
                    }
                    if (commissionBean != null) {
                        String msg = commissionBean.getMsg();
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
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
        }
        et_content.setHint("请输入客户姓名/手机号/结算单号");
        // Only the keyboard's search action starts a search and is reported as handled; other
        // actions return false and keep their default behaviour.
        et_content.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    private Toolbar toolbar;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_common_search;
    }

    @Override
    protected void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        et_content = findViewById(R.id.et_content);
        // These inherited views are assigned here because initRefresh and initRecyclerView use
        // them.
        refresh_layout = findViewById(R.id.refresh_layout);
        recycler_view = findViewById(R.id.recycler_view);

        ImageView imv_search = findViewById(R.id.imv_search);
        imv_search.setOnClickListener(this);
    }

    @Override
    protected void getData(int type) {
        super.getData(type);
        // Requests page currentPage with 20 rows per page, sending likeName and status; the two
        // empty strings are sent as-is.
        commissionData.getCommission(projectId, "", "", likeName, currentPage, 20, status, responseListener);
    }

    private void search() {
        likeName = et_content.getText().toString();
        if (TextUtils.isEmpty(likeName)) {
            likeName = "";
        }
        // The keyboard is closed before the refresh starts; autoRefresh fires the refresh
        // callback, so a search reloads through getData(1).
        KeyBoardUtil.closeKeyboard(et_content);
        refresh_layout.autoRefresh();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imv_search) {
            search();
        }
    }

    private Disposable disposable;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
