/*
 * Searches invalid clients of one project by name: search() stores the text of et_content in
 * likeName when the search icon or the keyboard's search action is used, then autoRefresh leads to
 * getData(1). Each load closes the keyboard and requests page currentPage of 20 rows with
 * projectId and likeName, and the response listener replaces, appends or rolls back pages using
 * the inherited type and currentPage. Subscriptions go into this screen's own CompositeDisposable,
 * which is disposed in onDestroy. Tapping a row's phone view dials that client; tapping the row
 * opens the client detail with pageType 2.
 */
package com.briratro.receivelibrary.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.baselibrary.adapter.decorations.CommonDecoration;
import com.briratro.baselibrary.base.BaseListActivity;
import com.briratro.baselibrary.bean.InvalidClientListBean;
import com.briratro.baselibrary.data.ReceiveClientData;
import com.briratro.baselibrary.network.RecyclerResponseListener;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.KeyBoardUtil;
import com.briratro.baselibrary.utils.PhoneUtils;
import com.briratro.receivelibrary.R;
import com.briratro.receivelibrary.adapter.InvalidClientAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * <b>类名称：</b> InvalidClientSearchActivity<br/>
 * <b>类描述：</b> 无效客户搜索列表<br/>
 */
public class InvalidClientSearchActivity extends BaseListActivity {
    private Toolbar toolbar;

    private EditText et_content;
    private InvalidClientAdapter adapter;
    private ResponseListener<InvalidClientListBean> responseListener;
    private CompositeDisposable compositeDisposable;
    private ReceiveClientData receiveClientData;

    private String projectId;
    /**
     * Stays null until search() runs, so a pull-to-refresh before any search sends null as the
     * name filter.
     */
    private String likeName;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_invalid_client;
    }

    /**
     * Nothing is loaded on start; the list stays empty until a search or a manual pull.
     */
    @Override
    protected void init() {

    }

    @Override
    protected void bindViews() {


        toolbar = findViewById(R.id.toolbar);
        et_content = findViewById(R.id.et_content);
        refresh_layout = findViewById(R.id.refresh_layout);
        recycler_view = findViewById(R.id.recycler_view);

        ImageView imv_search = findViewById(R.id.imv_search);
        imv_search.setOnClickListener(v -> search());

        et_content.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
            }

            // Returning false leaves the editor's own handling of the action in place after the
            // search starts.
            return false;
        });
    }

    @Override
    protected void initDataSource() {
        Intent intent = getIntent();
        if (intent != null) {
            projectId = intent.getStringExtra("projectId");
        }

        receiveClientData = new ReceiveClientData();
        // Must exist before any request, because the listener's onSubscribe adds every
        // subscription to it.
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    protected void initRefresh() {
        // 1: refresh, 2: load more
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
        adapter = new InvalidClientAdapter();
        // The parameter is named adapter1 so that adapter still means the field; a null item for
        // the position is ignored.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            InvalidClientListBean.DataBean.ListBean object = adapter.getItem(position);
            if (object == null) {
                return;
            }

            // Only the phone view inside a row reacts; it dials the row's mobile number.
            if (view.getId() == R.id.client_phone) {
                PhoneUtils.makePhoneCall(this, object.getCustomMobilephone());
            }
        });

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            InvalidClientListBean.DataBean.ListBean object = adapter.getItem(position);
            if (object != null) {
                ARouter.getInstance()
                        .build("/receive/ReceiveClientDetailActivity")
                        .withInt("customRecordId", object.getCustomRecordId())
                        .withInt("pageType", 2)
                        .navigation();
            }
        });
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);
        recycler_view.addItemDecoration(new CommonDecoration(10, 12, 5, 12, 5, 10));
    }

    private void search() {
        // An empty field becomes an empty filter, which widens the search to every invalid client
        // of the project.
        likeName = et_content.getText().toString();
        if (TextUtils.isEmpty(likeName)) {
            likeName = "";
        }
        refresh_layout.autoRefresh();
    }

    @Override
    protected void getData(int type) {
        // Runs for load-more too, not only for a new search.
        KeyBoardUtil.closeKeyboard(et_content);
        super.getData(type);
        // Page size 20 matches what the listener compares against the server total.
        receiveClientData.invalidClientList(currentPage, 20, projectId, likeName, responseListener);
    }

    @Override
    protected void initResponse() {
        // Uses the adapter created in initRecyclerView, so that method has to run before this one.
        responseListener = new RecyclerResponseListener<InvalidClientListBean>(this, adapter) {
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
            public void onResponseNext(InvalidClientListBean o) {
                onResponseSuccess();
                if (RetrofitHelper.isReqSuccess(o)) {
                    InvalidClientListBean.DataBean dataBean = o.getData();
                    if (dataBean != null) {
                        List<InvalidClientListBean.DataBean.ListBean> list = dataBean.getList();
                        if (type == 1) {
                            adapter.setNewData(list);
                        } else {
                            // Example: with a total of 30 and 20 rows shown, the next page is
                            // appended; once 30 are shown, currentPage is decremented so a later
                            // load-more retries the same page.
                            if (list != null && adapter.getData().size() < dataBean.getTotal()) {
                                adapter.addData(list);
                            } else {
                                currentPage--;
                            }
                        }
                    } else {
                        if (type == 1) {
                            adapter.setNewData(null);
                        } else {
                            currentPage--;
                        }
                    }
                } else {
                    // A refresh keeps its page number; only load-more is undone. The toast shows
                    // only when a response exists and carries a message.
                    if (type == 2) {
                        currentPage--;
                    }
                    if (o != null) {
                        String msg = o.getMsg();
                        if (!TextUtils.isEmpty(msg)) {
                            showToast(msg);
                        }
                    }
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops pending responses from reaching the adapter after the screen is gone,
        // and nulling the field makes a second call do nothing.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }
}
