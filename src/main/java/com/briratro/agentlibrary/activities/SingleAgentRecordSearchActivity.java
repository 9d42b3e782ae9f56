/*
 * Searches one agent's sales records by customer name and pages through the results. init reads
 * the agent id from the intent and wires the keyboard search action; it and the search icon both
 * call search(). search stores the typed name and starts a refresh. The refresh and load-more
 * callbacks call getData with 1 or 2, which requests page currentPage of 20 records through
 * SaleListData. The shared responseListener then replaces or appends adapter rows, and it steps
 * currentPage back when a load-more yields nothing or fails.
 */
package com.briratro.agentlibrary.activities;

import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briratro.agentlibrary.R;
import com.briratro.agentlibrary.adapter.SingleAgentRecordAdapter;
import com.briratro.baselibrary.adapter.decorations.CommonDecoration;
import com.briratro.baselibrary.base.BaseListActivity;
import com.briratro.baselibrary.bean.AllAgentRecordBean;
import com.briratro.baselibrary.data.SaleListData;
import com.briratro.baselibrary.network.RecyclerResponseListener;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.DensityUtils;
import com.briratro.baselibrary.utils.KeyBoardUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 搜索单个经纪人销售单页面
 */
public class SingleAgentRecordSearchActivity
        extends BaseListActivity
        implements View.OnClickListener
{
    private Toolbar toolbar;
    private EditText et_content;
    private SingleAgentRecordAdapter agentRecordAdapter;

    public final static String KEY_AGENT_ID = "key_agent_id";
    public final static String KEY_STAGE = "key_stage";

    /**
     * Read from the intent in init; it is null if the extra is missing.
     */
    private String independentAccountId;
    /**
     * Null until the first search; afterwards it holds the typed text, possibly empty.
     */
    private String likeName;// 客户名称
    private String timeStage;// 时间阶段
    private String projectId;// 项目id
    /**
     * Sent unchanged with every request. projectId and timeStage are never assigned here, so both
     * go out as null.
     */
    private String stage = "50";// 阶段

    /**
     * Collects every request subscription so that onDestroy can dispose all of them at once.
     */
    private CompositeDisposable compositeDisposable;

    private SaleListData saleListData;


    @Override
    protected int getContentViewResId() {
        return R.layout.activity_singleagent_record_search;
    }

    @Override
    protected void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        et_content = (EditText) findViewById(R.id.et_content);
        refresh_layout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        ImageView imv_search = (ImageView) findViewById(R.id.imv_search);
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
            public void onLoadMore(RefreshLayout refreshlayout) {
                // 2：加载更多
                getData(2);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // 1：刷新
                getData(1);
            }
        });

    }

    @Override
    protected void getData(int t) {
        super.getData(t);
        // Fixed page size of 20. currentPage is the base-class counter that the listener
        // decrements when a page brings nothing back.
        saleListData.getSaleRecordList(independentAccountId, projectId, timeStage, stage, likeName, currentPage, 20, responseListener);
    }

    private void search() {
        // Empty input still triggers a refresh, with likeName set to an empty string.
        likeName = et_content.getText().toString();
        if (TextUtils.isEmpty(likeName)) {
            likeName = "";
        }
        KeyBoardUtil.closeKeyboard(et_content);
        // autoRefresh fires onRefresh, which calls getData(1), so a new search always restarts
        // from a full refresh.
        refresh_layout.autoRefresh();
    }

    @Override
    protected void initRecyclerView() {
        agentRecordAdapter = new SingleAgentRecordAdapter(this, -1);
        agentRecordAdapter.setOnItemChildClickListener((adapter, view, position) -> {});
        agentRecordAdapter.setOnItemClickListener((adapter, view, position) -> {});
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(agentRecordAdapter);

        // Each item gets 11 dp of horizontal and 5 dp of vertical spacing.
        recycler_view.addItemDecoration(new CommonDecoration(
                new Rect(DensityUtils.dp2px(11.0F), DensityUtils.dp2px(5.0F), DensityUtils.dp2px(11.0F), DensityUtils.dp2px(5.0F))
        ));

    }

    /**
     * Must be built after agentRecordAdapter exists, because initResponse passes the adapter into
     * the listener's constructor.
     */
    ResponseListener<AllAgentRecordBean> responseListener;
    @Override
    protected void initResponse() {
        responseListener = new RecyclerResponseListener<AllAgentRecordBean>(this,agentRecordAdapter) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                compositeDisposable.add(d);
            }

            @Override
            public void onResponseError(Throwable e) {
                onResponseErr();

            }

            @Override
            public void onResponseNext(AllAgentRecordBean bean) {
                // Called before the success check, so it runs for both successful and failed
                // server replies.
                onResponseSuccess();

                if (RetrofitHelper.isReqSuccess(bean)) {
                    // 成功获取数据
                    AllAgentRecordBean.DataPageBean dataPageBean = bean.getDataPage();
                    // No data page: a refresh clears the list, and a load-more undoes the page
                    // step so the next attempt asks for the same page again.
                    if (dataPageBean == null) {
                        if (type == 1) {
                            agentRecordAdapter.setNewData(null);
                        } else {
                            currentPage--;
                        }
                        return;
                    }
                    List<AllAgentRecordBean.DataPageBean.ListBean> data = dataPageBean.getList();
                    // A refresh replaces all rows, and null data clears them. A load-more appends
                    // only while the adapter holds fewer rows than total, compared before adding.
                    // With total 45 and 40 rows shown, the page is appended. With 45 rows shown,
                    // the page is dropped and currentPage rolls back.
                    if (type == 1) {
                        // 刷新
                        agentRecordAdapter.setNewData(data);
                    } else {
                        // 加载
                        if (data != null && agentRecordAdapter.getData().size() < dataPageBean.getTotal()) {
                            agentRecordAdapter.addData(data);
                        } else {
                            // 请求无结果
                            currentPage--;
                        }
                    }

                } else {
                    // 获取失败
                    if (type == 2) {
                        // Only a failed load-more rolls back the page; a failed refresh keeps the
                        // current rows.
                        currentPage--;
                    }
                    if (bean != null) {
                        String msg = bean.getMsg();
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

        // The toolbar becomes the action bar so that the home button can be enabled on it.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
        }

        Intent intent = getIntent();
        if (intent != null) {
            independentAccountId = intent.getStringExtra(KEY_AGENT_ID);
        }

        et_content.setHint("请输入客户姓名");
        // Only IME_ACTION_SEARCH is consumed. Other actions return false, so the EditText's
        // default handling still runs.
        et_content.setOnEditorActionListener((view,actionId,event) -> {
            switch (actionId) {
                case EditorInfo.IME_ACTION_SEARCH:
                    // 搜索
                    search();
                    return true;
                default:
                    break;
            }
            return false;
        });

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
        // Disposes every pending request subscription; nulling the field makes a repeated call
        // harmless.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }
}
