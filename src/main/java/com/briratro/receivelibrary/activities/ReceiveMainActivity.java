/*
 * Runs the receiver's main screen. A project picker chooses the project, a list on tabs 0 and 1
 * shows clients to handle in two stages, and two fragments on tabs 2 and 3 take the project
 * through updateData. Projects load first; selectProject then shows the current tab, and for the
 * list tabs that triggers a refresh. Refreshes and load-mores go through getData, and the
 * presenter answers through the View callbacks. Each request records the stage and project it was
 * made for. Replies for an older stage or project are dropped and followed by a fresh load.
 * Single-row actions, batch actions and the phone check all end in a reload through afterAction.
 */
package com.briratro.receivelibrary.activities;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.baselibrary.adapter.decorations.CommonDecoration;
import com.briratro.baselibrary.base.BaseMvpActivity;
import com.briratro.baselibrary.bean.BaseBean;
import com.briratro.baselibrary.bean.HouseListBean;
import com.briratro.baselibrary.bean.ReceiveClientListBean;
import com.briratro.baselibrary.bean.SingleDropBean;
import com.briratro.baselibrary.customviews.dialog.CommonPopupWindow;
import com.briratro.baselibrary.data.HouseListData;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.DensityUtils;
import com.briratro.baselibrary.utils.PhoneUtils;
import com.briratro.receivelibrary.R;
import com.briratro.receivelibrary.adapter.ReceiveClientAdapter;
import com.briratro.receivelibrary.contract.ReportApplyContract;
import com.briratro.receivelibrary.fragments.InvalidClientFragment;
import com.briratro.receivelibrary.fragments.VisitCustomerFragment;
import com.briratro.receivelibrary.helper.ReceiveClientDialog;
import com.briratro.receivelibrary.presenter.ReportApplyPresenter;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 接待首页 (tab 0 of ReceiveTabMainActivity). The project picker at the top chooses the project.
 * Tabs 0 and 1 are this screen's own list of clients to handle (stage 1: reports to accept, stage 2:
 * arrivals to confirm), driven by ReportApplyPresenter; tabs 2 and 3 host the visited and the
 * invalid clients.
 */
public class ReceiveMainActivity extends BaseMvpActivity<ReportApplyPresenter> implements ReportApplyContract.View, View.OnClickListener {

    /**
     * Rows asked for per request; together with currentPage it decides which slice the server
     * returns.
     */
    protected static final int PAGE_SIZE = 15;

    private ConstraintLayout receivemain_title;
    private TextView house_title;
    private ImageView house_arrow;
    private TabLayout layout_tab;
    private LinearLayout layout_apply;
    private LinearLayout layout_batch;
    private TextView client_count;
    private TextView txt_batch;
    private SmartRefreshLayout refresh_layout;
    private RecyclerView recycler_view;

    /**
     * pageType 1 lists the reports awaiting acceptance, 2 the clients awaiting arrival; each has its
     * own adapter because ReceiveClientAdapter fixes its buttons at construction.
     */
    private int pageType = 1;
    private ReceiveClientAdapter reportAdapter;
    private ReceiveClientAdapter arriveAdapter;
    private VisitCustomerFragment visitCustomerFragment;
    private InvalidClientFragment invalidClientFragment;
    private ReceiveClientDialog receiveClientDialog;
    /**
     * Phone typed into the check dialog; sent as the client's new phone once the check succeeds.
     */
    private String checkedPhone;
    /**
     * Batch mode marks rows as selectable with isSelect 1, ticked rows are 2, and leaving batch
     * mode resets them to 0. Row clicks do not open details while batch mode is on.
     */
    private boolean isBatch;

    /**
     * 1-based page number. Load-more increments it before the request, and it is undone when
     * nothing new arrives or the request fails.
     */
    protected int currentPage = 1;
    /**
     * 1 for refresh, 2 for load-more, for the request in flight; onGetClientErr reads it to undo
     * the page increment.
     */
    protected int type = 1;
    /**
     * Keeps one list request at a time; getData calls made while it is set are ignored.
     */
    protected boolean isRequesting;
    /**
     * Stage (pageType) and project of the list request in flight.
     */
    private int requestPageType;
    /**
     * Compared with projectId by isStale; TextUtils.equals treats two nulls as equal.
     */
    private String requestProjectId;

    /**
     * Null or empty until a project is chosen; getData loads nothing while it is empty.
     */
    private String projectId;
    private String projectName;
    /**
     * Null until the project list has loaded; showPopWindow uses that to trigger a load.
     */
    private List<HouseListBean.DataBean> houseData;
    private List<SingleDropBean> dropBeans = new ArrayList<>();
    private CommonPopupWindow popWindow;
    /**
     * Holds the project-list subscription so that onDestroy can cancel it.
     */
    private CompositeDisposable compositeDisposable;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_receive_main;
    }

    @Override
    protected ReportApplyPresenter getPresenterInstance() {
        return new ReportApplyPresenter(this);
    }

    @Override
    protected void bindViews() {
        receivemain_title = findViewById(R.id.receivemain_title);
        house_title = findViewById(R.id.house_title);
        house_arrow = findViewById(R.id.house_arrow);
        layout_tab = findViewById(R.id.layout_tab);
        layout_apply = findViewById(R.id.layout_apply);
        layout_batch = findViewById(R.id.layout_batch);
        client_count = findViewById(R.id.client_count);
        txt_batch = findViewById(R.id.txt_batch);
        refresh_layout = findViewById(R.id.refresh_layout);
        recycler_view = findViewById(R.id.recycler_view);

        house_title.setOnClickListener(this);
        house_arrow.setOnClickListener(this);
        txt_batch.setOnClickListener(this);
        findViewById(R.id.client_search).setOnClickListener(this);
        findViewById(R.id.txt_record).setOnClickListener(this);
        findViewById(R.id.txt_chat).setOnClickListener(this);
        findViewById(R.id.txt_refuse).setOnClickListener(this);
        findViewById(R.id.txt_accept).setOnClickListener(this);
    }

    @Override
    protected void initMain() {
        // Must exist before getHouseData, whose onSubscribe adds to it.
        compositeDisposable = new CompositeDisposable();
        layout_batch.setVisibility(View.GONE);
        // Starts on the list page: the fragment container stays hidden until tab 2 or 3 is chosen.
        findViewById(R.id.frame_content).setVisibility(View.GONE);

        reportAdapter = new ReceiveClientAdapter(1);
        // Each adapter is built for one stage, 1 for reports and 2 for arrivals.
        arriveAdapter = new ReceiveClientAdapter(2);
        initAdapter(reportAdapter);
        initAdapter(arriveAdapter);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.addItemDecoration(new CommonDecoration(10, 12, 5, 12, 5, 10));
        // Matches the starting pageType of 1.
        recycler_view.setAdapter(reportAdapter);

        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh and autoRefresh both end here and reload page 1.
                getData(1, false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData(2, false);
            }
        });

        // The tabs are added before the listener, so the selection made while adding them does not
        // call showPage. The first page is shown by selectProject once the projects arrive.
        for (String title : getResources().getStringArray(R.array.receive_main)) {
            layout_tab.addTab(layout_tab.newTab().setText(title));
        }
        layout_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showPage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Loads the projects without opening the picker; the first project is then chosen.
        getHouseData(false);
    }

    private void initAdapter(ReceiveClientAdapter adapter) {
        // Each adapter gets its own listeners, and getItem is called on the adapter they were set
        // on.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            ReceiveClientListBean.DataBean.ListBean item = adapter.getItem(position);
            if (item != null && !isBatch) {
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
            if (id == R.id.client_phone) {
                PhoneUtils.makePhoneCall(this, item.getCustomMobilephone());
            } else if (id == R.id.receive_client) {
                // An empty id list means a single client; batchAction fills it with the
                // comma-joined ids instead.
                presenter.receiveClient(item.getCustomRecordId(), "");
            } else if (id == R.id.confirm_arrive_immediately) {
                presenter.confirmArriveImmediately(item.getCustomRecordId(), "", "", "");
            } else if (id == R.id.refuse_arrive) {
                presenter.refusedArrive(item.getCustomRecordId(), "");
            } else if (id == R.id.confirm_arrive) {
                // A protected client's phone is masked: the receiver types the full number and the
                // server checks it before the arrival is confirmed.
                if (2 == item.getBrokerCustomProtect()) {
                    showCheckPhoneDialog(item.getCustomRecordId());
                } else {
                    presenter.confirmArrive(item.getCustomRecordId(), "", "", "");
                }
            } else if (id == R.id.select_state) {
                // Toggles between ticked (2) and unticked (1); any other value becomes 2.
                item.setIsSelect(item.getIsSelect() == 2 ? 1 : 2);
                adapter.notifyItemChanged(position);
            }
        });
    }

    private void showCheckPhoneDialog(int customRecordId) {
        receiveClientDialog = new ReceiveClientDialog(this, clientPhone -> {
            if (TextUtils.isEmpty(clientPhone)) {
                showToast("请输入客户手机号");
                return;
            }
            // Kept for checkClientPhoneSuccess, which sends it along with the arrival
            // confirmation.
            checkedPhone = clientPhone;
            presenter.checkClientPhone(customRecordId, clientPhone);
        });
        receiveClientDialog.show();
        receiveClientDialog.setTitle("请输入客户完整手机号");
    }

    /**
     * Pages 0 and 1 show this screen's list with the stage of the page; 2 and 3 show the visited
     * and the invalid clients of the chosen project.
     */
    private void showPage(int position) {
        // Runs before pageType changes, so the batch marks are cleared on the list being left.
        setBatch(false);
        if (position < 2) {
            pageType = position + 1;
            layout_apply.setVisibility(View.VISIBLE);
            findViewById(R.id.frame_content).setVisibility(View.GONE);
            recycler_view.setAdapter(getAdapter());
            // Reloads through onRefresh. If a request for the old stage is still running, getData
            // ignores this call, and the stale check reloads the new stage once the reply arrives.
            refresh_layout.autoRefresh();
            return;
        }
        layout_apply.setVisibility(View.GONE);
        findViewById(R.id.frame_content).setVisibility(View.VISIBLE);
        // Both fragments are added once and then only shown or hidden; commitNow attaches them
        // before updateData is called.
        if (visitCustomerFragment == null) {
            visitCustomerFragment = new VisitCustomerFragment();
            invalidClientFragment = new InvalidClientFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame_content, visitCustomerFragment)
                    .add(R.id.frame_content, invalidClientFragment)
                    .commitNow();
        }
        Fragment show = position == 2 ? visitCustomerFragment : invalidClientFragment;
        Fragment hide = position == 2 ? invalidClientFragment : visitCustomerFragment;
        getSupportFragmentManager().beginTransaction().show(show).hide(hide).commitNow();
        // The fragments get a project only after one has been chosen; selectProject calls this
        // method again when one is.
        if (!TextUtils.isEmpty(projectId)) {
            if (position == 2) {
                visitCustomerFragment.updateData(projectId, projectName);
            } else {
                invalidClientFragment.updateData(projectId, projectName);
            }
        }
    }

    private void setBatch(boolean batch) {
        isBatch = batch;
        layout_batch.setVisibility(batch ? View.VISIBLE : View.GONE);
        txt_batch.setText(batch ? "取消" : "批量");
        ReceiveClientAdapter adapter = getAdapter();
        for (ReceiveClientListBean.DataBean.ListBean item : adapter.getData()) {
            // Batch mode makes every row selectable (1); leaving it sets 0 and drops any ticks.
            item.setIsSelect(batch ? 1 : 0);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Acts on the ticked rows at once: their ids go joined by commas, the first also as the single id.
     */
    private void batchAction(boolean accept) {
        List<String> ids = new ArrayList<>();
        for (ReceiveClientListBean.DataBean.ListBean item : getAdapter().getData()) {
            if (item.getIsSelect() == 2) ids.add(String.valueOf(item.getCustomRecordId()));
        }
        if (ids.isEmpty()) {
            showToast("请选择客户");
            return;
        }
        // With rows 12 and 15 ticked, first is 12 and mul is "12,15".
        int first = Integer.parseInt(ids.get(0));
        String mul = TextUtils.join(",", ids);
        // Stage 1 accepts or refuses reports, and stage 2 confirms or refuses arrivals, on the
        // same id pair.
        if (pageType == 1) {
            if (accept) presenter.receiveClient(first, mul);
            else presenter.refusedClient(first, mul);
        } else {
            if (accept) presenter.confirmArrive(first, mul, "", "");
            else presenter.refusedArrive(first, mul);
        }
    }

    public void getData(int type, boolean showLoading) {
        if (isRequesting) return;
        if (TextUtils.isEmpty(projectId)) {
            stopRefreshLoadMore();
            return;
        }
        this.type = type;
        if (type == 1) {
            currentPage = 1;
        } else {
            currentPage++;
        }
        isRequesting = true;
        // Records what this request is for; replies are checked against these fields by isStale.
        requestPageType = pageType;
        requestProjectId = projectId;
        // The stage is sent as a string, e.g. "2" on the arrivals tab.
        presenter.getReceiveClientList(currentPage, PAGE_SIZE, type, projectId, pageType + "", "", showLoading);
    }

    /**
     * Loads the receiver's projects; the first one is chosen unless needShowPop opens the picker.
     */
    private void getHouseData(boolean needShowPop) {
        new HouseListData().getReceiverHouseList(new ResponseListener<HouseListBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // Tied to the activity's disposable set, so a reply after onDestroy is cancelled.
                compositeDisposable.add(disposable);
            }

            @Override
            public void onResponseError(Throwable e) {
                showToast(e.getMessage());
            }

            @Override
            public void onResponseNext(HouseListBean houseListBean) {
                if (RetrofitHelper.isReqSuccess(houseListBean)) {
                    houseData = houseListBean.getData();
                    if (houseData != null && houseData.size() > 0) {
                        // The picker arrow only makes sense when there is more than one project.
                        house_arrow.setVisibility(houseData.size() > 1 ? View.VISIBLE : View.GONE);
                        // With a single project the picker is skipped, and that project is chosen
                        // even when the picker was asked for.
                        if (needShowPop && houseData.size() > 1) {
                            showPopWindow();
                        } else {
                            selectProject(houseData.get(0).getProjectId(), houseData.get(0).getProjectName());
                        }
                    }
                } else if (houseListBean != null && !TextUtils.isEmpty(houseListBean.getMsg())) {
                    // A failed reply with no message leaves the screen unchanged.
                    showToast(houseListBean.getMsg());
                }
            }
        });
    }

    private void showPopWindow() {
        if (houseData == null) {
            // Loads the projects first, and the picker opens when they arrive.
            getHouseData(true);
            return;
        }
        // With no project or just one there is nothing to choose from.
        if (houseData.size() <= 1) return;
        dropBeans.clear();
        for (HouseListBean.DataBean bean : houseData) {
            dropBeans.add(new SingleDropBean(bean.getProjectName(), bean.getProjectId()));
        }
        if (popWindow == null) {
            popWindow = new CommonPopupWindow(this);
            // Created once. The lambda's id and type arguments become the project id and name;
            // this type is the lambda parameter, not the field.
            popWindow.setListener((position, type, id, tag) -> selectProject(id, type));
        }
        popWindow.setDropBeans(dropBeans);
        popWindow.updateView(receivemain_title, house_arrow);
        // Shown 50dp down, measured against the title bar and arrow passed to updateView.
        popWindow.show(0, DensityUtils.dp2px(50));
    }

    private void selectProject(String id, String name) {
        projectId = id;
        projectName = name;
        house_title.setText(name);
        // Re-shows the current tab, which reloads the list or hands the new project to the
        // fragment. A negative position means no tab is selected, and then page 0 is used.
        showPage(layout_tab.getSelectedTabPosition() < 0 ? 0 : layout_tab.getSelectedTabPosition());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.house_title || id == R.id.house_arrow) {
            showPopWindow();
        } else if (id == R.id.client_search) {
            ARouter.getInstance().build("/receive/ReportApplySearchActivity")
                    .withString("projectId", projectId)
                    .withInt("pageType", pageType)
                    .navigation();
        } else if (id == R.id.txt_record) {
            ARouter.getInstance().build("/receive/ReceiveRecordActivity")
                    .withString("projectId", projectId)
                    .withString("projectName", projectName)
                    .navigation();
        } else if (id == R.id.txt_chat) {
            ARouter.getInstance().build("/receive/ReceiveTWChatConversationActivity").navigation();
        } else if (id == R.id.txt_batch) {
            setBatch(!isBatch);
        } else if (id == R.id.txt_refuse) {
            batchAction(false);
        } else if (id == R.id.txt_accept) {
            batchAction(true);
        }
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    public ReceiveClientAdapter getAdapter() {
        // The presenter reaches the list through this method, so its results go to the adapter of
        // the current stage.
        return pageType == 1 ? reportAdapter : arriveAdapter;
    }

    @Override
    public void onGetClientErr(Throwable e) {
        showToast(e.getMessage());
        isRequesting = false;
        if (type == 2) {
            // Undoes the increment made by the load-more that failed.
            currentPage--;
        }
        // On a stale reply the refresh indicator keeps running into the new request.
        if (reloadIfStale()) return;
        stopRefreshLoadMore();
    }

    @Override
    public void onGetClientSuccess(ReceiveClientListBean bean) {
        // Cleared before the stale check, so the reload it posts is not ignored.
        isRequesting = false;
        if (reloadIfStale()) return;
        stopRefreshLoadMore();
    }

    /**
     * When the stage or project changed while a request was in flight, loads the current ones
     * afresh.
     */
    private boolean reloadIfStale() {
        if (!isStale()) return false;
        // Posted, so the reload starts after the current callback has returned.
        recycler_view.post(() -> getData(1, false));
        return true;
    }

    private boolean isStale() {
        return requestPageType != pageType || !TextUtils.equals(requestProjectId, projectId);
    }

    @Override
    public void adapterSetNewData(List<ReceiveClientListBean.DataBean.ListBean> list, int total) {
        // Rows from an older stage or project must not reach the current adapter.
        if (isStale()) return;
        // Keeps batch mode consistent: freshly loaded rows become selectable too.
        if (list != null && isBatch) {
            for (ReceiveClientListBean.DataBean.ListBean item : list) item.setIsSelect(1);
        }
        getAdapter().setNewData(list);
        client_count.setText("共" + total + "条记录");
    }

    @Override
    public void adapterAddData(List<ReceiveClientListBean.DataBean.ListBean> list, int total) {
        if (isStale()) return;
        // Rows are added only while fewer than total are shown. With total 20 and 20 rows loaded,
        // another page is dropped and currentPage goes back by one.
        if (list != null && getAdapter().getData().size() < total) {
            if (isBatch) {
                for (ReceiveClientListBean.DataBean.ListBean item : list) item.setIsSelect(1);
            }
            getAdapter().addData(list);
        } else {
            setCurrentPageReduce();
        }
        client_count.setText("共" + total + "条记录");
    }

    @Override
    public void setCurrentPageReduce() {
        currentPage--;
    }

    @Override
    public void receiveClientSuccess(BaseBean bean, int customRecordId, String customRecordIdMul) {
        afterAction();
    }

    @Override
    public void confirmArriveSuccess(BaseBean bean, int customRecordId, String customRecordIdMul) {
        afterAction();
    }

    @Override
    public void refusedArriveSuccess(BaseBean bean, int customRecordId, String customRecordIdMul) {
        afterAction();
    }

    @Override
    public void refusedClientSuccess(BaseBean bean, int customRecordId, String customRecordIdMul) {
        afterAction();
    }

    @Override
    public void checkClientPhoneSuccess(BaseBean bean, int customRecordId) {
        // The fourth argument carries the phone typed into the dialog, which the server has just
        // checked.
        presenter.confirmArrive(customRecordId, "", "", checkedPhone);
    }

    /**
     * A handled client leaves this stage, so the page reloads from the first page.
     */
    private void afterAction() {
        // Leaves batch mode before reloading, so the new rows come back unselected.
        if (isBatch) setBatch(false);
        // The handled clients leave this stage, so the list reloads from page 1.
        refresh_layout.autoRefresh();
    }

    private void stopRefreshLoadMore() {
        // Guards calls made before bindViews has found the layout.
        if (refresh_layout != null) {
            refresh_layout.finishRefresh();
            refresh_layout.finishLoadMore();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (compositeDisposable != null) {
            // Cancels the project-list request and clears the field so it is not disposed twice.
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }
}
