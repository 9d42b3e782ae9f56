/*
 * Searches the client list of one project and stage and offers the same row actions. A search,
 * from the search icon or the keyboard's search key, stores the typed text in likeName and starts
 * a pull-to-refresh. The refresh listener then calls getData, which sends the page request to
 * ReportApplyPresenter. The presenter answers through the view-contract methods below, which fill
 * or extend the adapter and end the loading state. A row action that succeeds starts another
 * refresh, so the list shows the client's new state.
 */
package com.briratro.receivelibrary.activities;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.baselibrary.adapter.decorations.CommonDecoration;
import com.briratro.baselibrary.base.BaseListActivity;
import com.briratro.baselibrary.bean.BaseBean;
import com.briratro.baselibrary.bean.ReceiveClientListBean;
import com.briratro.baselibrary.utils.KeyBoardUtil;
import com.briratro.baselibrary.utils.PhoneUtils;
import com.briratro.receivelibrary.R;
import com.briratro.receivelibrary.adapter.ReceiveClientAdapter;
import com.briratro.receivelibrary.contract.ReportApplyContract;
import com.briratro.receivelibrary.helper.ReceiveClientDialog;
import com.briratro.receivelibrary.presenter.ReportApplyPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * Search in the clients to handle of one project and stage (extras projectId and pageType, from
 * ReceiveMainActivity), with the same row actions as there.
 */
public class ReportApplySearchActivity extends BaseListActivity implements ReportApplyContract.View, View.OnClickListener {

    private EditText et_content;
    private ReportApplyPresenter presenter;
    private ReceiveClientAdapter adapter;
    private String projectId;
    private int pageType;
    /**
     * Until a search runs, requests go out with this empty filter.
     */
    private String likeName = "";
    /**
     * Carries the phone number typed into the dialog until the presenter reports that the check
     * passed, because that callback receives only the record id.
     */
    private String checkedPhone;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_report_apply_search;
    }

    @Override
    protected void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        et_content = findViewById(R.id.et_content);
        refresh_layout = findViewById(R.id.refresh_layout);
        recycler_view = findViewById(R.id.recycler_view);
        findViewById(R.id.imv_search).setOnClickListener(this);
    }

    @Override
    protected void initDataSource() {
        projectId = getIntent().getStringExtra("projectId");
        // Without the extra the stage is 1. The value is used as an int by the adapter and the
        // detail screen, and as a string by the presenter.
        pageType = getIntent().getIntExtra("pageType", 1);
        presenter = new ReportApplyPresenter(this);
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
        adapter = new ReceiveClientAdapter(pageType);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);
        recycler_view.addItemDecoration(new CommonDecoration(10, 12, 5, 12, 5, 10));

        // getItem can return null for a stale position, so a tap opens the detail screen only for
        // a real row.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            ReceiveClientListBean.DataBean.ListBean item = adapter.getItem(position);
            if (item != null) {
                ARouter.getInstance().build("/receive/ReceiveClientDetailActivity")
                        .withInt("customRecordId", item.getCustomRecordId())
                        .withInt("pageType", pageType)
                        .navigation();
            }
        });
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            ReceiveClientListBean.DataBean.ListBean item = adapter.getItem(position);
            if (item == null) return;
            int id = view.getId();
            // Each child view id maps to one presenter action. The empty strings fill the action's
            // optional arguments.
            if (id == R.id.client_phone) {
                PhoneUtils.makePhoneCall(this, item.getCustomMobilephone());
            } else if (id == R.id.receive_client) {
                presenter.receiveClient(item.getCustomRecordId(), "");
            } else if (id == R.id.confirm_arrive_immediately) {
                presenter.confirmArriveImmediately(item.getCustomRecordId(), "", "", "");
            } else if (id == R.id.refuse_arrive) {
                presenter.refusedArrive(item.getCustomRecordId(), "");
            } else if (id == R.id.confirm_arrive) {
                // When brokerCustomProtect is 2, arrival is confirmed in two steps: the client's
                // full phone number is entered and checked, then checkClientPhoneSuccess confirms
                // it. Any other value confirms at once.
                if (2 == item.getBrokerCustomProtect()) {
                    int customRecordId = item.getCustomRecordId();
                    ReceiveClientDialog dialog = new ReceiveClientDialog(this, clientPhone -> {
                        // Blank input only shows a toast, and nothing is sent to the presenter.
                        if (TextUtils.isEmpty(clientPhone)) {
                            showToast("请输入客户手机号");
                            return;
                        }
                        checkedPhone = clientPhone;
                        presenter.checkClientPhone(customRecordId, clientPhone);
                    });
                    dialog.show();
                    dialog.setTitle("请输入客户完整手机号");
                } else {
                    presenter.confirmArrive(item.getCustomRecordId(), "", "", "");
                }
            }
        });
    }

    @Override
    protected void initResponse() {
    }

    @Override
    protected void init() {
        et_content.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true consumes the search key. Other editor actions return false, so their
            // default handling still runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    private void search() {
        // The text is used exactly as typed, not trimmed. An emptied box reloads the list with no
        // filter.
        likeName = et_content.getText().toString();
        refresh_layout.autoRefresh();
    }

    @Override
    protected void getData(int type) {
        // A refresh or load-more that arrives while a request is still running is dropped.
        if (isRequesting) return;
        KeyBoardUtil.closeKeyboard(et_content);
        super.getData(type);
        // The presenter receives currentPage after the base getData has run, along with type 1 for
        // refresh or 2 for load-more. pageType is passed as a string, so 1 becomes "1".
        presenter.getReceiveClientList(currentPage, PAGE_SIZE, type, projectId, pageType + "", likeName, false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imv_search) {
            search();
        }
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    public ReceiveClientAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onGetClientErr(Throwable e) {
        showToast(e.getMessage());
        onResponseErr();
    }

    @Override
    public void onGetClientSuccess(ReceiveClientListBean bean) {
        // The bean itself is not used here, because the rows reach the adapter through
        // adapterSetNewData and adapterAddData.
        onResponseSuccess();
    }

    @Override
    public void adapterSetNewData(List<ReceiveClientListBean.DataBean.ListBean> list, int total) {
        // On a refresh the new page replaces every row, and total is not needed.
        adapter.setNewData(list);
    }

    @Override
    public void adapterAddData(List<ReceiveClientListBean.DataBean.ListBean> list, int total) {
        // Rows are appended only while fewer than total are shown. Otherwise the page counter
        // steps back, so the next load-more asks for the same page again. Example: if total is 20
        // and 20 rows are shown, the list is discarded and currentPage drops from 3 to 2.
        if (list != null && adapter.getData().size() < total) {
            adapter.addData(list);
        } else {
            setCurrentPageReduce();
        }
    }

    @Override
    public void setCurrentPageReduce() {
        currentPage--;
    }

    @Override
    public void receiveClientSuccess(BaseBean bean, int customRecordId, String customRecordIdMul) {
        // Every successful action reloads from page one, keeping the current likeName filter.
        refresh_layout.autoRefresh();
    }

    @Override
    public void confirmArriveSuccess(BaseBean bean, int customRecordId, String customRecordIdMul) {
        refresh_layout.autoRefresh();
    }

    @Override
    public void refusedArriveSuccess(BaseBean bean, int customRecordId, String customRecordIdMul) {
        refresh_layout.autoRefresh();
    }

    @Override
    public void checkClientPhoneSuccess(BaseBean bean, int customRecordId) {
        // This is the second step of the phone-checked confirmation. It uses the number stored
        // when the dialog was submitted.
        presenter.confirmArrive(customRecordId, "", "", checkedPhone);
    }

    @Override
    public void refusedClientSuccess(BaseBean bean, int customRecordId, String customRecordIdMul) {
        refresh_layout.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null if the activity is destroyed before initDataSource has run.
        if (presenter != null) {
            presenter.detach();
        }
    }
}
