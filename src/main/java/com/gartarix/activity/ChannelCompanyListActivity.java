/*
 * Shows agent companies 20 at a time, filtered by the text in the search box. The refresh layout
 * drives loading: a pull or autoRefresh calls getData(1), reaching the end calls getData(2), and
 * both end in requestPage. The answer reaches the shared responseListener, which replaces the
 * rows, appends them or rolls back currentPage. The adapter's rows are what a tap hands back to
 * the caller. The shop list subclass reuses all of this and changes only the request, the layout
 * and the start-up.
 */
package com.gartarix.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gartarix.R;
import com.gartarix.adapter.ChannelCompanyListAdapter;
import com.briratro.baselibrary.base.BaseListActivity;
import com.briratro.baselibrary.bean.BrokerOrganizeBean;
import com.briratro.baselibrary.data.ChannelData;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.baselibrary.network.RecyclerResponseListener;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Searchable, paged list of the agent companies a channel commissioner can pick (AgencyReport,
 * OpenCompanyShop). Tapping a company returns its ListData under "key_data" with RESULT_OK.
 */
public class ChannelCompanyListActivity extends BaseListActivity {

    ChannelData channelData;
    ChannelCompanyListAdapter adapter;
    ResponseListener responseListener;
    /** Name filter sent with every page request; the search key or icon changes it. */
    String searchContent = "";

    EditText et_content;

    @Override
    protected void initHeader(HeaderHelper headerHelper) {
        super.initHeader(headerHelper);
        headerHelper.setMode(1).setTitle("选择经纪公司");
    }

    @Override
    protected void initDataSource() {
        channelData = new ChannelData();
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
        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Starts with no rows; the first refresh fills it through setNewData.
        adapter = new ChannelCompanyListAdapter(null);
        recycler_view.setAdapter(adapter);
        // Fires on a child view of a row, not on the row itself; setResult must come before finish
        // so the starting screen receives the chosen company.
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("key_data", adapter.getData().get(position));
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    protected void initResponse() {
        responseListener = new RecyclerResponseListener<BrokerOrganizeBean>(activity, adapter) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Hands the subscription to addDisposable as well as to the base listener.
                addDisposable(d);
            }

            @Override
            public void onResponseError(Throwable e) {
                onResponseErr();
                showToast(e.getMessage());
            }

            @Override
            public void onResponseNext(BrokerOrganizeBean data) {
                onResponseSuccess();
                if (RetrofitHelper.isReqSuccess(data)) {
                    // A missing data body gives a null list: on refresh it is passed to setNewData
                    // as is, and on load-more it counts as an empty page.
                    List<BrokerOrganizeBean.DataBean.ListData> list = data.getData() == null ? null : data.getData().getList();
                    // A refresh replaces the list; a load-more appends, and an empty page steps
                    // the page number back to the data held.
                    if (type == 1) {
                        adapter.setNewData(list);
                    } else if (list != null && !list.isEmpty()) {
                        adapter.addData(list);
                    } else {
                        currentPage--;
                    }
                } else {
                    // A rejected load-more also steps currentPage back, so the next load-more asks
                    // for the same page again; a rejected refresh leaves the page number as it is.
                    if (type == 2) {
                        currentPage--;
                    }
                    if (data != null && !TextUtils.isEmpty(data.getMsg())) {
                        showToast(data.getMsg());
                    }
                }
            }
        };
    }

    @Override
    protected void init() {
        // autoRefresh fires onRefresh, so the first page loads as soon as the screen opens.
        refresh_layout.autoRefresh();
        et_content.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action starts a new search; returning true consumes it,
            // and any other action is left to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The filter is read once here and kept, so later load-more pages use the same
                // text even if the box is edited in the meantime.
                searchContent = et_content.getText().toString().trim();
                refresh_layout.autoRefresh();
                return true;
            }
            return false;
        });
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_channel_company_list;
    }

    @Override
    protected void bindViews() {
        recycler_view = findViewById(R.id.recyclerview);
        refresh_layout = findViewById(R.id.refreshLayout);
        et_content = findViewById(R.id.et_content);
        et_content.setHint("请输入经纪公司名称");
        ImageView imv_search = findViewById(R.id.imv_search);
        imv_search.setOnClickListener(v -> {
            searchContent = et_content.getText().toString().trim();
            // Does the same as the keyboard search and restarts through the refresh, so the list
            // is replaced rather than appended to.
            refresh_layout.autoRefresh();
        });
    }

    @Override
    protected void getData(int type) {
        super.getData(type);
        requestPage();
    }

    /** Asks for the current page; the shop list asks for its company's shops instead. */
    protected void requestPage() {
        // currentPage is kept by the base class and stepped back by responseListener after an
        // empty or failed load-more.
        channelData.getAssignedCompany(searchContent, currentPage, 20, responseListener);
    }
}
