/*
 * Shows the agent's client list with pull-to-refresh and load-more paging, header badges for visit
 * and trading counts, and a flow that reports a range of clients to one project in a single
 * request. Refreshes and broadcasts about added or updated clients both go through autoRefresh,
 * which reaches getData(1) and reloads the list and the badges. Batch reporting runs in order:
 * selectProject, the project bottom sheet, the range confirm dialog, reportBatch, then
 * updateProgress. Those steps share the isReporting flag, the start, end, page and total range
 * fields, and the cached projectData.
 */
package com.briratro.agentlibrary.fragments;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.agentlibrary.R;
import com.briratro.agentlibrary.activities.ClientDetailActivity;
import com.briratro.agentlibrary.adapter.MyClientAdapter;
import com.briratro.baselibrary.adapter.decorations.CommonDecoration;
import com.briratro.baselibrary.base.BaseListFragment;
import com.briratro.baselibrary.bean.AgentMain;
import com.briratro.baselibrary.bean.HouseListBean;
import com.briratro.baselibrary.bean.MyClientBean;
import com.briratro.baselibrary.bean.MyClientDetailBean;
import com.briratro.baselibrary.bean.ReportResultBean;
import com.briratro.baselibrary.data.AgentMainData;
import com.briratro.baselibrary.data.HouseListData;
import com.briratro.baselibrary.data.MyClientData;
import com.briratro.baselibrary.dialog.DialogHelper;
import com.briratro.baselibrary.dialog.callback.DialogCallback;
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

public class ClientFragment3 extends BaseListFragment {

    /**
     * Extra key for the transaction screen's starting index; this fragment sends 0 with it.
     */
    public static final String KEY_INDEX = "key_index";

    private TextView img_user_center;
    private ImageView title_add;
    private ImageView title_search;
    private TextView client_total;
    private MyClientAdapter adapter;
    private MyClientData myClientData;
    private AgentMainData agentMainData;
    private ResponseListener<MyClientBean> responseListener;

    /**
     * Registered in bindViews and unregistered in onDestroy; it listens for the client add and
     * update actions.
     */
    private MyBroadcastReceiver myBroadcastReceiver;

    private ProgressBar progress_bar;
    private TextView tv_progress;
    private AlertDialog progressDialog;

    /**
     * Set when a project is picked for batch reporting, and cleared on cancel, completion, failure
     * or timeout, so a second pick is ignored while one report is running.
     */
    private boolean isReporting;
    private String phone;
    /**
     * page and pageCount drive the range dialog: page n covers clients (n-1)*30+1 to n*30, clamped
     * to total, which holds the client count from the latest list response.
     */
    private int page = 1;
    private int pageCount = 30;
    private int start, end, total;
    private String hint;
    private RelativeLayout layout_commission;
    private RelativeLayout layout_trading;
    private RelativeLayout layout_visit;
    private RelativeLayout layout_report;

    private TextView txt_commission_count;
    private TextView txt_trading_count;
    private TextView txt_visit_count;
    private TextView txt_report_count;

    /**
     * Project list cached after the first successful fetch, so later selections open the sheet
     * without another request.
     */
    private List<HouseListBean.DataBean> projectData;

    /**
     * Subscription of the running progress countdown, kept so it can be stopped on success,
     * failure or destroy.
     */
    private Disposable progressDisposable;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_my_client3;
    }

    @Override
    protected void bindViews(View view) {
        // The receiver is registered before the views are looked up and stays registered until
        // onDestroy.
        myBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_add_client");
        intentFilter.addAction("action_update_client");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(myBroadcastReceiver, intentFilter);

        img_user_center = view.findViewById(R.id.img_user_center);
        title_add = view.findViewById(R.id.title_add);
        title_search = view.findViewById(R.id.title_search);
        client_total = view.findViewById(R.id.client_total);
        recycler_view = view.findViewById(R.id.recyclerview);
        refresh_layout = view.findViewById(R.id.refreshLayout);
        TextView tv_report_all = view.findViewById(R.id.tv_report_all);
        layout_report = view.findViewById(R.id.layout_report);
        layout_visit = view.findViewById(R.id.layout_visit);
        layout_trading = view.findViewById(R.id.layout_trading);
        layout_commission = view.findViewById(R.id.layout_commission);

        txt_report_count = view.findViewById(R.id.txt_report_count);
        txt_visit_count = view.findViewById(R.id.txt_visit_count);
        txt_trading_count = view.findViewById(R.id.txt_trading_count);
        txt_commission_count = view.findViewById(R.id.txt_commission_count);

        img_user_center.setOnClickListener(onClick);
        title_add.setOnClickListener(onClick);
        title_search.setOnClickListener(onClick);
        tv_report_all.setOnClickListener(onClick);
        layout_report.setOnClickListener(onClick);
        layout_visit.setOnClickListener(onClick);
        layout_trading.setOnClickListener(onClick);
        layout_commission.setOnClickListener(onClick);
        // Must exist before queryIndexInfo runs from onResume or a refresh.
        agentMainData = new AgentMainData();
    }

    @Override
    protected void initArguments() {}

    @Override
    public void onResume() {
        super.onResume();
        // Badge counts are fetched on every resume, so returning from another screen shows fresh
        // numbers.
        queryIndexInfo();
    }

    private NoDoubleClickListener onClick = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            int id = v.getId();
            if (id == R.id.img_user_center) {
                ARouter.getInstance().build("/mine/MineActivity").navigation();
            } else if (id == R.id.tv_report_all) {
                selectProject(2);
            } else if (id == R.id.title_add) {
                ARouter.getInstance().build("/agent/AddMyClientActivity").navigation();
            } else if (id == R.id.title_search) {
                ARouter.getInstance().build("/agent/MyClientSearchActivity").navigation();
            } else if (id == R.id.layout_report) {
                ARouter.getInstance().build("/agent/GetClientActivity").navigation();
            } else if (id == R.id.layout_visit) {
                ARouter.getInstance().build("/agent/GuestVisitActivity").navigation();
            } else if (id == R.id.layout_trading) {
                ARouter.getInstance().build("/agent/TransactionActivity")
                        .withInt(KEY_INDEX, 0).navigation();
            } else if (id == R.id.layout_commission) {
                ARouter.getInstance().build("/agent/CommissionActivity")
                        .withInt("key_type", 0).navigation();
            }
        }
    };

    private void selectProject(int type) {
        // Batch reporting needs at least one loaded client; with none, a toast prompts the user to
        // add one.
        List<MyClientBean.DataBean.ListBean> listBeans = adapter.getData();
        if (listBeans == null || listBeans.isEmpty()) {
            showToast("您还没有客户，先去添加吧");
        } else {
            // The project list is fetched on demand if the init prefetch failed or returned
            // nothing, and the sheet opens once it arrives.
            if (projectData == null || projectData.size() == 0) {
                getHouseList(true, type);
            } else {
                showProjectDialog(type);
            }
        }
    }

    /**
     * Fetches the agent's summary counts and fills the visit and trading badges; errors and
     * unsuccessful responses leave the badges unchanged.
     */
    public void queryIndexInfo() {
        agentMainData.getIndexInfos(new ResponseListener<AgentMain>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onResponseError(Throwable e) {

            }

            @Override
            public void onResponseNext(AgentMain agentMain) {
                if (RetrofitHelper.isReqSuccess(agentMain)) {
                    setCount(agentMain);
                }
            }
        });
    }

    private void setCount(AgentMain agentMain) {
        // An empty count string is read as zero. A zero count hides the badge; otherwise the badge
        // shows the count capped at 99, so 120 shows 99 and 7 shows 7.
        int alreadVistCustomerCount = Integer.parseInt(TextUtils.isEmpty(agentMain.getAlreadVistCustomerCount())
                ? "0" : agentMain.getAlreadVistCustomerCount());
        if (alreadVistCustomerCount == 0) {
            txt_visit_count.setVisibility(View.GONE);
        } else {
            txt_visit_count.setVisibility(View.VISIBLE);
            int visitCount = alreadVistCustomerCount > 99 ? 99 : alreadVistCustomerCount;
            txt_visit_count.setText(String.valueOf(visitCount));
        }

        int signCount = Integer.parseInt(TextUtils.isEmpty(agentMain.getSignContractOrderCount())
                ? "0" : agentMain.getSignContractOrderCount());
        int depositCount = Integer.parseInt(TextUtils.isEmpty(agentMain.getDepositOrderCount())
                ? "0" : agentMain.getDepositOrderCount());
        int subscribeCount = Integer.parseInt(TextUtils.isEmpty(agentMain.getSubscribeOrderCount())
                ? "0" : agentMain.getSubscribeOrderCount());
        int recognitionCount = Integer.parseInt(TextUtils.isEmpty(agentMain.getRecognitionOrderCount())
                ? "0" : agentMain.getRecognitionOrderCount());
        // The trading badge sums four order counts; with 2 signed, 1 deposit, 0 subscribe and 3
        // recognition it shows 6, and the same 99 cap applies.
        int tradingCount = signCount + depositCount + subscribeCount + recognitionCount;
        if (tradingCount == 0) {
            txt_trading_count.setVisibility(View.GONE);
        } else {
            txt_trading_count.setVisibility(View.VISIBLE);
            int count = (tradingCount) > 99 ? 99 : tradingCount;
            txt_trading_count.setText(String.valueOf(count));
        }
    }

    /**
     * Loads and caches the project list once; isClick decides whether the project sheet opens
     * afterwards, so init can prefetch silently with false while a tap passes true.
     */
    private void getHouseList(boolean isClick, int type) {
        if (projectData == null || projectData.isEmpty()) {
            new HouseListData().getHouseList(new ResponseListener<HouseListBean>() {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    addDisposable(d);
                }

                @Override
                public void onResponseError(Throwable e) {
                    showToast("获取楼盘列表失败");
                }

                @Override
                public void onResponseNext(HouseListBean data) {
                    if (RetrofitHelper.isReqSuccess(data)) {
                        // Cached for later selections; the cache is replaced only on a success
                        // response and is fetched again only while it is empty.
                        projectData = data.getData();
                        if (isClick) {
                            showProjectDialog(type);
                        }
                    } else {
                        // An unsuccessful response shows the server message when present and
                        // leaves the cache as it was.
                        if (data != null) {
                            String msg = data.getMsg();
                            if (!TextUtils.isEmpty(msg)) {
                                showToast(msg);
                            }
                        }
                    }
                }
            });
        } else {
            if (isClick) {
                showProjectDialog(type);
            }
        }
    }

    /**
     * Opens the bottom sheet of cached projects. For type 2 the first pick sets isReporting, and
     * later picks are dropped until that flag is cleared; type 1 has no such guard. Type 1 goes to
     * a single-client confirm using the phone field, and any other type goes to the range confirm
     * dialog.
     */
    private void showProjectDialog(int type) {
        DialogHelper.showBottomSheetDialog(getActivity(), getString(R.string.please_select_project), projectData, (adapter, view, position) -> {
            Object item = adapter.getItem(position);
            // Items that are not projects are ignored.
            if (item instanceof HouseListBean.DataBean) {

                if (type == 2) {
                    if (isReporting) {
                        return;
                    } else {
                        isReporting = true;
                    }
                }
                if (type == 1) {
                    HouseListBean.DataBean bean = (HouseListBean.DataBean) item;
                    showReportConfirmDialog(bean.getProjectId(), bean.getProjectName(), phone);
                } else {
                    HouseListBean.DataBean bean = (HouseListBean.DataBean) item;
                    reportAllConfirmDialog(bean.getProjectId(), bean.getProjectName());
                }
            }
        });
    }

    /**
     * Asks the user to confirm a single-client report; the positive button sends reportBatch with
     * a 0-0 range and the phone as type 1, which reports by toast and shows no progress dialog.
     */
    private void showReportConfirmDialog(String projectId, String projectName, String phone) {
        DialogHelper.messageDialog(getActivity(), getString(R.string.info_report_confirm, projectName),
                R.string.dialog_positive, new DialogCallback() {
                    @Override
                    public void positiveButton() {
                        reportBatch(projectId, 0, 0, phone, 1);
                    }
                });
    }

    /**
     * Sends one batch report request. Type 2 opens the progress dialog and starts its countdown
     * before the request, and each type 2 response or error then ends that countdown through
     * updateProgress: 2 on success, 3 on an error or an unsuccessful response. Type 1 only shows
     * toasts.
     */
    private void reportBatch(String projectId, int start, int end, String phone, int type) {
        if (type == 2) {
            showProgressDialog();
            updateProgress(1);
        }
        myClientData.reportBatch(projectId, start, end, phone, new ResponseListener<ReportResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onResponseError(Throwable e) {
                if (type == 2) {
                    updateProgress(3);
                }
                showToast("报备失败");
            }

            @Override
            public void onResponseNext(ReportResultBean reportResultBean) {
                if (RetrofitHelper.isReqSuccess(reportResultBean)) {
                    if (type == 1) {
                        ReportResultBean.DataBean bean = reportResultBean.getData();
                        if (bean != null) {
                            // A successful type 1 response can still list failures; the first
                            // failure's reason is shown, and an empty or missing list shows the
                            // success toast.
                            List<ReportResultBean.DataBean.ListBean> listBeans = bean.getFailureList();
                            if (listBeans == null || listBeans.isEmpty()) {
                                showToast("报备成功");
                            } else {
                                ReportResultBean.DataBean.ListBean failureBean = listBeans.get(0);
                                if (failureBean != null) {
                                    showToast(failureBean.getReason());
                                }
                            }
                        }
                    } else {
                        // The countdown is stopped and the list refreshed before the result screen
                        // opens with the full response.
                        updateProgress(2);
                        showReportSuccessDialog(reportResultBean);
                    }
                } else {
                    // The server message is preferred; the fixed failure text is the fallback when
                    // that message is empty.
                    String msg = reportResultBean.getMsg();
                    if (!TextUtils.isEmpty(msg)) {
                        showToast(msg);
                    } else {
                        showToast("报备失败");
                    }
                    if (type == 2) {
                        updateProgress(3);
                    }
                }
            }
        });
    }

    /**
     * Builds a fresh non-cancelable dialog each time and points progress_bar and tv_progress at
     * its views, which updateProgress then writes to. Because it cannot be cancelled, it closes
     * only through updateProgress or onDestroy.
     */
    private void showProgressDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_report_all, null);
        progress_bar = view.findViewById(R.id.progress_bar);
        tv_progress = view.findViewById(R.id.tv_progress);

        builder.setView(view)
                .setCancelable(false);
        progressDialog = builder.create();
        progressDialog.show();
    }

    // type: 1 starts the countdown, 2 finishes with success, 3 aborts on failure
    private void updateProgress(int type) {
        switch (type) {
            case 1:
                // Emits 0 through 32, one value per second with the first at once, on the main
                // thread so the views can be updated. Values above 29 are skipped, so while
                // waiting the bar holds at 29 and the text at 96% (29/30*100 truncated); a value
                // of 15 shows 50%. If nothing disposes the interval first, onComplete fires after
                // about 32 seconds and ends the report as failed.
                Observable.intervalRange(0, 33, 0, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Long>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // Stored so that cases 2 and 3, and onDestroy, can stop the
                                // countdown; disposing it also keeps onComplete from firing.
                                progressDisposable = d;
                            }

                            @Override
                            public void onNext(Long aLong) {
                                int pace = aLong.intValue();
                                if (pace > 29) {
                                    return;
                                }
                                progress_bar.setProgress(pace);
                                int progress = (int) (pace / 30F * 100);
                                tv_progress.setText(progress + "%");
                            }

                            @Override
                            public void onError(Throwable e) {
                                // An interval error is handled like a failed request.
                                updateProgress(3);
                            }

                            @Override
                            public void onComplete() {
                                // Reached only when no response stopped the countdown in time: the
                                // dialog closes, the guard is cleared and the failure toast is
                                // shown.
                                progressDialog.dismiss();
                                isReporting = false;
                                showToast("报备失败");
                            }
                        });
                break;
            case 2:
                stopCountDown();
                // 30 fills the bar, matching the 30-step scale used in case 1, and the following
                // refresh reloads the list after the report.
                progress_bar.setProgress(30);
                tv_progress.setText("100%");
                progressDialog.dismiss();
                isReporting = false;
                refresh_layout.autoRefresh();
                break;
            case 3:
                // Failure leaves the list as it is; only the countdown, the dialog and the guard
                // are reset.
                stopCountDown();
                progressDialog.dismiss();
                isReporting = false;
                break;
        }
    }

    /**
     * Nulling the field after disposing makes repeat calls no-ops, since success, failure and
     * onDestroy can all reach here.
     */
    private void stopCountDown() {
        if (progressDisposable != null) {
            progressDisposable.dispose();
            progressDisposable = null;
        }
    }

    /**
     * Opens the report result screen, not a dialog, passing the whole response and state 1.
     */
    private void showReportSuccessDialog(ReportResultBean bean) {
        ARouter.getInstance().build("/agent/ReportClientResultActivity")
                .withSerializable("key_bean", bean)
                .withInt("key_state", 1)
                .navigation();
    }

    /**
     * Shows the range confirm dialog for batch reporting. Ranges step through total in blocks of
     * pageCount, starting at 1-30, or at 1-total when total fits in one block. The previous and
     * next buttons move the block, grey out at the ends and rewrite the hint, and confirm sends
     * the current range as a type 2 report.
     */
    private void reportAllConfirmDialog(String projectId, String projectName) {
        // Each opening starts again at the first block.
        page = 1;
        Dialog dialog = new Dialog(getActivity());
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_report_confirm, null);
        TextView tv_content = v.findViewById(R.id.tv_content);
        TextView tv_before = v.findViewById(R.id.tv_before);
        TextView tv_after = v.findViewById(R.id.tv_after);
        TextView tv_cancel = v.findViewById(R.id.receive_client_cancel);
        TextView tv_save = v.findViewById(R.id.receive_client_save);

        tv_before.setOnClickListener(view -> {
            // Going back from page 3 gives page 2 and the range 31-60. At page 1 the range resets
            // to 1-30 and this button is disabled, so from page 2 one press reaches 1-30 and a
            // second press greys the button out.
            if (page > 1) {
                page--;
                start = (page - 1) * pageCount + 1;
                end = page * pageCount;

                if (!tv_before.isClickable()) {
                    tv_before.setClickable(true);
                    tv_before.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
                }
            } else {
                start = 1;
                end = pageCount;
                tv_before.setClickable(false);
                tv_before.setTextColor(ContextCompat.getColor(getActivity(), R.color.text3));
            }

            hint = "确定将" + start + "-" + end + "位客户报备到" + projectName + "项目吗?";
            tv_content.setText(hint);
            // Any backward move leaves a later block to return to, so next is enabled again.
            tv_after.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
            tv_after.setClickable(true);
        });

        // Moves the range forward by pageCount. With total 75, 1-30 becomes 31-60 and page becomes
        // 2; the next press gives 61-75, disables this button and sets page to 3.
        tv_after.setOnClickListener(view -> {
            tv_before.setClickable(true);
            tv_before.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_color));

            // the next page is the last one: clamp the range to the total
            if (page * pageCount < total && (page + 1) * pageCount >= total) {
                start = page * pageCount + 1;
                end = total;
                page++;
                tv_after.setClickable(false);
                tv_after.setTextColor(ContextCompat.getColor(getActivity(), R.color.text3));
            } else {
                start = page * pageCount + 1;
                end = (page + 1) * pageCount;
                tv_after.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
                tv_after.setClickable(true);
                page++;
            }

            hint = "确定将" + start + "-" + end + "位客户报备到" + projectName + "项目吗?";
            tv_content.setText(hint);
        });

        // The initial state is set after the listeners because setOnClickListener makes a view
        // clickable again. With total 20 the range is 1-20 and both buttons are greyed out; with
        // 75 it is 1-30 and next is enabled.
        if (total <= pageCount) {
            start = 1;
            end = total;
            tv_after.setClickable(false);
            tv_before.setClickable(false);
            tv_before.setTextColor(ContextCompat.getColor(getActivity(), R.color.text3));
            tv_after.setTextColor(ContextCompat.getColor(getActivity(), R.color.text3));
        } else {
            start = 1;
            end = pageCount;
            tv_after.setClickable(true);
        }

        hint = "确定将" + start + "-" + end + "位客户报备到" + projectName + "项目吗?";
        tv_content.setText(hint);

        // Dismissing through this button does not fire the cancel listener, so isReporting stays
        // set until updateProgress ends the report.
        tv_save.setOnClickListener(view -> {
            reportBatch(projectId, start, end, "", 2);
            dialog.dismiss();
        });

        // The cancel button and a back-press or outside-touch cancel both clear the guard, so
        // another project can be chosen.
        tv_cancel.setOnClickListener(view -> {
            isReporting = false;
            dialog.dismiss();
        });
        dialog.setOnCancelListener(d -> isReporting = false);
        dialog.setContentView(v);
        dialog.show();
        tv_content.setText(hint);
    }

    @Override
    protected void initDataSource() {
        // Created here; reportBatch and getData both use it.
        myClientData = new MyClientData();
    }

    @Override
    protected void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recycler_view.setLayoutManager(manager);
        recycler_view.addItemDecoration(new CommonDecoration(10, 0, 5, 0, 5, 0));
        adapter = new MyClientAdapter();
        recycler_view.setAdapter(adapter);
        // Row taps open the client detail, passing the id converted to a string and the mobile
        // number.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            MyClientBean.DataBean.ListBean item = this.adapter.getItem(position);
            if (item != null) {
                ARouter.getInstance().build("/agent/ClientDetailActivity")
                        .withString(ClientDetailActivity.KEY_CLIENT_ID, item.getCustomId() + "")
                        .withString(ClientDetailActivity.KEY_CUSTOMMOBILEPHONE, item.getCustomMobilephone())
                        .navigation();
            }
        });
        // Child-view taps turn the row into a detail bean and open the single-client report
        // screen, navigating with the activity as context.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            MyClientBean.DataBean.ListBean item = this.adapter.getItem(position);
            if (item != null) {
                MyClientDetailBean.DataBean clientDetailBean = new MyClientDetailBean.DataBean(item);
                ARouter.getInstance().build("/agent/ReportClientActivity")
                        .withSerializable("key_client_info", clientDetailBean)
                        .navigation(getActivity());
            }
        });
    }

    @Override
    protected void initRefresh() {
        // Pull-to-refresh loads with type 1 and load-more with type 2, both through getData.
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
    protected void initResponse() {
        // Shared by every list request. It records total for the range dialog, replaces the list
        // and header text on a refresh (type 1) and appends rows on a load-more (type 2).
        responseListener = new RecyclerResponseListener<MyClientBean>(getActivity(), adapter) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onResponseError(Throwable e) {
                onResponseErr();
                showToast(e.getMessage());
            }

            @Override
            public void onResponseNext(MyClientBean data) {
                onResponseSuccess();
                if (RetrofitHelper.isReqSuccess(data)) {
                    MyClientBean.DataBean bean = data.getData();
                    if (bean != null) {
                        total = bean.getTotal();
                        List<MyClientBean.DataBean.ListBean> listBeans = bean.getList();
                        if (type == 1) {
                            client_total.setText("共" + bean.getTotal() + "位客户");
                            ClientFragment3.this.adapter.setNewData(listBeans);
                        } else {
                            // Appends only while fewer rows are loaded than total, checked before
                            // adding. With total 40 and 30 loaded, the page is added; with 40
                            // loaded, currentPage is stepped back so the next load-more asks for
                            // the same page again.
                            if (listBeans != null && ClientFragment3.this.adapter.getData().size() < bean.getTotal()) {
                                ClientFragment3.this.adapter.addData(listBeans);
                            } else {
                                currentPage--;
                            }
                        }
                    } else {
                        // A success with no data empties the list on a refresh, and on a load-more
                        // it rolls the page back.
                        if (type == 1) {
                            client_total.setText("共0位客户");
                            ClientFragment3.this.adapter.setNewData(null);
                        } else {
                            currentPage--;
                        }
                    }
                } else {
                    // A failed load-more also rolls its page back; the server message is shown if
                    // present.
                    if (type == 2) {
                        currentPage--;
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
        // autoRefresh triggers the first list and badge load through onRefresh, and the project
        // list is prefetched without opening the sheet.
        refresh_layout.autoRefresh();
        getHouseList(false, 1);
    }

    @Override
    protected void getData(int type) {
        // The base class handles the type first, and a refresh also reloads the badges. Each
        // request asks for 15 rows of currentPage with an empty third argument; this page size is
        // separate from the pageCount of 30 used for report ranges.
        super.getData(type);
        if (type == 1) {
            queryIndexInfo();
        }
        myClientData.getMyClientList(currentPage, 15, "", responseListener);
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so its callbacks cannot touch a closed dialog, closes any open
        // progress dialog, and unregisters the receiver registered in bindViews.
        super.onDestroy();
        stopCountDown();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (myBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(myBroadcastReceiver);
        }
    }

    /**
     * Either client action starts a full refresh, so the list, total and badges reflect the
     * change.
     */
    private class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action_add_client") || intent.getAction().equals("action_update_client")) {
                refresh_layout.autoRefresh();
            }
        }
    }
}
