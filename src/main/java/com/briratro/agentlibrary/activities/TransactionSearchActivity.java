/*
 * Searches transactions by a typed keyword and lists the results in a paged, pull-to-refresh list.
 * A row can dial the customer or the consultant, or open an order detail screen. The search box or
 * icon stores the keyword in likeName and triggers a refresh. Refresh and load-more both call
 * getData, which sends the filter fields, currentPage and a page size of 20 through
 * TransactionData. The shared responseListener then replaces or appends adapter data according to
 * the inherited type, and each subscription is collected in compositeDisposable so that onDestroy
 * can cancel them together.
 */
package com.briratro.agentlibrary.activities;

import android.graphics.Rect;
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
import com.briratro.agentlibrary.adapter.TransactionAdapter;
import com.briratro.baselibrary.adapter.decorations.CommonDecoration;
import com.briratro.baselibrary.base.BaseListActivity;
import com.briratro.baselibrary.bean.TransactionBean;
import com.briratro.baselibrary.data.TransactionData;
import com.briratro.baselibrary.network.RecyclerResponseListener;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.DensityUtils;
import com.briratro.baselibrary.utils.KeyBoardUtil;
import com.briratro.baselibrary.utils.PhoneUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class TransactionSearchActivity extends BaseListActivity implements View.OnClickListener {

    /**
     * Stage filter sent with every request. It starts as "50" and nothing in this class changes
     * it, while timeStage and projectId go out as null unless they are assigned from outside.
     */
    public String stage = "50";
    public String timeStage;
    public String processStage;
    public String projectId;
    public String likeName;
    private Toolbar toolbar;
    private EditText et_content;
    private TransactionAdapter transactionAdapter;
    private List<TransactionBean.DataPageBean.ListBean> data = new ArrayList<>();
    private TransactionData transactionData;
    private CompositeDisposable compositeDisposable;

    /**
     * Built in initResponse and passed on every request, so it must exist before the first
     * refresh.
     */
    private ResponseListener<TransactionBean> responseListener;//请求返回监听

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
        findViewById(R.id.imv_search).setOnClickListener(this);
    }

    @Override
    protected void initDataSource() {
        transactionData = new TransactionData();//数据类
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    protected void initRefresh() {
        // Pull-down maps to action type 1, which replaces the list, and pull-up maps to 2, which
        // appends. The response handler branches on the same values.
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData(2);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData(1);
            }
        });
    }

    @Override
    protected void getData(int actionType) {
        // The inherited step runs first. The request then sends the inherited currentPage and a
        // fixed page size of 20 along with the current filters.
        super.getData(actionType);
        transactionData.getGuestVisitList(timeStage, stage, projectId, likeName, currentPage, 20, responseListener);
    }

    /**
     * 搜索客户
     */
    private void search() {
        likeName = et_content.getText().toString();
        // Turns a null entry into "" so the keyword sent is never null. An empty keyword still
        // runs the search.
        if (TextUtils.isEmpty(likeName)) {
            likeName = "";
        }
        KeyBoardUtil.closeKeyboard(et_content);
        // autoRefresh goes through the refresh listener, so a search is an action-type-1 load that
        // replaces the list.
        refresh_layout.autoRefresh();
    }

    @Override
    protected void initRecyclerView() {
        transactionAdapter = new TransactionAdapter(this, data, -1);
        transactionAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            TransactionBean.DataPageBean.ListBean bean = transactionAdapter.getItem(position);
            // Clicks on a position with no bean are ignored.
            if (null != bean) {
                int viewId = view.getId();
                if (viewId == R.id.tv_guest_phone) {
                    String customMobilephone = bean.getCustomMobilephone();//客户
                    PhoneUtils.makePhoneCall(this, customMobilephone);
                } else if (viewId == R.id.tv_dock_phone) {
                    String dockerMobilephone = bean.getDockerMobilephone();//置业顾问
                    PhoneUtils.makePhoneCall(this, dockerMobilephone);
                }
            }
        });
        transactionAdapter.setOnItemClickListener((adapter, view, position) -> {
            TransactionBean.DataPageBean.ListBean bean = transactionAdapter.getItem(position);
            if (null != bean) {
                int tempType;
                String stageType = bean.getStageType();
                // A switch on a null String throws NullPointerException, so null is mapped to ""
                // and falls to the default. "1", "2" and "3" become 0, 1 and 2, and anything else
                // becomes 3.
                switch (null == stageType ? "" : stageType) {
                    case "1":
                        tempType = 0;
                        break;
                    case "2":
                        tempType = 1;
                        break;
                    case "3":
                        tempType = 2;
                        break;
                    default:
                        tempType = 3;
                        break;
                }
                // Types 0 and 1 open the DJ detail route, and types 2 and 3 open the RG route.
                // Both pass the record id as customProcessId and the chosen type as key_type; for
                // example, stageType "2" opens OrderDetailDJActivity with key_type 1.
                switch (tempType) {
                    case 0:
                    case 1:
                        ARouter.getInstance().build("/agent/OrderDetailDJActivity")
                                .withString("customProcessId", bean.getCustomRecordId())
                                .withString("customOrderId", bean.getCustomOrderId())
                                .withInt("key_type", tempType)
                                .navigation();
                        break;
                    case 2:
                    case 3:
                        ARouter.getInstance().build("/agent/OrderDetailRGActivity")
                                .withString("customProcessId", bean.getCustomRecordId())
                                .withString("customOrderId", bean.getCustomOrderId())
                                .withInt("key_type", tempType)
                                .navigation();
                        break;
                }
            }
        });
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(transactionAdapter);
        // Each row gets 11dp left and right insets and 5dp top and bottom insets.
        recycler_view.addItemDecoration(new CommonDecoration(new Rect(DensityUtils.dp2px(11), DensityUtils.dp2px(5), DensityUtils.dp2px(11), DensityUtils.dp2px(5))));
    }

    @Override
    protected void initResponse() {
        // transactionAdapter is captured here, so initRecyclerView must have created it before
        // this runs.
        responseListener = new RecyclerResponseListener<TransactionBean>(this, transactionAdapter) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // Collecting each subscription lets onDestroy cancel all outstanding requests at
                // once.
                compositeDisposable.add(disposable);
            }

            @Override
            public void onResponseError(Throwable throwable) {
                onResponseErr();
            }

            @Override
            public void onResponseNext(TransactionBean transactionBean) {
                // Runs for every delivered body, before the success check, so a server-side
                // failure still goes through onResponseSuccess rather than onResponseErr.
                onResponseSuccess();
                if (RetrofitHelper.isReqSuccess(transactionBean)) {
                    TransactionBean.DataPageBean dataPageBean = transactionBean.getDataPage();
                    if (null != dataPageBean) {
                        List<TransactionBean.DataPageBean.ListBean> pageBeans = dataPageBean.getList();
                        if (type == 1) {
                            transactionAdapter.setNewData(pageBeans);
                        } else {
                            // Load-more appends only while the adapter holds fewer items than the
                            // reported total. For example, with 40 of 40 items shown, the page is
                            // dropped and currentPage is decreased by one.
                            if (null != pageBeans && transactionAdapter.getData().size() < dataPageBean.getTotal()) {
                                transactionAdapter.addData(pageBeans);
                            } else {
                                currentPage--;
                            }
                        }
                    } else {
                        // Without a page object, a refresh clears the list, while a load-more only
                        // decreases currentPage.
                        if (type == 1) {
                            transactionAdapter.setNewData(null);
                        } else {
                            currentPage--;
                        }
                    }
                } else {
                    // A failed load-more decreases currentPage, and the server message, if there
                    // is one, is shown as a toast for either type.
                    if (type == 2) {
                        currentPage--;
                    }
                    if (null != transactionBean) {
                        String message = transactionBean.getMsg();
                        if (!TextUtils.isEmpty(message)) {
                            showToast(message);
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
        if (null != actionBar) {
            actionBar.setHomeButtonEnabled(true);
        }
        // Only the keyboard's search action runs a search. Returning false for other actions
        // leaves them to default handling.
        et_content.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });

    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy so that no pending response reaches the adapter after
        // teardown.
        if (null != compositeDisposable) {
            compositeDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The search icon runs the same search as the keyboard action.
        if (v.getId() == R.id.imv_search) {
            search();
        }
    }


}
