/*
 * Searches the receive records of one project by a typed keyword and shows them in a paged,
 * pull-to-refresh list. Pressing the keyboard's search key or the search icon stores the keyword
 * and triggers an automatic refresh. The refresh and load-more callbacks call getData with type 1
 * or 2, which requests page currentPage at 20 records per page and hands the reply to one shared
 * response listener. That listener replaces or extends the adapter's data, and it steps
 * currentPage back when a load-more brings nothing new. Each request's disposable is collected and
 * disposed when the activity is destroyed.
 */
package com.briratro.receivelibrary.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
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
import com.briratro.receivelibrary.adapter.ReceiveRecordAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ReceiveRecordSearchActivity extends BaseListActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private EditText et_content;
    private ReceiveClientData receiveClientData;
    /**
     * Read once from the launching intent's projectId extra; it stays null when the intent is
     * missing or has no such extra.
     */
    private String projectId;
    /**
     * Keyword of the last search. It is set only in search(), so load-more pages keep using it
     * even if the text box has since been edited.
     */
    private String likeName;
    private ResponseListener<ReceiveRecordListBean> responseListener;
    private ReceiveRecordAdapter adapter;
    /**
     * Collects the disposable of every request started through responseListener, so onDestroy can
     * cancel them together.
     */
    private CompositeDisposable compositeDisposable;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_receive_record_search;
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
        Intent intent = getIntent();
        if (intent != null) {
            projectId = intent.getStringExtra("projectId");
        }

        receiveClientData = new ReceiveClientData();

        compositeDisposable = new CompositeDisposable();
    }

    @Override
    protected void initRefresh() {
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Type 2 means load-more and type 1 means refresh; the response listener branches
                // on the same values.
                getData(2);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData(1);
            }
        });
    }

    private void search() {
        likeName = et_content.getText().toString();
        // Turns empty or null text into an empty string, so the request never carries a null
        // keyword.
        if (TextUtils.isEmpty(likeName)) {
            likeName = "";
        }

        // Runs through the refresh listener, so the new keyword is fetched as a refresh with type
        // 1.
        refresh_layout.autoRefresh();
    }

    @Override
    protected void getData(int type) {
        // Hides the soft keyboard before every refresh and load-more, including those started from
        // the search icon.
        KeyBoardUtil.closeKeyboard(et_content);
        super.getData(type);

        // Requests 20 records per page; the fourth argument is always an empty string.
        receiveClientData.receiveRecordList(currentPage, 20, projectId, "",
                likeName, responseListener);
    }

    @Override
    protected void initRecyclerView() {
        adapter = new ReceiveRecordAdapter();
        // Only taps on the client_phone child view do anything; other child clicks are ignored.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            ReceiveRecordListBean.DataBean.ListBean item = adapter.getItem(position);
            if (item == null) {
                return;
            }

            if (view.getId() == R.id.client_phone) { // 电话
                PhoneUtils.makePhoneCall(this, item.getCustomMobilephone());
            }
        });
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            ReceiveRecordListBean.DataBean.ListBean item = adapter.getItem(position);
            if (item == null) {
                return;
            }

            // Opens the client detail screen by route, passing the record's id and pageType 2.
            ARouter.getInstance()
                    .build("/receive/ReceiveClientDetailActivity")
                    .withInt("customRecordId", item.getCustomRecordId())
                    .withInt("pageType", 2)
                    .navigation();

        });

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);
        recycler_view.addItemDecoration(new CommonDecoration(10, 12, 5, 12, 5, 10));
    }

    @Override
    protected void initResponse() {
        // Wraps the adapter created in initRecyclerView, so that method must have run before this
        // one.
        responseListener = new RecyclerResponseListener<ReceiveRecordListBean>(this, adapter) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registers the request so that onDestroy cancels it.
                compositeDisposable.add(d);
            }

            @Override
            public void onResponseError(Throwable e) {
                onResponseErr();
            }

            @Override
            public void onResponseNext(ReceiveRecordListBean result) {
                onResponseSuccess();

                if (RetrofitHelper.isReqSuccess(result)) {
                    ReceiveRecordListBean.DataBean data = result.getData();
                    if (data != null) {
                        List<ReceiveRecordListBean.DataBean.ListBean> list = data.getList();
                        // Refresh replaces the shown list, even with a null list.
                        if (type == 1) { // 刷新
                            adapter.setNewData(list);
                        } else { // 加载更多
                            // Appends only while fewer items are shown than the server's total.
                            // With a total of 45 and 40 shown, the page is added. With 45 shown,
                            // currentPage is decremented instead.
                            if ((list != null) && adapter.getData().size() < data.getTotal()) {
                                adapter.addData(list);
                            } else {
                                currentPage--;
                            }
                        }
                    } else {
                        if (type == 1) { // 刷新
                            adapter.setNewData(null);
                        } else { // 加载更多
                            currentPage--;
                        }
                    }
                } else {
                    // On a failed reply, only a load-more decrements currentPage; a failed refresh
                    // leaves the list unchanged. The server's message is shown only when it is not
                    // empty.
                    if (type == 2) { // 加载更多
                        currentPage--;
                    }
                    if (result != null) {
                        String msg = result.getMsg();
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

        et_content.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) { //当按了搜索之后关闭软键盘
                search();
                return true;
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
        // Disposes every collected request and nulls the container so it is not disposed twice.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }
}
