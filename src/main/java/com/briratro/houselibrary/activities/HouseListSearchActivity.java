/*
 * Searches house listings by project name and keeps a history of up to ten recent queries.
 * search() takes the trimmed text into qryName, updates the history saved in preferences under
 * "searchRecord", and starts a pull-to-refresh whose listener calls getData(1); scrolling to the
 * end calls getData(2). Both send qryName with a page size of 20 through HouseListData, and
 * responseListener either replaces or appends rows in the house adapter. Each request subscription
 * is collected in compositeDisposable and disposed in onDestroy.
 */
package com.briratro.houselibrary.activities;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.briratro.baselibrary.base.BaseListActivity;
import com.briratro.baselibrary.bean.AgentHouseList;
import com.briratro.baselibrary.data.HouseListData;
import com.briratro.baselibrary.network.RecyclerResponseListener;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.KeyBoardUtil;
import com.briratro.baselibrary.utils.PreferencesUtils;
import com.briratro.houselibrary.R;
import com.briratro.houselibrary.adapter.HouseListAdapter;
import com.briratro.houselibrary.adapter.SearchRecordAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 函数描述:房源页面
 */
public class HouseListSearchActivity extends BaseListActivity {

    private Toolbar toolbar;
    private EditText et_content;
    private ImageView imv_search;
    private ImageView img_clear_search_record;
    private RecyclerView recycler_view_search_record;
    private RelativeLayout layout_search_record;
    /**
     * Query sent with every page request; only search() sets it, so refresh and load-more keep
     * using the last searched name until the next search.
     */
    private String qryName;
    private HouseListData houseListData;
    private ResponseListener<AgentHouseList> responseListener;
    private HouseListAdapter adapter;
    private CompositeDisposable compositeDisposable;
    private SearchRecordAdapter searchRecordAdapter;
    /**
     * Recent queries, newest first, at most ten entries; the same list object is passed to the
     * history adapter and written back to preferences as a JSON array after each search.
     */
    private List<String> searchRecordList;


    @Override
    protected int getContentViewResId() {
        return R.layout.activity_house_search;
    }


    @Override
    protected void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        et_content = findViewById(R.id.et_content);
        imv_search = findViewById(R.id.imv_search);
        img_clear_search_record = findViewById(R.id.img_clear_search_record);
        layout_search_record = findViewById(R.id.layout_search_record);
        recycler_view_search_record = findViewById(R.id.recycler_view_search_record);
        recycler_view = findViewById(R.id.recycler_view);
        refresh_layout = findViewById(R.id.refresh_layout);
    }

    @Override
    protected void initDataSource() {
        searchRecordList = new ArrayList<>();
        // History is stored as a JSON array of strings; the history adapter and its click handler
        // are set up only when something was stored.
        String searchRecord = PreferencesUtils.getStringValue("searchRecord");
        if (!TextUtils.isEmpty(searchRecord)) {
            searchRecordList = JSONObject.parseArray(searchRecord, String.class);
            searchRecordAdapter = new SearchRecordAdapter(activity, searchRecordList);
            recycler_view_search_record.setAdapter(searchRecordAdapter);
            // Tapping a history entry puts it in the search box and runs the search as if it had
            // been typed.
            searchRecordAdapter.setOnRecyclerViewItemClickListener((view, name) -> {
                et_content.setText(name);
                search();
            });
        }
        houseListData = new HouseListData();
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    protected void initRefresh() {
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData(2);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData(1);
            }
        });
    }

    @Override
    protected void initRecyclerView() {
        // The flexbox layout lets history entries wrap across rows instead of taking one line
        // each.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        recycler_view_search_record.setLayoutManager(flexboxLayoutManager);
        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(linearlayoutmanager);
        adapter = new HouseListAdapter(R.layout.item_houselist, this);
        // Opening a listing passes its projectId to the detail page route; the null check covers
        // positions with no item.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            AgentHouseList.DataPageBean.ListBean item = this.adapter.getItem(position);
            if (item != null) {
                ARouter.getInstance().build("/house/HouseDetailActivity2")
                        .withString("projectId", item.getProjectId())
                        .navigation();
            }
        });
        // Among the child views only the report button is handled; it opens the client-report page
        // with the listing's projectId and project name.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            AgentHouseList.DataPageBean.ListBean item = this.adapter.getItem(position);
            if (view.getId() == R.id.txt_report) {
                ARouter.getInstance().build("/agent/ReportClientActivity")
                        .withString("projectId", item.getProjectId())
                        .withString("proName", item.getProjectName())
                        .navigation();
            }
        });
        recycler_view.setAdapter(adapter);
    }

    @Override
    protected void initResponse() {
        // Built with adapter, so initRecyclerView must have created it before this runs.
        responseListener = new RecyclerResponseListener<AgentHouseList>(this, adapter) {
            @Override
            public void onResponseNext(AgentHouseList agentHouseList) {
                // onResponseSuccess runs before the result is checked, so it is called for failed
                // business responses as well.
                onResponseSuccess();
                if (RetrofitHelper.isReqSuccess(agentHouseList)) {
                    AgentHouseList.DataPageBean dataPageBean = agentHouseList.getDataPage();
                    if (dataPageBean != null) {
                        List<AgentHouseList.DataPageBean.ListBean> list = dataPageBean.getList();
                        // Type 1 is handled as a refresh that replaces all rows; any other type is
                        // handled as a load-more that appends them.
                        if (type == 1) {
                            adapter.setNewData(list);
                        } else {
                            // Appends only while fewer rows are shown than the server total; e.g.
                            // with a total of 45 and 40 shown the page is added, but with 45 shown
                            // it is dropped and currentPage is stepped back by one.
                            if (list != null && adapter.getData().size() < dataPageBean.getTotal()) {
                                adapter.addData(list);
                            } else {
                                currentPage--;
                            }
                        }

                    } else {
                        // A missing data page empties the list on refresh, and on load-more steps
                        // currentPage back without adding rows.
                        if (type == 1) {
                            adapter.setNewData(null);
                        } else {
                            currentPage--;
                        }
                    }
                } else {
                    // On a failed request only load-more steps currentPage back; the server
                    // message, when present, is shown as a toast.
                    if (type == 2) {
                        currentPage--;
                    }
                    if (agentHouseList != null) {
                        String msg = agentHouseList.getMsg();
                        if (!TextUtils.isEmpty(msg))
                            showToast(msg);
                    }
                }
            }

            @Override
            public void onResponseError(Throwable e) {
                onResponseErr();
                showToast(e.getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Every subscription is kept so that onDestroy can dispose any request still
                // running.
                HouseListSearchActivity.this.compositeDisposable.add(d);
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
        et_content.setHint("请输入楼盘名称");
        et_content.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        imv_search.setOnClickListener(v -> {
            search();
        });
        // Clearing writes an empty JSON array to preferences and empties the adapter; nothing
        // happens when the history is already empty.
        img_clear_search_record.setOnClickListener(v -> {
            if (searchRecordList != null && searchRecordList.size() > 0) {
                PreferencesUtils.setStringValue("searchRecord", "[]");
                searchRecordAdapter.clearSearchRecord();
            }
        });
    }


    @Override
    protected void getData(int way) {
        super.getData(way);
        // Page size is fixed at 20; currentPage is whatever value the base class holds after
        // super.getData(way).
        houseListData.getAgentHouseList(currentPage, 20, qryName, "", "", "", responseListener);
    }


    /**
     * 函数描述:根据房源名称查找
     */
    private void search() {
        // Results take the place of the history panel: the refresh list is shown and the history
        // layout is hidden.
        if (refresh_layout.getVisibility() != View.VISIBLE) {
            refresh_layout.setVisibility(View.VISIBLE);
        }
        if (layout_search_record.getVisibility() != View.GONE) {
            layout_search_record.setVisibility(View.GONE);
        }
        qryName = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(qryName)) {
            qryName = "";
        }
        KeyBoardUtil.closeKeyboard(et_content);
        // qryName is set before the refresh starts, so the getData(1) it triggers requests the new
        // name.
        refresh_layout.autoRefresh();
        // Any existing copy of the query is removed first, so repeating a query moves it to the
        // front instead of duplicating it.
        if (searchRecordList.contains(qryName)) {
            searchRecordList.remove(qryName);
        }
        if (!TextUtils.isEmpty(qryName)) {
            // At ten entries the oldest one, at the end, is dropped before the insert; e.g. ten
            // stored entries plus a new query still leave ten, with the new one first. An empty
            // query is never recorded.
            if (searchRecordList.size() >= 10) {
                searchRecordList.remove(searchRecordList.size() - 1);
            }
            searchRecordList.add(0, qryName);
        }
        // The whole list is saved on every search, including one run with an empty query.
        PreferencesUtils.setStringValue("searchRecord", JSONArray.toJSONString(searchRecordList));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (compositeDisposable != null) {
            // Disposing cancels any request still in flight so no response reaches the destroyed
            // screen; the field is then nulled.
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }
}
