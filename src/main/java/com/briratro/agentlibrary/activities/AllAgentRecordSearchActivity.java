/*
 * Searches all agents' sales records by the customer name typed into et_content. The search icon
 * or the keyboard's search action stores the text in likeName, closes the keyboard and calls
 * autoRefresh, which reaches getData(1) through the refresh listener; loading more calls
 * getData(2). Both requests go through saleListData with the filter fields and a page size of 20,
 * and responseListener either replaces or appends adapter rows. Every subscription joins
 * compositeDisposable, which onDestroy disposes.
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

import com.briratro.agentlibrary.R;
import com.briratro.agentlibrary.adapter.AllAgentRecordAdapter;
import com.briratro.baselibrary.adapter.decorations.CommonDecoration;
import com.briratro.baselibrary.base.BaseListActivity;
import com.briratro.baselibrary.bean.AllAgentRecordBean;
import com.briratro.baselibrary.data.SaleListData;
import com.briratro.baselibrary.network.RecyclerResponseListener;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.DensityUtils;
import com.briratro.baselibrary.utils.KeyBoardUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

//全部经纪人销售记录搜索
public class AllAgentRecordSearchActivity extends BaseListActivity implements View.OnClickListener {
    public static final String KEY_STAGE = "key_stage";
    private Toolbar toolbar;
    private EditText et_content;

    private AllAgentRecordAdapter agentRecordAdapter;

    private CompositeDisposable compositeDisposable;
    private ResponseListener<AllAgentRecordBean> responseListener;
    private SaleListData saleListData;

    private String likeName, independentAccountId, projectId, timeStage, stage;

    private List<AllAgentRecordBean.DataPageBean.ListBean> data = new ArrayList<>();

    /**
     * stage is preset here and sent unchanged with every request.
     */
    public AllAgentRecordSearchActivity() {
        stage = "50";
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_common_search;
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
        compositeDisposable = new CompositeDisposable();
        saleListData = new SaleListData();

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
     * An empty box leaves likeName as an empty string, which is still sent as the name filter.
     */
    private void search() {
        likeName = et_content.getText().toString();
        if (TextUtils.isEmpty(likeName))
            likeName = "";
        KeyBoardUtil.closeKeyboard(et_content);
        refresh_layout.autoRefresh();
    }

    @Override
    protected void initRecyclerView() {
        agentRecordAdapter = new AllAgentRecordAdapter(this, -1);
        agentRecordAdapter.setOnItemClickListener((adapter, view, position) -> {

        });
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(agentRecordAdapter);
        recycler_view.addItemDecoration(new CommonDecoration(new Rect(DensityUtils.dp2px(11), DensityUtils.dp2px(5), DensityUtils.dp2px(11), DensityUtils.dp2px(5))));
    }

    @Override
    protected void initResponse() {
        responseListener = new RecyclerResponseListener<AllAgentRecordBean>(this, agentRecordAdapter) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                compositeDisposable.add(d);
            }

            // A failed load-more (type 2) decrements currentPage; a failed refresh leaves it.
            // Every outcome clears isRequesting and stops the refresh or load-more spinner.
            @Override
            public void onResponseError(Throwable e) {
                isRequesting = false;
                if (type == 2)
                    currentPage--;
                stopRefreshLoadMore();
            }

            @Override
            public void onResponseNext(AllAgentRecordBean bean) {
                isRequesting = false;
                stopRefreshLoadMore();
                if (RetrofitHelper.isReqSuccess(bean)) {
                    AllAgentRecordBean.DataPageBean dataPageBean = bean.getDataPage();
                    if (dataPageBean != null) {
                        List<AllAgentRecordBean.DataPageBean.ListBean> listBeans = dataPageBean.getList();
                        // Type 1 replaces all rows, even with a null list. Type 2 appends only
                        // while the adapter holds fewer rows than the server's total: with total
                        // 45, 40 rows get the page appended, while 45 rows append nothing and
                        // currentPage goes back one.
                        if (type == 1) {
                            agentRecordAdapter.setNewData(listBeans);
                        } else {
                            if (listBeans != null && agentRecordAdapter.getData().size() < dataPageBean.getTotal()) {
                                agentRecordAdapter.addData(listBeans);
                            } else {
                                currentPage--;
                            }
                        }
                    } else {
                        // No page object: a refresh empties the list, a load-more steps
                        // currentPage back.
                        if (type == 1) {
                            agentRecordAdapter.setNewData(null);
                        } else {
                            currentPage--;
                        }
                    }
                } else {
                    // Unsuccessful reply: a load-more steps currentPage back, and a non-empty
                    // server message is shown.
                    if (type == 2) {
                        currentPage--;
                    }
                    if (bean != null) {
                        String msg = bean.getMsg();
                        if (!TextUtils.isEmpty(msg))
                            showToast(msg);
                    }
                }
            }
        };
    }

    @Override
    protected void init() {
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setHomeButtonEnabled(true);

        et_content.setHint("请输入客户姓名");

        et_content.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    @Override
    protected void getData(int type) {
        // currentPage is passed as it stands after super.getData; results arrive in
        // responseListener, which initResponse must have created.
        super.getData(type);
        saleListData.getSaleRecordList(independentAccountId, projectId, timeStage, stage, likeName, currentPage, 20, responseListener);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imv_search) {
            search();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }
}
