/*
 * Shows a paged commission list with project, status and month filters, plus a total computed from
 * two prices in each refresh response. Each filter control writes its choice into the fields
 * projectId, status, year and month and then calls getData(1). getData asks CommissionData for one
 * page, and responseListener either replaces the adapter data or appends to it. The fields type
 * and currentPage are shared between getData and the listener; the listener reads them to decide
 * between replacing and appending and to undo a page increment when a load fails. isRequesting is
 * set for each request and blocks the filter popups until a response or error arrives.
 */
package com.briratro.agentlibrary.fragments;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.agentlibrary.R;
import com.briratro.agentlibrary.activities.CommissionDetailActivity;
import com.briratro.agentlibrary.activities.MainAgentActivity;
import com.briratro.agentlibrary.adapter.CommissionAdapter;
import com.briratro.baselibrary.adapter.decorations.CommonDecoration;
import com.briratro.baselibrary.base.BaseDropActivity;
import com.briratro.baselibrary.base.BaseFragment;
import com.briratro.baselibrary.bean.CommissionBean;
import com.briratro.baselibrary.bean.HouseListBean;
import com.briratro.baselibrary.bean.SingleDropBean;
import com.briratro.baselibrary.customviews.FixNPopWindow;
import com.briratro.baselibrary.customviews.dialog.CommonPopupWindow;
import com.briratro.baselibrary.customviews.dialog.WorkbenchViewDialog;
import com.briratro.baselibrary.data.CommissionData;
import com.briratro.baselibrary.network.RecyclerResponseListener;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.DensityUtils;
import com.briratro.baselibrary.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 佣金页面
 */
public class CommissionFragment2 extends BaseFragment implements View.OnClickListener {
    /**
     * Page size sent with every request; a load-more page holds at most this many rows.
     */
    private final static int PAGE_SIZE = 15;

    private TextView tv_month, tv_total_untake;
    private ConstraintLayout cons_spinner_project, cons_spinner_state;
    private TextView spinner_project, spinner_state;
    private ImageView spinner_project_arrow, spinner_state_arrow;
    private SmartRefreshLayout refresh_layout;
    private RecyclerView recycler_view;
    private TextView img_user_center, txt_right;
    private ImageView spinner_month_arrow;
    private ResponseListener<CommissionBean> responseListener;
    private CommonPopupWindow popWindow;
    private FixNPopWindow popMultiWindow;
    private WorkbenchViewDialog workbenchViewDialog;
    private CommissionAdapter commissionAdapter;
    /**
     * Project dropdown entries, built once from the house list and then reused; it stays null
     * until that list has been delivered.
     */
    private List<SingleDropBean> projectData;
    private CommissionData commissionData;
    private AlertDialog pickerDialog;
    private CompositeDisposable compositeDisposable;

    /**
     * The default status string holds all four codes that the status popup can produce, so the
     * first load covers every state. projectId and likeName start as null and are passed through
     * unchanged.
     */
    private String projectId, likeName, status = "1,5,8,11"; //待结算。审核中。待结佣。结佣完成
    /**
     * year and month hold the chosen filter, and 0 means no limit. currentPage is 1-based, and
     * type records whether the request in flight is a refresh or a load-more.
     */
    private int currentPage = 1, type = 1, year, month, pageType;//type: 1为刷新 2为加载更多
    /**
     * realYear and realMonth hold today's date and cap the pickers. yearTmp and monthTmp hold the
     * picker's draft value until the user taps complete.
     */
    private int realYear, realMonth, yearTmp, monthTmp;

    private TextView tv_select_date;
    /**
     * True from getData until the response listener's next or error callback runs.
     */
    private boolean isRequesting;
    private boolean isConfirm;

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_commission_2;
    }

    @Override
    protected void bindViews(View view) {
        img_user_center = view.findViewById(R.id.img_user_center);
        txt_right = view.findViewById(R.id.txt_right);
        tv_month = view.findViewById(R.id.tv_month);
        tv_total_untake = view.findViewById(R.id.tv_total_untake);

        cons_spinner_project = view.findViewById(R.id.cons_spinner_project);
        spinner_project = view.findViewById(R.id.spinner_project);
        spinner_project_arrow = view.findViewById(R.id.spinner_project_arrow);
        cons_spinner_state = view.findViewById(R.id.cons_spinner_state);
        spinner_state = view.findViewById(R.id.spinner_state);
        spinner_state_arrow = view.findViewById(R.id.spinner_state_arrow);

        refresh_layout = view.findViewById(R.id.refresh_layout);
        recycler_view = view.findViewById(R.id.recycler_view);
        spinner_month_arrow = view.findViewById(R.id.spinner_month_arrow);
        LinearLayout linearLayout = view.findViewById(R.id.linear_month);

        cons_spinner_project.setOnClickListener(this);
        cons_spinner_state.setOnClickListener(this);
        linearLayout.setOnClickListener(this);

        img_user_center.setOnClickListener(v -> {
            ARouter.getInstance().build("/mine/MineActivity").navigation();
        });

        txt_right.setOnClickListener(v -> {
            if (null == workbenchViewDialog){
                workbenchViewDialog = new WorkbenchViewDialog(getActivity());
            }
            workbenchViewDialog.show();
        });
    }

    @Override
    protected void initMain(View view) {
        // Matches the default status codes 1,5,8,11 in the same order.
        spinner_state.setText("待结算,审核中,待结佣,结佣完成");
        compositeDisposable = new CompositeDisposable();
        commissionData = new CommissionData();
        realYear = yearTmp = Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to get a 1–12 month that matches the month
        // picker.
        realMonth = monthTmp = Calendar.getInstance(Locale.CHINA).get(Calendar.MONTH) + 1;
        tv_month.setText("时间不限");
        // The order matters: the listener wraps commissionAdapter, so the adapter must exist
        // first, and autoRefresh calls onRefresh, which calls getData(1) and needs
        // responseListener to be ready.
        initRefresh();
        initRecyclerView();
        initResponse();
        refresh_layout.autoRefresh();
        // Passing false preloads the project list without opening the popup, so the first tap on
        // the project filter can usually show it at once.
        getProjectData(false);

    }

    private void initRefresh() {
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

    private void initRecyclerView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        commissionAdapter = new CommissionAdapter();
        commissionAdapter.setOnItemClickListener((adapter, view, position) -> {
            CommissionBean.DataPageBean.ListBean listBean = commissionAdapter.getItem(position);
            if (null != listBean) {
                ARouter.getInstance().build("/agent/CommissionDetailActivity").withInt(CommissionDetailActivity.KEY_COMMISSION_ID, listBean.getCommissionOrderId()).navigation();
            }
        });
        recycler_view.setAdapter(commissionAdapter);
        recycler_view.addItemDecoration(new CommonDecoration(new Rect(DensityUtils.dp2px(11), DensityUtils.dp2px(5), DensityUtils.dp2px(11), DensityUtils.dp2px(5))));
    }

    private void initResponse() {
        // This single listener is reused by every request, so it reads the fields type and
        // currentPage when the response arrives, not when the request was sent.
        responseListener = new RecyclerResponseListener<CommissionBean>(getActivity(), commissionAdapter) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Each subscription is collected so that onDestroy can dispose every pending
                // request together.
                compositeDisposable.add(d);
            }

            @Override
            public void onResponseError(Throwable e) {
                isRequesting = false;
                if (type == 2) {//加载更多
                    // getData already advanced the page for a load-more, so a failure steps back.
                    // For example, if page 3 fails, currentPage returns to 2 and the next
                    // load-more asks for page 3 again.
                    currentPage--;
                }
                stopRefreshLoadMore();
            }

            @Override
            public void onResponseNext(CommissionBean commissionBean) {
                isRequesting = false;
                // The refresh and load-more spinners are stopped before the body is checked, so
                // they also end on a failed or empty result.
                stopRefreshLoadMore();
                if (RetrofitHelper.isReqSuccess(commissionBean)) {
                    CommissionBean.DataPageBean dataPageBean = commissionBean.getDataPage();
                    if (null != dataPageBean) {
                        List<CommissionBean.DataPageBean.ListBean> listBeans = dataPageBean.getList();
                        if (type == 1) {//刷新
                            // The totals are only updated on a refresh, because a load-more
                            // response carries the same totals.
                            setTotal(commissionBean.getStayGrantPrice(), commissionBean.getGrantPrice());
                            commissionAdapter.setNewData(listBeans);
                        } else {//加载更多
                            // Rows are appended only while fewer rows are shown than the server
                            // total. With a total of 20 and 15 rows shown, page 2 is added. With
                            // 20 of 20 shown, the page is rolled back instead.
                            if (listBeans != null && commissionAdapter.getData().size() < dataPageBean.getTotal()) {
                                commissionAdapter.addData(listBeans);
                            } else {
                                currentPage--;
                            }
                        }
                    } else {
                        if (type == 1) {
                            setTotal(commissionBean.getStayGrantPrice(), commissionBean.getGrantPrice());
                            // A refresh with no page clears the list rather than keeping rows from
                            // the previous filter.
                            commissionAdapter.setNewData(null);
                        } else {
                            currentPage--;
                        }
                    }
                } else {
                    if (type == 2) {//加载更多
                        currentPage--;
                    }
                    if (null != commissionBean) {
                        String msg = commissionBean.getMsg();
                        if (!TextUtils.isEmpty(msg)) {
                            showToast(msg);
                        }
                    }
                }
            }
        };
    }

    /**
     * Sets type and the page before the request, because the shared listener reads both when the
     * response arrives. A refresh always restarts at page 1.
     */
    private void getData(int type) {
        this.type = type;
        if (type == 1) {//刷新
            currentPage = 1;
        } else {//加载更多
            currentPage++;
        }
        isRequesting = true;
        String strYear = "";
        String strMonth = "";
        // A value of 0 means no time limit and is sent as an empty string rather than "0".
        if (year != 0) {
            strYear = year + "";
        }
        if (month != 0) {
            strMonth = month + "";
        }
        commissionData.getCommission(projectId, strYear, strMonth, likeName, currentPage, PAGE_SIZE, status, responseListener);

    }

    /**
     * Shows the sum of both prices. For example, "100.5" and "50" give 150.5, which is then
     * formatted by StringUtil. If both are empty, the previous text is kept. If only one is empty
     * or null, parsing throws and "-" is shown.
     */
    private void setTotal(String stayGrantPrice, String grantPrice) {
        if (TextUtils.isEmpty(stayGrantPrice) && TextUtils.isEmpty(grantPrice))
            return;
        double stayGrantPriceDou;
        double grantPriceDou;
        try {
            stayGrantPriceDou = Double.parseDouble(stayGrantPrice);
            grantPriceDou = Double.parseDouble(grantPrice);
            double confirmPrice = stayGrantPriceDou + grantPriceDou;
            tv_total_untake.setText(getString(R.string.commission_confirm, StringUtil.getMoneyFormat(confirmPrice)));
        } catch (NumberFormatException | NullPointerException e) {
            tv_total_untake.setText("-");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cons_spinner_project) {
            getProjectData(true);
        } else if (id == R.id.cons_spinner_state) {
            showMultiPopWindow(cons_spinner_state, spinner_state_arrow);
        } else if (id == R.id.linear_month) {
            showDateDialog();
        }
    }

    /**
     * Builds the year–month picker dialog on first use and reuses it afterwards. The draft values
     * yearTmp and monthTmp therefore survive between openings.
     */
    private void showDateDialog() {
        // Ignored while a list request is in flight, like the other filter popups.
        if (isRequesting)
            return;
        if (null == pickerDialog) {
            FragmentActivity activity = getActivity();
            if (null != activity) {
                View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_select_date, null);
                tv_select_date = inflate.findViewById(R.id.tv_select_date);
                TextView tv_complete = inflate.findViewById(R.id.tv_complete);
                NumberPicker numberYear = inflate.findViewById(R.id.number_year);
                NumberPicker numberMonth = inflate.findViewById(R.id.number_month);
                TextView tv_un_limit = inflate.findViewById(R.id.tv_un_limit);
                tv_select_date.setText(getString(R.string.commission_date, yearTmp, monthTmp));

                // The year range runs from 2018 to the current year, and the wheel does not wrap,
                // so no future year can be picked.
                numberYear.setMaxValue(yearTmp);
                numberYear.setMinValue(2018);
                numberYear.setWrapSelectorWheel(false);
                numberYear.setValue(yearTmp);
                numberYear.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                numberYear.setOnValueChangedListener((picker, oldVal, newVal) -> {
                    if (newVal == realYear) {//等于今年,月份的最大值为本月,防止出现未来年月
                        // NumberPicker clamps its value when the maximum drops. For example, with
                        // the current month 5, going from month 9 of an earlier year back to this
                        // year leaves the month at 5, and that clamped value is copied into
                        // monthTmp.
                        numberMonth.setMaxValue(realMonth);

                        //月份最大值被收窄后可能不会触发月份监听，此处同步当前月份
                        monthTmp = numberMonth.getValue();
                    } else {//往年有十二个月份
                        numberMonth.setMaxValue(12);
                    }
                    yearTmp = newVal;
                    tv_select_date.setText(getString(R.string.commission_date, yearTmp, monthTmp));
                });

                // The initial cap is the current month because yearTmp starts at the current year.
                numberMonth.setMaxValue(realMonth);
                numberMonth.setMinValue(1);
                numberMonth.setWrapSelectorWheel(false);
                numberMonth.setValue(monthTmp);
                numberMonth.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                numberMonth.setOnValueChangedListener((picker, oldVal, newVal) -> {
                    monthTmp = newVal;
                    tv_select_date.setText(getString(R.string.commission_date, yearTmp, monthTmp));
                });

                tv_complete.setOnClickListener(v -> {
                    // The draft values are committed only here, so scrolling the pickers and then
                    // dismissing the dialog leaves the filter unchanged.
                    year = yearTmp;
                    month = monthTmp;

                    // The label falls back to the current year and month if either committed value
                    // is 0.
                    if (year == 0 || month == 0) {
                        tv_month.setText(getString(R.string.commission_date, realYear, realMonth));
                    } else {
                        tv_month.setText(getString(R.string.commission_date, year, month));
                    }
                    getData(1);
                    pickerDialog.dismiss();
                });

                tv_un_limit.setOnClickListener(v -> {
                    // Clearing the filter resets only year and month. The pickers keep their last
                    // draft, so they reopen where they were left.
                    year = 0;
                    month = 0;
                    tv_month.setText("时间不限");
                    getData(1);
                    pickerDialog.dismiss();
                });

                pickerDialog = new AlertDialog.Builder(activity).setView(inflate).create();
                // The arrow turns back however the dialog closes, whether by a button, a back
                // press or an outside tap.
                pickerDialog.setOnDismissListener(dialog -> spinner_month_arrow.animate().rotation(0));
            }
        }

        // The arrow is flipped only when the dialog is shown; it is reset by the dismiss listener.
        spinner_month_arrow.animate().rotation(-180);
        pickerDialog.show();
    }

    /**
     * Builds projectData from the host activity's house list on the first call and reuses it
     * afterwards. The host is checked against the two activity types in this order; for any other
     * host the list stays null. isShow opens the popup right after the request.
     */
    private void getProjectData(boolean isShow) {
        if (null == projectData) {
            FragmentActivity activity = getActivity();
            if (activity instanceof BaseDropActivity) {
                ((BaseDropActivity) activity).getHouseData(houseListBeans -> {
                    if (null != houseListBeans) {
                        // The list is checked again inside the callback so that a second delivery
                        // does not add the entries twice.
                        if (null == projectData) {
                            projectData = new ArrayList<>();
                            // The first entry, "全部楼盘", is preselected and carries an empty project
                            // id, so picking it sends "" as projectId. Every entry is tagged 1 so
                            // that onDropItemSelected routes it to the project filter.
                            projectData.add(new SingleDropBean("全部楼盘", true, "", 1));
                            for (int i = 0; i < houseListBeans.size(); i++) {
                                HouseListBean.DataBean dataBean = houseListBeans.get(i);
                                if (i == 0) {
                                    projectData.add(new SingleDropBean(dataBean.getProjectName(), false, dataBean.getProjectId(), 1));
                                } else {
                                    projectData.add(new SingleDropBean(dataBean.getProjectName(), false, dataBean.getProjectId(), 1));
                                }
                            }
                        }
                    }
                });
            } else if (activity instanceof MainAgentActivity) {
                ((MainAgentActivity) activity).getHouseData(houseListBeans -> {
                    if (null != houseListBeans) {
                        if (null == projectData) {
                            projectData = new ArrayList<>();
                            projectData.add(new SingleDropBean("全部楼盘", true, "", 1));
                            for (int i = 0; i < houseListBeans.size(); i++) {
                                HouseListBean.DataBean dataBean = houseListBeans.get(i);
                                if (i == 0) {
                                    projectData.add(new SingleDropBean(dataBean.getProjectName(), false, dataBean.getProjectId(), 1));
                                } else {
                                    projectData.add(new SingleDropBean(dataBean.getProjectName(), false, dataBean.getProjectId(), 1));
                                }
                            }
                        }
                    }
                });
            }
        }

        if (isShow)
            showPopWindow();
    }

    /**
     * 显示单选弹出框
     */
    private void showPopWindow() {
        // Nothing happens if a request is running or the house list has not yet been delivered. In
        // that second case, the user has to tap again later.
        if (isRequesting || null == projectData)
            return;
        if (null == popWindow) {
            // The popup is built once over the projectData list as it is at that moment.
            popWindow = new CommonPopupWindow(getContext(), projectData, cons_spinner_project, spinner_project_arrow);
            popWindow.setListener((position, choiceContent, choiceData, mBelongTo) -> onDropItemSelected(choiceContent, choiceData, mBelongTo));
        }

        popWindow.show();
    }

    /**
     * 打开多选弹窗
     */
    private void showMultiPopWindow(View anchorView, View selectView) {
        if (isRequesting)
            return;
        View contentView;
        if (null == popMultiWindow) {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.popup_multi_sort_view2, null);

            FrameLayout frame_close = contentView.findViewById(R.id.frame_close);
            ConstraintLayout const_base = contentView.findViewById(R.id.const_base);
            CheckBox cb_wait_close = contentView.findViewById(R.id.cb_wait_close);
            CheckBox cb_clear = contentView.findViewById(R.id.cb_clear);
            CheckBox cb_wait = contentView.findViewById(R.id.cb_wait);
            CheckBox cb_verify = contentView.findViewById(R.id.cb_verify);
            TextView tv_submit = contentView.findViewById(R.id.tv_submit);

            // 拦截内容区域的点击，避免触发关闭
            const_base.setOnClickListener(v -> {

            });
            frame_close.setOnClickListener(v -> popMultiWindow.dismiss());

            tv_submit.setOnClickListener(v -> {
                // At least one box must be checked. This also guarantees the builders below hold a
                // comma, so lastIndexOf never returns -1.
                if (!cb_wait_close.isChecked() && !cb_clear.isChecked() && !cb_wait.isChecked() && !cb_verify.isChecked()) {
                    showToast("请至少选择一个选项");
                    return;
                }
                StringBuilder statusCodes = new StringBuilder();//拼接code
                StringBuilder statusContent = new StringBuilder();//拼接文本
                // Codes are always appended in the order 1, 5, 8, 11, whatever order the boxes
                // were checked in. For example, checking the last box and the verify box gives
                // "5,11" and "审核中,结佣完成".
                if (cb_wait_close.isChecked()) {
                    statusCodes.append("1");
                    statusCodes.append(",");
                    statusContent.append("待结算");
                    statusContent.append(",");
                }
                if (cb_verify.isChecked()) {
                    statusCodes.append("5");
                    statusCodes.append(",");
                    statusContent.append("审核中");
                    statusContent.append(",");
                }
                if (cb_wait.isChecked()) {
                    statusCodes.append("8");
                    statusCodes.append(",");
                    statusContent.append("待结佣");
                    statusContent.append(",");
                }
                if (cb_clear.isChecked()) {
                    statusCodes.append("11");
                    statusCodes.append(",");
                    statusContent.append("结佣完成");
                    statusContent.append(",");
                }

                try {
                    // Removes the trailing separator that each branch appends.
                    statusContent.deleteCharAt(statusContent.lastIndexOf(","));
                    statusCodes.deleteCharAt(statusCodes.lastIndexOf(","));
                } catch (Exception e) {
                }

                // status is assigned here, before onDropItemSelected, because case 2 there only
                // updates the label; the request then reads this field.
                status = statusCodes.toString();
                String choiceContent = statusContent.toString();

                onDropItemSelected(choiceContent, status, 2);
                popMultiWindow.dismiss();
            });


            popMultiWindow = new FixNPopWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popMultiWindow.setFocusable(true);
            // A background drawable is set together with outside touch, so that touches outside
            // the content can dismiss the popup.
            popMultiWindow.setBackgroundDrawable(new ColorDrawable(0));
            popMultiWindow.setOutsideTouchable(true);//设置PopupWindow可触摸位置在外侧
            popMultiWindow.setOnDismissListener(() -> selectView.animate().rotation(0));
            popMultiWindow.update();
        }
        popMultiWindow.showAsDropDown(anchorView);
        selectView.animate().rotation(-180);
    }

    /**
     * mBelongTo 1 is the project filter, where choiceData becomes projectId. mBelongTo 2 is the
     * status filter, whose codes are already stored. Either way the list is refreshed from page 1.
     */
    private void onDropItemSelected(String choiceContent, String choiceData, int mBelongTo) {
        switch (mBelongTo) {
            case 1:
                spinner_project.setText(choiceContent);
                this.projectId = choiceData;
                break;
            case 2:
                spinner_state.setText(choiceContent);
                break;
        }
        getData(1);
    }

    private void stopRefreshLoadMore() {
        // There is a null check because this also runs from onDestroy and from network callbacks.
        if (null != refresh_layout) {
            refresh_layout.finishRefresh();
            refresh_layout.finishLoadMore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends any visible spinner before the pending requests are dropped, since disposed
        // requests never reach the listener's callbacks.
        stopRefreshLoadMore();
        if (null != compositeDisposable) {
            // Disposing stops callbacks from still-running requests, so they cannot reach this
            // fragment's views after it is destroyed.
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }
}
