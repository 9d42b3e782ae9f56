/*
 * Searches client report records by name and shows the results in a paged list. The editor's
 * search action or the search icon stores the query in likeName and starts a refresh. The refresh
 * listener calls getData(1) on pull-to-refresh and getData(2) on load-more, and getData picks the
 * free-agent or regular request from isFreeAgent. The shared responseListener then replaces or
 * appends adapter data depending on the type and currentPage fields, stepping currentPage back by
 * one when a load-more brings nothing to add. Every request's Disposable is collected in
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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.agentlibrary.R;
import com.briratro.agentlibrary.adapter.GetClientAdapter;
import com.briratro.baselibrary.adapter.decorations.CommonDecoration;
import com.briratro.baselibrary.apputils.UserHelper;
import com.briratro.baselibrary.base.BaseListActivity;
import com.briratro.baselibrary.bean.GetClientBean;
import com.briratro.baselibrary.data.GetClientData;
import com.briratro.baselibrary.network.RecyclerResponseListener;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.DensityUtils;
import com.briratro.baselibrary.utils.KeyBoardUtil;
import com.briratro.baselibrary.utils.PhoneUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class GetClientSearchActivity extends BaseListActivity implements View.OnClickListener {

    public static final String KEY_STAGE = "key_stage";
    private List<GetClientBean.DataPageBean.ListBean> data = new ArrayList<>();
    private GetClientAdapter guestAdapter;
    private EditText et_content;
    private ResponseListener<GetClientBean> responseListener;
    private boolean isFreeAgent;
    private GetClientData getClientData;
    private String likeName;
    private String timeStage;
    /**
     * Stage value sent with every request unless changed; it starts as "50".
     */
    private String stage = "50";
    private String processStage;
    private String projectId;
    private int pageType;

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
        getClientData = new GetClientData();
        compositeDisposable = new CompositeDisposable();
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
     * Reads the query and hides the keyboard; autoRefresh makes the refresh layout call onRefresh,
     * which runs getData(1).
     */
    private void search() {
        likeName = et_content.getText().toString();
        // Empty text is sent as "" rather than skipped, so an empty search still runs a query.
        if (TextUtils.isEmpty(likeName)) {
            likeName = "";
        }
        KeyBoardUtil.closeKeyboard(et_content);
        refresh_layout.autoRefresh();
    }

    @Override
    protected void initRecyclerView() {
        guestAdapter = new GetClientAdapter(isFreeAgent, data);
        // Tapping a phone field dials a number: the five guest-phone views dial the customer's
        // number and the dock-phone view dials the docker's number. Other child views do nothing.
        guestAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            GetClientBean.DataPageBean.ListBean listBean = guestAdapter.getItem(position);
            if (listBean == null) {
                return;
            }
            int id = view.getId();
            if (id == R.id.tv_unreported_guest_phone
                    || id == R.id.tv_unconfirm_guest_phone
                    || id == R.id.tv_reported_guest_phone
                    || id == R.id.tv_all_guest_phone
                    || id == R.id.tv_requesting_guest_phone) {
                PhoneUtils.makePhoneCall(this, listBean.getCustomMobilephone());
            } else if (id == R.id.tv_reported_dock_phone) {
                PhoneUtils.makePhoneCall(this, listBean.getDockerMobilephone());
            }
        });
        // The record's state picks the screen: 1 reopens the report editor for that record, and
        // anything above 1 opens the report detail screen. A state of 0 or below does nothing.
        guestAdapter.setOnItemClickListener((adapter, view, position) -> {
            GetClientBean.DataPageBean.ListBean listBean = guestAdapter.getItem(position);
            if (listBean == null) {
                return;
            }
            int state = listBean.getState();
            if (1 == state) {
                ARouter.getInstance().build("/agent/ReportClientActivity")
                        .withString(ReportClientActivity.KEY_RECORD_ID, listBean.getCustomRecordId())
                        .withBoolean(ReportClientActivity.KEY_IS_FREE_AGENT, listBean.getIsIdependent() == 1)
                        .withBoolean(ReportClientActivity.KEY_IS_SAVE_CLIENT, true)
                        .navigation();
            } else if (1 < state) {
                ARouter.getInstance().build("/agent/ReportDetailActivity")
                        .withString("key_batch", listBean.getCustomRecordId())
                        .navigation();
            }
        });
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(guestAdapter);
        // Adds 11dp on the left and right and 5dp above and below each row.
        Rect rect = new Rect(
                DensityUtils.dp2px(11),
                DensityUtils.dp2px(5),
                DensityUtils.dp2px(11),
                DensityUtils.dp2px(5)
        );
        recycler_view.addItemDecoration(new CommonDecoration(rect));
    }

    @Override
    protected void initResponse() {
        // All pages share this one listener, so the handlers read the activity's type and
        // currentPage fields to tell a refresh from a load-more.
        responseListener = new RecyclerResponseListener<GetClientBean>(this, guestAdapter) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // Each request's Disposable goes into compositeDisposable, so onDestroy can
                // dispose requests still in flight.
                GetClientSearchActivity.this.compositeDisposable.add(disposable);
            }

            @Override
            public void onResponseError(Throwable e) {
                GetClientSearchActivity.this.onResponseErr();
            }

            @Override
            public void onResponseNext(GetClientBean clientBean) {
                // onResponseSuccess runs first, even when isReqSuccess later rejects the body.
                GetClientSearchActivity.this.onResponseSuccess();
                if (RetrofitHelper.isReqSuccess(clientBean)) {
                    GetClientBean.DataPageBean dataPage = clientBean.getDataPage();
                    if (dataPage != null) {
                        List<GetClientBean.DataPageBean.ListBean> list = dataPage.getList();
                        // Type 1 is a refresh and replaces the whole list, so an empty or null
                        // list clears the screen.
                        if (GetClientSearchActivity.this.type == 1) {
                            guestAdapter.setNewData(list);
                        } else {
                            // Load-more appends only while fewer rows are shown than the server
                            // total. With a total of 45 and 40 rows shown, 5 rows are appended.
                            // The next load-more finds 45 < 45 false and steps currentPage back
                            // instead.
                            if (list != null && guestAdapter.getData().size() < dataPage.getTotal()) {
                                guestAdapter.addData(list);
                            } else {
                                --GetClientSearchActivity.this.currentPage;
                            }
                        }
                    } else {
                        // With no dataPage, a refresh clears the list and a load-more gives back
                        // its page number.
                        if (GetClientSearchActivity.this.type == 1) {
                            guestAdapter.setNewData(null);
                        } else {
                            --GetClientSearchActivity.this.currentPage;
                        }
                    }
                } else {
                    // A failed load-more gives back its page number, and the server's message is
                    // shown when it is not empty.
                    if (GetClientSearchActivity.this.type == 2) {
                        --GetClientSearchActivity.this.currentPage;
                    }
                    if (clientBean != null) {
                        String msg = clientBean.getMsg();
                        if (!TextUtils.isEmpty(msg)) {
                            GetClientSearchActivity.this.showToast(msg);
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
        isFreeAgent = UserHelper.getInstance().getRoleType() == UserHelper.ROLE_TYPE_FREE_AGENT;
        et_content.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    /**
     * super.getData(type) runs first, and the request reads currentPage after it. Both role
     * branches ask for 20 rows per page with the same filters.
     */
    @Override
    protected void getData(int type) {
        super.getData(type);
        if (isFreeAgent) {
            getClientData.getFreeReportDetail(timeStage, stage, projectId, likeName, processStage, currentPage, 20, responseListener);
        } else {
            getClientData.getReportDetail(timeStage, stage, projectId, likeName, processStage, currentPage, 20, responseListener);
        }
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
        // Nulling the field after dispose makes a second onDestroy call skip the dispose.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }
}
