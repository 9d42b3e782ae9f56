/*
 * Shows the agent's client list with pull-to-refresh and load-more paging, and lets the agent
 * report a range of those clients to one project in a single batch. List pages are fetched through
 * myClientData into responseListener, which fills the adapter and records total. A batch report
 * goes selectProject, then getHouseList when no projects are cached, then showProjectDialog,
 * reportAllConfirmDialog and finally reportBatch; page, start, end, hint and isReporting are
 * shared state between these steps. While a batch request is pending, updateProgress drives a
 * non-cancelable progress dialog from a one-second timer that doubles as a timeout, and the server
 * reply or the timeout closes it.
 */
package com.briratro.agentlibrary.activities;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.agentlibrary.R;
import com.briratro.agentlibrary.adapter.MyClientAdapter;
import com.briratro.baselibrary.adapter.decorations.CommonDecoration;
import com.briratro.baselibrary.base.BaseListActivity;
import com.briratro.baselibrary.bean.HouseListBean;
import com.briratro.baselibrary.bean.MyClientBean;
import com.briratro.baselibrary.bean.MyClientDetailBean;
import com.briratro.baselibrary.bean.ReportResultBean;
import com.briratro.baselibrary.data.HouseListData;
import com.briratro.baselibrary.data.MyClientData;
import com.briratro.baselibrary.dialog.DialogHelper;
import com.briratro.baselibrary.dialog.callback.DialogCallback;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.baselibrary.network.RecyclerResponseListener;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.NoDoubleClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * recycler_view and refresh_layout are not declared here; bindViews assigns the inherited fields
 * from BaseListActivity.
 */
public class MyClientActivity extends BaseListActivity {
    private TextView client_total;
    private MyClientAdapter adapter;
    private MyClientData myClientData;
    /**
     * Project list cache for the bottom sheet; once it holds entries, getHouseList makes no
     * further request.
     */
    private List<HouseListBean.DataBean> projectData;
    /**
     * True from picking a project for a range report until the batch finishes, fails, times out or
     * the confirm dialog is cancelled; while true, project taps in the bottom sheet are ignored.
     */
    private boolean isReporting;
    private String phone;
    public static final int REQUEST_ADD = 1;
    public static final int REQUEST_DETAIL = 2;
    /**
     * hint, start and end describe the range currently offered in the confirm dialog, and the save
     * button reads start and end at the moment it is tapped.
     */
    private String hint;
    private int start;
    private int end;
    /**
     * One-based index of the range shown in the confirm dialog, separate from the list paging that
     * getData uses.
     */
    private int page = 1;
    /**
     * Size of one report range (30 clients); updateProgress also sizes the timer from it.
     */
    private int pageCount = 30;
    /**
     * Client count from the latest list response, used as the upper bound of the last report
     * range.
     */
    private int total;
    private AlertDialog progressDialog;
    private ProgressBar progress_bar;
    private TextView tv_progress;
    /**
     * Handle of the running progress timer, or null when no timer is active.
     */
    private Disposable progressDisposable;

    @Override
    protected void initHeader(HeaderHelper helper) {
        super.initHeader(helper);
        helper.setMode(3, getString(R.string.hint_add), "搜索")
                .setTitle("我的客户")
                .setRightImg1(R.drawable.ic_add_black_24dp)
                .setRightImg2(R.drawable.ic_search_black_24dp)
                .addEventListener(HeaderHelper.RIGHT_IMG_1, o -> ARouter.getInstance().build("/agent/AddMyClientActivity").navigation(this, REQUEST_ADD))
                .addEventListener(HeaderHelper.RIGHT_IMG_2, o -> ARouter.getInstance().build("/agent/MyClientSearchActivity").navigation());
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_my_client;
    }

    @Override
    protected void bindViews() {
        client_total = findViewById(R.id.client_total);
        recycler_view = findViewById(R.id.recyclerview);
        refresh_layout = findViewById(R.id.refreshLayout);
        TextView tv_report_all = findViewById(R.id.tv_report_all);
        tv_report_all.setOnClickListener(onClick);
    }

    /**
     * NoDoubleClickListener filters rapid repeated taps, so one tap cannot open two project
     * sheets.
     */
    private NoDoubleClickListener onClick = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            if (v.getId() == R.id.tv_report_all) {
                // State 2 selects the range-report flow; state 1 is the single report that uses
                // the phone field.
                selectProject(2);
            }
        }
    };

    /**
     * Refuses to start when the adapter holds no clients, because a range report needs at least
     * one loaded client.
     */
    private void selectProject(int state) {
        List<MyClientBean.DataBean.ListBean> data = adapter.getData();
        if (data == null || data.isEmpty()) {
            showToast("您还没有客户，先去添加吧");
            return;
        }
        if (projectData == null || projectData.size() == 0) {
            getHouseList(true, state);
        } else {
            showProjectDialog(state);
        }
    }

    /**
     * init calls this with needShowDialog false to prefill projectData, so a later selectProject
     * can open the sheet without waiting. When the cache is already filled, the dialog is shown
     * directly if requested.
     */
    private void getHouseList(boolean needShowDialog, int state) {
        if (projectData == null || projectData.isEmpty()) {
            HouseListData houseListData = new HouseListData();
            houseListData.getHouseList(new ResponseListener<HouseListBean>() {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    // Registering the subscription with addDisposable ties it to the activity's
                    // disposables.
                    addDisposable(d);
                }

                @Override
                public void onResponseError(Throwable throwable) {
                    showToast("获取楼盘列表失败");
                }

                @Override
                public void onResponseNext(HouseListBean bean) {
                    if (RetrofitHelper.isReqSuccess(bean)) {
                        projectData = bean.getData();
                        if (needShowDialog) {
                            showProjectDialog(state);
                        }
                    } else {
                        // A failed reply shows the server message only when it is non-empty;
                        // otherwise the request ends silently and projectData stays empty.
                        if (bean != null) {
                            String msg = bean.getMsg();
                            if (!TextUtils.isEmpty(msg)) showToast(msg);
                        }
                    }
                }
            });
        } else if (needShowDialog) {
            showProjectDialog(state);
        }
    }

    /**
     * The lambda parameter adapter is the bottom sheet's adapter, not the client list adapter;
     * items that are not HouseListBean.DataBean are ignored.
     */
    private void showProjectDialog(int state) {
        DialogHelper.showBottomSheetDialog(this, getString(R.string.please_select_project), projectData, (adapter, view, position) -> {
            Object item = adapter.getItem(position);
            if (item instanceof HouseListBean.DataBean) {
                // Only the range flow sets the isReporting guard, so a second tap while a batch is
                // pending returns without opening another confirm dialog.
                if (state == 2) {
                    if (isReporting) {
                        return;
                    } else {
                        isReporting = true;
                    }
                }
                if (state == 1) {
                    HouseListBean.DataBean bean = (HouseListBean.DataBean) item;
                    String projectId = bean.getProjectId();
                    String projectName = bean.getProjectName();
                    showReportConfirmDialog(projectId, projectName, phone);
                } else {
                    HouseListBean.DataBean bean = (HouseListBean.DataBean) item;
                    String projectId = bean.getProjectId();
                    String projectName = bean.getProjectName();
                    reportAllConfirmDialog(projectId, projectName);
                }
            }
        });
    }

    /**
     * On confirm, reportBatch runs with a 0-0 range and state 1, so the single report is addressed
     * only by the mobile number.
     */
    private void showReportConfirmDialog(final String projectId, String projectName, String phone) {
        DialogHelper.messageDialog(this, getString(R.string.info_report_confirm, projectName), R.string.dialog_positive, new DialogCallback() {
            @Override
            public void positiveButton() {
                reportBatch(projectId, 0, 0, phone, 1);
            }
        });
    }

    /**
     * State 1 reports result messages as toasts; state 2 shows the progress dialog and, on
     * success, opens the result screen. Every state 2 outcome calls updateProgress(2) or
     * updateProgress(3), which is what clears isReporting.
     */
    private void reportBatch(String projectIds, int strartCount, int endCount, String mobile, final int state) {
        if (state == 2) {
            // The dialog and its views must exist before the request starts, because
            // updateProgress dereferences progressDialog, progress_bar and tv_progress in the
            // callbacks.
            showProgressDialog();
            updateProgress(1);
        }
        myClientData.reportBatch(projectIds, strartCount, endCount, mobile, new ResponseListener<ReportResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onResponseError(Throwable throwable) {
                if (state == 2) {
                    updateProgress(3);
                }
                showToast("报备失败");
            }

            @Override
            public void onResponseNext(ReportResultBean bean) {
                if (RetrofitHelper.isReqSuccess(bean)) {
                    if (state == 1) {
                        ReportResultBean.DataBean data = bean.getData();
                        if (data != null) {
                            // Only the first failure reason is shown, even when several clients
                            // failed.
                            List<ReportResultBean.DataBean.ListBean> failureList = data.getFailureList();
                            if (failureList == null || failureList.isEmpty()) {
                                showToast("报备成功");
                            } else {
                                ReportResultBean.DataBean.ListBean listBean = failureList.get(0);
                                if (listBean != null) {
                                    showToast(listBean.getReason());
                                }
                            }
                        }
                    } else {
                        updateProgress(2);
                        showReportSuccessDialog(bean);
                    }
                } else {
                    // bean may be null here, so the message falls back to a generic failure text.
                    String msg = bean != null ? bean.getMsg() : null;
                    if (!TextUtils.isEmpty(msg)) {
                        showToast(msg);
                    } else {
                        showToast("报备失败");
                    }
                    if (state == 2) {
                        updateProgress(3);
                    }
                }
            }
        });
    }

    /**
     * Builds a new dialog for each batch; setCancelable(false) keeps back presses from closing it
     * while the request is pending.
     */
    private void showProgressDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_report_all, null);
        progress_bar = view.findViewById(R.id.progress_bar);
        tv_progress = view.findViewById(R.id.tv_progress);
        builder.setView(view).setCancelable(false);
        progressDialog = builder.create();
        progressDialog.show();
    }

    /**
     * 1 starts the timer, 2 completes the batch with success and 3 ends it with failure; both 2
     * and 3 stop the timer first, so onComplete cannot fire a second failure toast later.
     */
    private void updateProgress(int state) {
        switch (state) {
            case 3:
                stopCountDown();
                progressDialog.dismiss();
                isReporting = false;
                break;
            case 2:
                stopCountDown();
                // Fills the bar to pageCount, which is the last step the timer would reach.
                progress_bar.setProgress(pageCount);
                tv_progress.setText(100 + "%");
                progressDialog.dismiss();
                isReporting = false;
                // Reloads the client list so it reflects the result of the report.
                refresh_layout.autoRefresh();
                break;
            case 1:
                // Emits 0 to 32 (pageCount + 3 values), one per second starting at once, so with
                // pageCount 30 the last value comes about 32 seconds after the start.
                Observable.intervalRange(0, pageCount + 3, 0, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Long>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                progressDisposable = d;
                            }

                            @Override
                            public void onNext(Long aLong) {
                                int currentTime = aLong.intValue();
                                // Holds the bar at 29 during the last seconds; the literals 29 and
                                // 30 assume pageCount is 30.
                                if (currentTime > 29) {
                                    return;
                                }
                                progress_bar.setProgress(currentTime);
                                // For example, at tick 15 the text is 15 / 30 * 100 = 50%.
                                tv_progress.setText((int) (currentTime / 30f * 100) + "%");
                            }

                            @Override
                            public void onError(Throwable e) {
                                updateProgress(3);
                            }

                            @Override
                            public void onComplete() {
                                isReporting = false;
                                progressDialog.dismiss();
                                showToast("报备失败");
                            }
                        });
                break;
        }
    }

    /**
     * Safe to call repeatedly; clearing the field makes later calls do nothing until a new timer
     * starts.
     */
    private void stopCountDown() {
        if (progressDisposable != null) {
            progressDisposable.dispose();
            progressDisposable = null;
        }
    }

    /**
     * Opens the result screen rather than a dialog, passing the whole reply and a state value of
     * 1.
     */
    private void showReportSuccessDialog(ReportResultBean bean) {
        ARouter.getInstance().build("/agent/ReportClientResultActivity")
                .withSerializable("key_bean", bean)
                .withInt("key_state",1)
                .navigation();
    }

    /**
     * Lets the agent choose which block of pageCount clients to report, stepping back and forth in
     * blocks up to total.
     */
    private void reportAllConfirmDialog(final String projectId, final String projectName) {
        // Each opening starts again at the first range, whatever range was chosen last time.
        page = 1;
        final Dialog dialog = new Dialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_report_confirm, null);
        final TextView contentText = view.findViewById(R.id.tv_content);
        final TextView beforeText = view.findViewById(R.id.tv_before);
        final TextView afterText = view.findViewById(R.id.tv_after);
        final TextView cancelText = view.findViewById(R.id.receive_client_cancel);
        final TextView saveText = view.findViewById(R.id.receive_client_save);
        beforeText.setOnClickListener(v -> {
            // Going back from page 3 shows 31-60 with pageCount 30; tapped on the first range, the
            // button shows 1-30 and greys itself out.
            if (page > 1) {
                page--;
                start = (page - 1) * pageCount + 1;
                end = ((page) * pageCount);
                if (!beforeText.isClickable()) {
                    beforeText.setClickable(true);
                    beforeText.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
                }
            } else { //第一页时
                start = 1;
                end = pageCount;
                beforeText.setClickable(false);
                beforeText.setTextColor(ContextCompat.getColor(this, R.color.text3));
            }
            hint = "确定将" + start + "-" + end + "位客户报备到" + projectName + "项目吗?";
            contentText.setText(hint);
            afterText.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
            afterText.setClickable(true);
        });
        afterText.setOnClickListener(v -> {
            // Moving forward always makes a previous range available again.
            beforeText.setClickable(true);
            beforeText.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
            // Last range: the next block of pageCount would reach or pass total. With total = 75,
            // the first tap shows 31-60 and moves page to 2; the second shows 61-75, disables this
            // button and moves page to 3.
            if ((page * pageCount < total) && ((page + 1) * pageCount >= total)) {//末页
                start = (page) * pageCount + 1;
                end = (total);
                afterText.setClickable(false);
                afterText.setTextColor(ContextCompat.getColor(this, R.color.text3));
                page++;
            } else {
                start = (page) * pageCount + 1;
                end = ((page + 1) * pageCount);
                afterText.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
                afterText.setClickable(true);
                page++;
            }
            hint = "确定将" + start + "-" + end + "位客户报备到" + projectName + "项目吗?";
            contentText.setText(hint);
        });
        // With total 20, the only range is 1-20 and both arrows are disabled; with total 75 the
        // dialog opens on 1-30.
        if (total <= pageCount) {
            start = 1;
            end = total;
            afterText.setClickable(false);
            beforeText.setClickable(false);
            beforeText.setTextColor(ContextCompat.getColor(this, R.color.text3));
            afterText.setTextColor(ContextCompat.getColor(this, R.color.text3));
        } else {
            start = 1;
            end = (pageCount);
            afterText.setClickable(true);
        }
        hint = "确定将" + start + "-" + end + "位客户报备到" + projectName + "项目吗?";
        contentText.setText(hint);
        // dismiss() does not trigger the cancel listener, so isReporting stays true until
        // reportBatch or the timer ends the batch.
        saveText.setOnClickListener(v -> {
            reportBatch(projectId, start, end, "", 2);
            dialog.dismiss();
        });
        cancelText.setOnClickListener(v -> {
            isReporting = false;
            dialog.dismiss();
        });
        // Back presses and outside taps also release the guard, like the cancel button.
        dialog.setOnCancelListener(d -> isReporting = false);
        dialog.setContentView(view);
        dialog.show();
        contentText.setText(hint);
    }

    /**
     * Created in initResponse and shared by every refresh and load-more request.
     */
    private ResponseListener<MyClientBean> responseListener;

    @Override
    protected void initDataSource() {
        myClientData = new MyClientData();
    }

    @Override
    protected void initRefresh() {
        // Refresh requests type 1 and load-more requests type 2; the response listener branches on
        // the same values.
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
    protected void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(manager);
        recycler_view.addItemDecoration(new CommonDecoration(10, 0, 5, 0, 5, 0));
        adapter = new MyClientAdapter();
        recycler_view.setAdapter(adapter);
        // Opened for a result with REQUEST_DETAIL, so a RESULT_OK return reloads the list.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // this.adapter is used because the lambda parameter with the same name shadows the
            // field.
            MyClientBean.DataBean.ListBean item = this.adapter.getItem(position);
            if (item != null) {
                ARouter.getInstance().build("/agent/ClientDetailActivity")
                        .withString(ClientDetailActivity.KEY_CLIENT_ID, "" + item.getCustomId())
                        .withString(ClientDetailActivity.KEY_CUSTOMMOBILEPHONE, item.getCustomMobilephone())
                        .navigation(this, REQUEST_DETAIL);
            }
        });
        // Converts the list item into a detail bean so the report screen gets the client without
        // another request.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            MyClientBean.DataBean.ListBean item = this.adapter.getItem(position);
            if (item != null) {
                MyClientDetailBean.DataBean bean = new MyClientDetailBean.DataBean(item);
                ARouter.getInstance().build("/agent/ReportClientActivity")
                        .withSerializable("key_client_info", bean)
                        .navigation(this);
            }
        });
    }

    @Override
    protected void initResponse() {
        // Captures adapter, so initRecyclerView must already have run when this is created.
        responseListener = new RecyclerResponseListener<MyClientBean>(this, adapter) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onResponseError(Throwable throwable) {
                onResponseErr();
                showToast(throwable.getMessage());
            }

            @Override
            public void onResponseNext(MyClientBean bean) {
                onResponseSuccess();
                if (RetrofitHelper.isReqSuccess(bean)) {
                    MyClientBean.DataBean data = bean.getData();
                    if (data != null) {
                        // Updated on both refresh and load-more, so the confirm dialog uses the
                        // latest count.
                        total = data.getTotal();
                        List<MyClientBean.DataBean.ListBean> list = data.getList();
                        if (type == 1) {
                            client_total.setText("共" + data.getTotal() + "位客户");
                            adapter.setNewData(list);
                        } else {
                            // Appends only while fewer than total clients are loaded; with 40 of
                            // 40 loaded, the new page is dropped.
                            if (list != null && (adapter.getData()).size() < data.getTotal()) {
                                adapter.addData(list);
                            } else {
                                // Decrements currentPage when a load-more appends nothing, so the
                                // page counter matches the data actually added.
                                currentPage--;
                            }
                        }
                    } else {
                        if (type == 1) {
                            client_total.setText("共0位客户");
                            adapter.setNewData(null);
                        } else {
                            currentPage--;
                        }
                    }
                } else {
                    if (type == 2) {
                        currentPage--;
                    }
                    if (bean != null) {
                        String msg = bean.getMsg();
                        if (!TextUtils.isEmpty(msg)) showToast(msg);
                    }
                }
            }
        };
    }

    @Override
    protected void init() {
        // autoRefresh triggers onRefresh, which loads the first list page.
        refresh_layout.autoRefresh();
        getHouseList(false, 1);
    }

    @Override
    protected void getData(int type) {
        super.getData(type);
        // The list uses a fixed page size of 20, independent of pageCount.
        myClientData.getMyClientList(currentPage, 20, "", responseListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer and closes the dialog so no timer callback touches the dialog after the
        // activity is gone.
        stopCountDown();
        if (progressDialog != null) progressDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the add and detail screens, opened for a result, trigger a reload.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_ADD || requestCode == REQUEST_DETAIL) {
                refresh_layout.autoRefresh();
            }
        }
    }
}
