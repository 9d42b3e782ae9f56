/*
 * Shows a searchable, paged list of agents matched by name or phone number. Entering a query and
 * pressing the keyboard's search key or the search icon stores it in likeName and starts a
 * refresh, which calls getData(1); scrolling to the end calls getData(2), and both ask MyAgentData
 * for a 20-item page at currentPage. The single ResponseListener built in initResponse then
 * replaces or appends adapter rows according to the inherited type field, and steps currentPage
 * back when a load-more brings nothing new. Each request's Disposable is kept in
 * compositeDisposable and disposed when the activity is destroyed.
 */
package com.briratro.agentlibrary.activities;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.agentlibrary.R;
import com.briratro.agentlibrary.adapter.MyAgentAdapter;
import com.briratro.baselibrary.base.BaseListActivity;
import com.briratro.baselibrary.bean.MyAgent;
import com.briratro.baselibrary.data.MyAgentData;
import com.briratro.baselibrary.network.RecyclerResponseListener;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.KeyBoardUtil;
import com.briratro.baselibrary.utils.PhoneUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class MyAgentSearchActivity extends BaseListActivity implements View.OnClickListener {

    private Toolbar toolbar;
    /**
     * 搜索
     */
    private EditText et_content;

    /**
     * 姓名或者手机号码
     */
    private String likeName;

    private MyAgentAdapter adapter;

    private MyAgentData myAgentData;

    private CompositeDisposable compositeDisposable;

    /**
     * Shared by every page request, so it has to exist before the first getData call.
     */
    private ResponseListener<MyAgent> responseListener;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_common_search;
    }

    @Override
    protected void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        et_content = (EditText) findViewById(R.id.et_content);
        refresh_layout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);

        findViewById(R.id.imv_search).setOnClickListener(this);
    }

    @Override
    protected void initDataSource() {
        myAgentData = new MyAgentData();
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    protected void initRefresh() {
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Type 2 marks a load-more, whose results are appended to the shown rows.
                getData(2);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Type 1 marks a refresh, whose response replaces all rows.
                getData(1);
            }
        });
    }

    private void search() {
        likeName = et_content.getText().toString();
        if (TextUtils.isEmpty(likeName)) {
            likeName = "";
        }
        KeyBoardUtil.closeKeyboard(et_content);
        // Closing the keyboard first, then autoRefresh drives the refresh listener, so a new query
        // always loads through getData(1) and replaces the current rows.
        refresh_layout.autoRefresh();
    }

    @Override
    protected void getData(int type) {
        super.getData(type);
        // Only likeName filters; the other three filters are sent empty, the page size is fixed at
        // 20, and currentPage is read as it stands after super.getData(type).
        myAgentData.getMyAgentList(likeName, "", "", "", currentPage, 20, responseListener);
    }

    @Override
    protected void initRecyclerView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyAgentAdapter();
        // Tapping a row opens the agent record screen, passing the whole row bean as a
        // Serializable extra under KEY_AGENT_INFO.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            MyAgent.DataPageBean.ListBean item = adapter.getItem(position);
            if (item != null) {
                ARouter.getInstance().build("/agent/SingleAgentRecordActivity")
                        .withSerializable(SingleAgentRecordActivity.KEY_AGENT_INFO, item)
                        .navigation();
            }
        });
        // Only the phone child view reacts, dialing the row's independent mobile number.
        adapter.setOnItemChildClickListener((adapter12, view, position) -> {
            MyAgent.DataPageBean.ListBean item = adapter.getItem(position);
            if (item != null && view.getId() == R.id.myagent_phone) {
                PhoneUtils.makePhoneCall(MyAgentSearchActivity.this, item.getIndependentMobilephone());
            }
        });
        recycler_view.setAdapter(adapter);
    }

    @Override
    protected void initResponse() {
        // The adapter is captured here, so initRecyclerView must have built it before this runs.
        responseListener = new RecyclerResponseListener<MyAgent>(this, adapter) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Each request's subscription is collected so onDestroy can cancel it.
                MyAgentSearchActivity.this.compositeDisposable.add(d);
            }

            @Override
            public void onResponseError(Throwable t) {
                MyAgentSearchActivity.this.onResponseErr();
            }

            @Override
            public void onResponseNext(MyAgent myAgent) {
                MyAgentSearchActivity.this.onResponseSuccess();
                if (RetrofitHelper.isReqSuccess(myAgent)) {
                    MyAgent.DataPageBean dataPage = myAgent.getDataPage();
                    if (dataPage != null) {
                        List<MyAgent.DataPageBean.ListBean> list = dataPage.getList();
                        // A refresh replaces all rows with this page, even when the list is null.
                        if (MyAgentSearchActivity.this.type == 1) {
                            MyAgentSearchActivity.this.adapter.setNewData(list);
                        } else {
                            // Appends only while fewer rows are shown than the server total; e.g.
                            // with a total of 45 and 40 shown, the next 5 are added, but with 45
                            // shown nothing is added and currentPage is decremented so the next
                            // load-more asks for the same page again.
                            if (list != null && MyAgentSearchActivity.this.adapter.getData().size() < dataPage.getTotal()) {
                                MyAgentSearchActivity.this.adapter.addData(list);
                            } else {
                                MyAgentSearchActivity.this.currentPage--;
                            }
                        }
                    } else {
                        // With no page object, a refresh clears the list and a load-more undoes
                        // its page step.
                        if (MyAgentSearchActivity.this.type == 1) {
                            MyAgentSearchActivity.this.adapter.setNewData(null);
                        } else {
                            MyAgentSearchActivity.this.currentPage--;
                        }
                    }
                } else {
                    // A failed request undoes a load-more's page step so it can be retried, while
                    // a refresh leaves currentPage alone; the server's message is then toasted
                    // when present.
                    if (MyAgentSearchActivity.this.type == 2) {
                        MyAgentSearchActivity.this.currentPage--;
                    }
                    if (myAgent != null) {
                        String msg = myAgent.getMsg();
                        if (!TextUtils.isEmpty(msg)) {
                            MyAgentSearchActivity.this.showToast(msg);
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
        et_content.setHint("请输入姓名/手机号");
        // The keyboard's search action runs the same search as the icon; returning false leaves
        // other actions to default handling.
        et_content.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imv_search) {
            search();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled before the base teardown, so no response reaches this
        // screen's adapter afterwards.
        compositeDisposable.dispose();
        super.onDestroy();
    }
}
