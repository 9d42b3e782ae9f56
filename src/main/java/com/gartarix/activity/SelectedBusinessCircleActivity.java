/*
 * Shows a searchable, paged list of business circles and returns the row the user taps to the
 * caller as a RESULT_OK intent under key_data. Refresh and load-more both go through getData,
 * which asks ChannelData for 20 items at currentPage filtered by searchContent. responseListener
 * then merges each page into the adapter. The search icon and the keyboard search action both
 * update searchContent and start a refresh, so a new search replaces the list instead of appending
 * to it.
 */
package com.gartarix.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gartarix.R;
import com.gartarix.adapter.ChannelBusinessCircleListAdapter;
import com.briratro.baselibrary.base.BaseListActivity;
import com.briratro.baselibrary.bean.ChannelBusinessCircleBean;
import com.briratro.baselibrary.data.ChannelData;
import com.briratro.baselibrary.network.RecyclerResponseListener;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SelectedBusinessCircleActivity extends BaseListActivity {

    ChannelData channelData;
    ChannelBusinessCircleListAdapter adapter;
    ResponseListener responseListener;
    /**
     * Empty at first, so the automatic refresh in init fetches the unfiltered list; each search
     * replaces it with the trimmed input.
     */
    String searchContent = "";

    EditText et_content;

    @Override
    protected void initDataSource() {
        channelData = new ChannelData();
    }

    @Override
    protected void initRefresh() {
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more passes type 2 and refresh passes type 1; responseListener reads the
                // stored type to choose between appending and replacing.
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
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(layoutManager);

        // Created with no data; the first refresh fills it.
        adapter = new ChannelBusinessCircleListAdapter(null);
        recycler_view.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's bean is sent back under key_data, the extra OpenCompanyShopActivity
                // reads for REQUEST_SELECTED_BUSINESS_CIRCLE_CODE.
                ChannelBusinessCircleBean.DataBean.ListBean data =
                        SelectedBusinessCircleActivity.this.adapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("key_data", data);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initResponse() {
        responseListener = new RecyclerResponseListener<ChannelBusinessCircleBean>(activity, adapter) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Each request's Disposable is passed to addDisposable as well as to the base
                // listener.
                addDisposable(d);
            }

            @Override
            public void onResponseError(Throwable e) {
                onResponseErr();
                showToast(e.getMessage());
            }

            @Override
            public void onResponseNext(ChannelBusinessCircleBean data) {
                // onResponseSuccess runs before the body is checked, so it also runs when the
                // server reports failure.
                onResponseSuccess();
                if (RetrofitHelper.isReqSuccess(data)) {

                    List<ChannelBusinessCircleBean.DataBean.ListBean> list = data.getData().getList();
                    // Refresh replaces the list. Load-more appends only while the adapter holds
                    // fewer items than the reported total. For example, with 40 shown and a total
                    // of 40, the page is dropped and currentPage goes back by one.
                    if (SelectedBusinessCircleActivity.this.type == 1) {
                        SelectedBusinessCircleActivity.this.adapter.setNewData(list);
                    } else {
                        if (list != null && SelectedBusinessCircleActivity.this.adapter.getData().size() < data.getData().getTotal()) {
                            SelectedBusinessCircleActivity.this.adapter.addData(list);
                        } else {
                            SelectedBusinessCircleActivity.this.currentPage--;
                        }
                    }

                } else {
                    // A failed load-more also lowers currentPage by one; a failed refresh leaves
                    // it unchanged.
                    if (SelectedBusinessCircleActivity.this.type == 2) {
                        SelectedBusinessCircleActivity.this.currentPage--;
                    }
                    if (data != null) {
                        String msg = data.getMsg();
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
        // Loads the first page as soon as the screen starts.
        refresh_layout.autoRefresh();

        et_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other editor actions return false, so
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchContent = et_content.getText().toString().trim();
                    refresh_layout.autoRefresh();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_selected_business_circle;
    }

    @Override
    protected void bindViews() {
        recycler_view = findViewById(R.id.recyclerview);
        refresh_layout = findViewById(R.id.refreshLayout);
        et_content = findViewById(R.id.et_content);
        et_content.setHint("请输入商圈名称");
        ImageView imv_search = findViewById(R.id.imv_search);
        imv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchContent = et_content.getText().toString().trim();
                refresh_layout.autoRefresh();
            }
        });

    }

    @Override
    protected void getData(int type) {
        super.getData(type);
        // Page size is fixed at 20. currentPage is read after super.getData has received the type.
        channelData.getBusinessCircleList(searchContent, currentPage, 20, responseListener);
    }
}
