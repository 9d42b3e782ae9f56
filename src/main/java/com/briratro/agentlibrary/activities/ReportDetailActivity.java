/*
 * Shows the detail of one report. initMain reads a batch key from the launching intent and
 * requests the detail once through ReportDetailData. On a successful response it fills the
 * customer header and builds a vertical timeline with one inflated row per process step. Some
 * timeline rows get a detail link that opens a settlement, order or commission screen through
 * ARouter, chosen by the step's record code. The request's Disposable is kept in a field so
 * onDestroy can cancel a request that is still in flight.
 */
package com.briratro.agentlibrary.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.agentlibrary.R;
import com.briratro.baselibrary.apputils.UserHelper;
import com.briratro.baselibrary.base.BaseTitleActivity;
import com.briratro.baselibrary.bean.ReportDetailBean;
import com.briratro.baselibrary.data.ReportDetailData;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.PhoneUtils;
import com.briratro.baselibrary.utils.StringUtil;
import com.briratro.baselibrary.utils.TimeUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 报备详情
 */
public class ReportDetailActivity extends BaseTitleActivity {
    /**
     * Intent extra key for the batch identifier; initMain passes its value unchanged to
     * getReportDetail, so callers launching this screen must put it.
     */
    public final static String KEY_BATCH = "key_batch";

    /**
     * Container for the timeline; initState appends one row per process step and never removes
     * existing rows.
     */
    private LinearLayout linear_state;
    private TextView tv_guest_name;
    private TextView tv_guest_gender;
    private TextView tv_guest_tel;
    private TextView tv_pro_name;
    private TextView tv_dock_tel;
    private TextView tv_dock_name;
    private TextView tv_agent_name;
    private TextView tv_agent_tel;
    private TextView tv_protect_end_time;
    private TextView tv_agent_name_hint;
    private ConstraintLayout const_docker;
    private ConstraintLayout const_agent;
    private TextView tv_note;
    private TextView tv_expected_visit_time;

    /**
     * Holds the last successful response; it is assigned only in onResponseNext.
     */
    private ReportDetailBean detailBean;
    /**
     * Subscription of the detail request, captured in onSubscribe so that onDestroy can dispose it
     * before callbacks touch views of a destroyed activity.
     */
    private Disposable disposable;



    @Override
    protected void initHeader(HeaderHelper headerHelper) {
        super.initHeader(headerHelper);
        // 添加中间标题
        headerHelper.setMode(1).setTitle(getString(R.string.title_report_detail));

    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_report_detail;
    }

    @Override
    protected void bindViews() {
        linear_state = (LinearLayout) findViewById(R.id.linear_state);
        tv_guest_name = (TextView) findViewById(R.id.tv_guest_name);
        tv_guest_gender = (TextView) findViewById(R.id.tv_guest_gender);
        tv_guest_tel = (TextView) findViewById(R.id.tv_guest_tel);
        tv_pro_name = (TextView) findViewById(R.id.tv_pro_name);
        tv_dock_name = (TextView) findViewById(R.id.tv_dock_name);
        tv_dock_tel = (TextView) findViewById(R.id.tv_dock_tel);
        tv_agent_name = (TextView) findViewById(R.id.tv_agent_name);
        tv_agent_tel = (TextView) findViewById(R.id.tv_agent_tel);
        tv_protect_end_time = (TextView) findViewById(R.id.tv_protect_end_time);
        tv_agent_name_hint = (TextView) findViewById(R.id.tv_agent_name_hint);
        const_docker = (ConstraintLayout) findViewById(R.id.const_docker);
        const_agent = (ConstraintLayout) findViewById(R.id.const_agent);
        tv_note = (TextView) findViewById(R.id.tv_note);
        tv_expected_visit_time = (TextView) findViewById(R.id.tv_expected_visit_time);

    }

    @Override
    protected void initMain() {
        Intent intent = getIntent();
        // Without an intent no request is made, and the screen keeps the layout's default content.
        if (intent == null) {
            return;
        }

        // Null when the extra is missing; it is still sent as is.
        String batch = intent.getStringExtra(KEY_BATCH);

        new ReportDetailData().getReportDetail(batch, new ResponseListener<ReportDetailBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposable = d;
            }

            @Override
            public void onResponseNext(ReportDetailBean bean) {
                // isReqSuccess decides the branch. On success the header is filled only when
                // reportCustomer is present, and the timeline only when the process list is
                // non-empty.
                if (RetrofitHelper.isReqSuccess(bean)) {
                    // 获取成功
                    detailBean = bean;
                    // 头部
                    ReportDetailBean.ReportCustomerBean customerBean = bean.getReportCustomer();
                    if (customerBean != null) {
                        // Calls the private overload taking a ReportCustomerBean, not the
                        // base-class initHeader(HeaderHelper).
                        initHeader(customerBean);
                        //备注
                        tv_note.setText(customerBean.getRemarks());
                    }

                    // 受保护状态
                    List<ReportDetailBean.ProcessInfoListBean> list = bean.getProcessInfoList();
                    if (list != null && !list.isEmpty()) {
                        initState(list);
                    }
                } else {
                    // 获取失败
                    if (bean != null) {
                        // On failure a toast appears only when the server sent non-empty message
                        // text; otherwise the failure is silent.
                        String msg = bean.getMsg();
                        if (!TextUtils.isEmpty(msg)) {
                            showToast(msg);
                        }
                    }
                }

            }

            // Network errors are swallowed: no toast, and the views stay as bound.
            @Override
            public void onResponseError(Throwable e) {
            }
        });

    }

    /**
     * 初始化头部
     */
    private void initHeader(ReportDetailBean.ReportCustomerBean customerBean) {
        // 头部
        tv_guest_name.setText(customerBean.getCustomName());
        // Gender code mapping: "1" gives 先生, "2" gives 女士, and any other non-empty code gives 保密.
        // A null or empty code leaves the view's existing text untouched.
        String tempGender;
        String customerGender = customerBean.getCustomSex();
        if(!TextUtils.isEmpty(customerGender)){
            switch (customerGender){
                case "1": tempGender = "先生";
                    break;
                case "2": tempGender = "女士";
                    break;
                default: tempGender = "保密";
                    break;
            }
            tv_guest_gender.setText(tempGender);
        }

        tv_guest_tel.setText(customerBean.getCustomMobilephone());
        // The tapped number is the same mobile value shown in the view, read from customerBean
        // when the click happens.
        tv_guest_tel.setOnClickListener(view -> {//打电话
            PhoneUtils.makePhoneCall(ReportDetailActivity.this, customerBean.getCustomMobilephone());
        });


        tv_pro_name.setText(customerBean.getProjectName());

        // The whole docker block is hidden when the docker name is empty, even if a docker phone
        // number exists.
        if (TextUtils.isEmpty(customerBean.getDockerName())) {
            const_docker.setVisibility(View.GONE);
        } else {
            const_docker.setVisibility(View.VISIBLE);
            tv_dock_name.setText(customerBean.getDockerName());
            tv_dock_tel.setText(customerBean.getDockerMobilephone());
            tv_dock_tel.setOnClickListener(v -> {
                PhoneUtils.makePhoneCall(ReportDetailActivity.this, customerBean.getDockerMobilephone());
            });
        }

        // The agent block follows the same rule, keyed on the independent agent's name.
        if (TextUtils.isEmpty(customerBean.getIndependentName())) {
            const_agent.setVisibility(View.GONE);
        } else {
            const_agent.setVisibility(View.VISIBLE);
            // The label depends on the logged-in user's role: free agents see 经纪人, and every other
            // role sees 异业经纪人.
            boolean isFreeAgent = UserHelper.getInstance().getRoleType() == UserHelper.ROLE_TYPE_FREE_AGENT;
            if (isFreeAgent) {
                tv_agent_name_hint.setText("经纪人：");
            } else {
                tv_agent_name_hint.setText("异业经纪人：");
            }
            tv_agent_name.setText(customerBean.getIndependentName());
            tv_agent_tel.setText(customerBean.getIndependentMobilephone());
            tv_agent_tel.setOnClickListener(v -> {
                PhoneUtils.makePhoneCall(ReportDetailActivity.this, customerBean.getIndependentMobilephone());
            });
        }

        // Overtime rules: empty becomes 无限期, and the literal 无限期 is kept. A numeric string is
        // parsed as seconds and formatted by TimeUtils.parseSecond2RemainTime, so "3600" becomes
        // 3600L. Any other text, such as "abc", throws NumberFormatException, which is caught, so
        // the text is shown unchanged.
        String protect = customerBean.getOvertime();
        if (TextUtils.isEmpty(protect)) {
            protect = "无限期";
        } else {
            if (protect.equals("无限期")) {

            } else {
                try {
                    protect = TimeUtils.parseSecond2RemainTime(Long.parseLong(protect));
                } catch (NumberFormatException e) {
                    // 非数字时原样显示
                }
            }


        }
        tv_protect_end_time.setText(protect);
        tv_expected_visit_time.setText(StringUtil.setText(customerBean.getExpectedVisitTime(),getString(R.string.info_unset)));
    }

    /**
     * 初始化报备跟进信息
     */
    private void initState(List<ReportDetailBean.ProcessInfoListBean> stateList) {
        View view;

        // Connector lines between rows: a single row hides both top and bottom, the first row
        // hides its top, the last row hides its bottom, and middle rows keep both. For three
        // steps, row 0 has no top line, row 1 has both, and row 2 has no bottom line.
        for (int i = 0; i < stateList.size(); i++) {
            ReportDetailBean.ProcessInfoListBean processInfoListBean = stateList.get(i);
            view = checkState(processInfoListBean);
            // Only the first step in the list is drawn in the theme colour.
            if (i == 0) {
                ((TextView)view.findViewById(R.id.tv_state)).setTextColor(getResources().getColor(R.color.theme_color));
                ((TextView)view.findViewById(R.id.tv_time)).setTextColor(getResources().getColor(R.color.theme_color));
            }
            if (stateList.size() == 1) {
                view.findViewById(R.id.view_top).setVisibility(View.GONE);
                view.findViewById(R.id.view_bottom).setVisibility(View.GONE);
            } else if (i == 0) {
                view.findViewById(R.id.view_top).setVisibility(View.GONE);
            } else if (i == stateList.size() - 1) {
                view.findViewById(R.id.view_bottom).setVisibility(View.GONE);
            }

            linear_state.addView(view);
        }

    }

    private View checkState(ReportDetailBean.ProcessInfoListBean bean){
        // Inflated with a null parent, so the XML root's layout attributes are not applied.
        // addView later gives the row default LinearLayout params.
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_report_detail,null);
        TextView tv_state = (TextView) contentView.findViewById(R.id.tv_state);
        TextView tv_time = (TextView) contentView.findViewById(R.id.tv_time);
        tv_state.setText(bean.getRecordName());
        tv_time.setText(bean.getOperateTime());

        // 附带转介人信息
        ReportDetailBean.ProcessInfoListBean.ProcessCarryInfoBean carryInfoBean = bean.getProcessCarryInfo();
        // The extra info line appears only when carry info exists. It is filled from the
        // report_detail_more_info format with the account type name, account name and phone.
        if (carryInfoBean != null) {
            TextView tv_more_info = (TextView) contentView.findViewById(R.id.tv_more_info);
            tv_more_info.setVisibility(View.VISIBLE);
            tv_more_info.setText(getString(R.string.report_detail_more_info,
                    carryInfoBean.getProcessCarryAccountTypeName(),
                    carryInfoBean.getProcessCarryAccountName(),
                    carryInfoBean.getProcessCarryMobilphone()));
        }
        TextView tv_detail = (TextView)contentView.findViewById(R.id.tv_detail);
        // getRecordCode must not be null, because a switch on a null String throws
        // NullPointerException. Codes not listed leave tv_detail at the layout's default
        // visibility with no click action.
        switch (bean.getRecordCode()){
            // Opens the settlement detail, passing the step's customOrderId as SETTLEMENT_ID.
            case "recordCode017"://收佣
                tv_detail.setVisibility(View.VISIBLE);
                tv_detail.setOnClickListener(view -> {
                    ARouter.getInstance().build("/receive/SettlementOrderDetailInfoActivity")
                            .withString("SETTLEMENT_ID", bean.getCustomOrderId())
                            .navigation();
                });
                break;
            // These three codes share one listener. The inner switch maps 009 to key_type 0, 010
            // to 1 and 021 to 21. Its default branch cannot be reached, because only these codes
            // attach this listener.
            case "recordCode009"://单渠订单
            case "recordCode010"://单签订单（有转介、无转介）
            case "recordCode021"://联动单签单
                tv_detail.setVisibility(View.VISIBLE);
                tv_detail.setOnClickListener(view -> {
                    int type;
                    switch (bean.getRecordCode()){
                        case "recordCode009": type = 0;//单渠
                            break;
                        case "recordCode010": type = 1;//单签
                            break;
                        case "recordCode021": type = 21;//联动单签
                            break;
                        default:
                            return;
                    }
                    ARouter.getInstance().build("/agent/OrderDetailDJActivity")
                            .withString("customProcessId", bean.getCustomRecordId())
                            .withString("customOrderId", bean.getCustomOrderId())
                            .withInt("key_type", type)
                            .navigation();
                });
                break;
            // Codes 011 and 012 open the same OrderDetailRGActivity and differ only in key_type, 2
            // versus 3.
            case "recordCode011"://全款订单（有转介、无转介）
                tv_detail.setVisibility(View.VISIBLE);
                tv_detail.setOnClickListener(view -> {
                    ARouter.getInstance().build("/agent/OrderDetailRGActivity")
                            .withString("customProcessId", bean.getCustomRecordId())
                            .withString("customOrderId", bean.getCustomOrderId())
                            .withInt("key_type", 2)//2：全款
                            .navigation();
                });
                break;
            case "recordCode012"://按揭订单（有转介、无转介）
                tv_detail.setVisibility(View.VISIBLE);
                tv_detail.setOnClickListener(view -> {
                    ARouter.getInstance().build("/agent/OrderDetailRGActivity")
                            .withString("customProcessId", bean.getCustomRecordId())
                            .withString("customOrderId", bean.getCustomOrderId())
                            .withInt("key_type", 3)//3：按揭
                            .navigation();
                });
                break;
            // The commission screen receives the step's customOrderId as its commission id.
            case "recordCode018"://佣金发放
                //查看佣金明细
                tv_detail.setVisibility(View.VISIBLE);
                tv_detail.setOnClickListener(view -> {
                    ARouter.getInstance()
                            .build("/agent/CommissionDetailActivity")
                            .withString(CommissionDetailActivity.KEY_COMMISSION_ID, bean.getCustomOrderId())
                            .navigation();
                });
                break;
            default:
                break;
        }
        return contentView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the pending detail request; nulling the field makes a repeated call
        // harmless.
        if(disposable != null){
            disposable.dispose();
            disposable = null;
        }
    }
}
