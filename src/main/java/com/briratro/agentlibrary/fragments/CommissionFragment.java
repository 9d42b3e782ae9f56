/*
 * Shows a paged list of commission orders, filtered by project, settlement status and an optional
 * year and month, with a header showing the sum of two amounts. initMain reads the page type to
 * choose the starting status filter, wires the refresh layout, adapter and response listener, then
 * starts a refresh. Each filter change or refresh calls getData, which sets the page counter and
 * sends one request; the shared response listener either replaces the list or appends to it,
 * depending on the type field. The isRequesting flag is set before each request and cleared in
 * both callbacks, and while it is set the filter popups do not open. All request subscriptions are
 * collected so that onDestroy can cancel them.
 */
package com.briratro.agentlibrary.fragments;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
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
import com.briratro.agentlibrary.adapter.CommissionAdapter;
import com.briratro.baselibrary.adapter.decorations.CommonDecoration;
import com.briratro.baselibrary.base.BaseDropActivity;
import com.briratro.baselibrary.base.BaseFragment;
import com.briratro.baselibrary.bean.CommissionBean;
import com.briratro.baselibrary.bean.HouseListBean;
import com.briratro.baselibrary.bean.SingleDropBean;
import com.briratro.baselibrary.customviews.FixNPopWindow;
import com.briratro.baselibrary.customviews.dialog.CommonPopupWindow;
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
 * 佣金。
 */
public class CommissionFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Rows asked for per request; load-more compares the adapter's row count with the server's
     * total to decide whether a page really added rows.
     */
    private static final int PAGE_SIZE = 15;

    private TextView tv_month, tv_total_untake, spinner_project, spinner_state;
    private ConstraintLayout cons_spinner_project, cons_spinner_state;

    private ImageView spinner_project_arrow, spinner_state_arrow, spinner_month_arrow;
    private SmartRefreshLayout refresh_layout;
    private RecyclerView recycler_view;
    private List<SingleDropBean> projectData;

    private CommonPopupWindow popWindow;
    private FixNPopWindow popMultiWindow;

    private ResponseListener<CommissionBean> responseListener;
    private CommissionAdapter commissionAdapter;
    private CommissionData commissionData;

    private CompositeDisposable compositeDisposable;

    /**
     * year and month are the applied date filter, where 0 means no limit; realYear and realMonth
     * are today's date; yearTmp and monthTmp hold the picker's choice until it is confirmed.
     */
    private int year, month, realYear, realMonth, yearTmp, monthTmp;
    private AlertDialog pickerDialog;
    private TextView tv_select_date;

    /**
     * status is the comma-separated code list sent with each request; its default asks for all
     * four states and stays in place when no arguments are given or the page type is not 0 or 1.
     */
    private String projectId, likeName, status = "1,5,8,11";
    private int currentPage = 1;
    /**
     * True from getData until the response listener reports success or error; the filter popups
     * check it so filters cannot change mid-request.
     */
    private boolean isRequesting;
    // 1：下拉刷新，2：上拉加载更多
    private int type = 1;

    private boolean isConfirm;
    private SparseBooleanArray multiSelection = new SparseBooleanArray(5);
    private int pageType;

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_commission;
    }

    @Override
    protected void bindViews(View rootView) {
        tv_month = rootView.findViewById(R.id.tv_month);
        tv_total_untake = rootView.findViewById(R.id.tv_total_untake);

        cons_spinner_project = rootView.findViewById(R.id.cons_spinner_project);
        spinner_project = rootView.findViewById(R.id.spinner_project);
        spinner_project_arrow = rootView.findViewById(R.id.spinner_project_arrow);

        cons_spinner_state = rootView.findViewById(R.id.cons_spinner_state);
        spinner_state = rootView.findViewById(R.id.spinner_state);
        spinner_state_arrow = rootView.findViewById(R.id.spinner_state_arrow);

        refresh_layout = rootView.findViewById(R.id.refresh_layout);
        recycler_view = rootView.findViewById(R.id.recycler_view);

        spinner_month_arrow = rootView.findViewById(R.id.spinner_month_arrow);
        LinearLayout linear_month = rootView.findViewById(R.id.linear_month);

        cons_spinner_project.setOnClickListener(this);
        cons_spinner_state.setOnClickListener(this);
        linear_month.setOnClickListener(this);

    }

    @Override
    protected void initMain(View rootView) {
        // The key_type argument picks the starting filter: 0 gives the three pending states, 1
        // gives completed only, and any other value keeps all four.
        Bundle bundle = getArguments();
        if(bundle != null){
            pageType = bundle.getInt("key_type");
            String title;
            if(pageType == 0){
                status = "1,5,8";
                title = "待结算,审核中,待结佣";
            } else if(pageType == 1){
                status = "11";
                title = "结佣完成";
            } else {
                title = "待结算,审核中,待结佣,结佣完成";
            }
            spinner_state.setText(title);
        }
        compositeDisposable = new CompositeDisposable();
        commissionData = new CommissionData();

        // Calendar.MONTH is zero-based, so 1 is added to get 1 to 12. The picker's working values
        // start at today's date.
        yearTmp = realYear = Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR);
        monthTmp = realMonth = Calendar.getInstance(Locale.CHINA).get(Calendar.MONTH) + 1;

        tv_month.setText("时间不限");

        // The adapter must exist before initResponse, because the response listener is built
        // around it; autoRefresh then triggers onRefresh and the first request.
        initRefresh();
        initRecyclerView();
        initResponse();

        refresh_layout.autoRefresh();
    }

    private void initRefresh() {
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more moves to the next page and appends; refresh goes back to page 1 and
                // replaces the list.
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
        // A tap opens the detail screen by route, passing the order id. Rows for which the adapter
        // returns null are ignored.
        commissionAdapter.setOnItemClickListener((adapter, view, position) -> {
            CommissionBean.DataPageBean.ListBean item = commissionAdapter.getItem(position);
            if(item != null){
                ARouter.getInstance().build("/agent/CommissionDetailActivity")
                        .withInt(CommissionDetailActivity.KEY_COMMISSION_ID,item.getCommissionOrderId())
                        .navigation();
            }
        });
        recycler_view.setAdapter(commissionAdapter);

        // Each row is inset by 11 dp on the left and right and 5 dp on the top and bottom.
        CommonDecoration itemDecoration = new CommonDecoration(new Rect(DensityUtils.dp2px(11), DensityUtils.dp2px(5f), DensityUtils.dp2px(11), DensityUtils.dp2px(5)));
        recycler_view.addItemDecoration(itemDecoration);
    }

    private void initResponse() {
        responseListener = new RecyclerResponseListener<CommissionBean>(getActivity(), commissionAdapter) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // Registering each subscription lets onDestroy cancel requests that are still in
                // flight, so they do not call back into a destroyed view.
                compositeDisposable.add(disposable);
            }

            @Override
            public void onResponseError(Throwable throwable) {
                isRequesting = false;
                if(type == 2) {
                    // A failed load-more undoes the page increment made in getData, so the next
                    // attempt asks for the same page again.
                    currentPage = currentPage - 1;
                }
                stopRefreshLoadMore();
            }

            @Override
            public void onResponseNext(CommissionBean bean) {
                isRequesting = false;
                stopRefreshLoadMore();

                if(RetrofitHelper.isReqSuccess(bean)){
                    CommissionBean.DataPageBean dataPage = bean.getDataPage();
                    if(dataPage != null){
                        List<CommissionBean.DataPageBean.ListBean> list = dataPage.getList();
                        // A refresh replaces both the header total and the whole list; a load-more
                        // leaves the total alone.
                        if(type == 1) {
                            //重置累计计数，重置页面所有数据。
                            setTotal(bean.getStayGrantPrice(), bean.getGrantPrice());
                            commissionAdapter.setNewData(list);
                        } else {
                            // Rows are appended only while the adapter holds fewer rows than the
                            // server total. For example, with a total of 30 and a page size of 15,
                            // a third load-more finds 30 rows already shown, so the page drops
                            // back to 2.
                            if(list != null && commissionAdapter.getData().size() < dataPage.getTotal()) {
                                commissionAdapter.addData(list);
                            } else {
                                currentPage = currentPage - 1;
                            }
                        }
                    } else {
                        // With no page object, a refresh clears the list and a load-more undoes
                        // its page increment.
                        if(type == 1){
                            setTotal(bean.getStayGrantPrice(), bean.getGrantPrice());
                            commissionAdapter.setNewData(null);
                        } else {
                            currentPage--;
                        }
                    }
                } else {
                    // An unsuccessful result is handled like an error for paging, and any message
                    // from the server is shown as a toast.
                    if (type == 2) {
                        currentPage = currentPage - 1;
                    }
                    if(bean != null) {
                        String msg = bean.getMsg();
                        if (!TextUtils.isEmpty(msg)) {
                            showToast(msg);
                        }
                    }
                }
            }
        };
    }

    /**
     * The type argument is stored in the field so that the shared response listener knows whether
     * to replace or append the rows of this response.
     */
    private void getData(int type) {
        this.type = type;
        if(this.type == 1){
            currentPage = 1;
        } else {
            currentPage++;
        }
        isRequesting = true;

        // A zero year or month means no date limit and is sent as an empty string; a chosen month
        // is sent as a plain number such as "7".
        String yearS = "";
        if(year != 0){
            yearS = year + "";
        }
        String monthS = "";
        if(month != 0){
            monthS = month + "";
        }
        commissionData.getCommission(projectId, yearS,monthS, likeName, currentPage, PAGE_SIZE, status, responseListener);
    }

    /**
     * Shows the sum of the two amounts. If both are empty, the old text stays. If only one is null
     * or unparsable, parseDouble throws and "-" is shown. For example, "100.5" and "20" give
     * 120.5, passed through the money format.
     */
    private void setTotal(String tatal, String total2) {
        if(TextUtils.isEmpty(tatal) && TextUtils.isEmpty(total2)) return;
        try {
            double total1D = Double.parseDouble(tatal);
            double total2D = Double.parseDouble(total2);
            tv_total_untake.setText(getString(R.string.commission_confirm,StringUtil.getMoneyFormat(total1D + total2D)));
        } catch (NumberFormatException | NullPointerException e) {
            tv_total_untake.setText("-");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cons_spinner_project) {
            getProjectData();
        } else if (id == R.id.cons_spinner_state) {
            showMultiPopWindow(cons_spinner_state, spinner_state_arrow);
        } else if (id == R.id.linear_month) {
            showDateDialog();
        }
    }

    private void showDateDialog() {
        // Ignored while a list request is in flight, like the other filter popups.
        if(isRequesting) return;
        // The dialog is built once and then reused, so yearTmp and monthTmp keep the last choice
        // between openings. If the activity is gone on the first call, no dialog is built.
        if(pickerDialog == null) {
            FragmentActivity activity = getActivity();
            if(activity != null) {
                View view = LayoutInflater.from(activity).inflate(R.layout.dialog_select_date, null);
                tv_select_date = view.findViewById(R.id.tv_select_date);
                TextView tv_complete = view.findViewById(R.id.tv_complete);
                NumberPicker number_year = view.findViewById(R.id.number_year);
                NumberPicker number_month = view.findViewById(R.id.number_month);
                TextView tv_un_limit = view.findViewById(R.id.tv_un_limit);
                tv_select_date.setText(getString(R.string.commission_date,yearTmp,monthTmp));

                // Years run from 2018 up to the year of the first build, and the wheel does not
                // wrap past either end.
                number_year.setMaxValue(yearTmp);
                number_year.setMinValue(2018);
                number_year.setWrapSelectorWheel(false);
                number_year.setValue(yearTmp);
                number_year.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                number_year.setOnValueChangedListener((picker, oldVal, newVal) -> {
                    // Months after today are blocked only in the current year. For example, if the
                    // current month is 3 and month 9 was chosen in an earlier year, returning to
                    // the current year lowers the maximum to 3, and monthTmp is read back from the
                    // picker, which now holds 3.
                    if(newVal == realYear){
                        number_month.setMaxValue(realMonth);
                        monthTmp = number_month.getValue();
                    } else {
                        number_month.setMaxValue(12);
                    }
                    yearTmp = newVal;
                    tv_select_date.setText(getString(R.string.commission_date,yearTmp,monthTmp));
                });
                // The year starts at realYear, so the month wheel starts limited to realMonth.
                number_month.setMaxValue(realMonth);
                number_month.setMinValue(1);
                number_month.setWrapSelectorWheel(false);
                number_month.setValue(monthTmp);
                number_month.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                number_month.setOnValueChangedListener((picker, oldVal, newVal) -> {
                    monthTmp = newVal;
                    tv_select_date.setText(getString(R.string.commission_date,yearTmp,monthTmp));
                });
                // Confirming copies the working values into the applied filter, updates the label
                // and refreshes from page 1.
                tv_complete.setOnClickListener((v) -> {
                    year = yearTmp;
                    month = monthTmp;

                    if(year == 0 || month == 0){
                        tv_month.setText(getString(R.string.commission_date,realYear,realMonth));
                    } else {
                        tv_month.setText(getString(R.string.commission_date,year,month));
                    }
                    getData(1);
                    pickerDialog.dismiss();
                });

                // Clearing sets the date filter back to no limit; yearTmp and monthTmp keep their
                // values, so the picker reopens at the last chosen date.
                tv_un_limit.setOnClickListener((v) -> {
                    year = 0;
                    month = 0;
                    tv_month.setText("时间不限");
                    getData(1);
                    pickerDialog.dismiss();
                });
                pickerDialog = new AlertDialog.Builder(activity).setView(view).create();
                // The arrow is turned back on every dismissal, including a tap outside the dialog.
                pickerDialog.setOnDismissListener(dialog -> spinner_month_arrow.animate().rotation(0));
            }
        }
        spinner_month_arrow.animate().rotation(-180);
        pickerDialog.show();
    }

    private void getProjectData() {
        // The project list is fetched only while projectData is null. The popup is shown straight
        // away with whatever projectData holds at that moment.
        if(projectData == null){
            FragmentActivity activity = getActivity();
            if(activity instanceof BaseDropActivity){
                ((BaseDropActivity)activity).getHouseData(list -> {
                    if(list != null && projectData == null) {
                        projectData = new ArrayList<>();
                        // The first entry is "全部楼盘", selected by default, with an empty id;
                        // choosing it sends an empty projectId.
                        projectData.add(new SingleDropBean("全部楼盘", true, "", 1));
                        for (int i = 0; i < list.size(); i++) {
                            HouseListBean.DataBean bean = list.get(i);
                            if (i == 0) {
                                projectData.add(new SingleDropBean(bean.getProjectName(), false, bean.getProjectId(), 1));
                            } else {
                                projectData.add(new SingleDropBean(bean.getProjectName(), false, bean.getProjectId(), 1));
                            }
                        }
                        // A popup built before the list arrived is rebuilt on the next tap.
                        popWindow = null;
                    }
                });
            }
        }
        showPopWindow();
    }

    private void showPopWindow() {
        if(isRequesting) return;
        if(popWindow == null){
            popWindow = new CommonPopupWindow(getContext(), projectData, cons_spinner_project, spinner_project_arrow);
            // Each pick, including the empty-id first entry, goes to onDropItemSelected as type 1
            // and starts a refresh.
            popWindow.setListener((type, name, value, currentTagId) -> onDropItemSelected(name, value, currentTagId));
        }
        popWindow.show();
    }

    private void showMultiPopWindow(View state, View arrow) {
        // The popup is built once, so the arrow and close handlers captured here are the ones from
        // the first call.
        isConfirm = false;
        if(isRequesting) return;
        if(popMultiWindow == null){
            View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_multi_sort_view2, null);
            FrameLayout frame_close = view.findViewById(R.id.frame_close);
            ConstraintLayout const_base = view.findViewById(R.id.const_base);

            CheckBox cb_wait_close = view.findViewById(R.id.cb_wait_close);
            CheckBox cb_clear = view.findViewById(R.id.cb_clear);
            CheckBox cb_close = view.findViewById(R.id.cb_wait);
            CheckBox cb_vefify = view.findViewById(R.id.cb_verify);
            TextView tv_submit = view.findViewById(R.id.tv_submit);

            // The empty listener makes const_base consume taps so they do nothing, while a tap on
            // frame_close dismisses the popup.
            const_base.setOnClickListener(v -> {});
            frame_close.setOnClickListener(v -> {
                popMultiWindow.dismiss();
            });
            tv_submit.setOnClickListener(v -> {
                isConfirm = true;
                // At least one box must be checked, so the code list is never empty and the status
                // filter is never blank.
                if(!cb_wait_close.isChecked() && !cb_clear.isChecked() && !cb_close.isChecked() && !cb_vefify.isChecked()) {
                    showToast("请至少选择一个选项");
                    return;
                }
                StringBuilder statusS = new StringBuilder();
                StringBuilder statusSName = new StringBuilder();
                // Codes are added in the fixed order 1, 5, 8, 11, whatever order the boxes were
                // ticked in. For example, checking 待结算 and 结佣完成 gives "1,11" and the label
                // "待结算,结佣完成".
                if(cb_wait_close.isChecked()){
                    //待结算
                    statusS.append("1").append(",");
                    statusSName.append("待结算").append(",");
                }
                if(cb_vefify.isChecked()){
                    //审核中
                    statusS.append("5").append(",");
                    statusSName.append("审核中").append(",");
                }
                if(cb_close.isChecked()){
                    //待结佣
                    statusS.append("8").append(",");
                    statusSName.append("待结佣").append(",");
                }
                if(cb_clear.isChecked()){
                    //结佣完成
                    statusS.append("11").append(",");
                    statusSName.append("结佣完成").append(",");
                }
                try {
                    // Removes the trailing comma that the loop leaves after the last code and the
                    // last name.
                    statusSName.deleteCharAt(statusSName.lastIndexOf(",")) ;
                    statusS.deleteCharAt(statusS.lastIndexOf(",")) ;
                } catch (Exception e) {

                }
                // status is set here because onDropItemSelected only updates the label for type 2
                // before it refreshes.
                status = statusS.toString();
                onDropItemSelected(statusSName.toString(),status, 2);
                popMultiWindow.dismiss();
            });
            // The popup fills the screen (-1 is MATCH_PARENT) and can be closed by outside touch;
            // the transparent background drawable is needed for outside-touch dismissal to work.
            popMultiWindow = new FixNPopWindow(view,-1,-1);
            popMultiWindow.setFocusable(true);
            popMultiWindow.setBackgroundDrawable(new ColorDrawable(0));
            popMultiWindow.setOutsideTouchable(true);
            popMultiWindow.setOnDismissListener(() -> arrow.animate().rotation(0));
            popMultiWindow.update();
        }
        popMultiWindow.showAsDropDown(state);
        arrow.animate().rotation(-180);
    }

    // type 1：楼盘，2：状态
    private void onDropItemSelected(String name, String value, int type) {
        // Type 1 stores the chosen project id, and type 2 only sets the label because the caller
        // has already set status; every type then reloads from page 1.
        switch (type) {
            case 1:
                spinner_project.setText(name);
                projectId = value;
                break;

            case 2:
                spinner_state.setText(name);
                break;

            default:
                break;
        }
        getData(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears any visible refresh or load-more spinner before the pending requests are
        // cancelled and the container is dropped.
        stopRefreshLoadMore();
        if(compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }

    /**
     * Both spinners are finished whichever one started, so the shared callbacks need not track
     * which is showing.
     */
    private void stopRefreshLoadMore() {
        if(refresh_layout != null) {
            refresh_layout.finishRefresh();
            refresh_layout.finishLoadMore();
        }
    }
}
