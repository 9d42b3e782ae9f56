/*
 * Searches one project's sale records by customer name and shows them in a paged list with
 * pull-to-refresh and load-more. A search from the keyboard or the search icon stores the text in
 * likeName and starts an automatic refresh. The refresh listener calls getData(1) and load-more
 * calls getData(2); getData then sends likeName, projectId and currentPage to ManagerSaleData.
 * Results come back through responseListener, which replaces the adapter data on a refresh and
 * appends it on a load-more. The listener is built around managerRecordAdapter, so
 * initRecyclerView has to run before initResponse.
 */
package com.renbebex.managerlibrary.activities;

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

import com.briratro.baselibrary.adapter.decorations.CommonDecoration;
import com.briratro.baselibrary.base.BaseListActivity;
import com.briratro.baselibrary.bean.ManagerSaleListBean;
import com.briratro.baselibrary.data.ManagerSaleData;
import com.briratro.baselibrary.network.RecyclerResponseListener;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.DensityUtils;
import com.briratro.baselibrary.utils.KeyBoardUtil;
import com.renbebex.managerlibrary.R;
import com.renbebex.managerlibrary.adapter.ManagerRecordAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ManagerRecordSearchActivity extends BaseListActivity implements View.OnClickListener {

    /**
     * Built in initResponse and passed to every list request made by getData.
     */
    private ResponseListener<ManagerSaleListBean> responseListener;
    /**
     * Subscription of the latest request, captured in onSubscribe so that onDestroy can dispose
     * it.
     */
    private Disposable disposable;
    private ManagerSaleData managerSaleData;
    private ManagerRecordAdapter managerRecordAdapter;

    /**
     * Customer-name filter; it stays null until the first search, and an empty box sets it to "".
     */
    private String likeName;

    /**
     * Read from the "key_project_id" intent extra in init; it is null when the extra is absent.
     */
    private String projectId;

    private Toolbar toolbar;
    private EditText et_content;

    private int timePos = 1;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_manager_record_search;
    }

    @Override
    protected void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        et_content = findViewById(R.id.et_content);
        refresh_layout = findViewById(R.id.refresh_layout);
        recycler_view = findViewById(R.id.recycler_view);

        ImageView imv_search = (ImageView)findViewById(R.id.imv_search);
        imv_search.setOnClickListener(this);
    }

    @Override
    protected void initDataSource() {
        managerSaleData = new ManagerSaleData();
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
     * Reads the typed text and hides the keyboard, then lets autoRefresh drive the request through
     * onRefresh, so a new search always reloads as type 1 instead of appending.
     */
    private void search(){
        likeName = et_content.getText().toString();
        if(TextUtils.isEmpty(likeName)){
            likeName = "";
        }
        KeyBoardUtil.closeKeyboard(et_content);
        refresh_layout.autoRefresh();
    }

    @Override
    protected void getData(int type) {
        super.getData(type);
        managerSaleData.managerSaleList("", 50, likeName, projectId, currentPage, 20
                , 0, 0, responseListener);
    }

    @Override
    protected void initRecyclerView() {
        managerRecordAdapter = new ManagerRecordAdapter(this, -1);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(managerRecordAdapter);
        recycler_view.addItemDecoration(new CommonDecoration(new Rect(DensityUtils.dp2px(11),
                DensityUtils.dp2px(5), DensityUtils.dp2px(11), DensityUtils.dp2px(5))));
    }

    @Override
    protected void initResponse() {
        // The type field seen in these callbacks tells a refresh (1) from a load-more (2).
        responseListener = new RecyclerResponseListener<ManagerSaleListBean>(this, managerRecordAdapter) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposable = d;
            }

            @Override
            public void onResponseError(Throwable e) {
                // Clears isRequesting and stops the spinner; after a failed load-more, currentPage
                // steps back one so the next load-more asks for the same page again.
                isRequesting = false;
                if (type == 2) {
                    currentPage--;
                }
                stopRefreshLoadMore();
            }

            @Override
            public void onResponseNext(ManagerSaleListBean managerSaleListBean) {
                isRequesting = false;
                stopRefreshLoadMore();
                if (RetrofitHelper.isReqSuccess(managerSaleListBean)) {
                    ManagerSaleListBean.DataPageBean dataPageBean = managerSaleListBean.getDataPage();
                    if (dataPageBean != null) {
                        List<ManagerSaleListBean.DataPageBean.ListBean> list = dataPageBean.getList();
                        // A refresh replaces the whole list, even when the page's list is null.
                        if (type == 1) {
                            managerRecordAdapter.setNewData(list);
                        } else {
                            // Appends only while fewer items are held than the reported total:
                            // holding 40 of a total of 45 appends the page, while holding 45 of 45
                            // keeps the data and steps currentPage back by one.
                            if (list != null && managerRecordAdapter.getData().size() < dataPageBean.getTotal()) {
                                managerRecordAdapter.addData(list);
                            } else {
                                currentPage--;
                            }
                        }
                    } else {
                        // With no data page at all, a refresh empties the list and a load-more
                        // steps the page back.
                        if (type == 1) {
                            managerRecordAdapter.setNewData(null);
                        } else {
                            currentPage--;
                        }
                    }
                } else {
                    // When the request is reported as failed, a load-more page step is undone and
                    // the server message is shown if there is one.
                    if (type == 2) {
                        currentPage--;
                    }
                    if (managerSaleListBean != null) {
                        String msg = managerSaleListBean.getMsg();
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
        // The toolbar becomes the action bar; the home button is enabled only when
        // getSupportActionBar returns one.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
        }

        Intent intent = getIntent();
        if(intent != null){
            projectId = intent.getStringExtra("key_project_id");
        }

        et_content.setHint("请输入客户姓名");
        // The keyboard's search action runs the same search as the icon; returning true consumes
        // it, and other actions fall through.
        et_content.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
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
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the last subscription ends an unfinished request, so its callbacks no longer
        // reach a destroyed activity.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
