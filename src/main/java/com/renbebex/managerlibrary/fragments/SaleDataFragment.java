/*
 * Shows a sales dashboard for one project or for all projects. It displays counts for the
 * registration, report, visit, deposit, recognition, subscription and signed-contract stages, plus
 * three conversion percentages. Each pull-to-refresh starts two requests at once: getHouseData
 * fills the project picker and getSaleData fills the figures. Both requests register their
 * subscriptions in compositeDisposable, which onDestroy disposes. Picking a project in the popup
 * stores its id in projectId and reloads only the figures, and tapping a stage tile opens
 * ManagerRecordActivity through ARouter with projectId and a tab index.
 */
package com.renbebex.managerlibrary.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.baselibrary.base.BaseFragment;
import com.briratro.baselibrary.bean.HouseListBean;
import com.briratro.baselibrary.bean.ManagerSaleBean;
import com.briratro.baselibrary.bean.SingleDropBean;
import com.briratro.baselibrary.customviews.dialog.CommonPopupWindow;
import com.briratro.baselibrary.data.HouseListData;
import com.briratro.baselibrary.data.ManagerSaleData;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.renbebex.managerlibrary.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SaleDataFragment extends BaseFragment implements View.OnClickListener {
    private Toolbar toolbar;

    private TextView tv_pro_name;

    private ImageView imv_drop;

    private TextView tv_register_count;

    private TextView tv_report_count;

    private TextView tv_visit_count;

    private TextView tv_deposit_count;

    private TextView tv_recruit_count;

    private TextView tv_subscription_count;

    private TextView tv_transaction_count;

    private TextView tv_register_percent;

    private TextView tv_report_percent;

    private TextView tv_visit_percent;

    private LinearLayout linear_project;

    private SmartRefreshLayout refresh_layout;

    /**
     * Built lazily by showPopWindow and reset to null after every project-list load, so the next
     * opening uses the fresh list.
     */
    private CommonPopupWindow popWindow;

    /**
     * Picker entries. This stays null until the first successful project-list load, and while it
     * is null a tap on the project selector does nothing.
     */
    private List<SingleDropBean> proxyStateData;

    /**
     * Argument key: the value 1 shows a back arrow in the toolbar, and any other value removes the
     * navigation icon.
     */
    public final static String KEY_ENTRANCE = "key_entrance";

    private ManagerSaleData saleData;

    /**
     * The empty string selects all projects and matches the value of the first picker entry. It is
     * sent with the sale request and passed to every record screen that is opened.
     */
    private String projectId = "";

    private HouseListData houseListData;

    /**
     * Holds the subscriptions of both requests; onDestroy disposes it and sets it to null.
     */
    private CompositeDisposable compositeDisposable;

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_sale_data;
    }

    @Override
    protected void bindViews(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        tv_pro_name = view.findViewById(R.id.tv_pro_name);
        imv_drop = view.findViewById(R.id.imv_drop);
        tv_register_count = view.findViewById(R.id.tv_register_count);
        tv_report_count = view.findViewById(R.id.tv_report_count);
        tv_visit_count = view.findViewById(R.id.tv_visit_count);
        tv_deposit_count = view.findViewById(R.id.tv_deposit_count);
        tv_recruit_count = view.findViewById(R.id.tv_recruit_count);
        tv_subscription_count = view.findViewById(R.id.tv_subscription_count);
        tv_transaction_count = view.findViewById(R.id.tv_transaction_count);
        tv_register_percent = view.findViewById(R.id.tv_register_percent);
        tv_report_percent = view.findViewById(R.id.tv_report_percent);
        tv_visit_percent = view.findViewById(R.id.tv_visit_percent);
        linear_project = view.findViewById(R.id.linear_project);
        refresh_layout = view.findViewById(R.id.refresh_layout);
        linear_project.setOnClickListener(this);
        view.findViewById(R.id.const_sale_performance).setOnClickListener(this);
        view.findViewById(R.id.cons_sale_data).setOnClickListener(this);
        view.findViewById(R.id.frame_register).setOnClickListener(this);
        view.findViewById(R.id.frame_report).setOnClickListener(this);
        view.findViewById(R.id.frame_visit).setOnClickListener(this);
        view.findViewById(R.id.frame_deposit).setOnClickListener(this);
        view.findViewById(R.id.frame_recruit).setOnClickListener(this);
        view.findViewById(R.id.frame_subscription).setOnClickListener(this);
        view.findViewById(R.id.frame_transaction).setOnClickListener(this);
        // The back arrow finishes the host activity, not just this fragment.
        toolbar.setNavigationOnClickListener(v -> {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        });
    }

    @Override
    protected void initMain(@NonNull View view) {
        Bundle bundle = getArguments();
        // Without arguments, the toolbar keeps the navigation icon set in the layout.
        if (bundle != null) {
            int entrance = bundle.getInt(KEY_ENTRANCE);
            if (entrance == 1) {
                toolbar.setNavigationIcon(R.drawable.ic_arrow_back_theme_24dp);
            } else {
                toolbar.setNavigationIcon(null);
            }
        }
        // The data sources and the disposable container must exist before autoRefresh, because the
        // refresh listener uses them right away.
        saleData = new ManagerSaleData();
        compositeDisposable = new CompositeDisposable();
        houseListData = new HouseListData();
        initRefresh();
        refresh_layout.autoRefresh();
    }

    private void initRefresh() {
        // Both requests start together. There is no paging, so load-more is switched off.
        refresh_layout.setOnRefreshListener(refreshLayout -> {
            getHouseData();
            getSaleData();
        });
        refresh_layout.setEnableLoadMore(false);
    }

    /**
     * Guards against a null refresh_layout, since this is called from network callbacks.
     */
    private void stopRefresh() {
        if (refresh_layout != null) {
            refresh_layout.finishRefresh();
        }
    }

    private void getHouseData() {
        houseListData.getHouseList(new ResponseListener<HouseListBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                compositeDisposable.add(d);
            }

            @Override
            public void onResponseError(Throwable e) {
                stopRefresh();
            }

            @Override
            public void onResponseNext(HouseListBean o) {
                // On success the picker list is rebuilt. First comes an "all properties" (全部楼盘)
                // entry with value "", checked only when no project is selected. Then each
                // non-null project gets an entry, checked when its id equals projectId. For
                // example, projectId "" checks the first entry, while a projectId equal to some
                // project's id checks that project instead.
                if (RetrofitHelper.isReqSuccess(o)) {
                    proxyStateData = new ArrayList<>();
                    popWindow = null;
                    if (!TextUtils.isEmpty(projectId)) {
                        proxyStateData.add(new SingleDropBean("全部楼盘", false, "", 1));
                    } else {
                        proxyStateData.add(new SingleDropBean("全部楼盘", true, "", 1));
                    }
                    ArrayList<HouseListBean.DataBean> data = o.getData();
                    if (data != null) {
                        for (int i = 0; i < data.size(); i++) {
                            HouseListBean.DataBean dataBean = data.get(i);
                            if (dataBean != null) {
                                if (!TextUtils.isEmpty(dataBean.getProjectId()) && dataBean.getProjectId().equals(projectId)) {
                                    proxyStateData.add(new SingleDropBean(dataBean.getProjectName(),
                                            true, dataBean.getProjectId(), 1));
                                } else {
                                    proxyStateData.add(new SingleDropBean(dataBean.getProjectName(),
                                            false, dataBean.getProjectId(), 1));
                                }
                            }
                        }
                        // Returning here leaves the refresh indicator running; the reply to
                        // getSaleData is what finishes it.
                        return;
                    }
                }
                // Reached on a failed reply or on a success with no data list: any server message
                // is shown as a toast and the refresh is stopped.
                if (o != null) {
                    String msg = o.getMsg();
                    if (!TextUtils.isEmpty(msg)) {
                        showToast(msg);
                    }
                }
                stopRefresh();
            }
        });
    }

    /**
     * Called both by a refresh and by a picker choice; in either case it reads projectId at call
     * time.
     */
    private void getSaleData() {
        saleData.managerSaleData(projectId,
                new ResponseListener<ManagerSaleBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onResponseError(Throwable e) {
                        stopRefresh();
                    }

                    @Override
                    public void onResponseNext(ManagerSaleBean o) {
                        // Stops the refresh indicator on every reply, before the result is
                        // checked, so it also ends the refresh that getHouseData left running.
                        stopRefresh();
                        if (RetrofitHelper.isReqSuccess(o)) {
                            setSaleData(o);
                        } else {
                            if (o != null) {
                                String msg = o.getMsg();
                                if (!TextUtils.isEmpty(msg)) {
                                    showToast(msg);
                                }
                            }
                        }
                    }
                });

    }

    /**
     * Each count is written only when it is non-empty, so a missing field leaves the previous text
     * on screen.
     */
    private void setSaleData(ManagerSaleBean saleBean) {
        if (!TextUtils.isEmpty(saleBean.getRegistrationCustomerCount())) {
            tv_register_count.setText(saleBean.getRegistrationCustomerCount());
        }

        if (!TextUtils.isEmpty(saleBean.getReportCustomerCount())) {
            tv_report_count.setText(saleBean.getReportCustomerCount());
        }

        if (!TextUtils.isEmpty(saleBean.getVisitCustomerCount())) {
            tv_visit_count.setText(saleBean.getVisitCustomerCount());
        }

        // Ratios arrive as fractions and are shown as whole percentages, truncated rather than
        // rounded: "0.256" becomes 25.6 and then "25%". A value that does not parse leaves the
        // label unchanged.
        String registrationConversionRatio = saleBean.getRegistrationConversionRatio();
        if (!TextUtils.isEmpty(registrationConversionRatio)) {
            try {
                float conversion = Float.parseFloat(registrationConversionRatio);
                tv_register_percent.setText((int) (conversion * 100) + "%");
            } catch (Exception e) {

            }
        }

        String reportConversionRatio = saleBean.getReportConversionRatio();
        if (!TextUtils.isEmpty(reportConversionRatio)) {
            try {
                float conversion = Float.parseFloat(reportConversionRatio);
                tv_report_percent.setText((int) (conversion * 100) + "%");
            } catch (Exception e) {

            }
        }

        String visitConversionRatio = saleBean.getVisitConversionRatio();
        if (!TextUtils.isEmpty(visitConversionRatio)) {
            try {
                float conversion = Float.parseFloat(visitConversionRatio);
                tv_visit_percent.setText((int) (conversion * 100) + "%");
            } catch (Exception e) {

            }
        }

        // The deposit, recognition, subscription and signed-contract counts follow the same
        // write-only-if-non-empty rule.
        if (!TextUtils.isEmpty(saleBean.getDepositCustomerCount())) {
            tv_deposit_count.setText(saleBean.getDepositCustomerCount());
        }
        if (!TextUtils.isEmpty(saleBean.getRecognitionCustomerCount())) {
            tv_recruit_count.setText(saleBean.getRecognitionCustomerCount());
        }
        if (!TextUtils.isEmpty(saleBean.getSubscribeCustomerCount())) {
            tv_subscription_count.setText(saleBean.getSubscribeCustomerCount());
        }
        if (!TextUtils.isEmpty(saleBean.getSigncontractoCustomerCount())) {
            tv_transaction_count.setText(saleBean.getSigncontractoCustomerCount());
        }
    }

    private void showPopWindow() {
        // The popup is built from the current project list at its first opening after each list
        // load, then reused.
        if (popWindow == null) {
            popWindow = new CommonPopupWindow(getContext(), proxyStateData, toolbar, imv_drop);
            // A choice stores the entry's id in projectId, shows its name and reloads the figures;
            // the project list itself is not fetched again.
            popWindow.setListener((position, str, id, type) -> {
                projectId = id;
                tv_pro_name.setText(str);
                getSaleData();
            });
        }
        popWindow.show();
    }

    /**
     * Every route passes the current projectId. The register tile and the two summary areas open
     * the record screen with no index, while the report through transaction tiles pass key_index 1
     * to 6 in that order.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.linear_project) {
            // Ignored until a project list has loaded.
            if (proxyStateData != null) {
                showPopWindow();
            }
        } else if (viewId == R.id.const_sale_performance ||
                viewId == R.id.cons_sale_data ||
                viewId == R.id.frame_register) {
            ARouter.getInstance().build("/manager/ManagerRecordActivity")
                    .withString("key_project_id", projectId)
                    .navigation();
        } else if (viewId == R.id.frame_report) {
            ARouter.getInstance().build("/manager/ManagerRecordActivity")
                    .withString("key_project_id", projectId)
                    .withInt("key_index", 1).navigation();
        } else if (viewId == R.id.frame_visit) {
            ARouter.getInstance().build("/manager/ManagerRecordActivity")
                    .withString("key_project_id", projectId)
                    .withInt("key_index", 2).navigation();
        } else if (viewId == R.id.frame_deposit) {
            ARouter.getInstance().build("/manager/ManagerRecordActivity")
                    .withString("key_project_id", projectId)
                    .withInt("key_index", 3).navigation();
        } else if (viewId == R.id.frame_recruit) {
            ARouter.getInstance().build("/manager/ManagerRecordActivity")
                    .withString("key_project_id", projectId)
                    .withInt("key_index", 4).navigation();
        } else if (viewId == R.id.frame_subscription) {
            ARouter.getInstance().build("/manager/ManagerRecordActivity")
                    .withString("key_project_id", projectId)
                    .withInt("key_index", 5).navigation();
        } else if (viewId == R.id.frame_transaction) {
            ARouter.getInstance().build("/manager/ManagerRecordActivity")
                    .withString("key_project_id", projectId)
                    .withInt("key_index", 6).navigation();
        }
    }

    /**
     * Disposing cancels any in-flight request, so its callbacks no longer update this fragment's
     * views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }
}
