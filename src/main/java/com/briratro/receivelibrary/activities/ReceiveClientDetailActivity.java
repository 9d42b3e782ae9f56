/*
 * Shows the detail screen for one reported client. initMain reads the record id and page type from
 * the launching intent, creates a ReceiveClientData and calls getData, whose callback fills the
 * labels through initClientInfo and builds a timeline of process steps through initState and
 * checkState. The labels written by that callback are the ones found in bindViews, so bindViews
 * must have run before a response arrives. The page type and the broker's customer-protect flag
 * together decide whether the client's number is masked and whether tapping it dials. The
 * request's Disposable is kept in a field so onDestroy can cancel it.
 */
package com.briratro.receivelibrary.activities;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.baselibrary.base.BaseTitleActivity;
import com.briratro.baselibrary.bean.ReceiveClientDetailBean;
import com.briratro.baselibrary.data.ReceiveClientData;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.CsgsUtil;
import com.briratro.baselibrary.utils.PhoneUtils;
import com.briratro.baselibrary.utils.StringUtil;
import com.briratro.receivelibrary.R;

import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.List;

/**
 * 收客详情页面
 */
public class ReceiveClientDetailActivity extends BaseTitleActivity {

    /**
     * Project and client-requirement labels, bound once in bindViews and written only by
     * initClientInfo after a successful response.
     */
    private TextView report_project;
    private TextView report_name;
    private TextView report_phone;
    private TextView report_sex;
    private TextView report_budget;
    private TextView report_house;
    private TextView report_type;
    private TextView report_size;

    /**
     * Current-stage title and protection text; the stage label keeps its layout text when the
     * record code is not one that initClientInfo recognises.
     */
    private TextView report_client_state;
    private TextView report_client_protect;

    /**
     * Broker labels; the broker phone label also becomes a tap-to-dial target in initClientInfo.
     */
    private TextView report_agent_name;
    private TextView report_agent_phone;
    private TextView report_agent_company;
    private TextView report_notice;

    /**
     * Container for the process timeline; initState only appends rows to it and never removes
     * earlier ones.
     */
    private LinearLayout linear_state;
    private TextView tv_client_visit_time_value;

    private ReceiveClientData receiveClientData;
    /**
     * Record id sent to receiveClientDetail; it is 0 when the intent carries no "customRecordId"
     * extra.
     */
    private int customRecordId;
    /**
     * 当前详情页面所属的模块
     * 1： 隐藏客户号码 2： 客户保护开启时可拨打客户电话
     */
    private int pageType;
    /**
     * Set in onSubscribe and disposed in onDestroy, so the pending request is cancelled and its
     * callbacks do not touch views of a destroyed screen.
     */
    private Disposable disposable;

    @Override
    protected void initHeader(HeaderHelper helper) {
        super.initHeader(helper);
        helper.setMode(1)
                .setTitle("客户详情");
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_receive_client_detail;
    }

    @Override
    protected void bindViews() {
        report_project = findViewById(R.id.report_project);
        report_name = findViewById(R.id.report_name);
        report_phone = findViewById(R.id.report_phone);
        report_sex = findViewById(R.id.report_sex);
        report_budget = findViewById(R.id.report_budget);
        report_house = findViewById(R.id.report_house);
        report_type = findViewById(R.id.report_type);
        report_size = findViewById(R.id.report_size);
        report_client_state = findViewById(R.id.report_client_state);
        report_client_protect = findViewById(R.id.report_client_protect);
        report_agent_name = findViewById(R.id.report_agent_name);
        report_agent_phone = findViewById(R.id.report_agent_phone);
        report_agent_company = findViewById(R.id.report_agent_company);
        report_notice = findViewById(R.id.report_notice);
        linear_state = findViewById(R.id.linear_state);
        tv_client_visit_time_value = findViewById(R.id.tv_client_visit_time_value);
    }

    @Override
    protected void initMain() {
        // Missing extras default to 0. With pageType 0 (neither 1 nor 2) the client number is
        // masked only when the protect flag is 2, and tapping it never dials.
        customRecordId = getIntent().getIntExtra("customRecordId", 0);
        pageType = getIntent().getIntExtra("pageType", 0);

        receiveClientData = new ReceiveClientData();

        // Only one request is made per creation of the screen; no retry follows a failure.
        getData();
    }

    /**
     * The loading dialog is shown here and hidden on both the error and the next path. On a
     * successful response with data, the labels are filled and the timeline is built only when the
     * process list is non-empty. A successful response with null data, or a failed response with a
     * non-null bean, shows the failure toast. A null bean hides the dialog without a toast.
     */
    private void getData() {
        showLoadingDialog();
        receiveClientData.receiveClientDetail(customRecordId, new ResponseListener<ReceiveClientDetailBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Storing the handle here is what lets onDestroy cancel a request that is still in
                // flight.
                ReceiveClientDetailActivity.this.disposable = d;
            }

            @Override
            public void onResponseError(Throwable e) {
                showToast("获取客户详情失败");
                hideLoadingDialog();
            }

            @Override
            public void onResponseNext(ReceiveClientDetailBean receiveClientDetailBean) {
                hideLoadingDialog();
                if (RetrofitHelper.isReqSuccess(receiveClientDetailBean)) {
                    if (receiveClientDetailBean.getData() != null) {
                        ReceiveClientDetailBean.DataBean dataBean = receiveClientDetailBean.getData();
                        initClientInfo(dataBean);
                        List<ReceiveClientDetailBean.DataBean.ProcessInfoListBean> processInfoBeans = receiveClientDetailBean.getData().getProcessInfoList();
                        if (processInfoBeans != null && !processInfoBeans.isEmpty()) {
                            initState(processInfoBeans);
                        }
                    } else {
                        showToast("获取客户详情失败");
                    }
                } else {
                    if (receiveClientDetailBean != null) {
                        showToast("获取客户详情失败");
                    }
                }

            }
        });
    }

    /**
     * Each row has connector lines above and below its marker, and the loop trims them so the
     * timeline has no dangling ends. A lone row hides both. Otherwise the first row hides only the
     * top line and the last row hides only the bottom one. With three steps, row 0 loses the top
     * line, row 2 loses the bottom line and row 1 keeps both.
     */
    private void initState(List<ReceiveClientDetailBean.DataBean.ProcessInfoListBean> processInfoBeans) {
        for (int i = 0; i < processInfoBeans.size(); i++) {
            ReceiveClientDetailBean.DataBean.ProcessInfoListBean processInfoBean = processInfoBeans.get(i);
            View viewCheckState = checkState(processInfoBean);
            if (processInfoBeans.size() == 1) {
                viewCheckState.findViewById(R.id.view_top).setVisibility(View.GONE);
                viewCheckState.findViewById(R.id.view_bottom).setVisibility(View.GONE);
            } else if (i == 0) {
                viewCheckState.findViewById(R.id.view_top).setVisibility(View.GONE);
            } else if (i == processInfoBeans.size() - 1) {
                viewCheckState.findViewById(R.id.view_bottom).setVisibility(View.GONE);
            }
            linear_state.addView(viewCheckState);
        }
    }

    /**
     * Builds one timeline row showing the step name and time, an optional line about who carried
     * the step, and a detail link for order-related steps.
     */
    private View checkState(ReceiveClientDetailBean.DataBean.ProcessInfoListBean processInfoBean) {

        // Inflated with no parent, so the root's XML layout params are not applied; addView in
        // initState gives it the LinearLayout defaults.
        final View view = LayoutInflater.from(this).inflate(R.layout.item_receive_report_detail, null, false);

        TextView tv_state = view.findViewById(R.id.tv_state);
        TextView tv_time = view.findViewById(R.id.tv_time);

        tv_state.setText(processInfoBean.getRecordName());
        tv_time.setText(processInfoBean.getOperateTime());

        ReceiveClientDetailBean.DataBean.ProcessInfoListBean.ProcessCarryInfoBean carryInfoBean = processInfoBean.getProcessCarryInfo();
        // The extra line is shown only when carry info exists; it fills the
        // report_detail_more_info string with the account type name, account name and phone, in
        // that order.
        if (carryInfoBean != null) {
            final TextView tv_more_info = view.findViewById(R.id.tv_more_info);
            tv_more_info.setVisibility(View.VISIBLE);
            tv_more_info.setText(getString(R.string.report_detail_more_info
                    , carryInfoBean.getProcessCarryAccountTypeName()
                    , carryInfoBean.getProcessCarryAccountName()
                    , carryInfoBean.getProcessCarryMobilphone()));
        }

        final TextView tv_detail = view.findViewById(R.id.tv_detail);

        String recordCode = processInfoBean.getRecordCode();
        // recordCode must be non-null, because a switch on a null String throws
        // NullPointerException. Codes not listed leave tv_detail in its layout state with no click
        // listener.
        switch (recordCode) {
            case "recordCode009":
                //定金 - 跳转定金订单详情
                tv_detail.setVisibility(View.VISIBLE);
                // Codes 009, 010 and 021 open the same order screen and differ only in key_type:
                // 0, 1 and 21 respectively. Each passes the step's customRecordId as
                // "customProcessId" and its customOrderId as "customOrderId".
                tv_detail.setOnClickListener(v -> {
                    ARouter.getInstance()
                            .build("/agent/OrderDetailDJActivity")
                            .withString("customProcessId", processInfoBean.getCustomRecordId())
                            .withString("customOrderId", processInfoBean.getCustomOrderId())
                            .withInt("key_type", 0)
                            .navigation();
                });
                break;
            case "recordCode010":
                //认筹 - 跳转定金订单详情
                tv_detail.setVisibility(View.VISIBLE);
                tv_detail.setOnClickListener(v -> {
                    ARouter.getInstance()
                            .build("/agent/OrderDetailDJActivity")
                            .withString("customProcessId", processInfoBean.getCustomRecordId())
                            .withString("customOrderId", processInfoBean.getCustomOrderId())
                            .withInt("key_type", 1)
                            .navigation();
                });
                break;
            case "recordCode021":
                //团购 - 跳转定金订单详情
                tv_detail.setVisibility(View.VISIBLE);
                tv_detail.setOnClickListener(v -> {
                    ARouter.getInstance()
                            .build("/agent/OrderDetailDJActivity")
                            .withString("customProcessId", processInfoBean.getCustomRecordId())
                            .withString("customOrderId", processInfoBean.getCustomOrderId())
                            .withInt("key_type", 21)
                            .navigation();
                });
                break;
            case "recordCode011":
                //认购 - 跳转认购订单详情
                tv_detail.setVisibility(View.VISIBLE);
                // Codes 011 and 012 open the RG order screen with key_type 2 and 3. They pass the
                // same two extras as the deposit cases.
                tv_detail.setOnClickListener(v -> {
                    ARouter.getInstance()
                            .build("/agent/OrderDetailRGActivity")
                            .withString("customProcessId", processInfoBean.getCustomRecordId())
                            .withString("customOrderId", processInfoBean.getCustomOrderId())
                            .withInt("key_type", 2)
                            .navigation();
                });
                break;
            case "recordCode012":
                //签约 - 跳转认购订单详情
                tv_detail.setVisibility(View.VISIBLE);
                tv_detail.setOnClickListener(v -> {
                    ARouter.getInstance()
                            .build("/agent/OrderDetailRGActivity")
                            .withString("customProcessId", processInfoBean.getCustomRecordId())
                            .withString("customOrderId", processInfoBean.getCustomOrderId())
                            .withInt("key_type", 3)
                            .navigation();
                });
                break;
            case "recordCode017":
                //结算申请中 - 跳转结算订单详情
                tv_detail.setVisibility(View.VISIBLE);
                // The settlement screen receives the step's customOrderId under
                // SettlementOrderDetailInfoActivity.SETTLEMENT_ID and needs no key_type.
                tv_detail.setOnClickListener(v -> {
                    ARouter.getInstance()
                            .build("/receive/SettlementOrderDetailInfoActivity")
                            .withString(SettlementOrderDetailInfoActivity.SETTLEMENT_ID, processInfoBean.getCustomOrderId())
                            .navigation();
                });
                break;
            case "recordCode018":
                //可结佣 - 跳转佣金详情
                tv_detail.setVisibility(View.VISIBLE);
                // The commission screen is keyed by the step's customOrderId passed as
                // "key_commission_id".
                tv_detail.setOnClickListener(v -> {
                    ARouter.getInstance()
                            .build("/agent/CommissionDetailActivity")
                            .withString("key_commission_id", processInfoBean.getCustomOrderId())
                            .navigation();
                });
                break;
            default:
                break;
        }


        return view;
    }

    /**
     * Fills every client and broker label from the response and wires the two phone labels for
     * dialling. Codes absent from a mapping become 待定, and empty fields keep their layout text or
     * show 待定 as noted below.
     */
    private void initClientInfo(ReceiveClientDetailBean.DataBean data) {
        report_project.setText(data.getProjectName());
        report_name.setText(data.getCustomName());
        final String customMobilephone = data.getCustomMobilephone();
        String mobile = customMobilephone;
        // Masking rule: pageType 1 always masks via getStarMobile. Any other page type masks only
        // when getBrokerCustomProtect() is 2. For example, pageType 2 with protect 1 shows the
        // full number, and tapping it dials (see below).
        if (pageType == 1) {
            mobile = PhoneUtils.getStarMobile(customMobilephone);
        } else {
            final int brokerCustomProtect = data.getBrokerCustomProtect();
            if (2 == brokerCustomProtect) {
                mobile = PhoneUtils.getStarMobile(customMobilephone);
            }
        }
        report_phone.setText(mobile);
        report_sex.setText(CsgsUtil.getSex(data.getSex()));

        String customBudget = data.getCustomBudget();
        if (!TextUtils.isEmpty(customBudget)) {
            // The budget arrives as two comma-separated bounds, so "100,200" is shown as
            // "100~200". An empty budget leaves the label unchanged.
            report_budget.setText(customBudget.replace(",", "~"));
        }
        //户型需求-如：1，1，4
        String modelType = data.getModelType();
        //1.一室、2.二室、3.三室、4.四室、5.五室、6.五室以上，其他：待定
        if (!TextUtils.isEmpty(modelType)) {
            // Codes are split on the ASCII comma and each maps to a room count followed by a
            // space, so "1,3,9" becomes "一室 三室 待定 " with a trailing space. Any code outside 1 to
            // 6, including one with surrounding spaces, maps to 待定.
            String[] hourseType = modelType.split(",");
            List<String> asList = Arrays.asList(hourseType);
            final StringBuilder sb = new StringBuilder();
            for (int i = 0; i < asList.size(); i++) {
                final String s = asList.get(i);
                switch (s) {
                    case "1":
                        sb.append("一室" + " ");
                        break;
                    case "2":
                        sb.append("二室" + " ");
                        break;
                    case "3":
                        sb.append("三室" + " ");
                        break;
                    case "4":
                        sb.append("四室" + " ");
                        break;
                    case "5":
                        sb.append("五室" + " ");
                        break;
                    case "6":
                        sb.append("五室以上" + " ");
                        break;
                    default:
                        sb.append("待定" + " ");
                        break;
                }
            }
            report_house.setText(sb.toString());
        } else {
            report_house.setText("待定");
        }
        //物业类型-如：1，1，4
        String projectType = data.getProjectType();
        //1.住宅、2.别墅、3.商业、4.写字楼、5.底商、6.公寓，其他：待定
        if (!TextUtils.isEmpty(projectType)) {
            // Same scheme for property type: "1,4" becomes "住宅 写字楼 ". Codes outside 1 to 6 give
            // 待定, and an empty field shows 待定 alone.
            String[] projectTypes = projectType.split(",");

            List<String> asList = Arrays.asList(projectTypes);
            final StringBuilder sb = new StringBuilder();
            for (int i = 0; i < asList.size(); i++) {
                final String s = asList.get(i);
                switch (s) {
                    case "1":
                        sb.append("住宅" + " ");
                        break;
                    case "2":
                        sb.append("别墅" + " ");
                        break;
                    case "3":
                        sb.append("商业" + " ");
                        break;
                    case "4":
                        sb.append("写字楼" + " ");
                        break;
                    case "5":
                        sb.append("底商" + " ");
                        break;
                    case "6":
                        sb.append("公寓" + " ");
                        break;
                    default:
                        sb.append("待定" + " ");
                        break;
                }

            }
            report_type.setText(sb.toString());
        } else {
            report_type.setText("待定");
        }


        String modelArea = data.getModelArea();
        //1：50㎡以下，2：50-70㎡，3：70-90㎡，4：90-110㎡，5：110-130㎡，6：130-150㎡ ，7：150-200㎡，8：200㎡以上，其他：待定
        if (!TextUtils.isEmpty(modelArea)) {
            // Area codes 1 to 8 map to size ranges, so "2,8" becomes "50-70㎡ 200㎡以上 ". Each entry
            // keeps its trailing space.
            String[] hourseSize = modelArea.split(",");
            List<String> asList = Arrays.asList(hourseSize);
            final StringBuilder sb = new StringBuilder();
            for (int i = 0; i < asList.size(); i++) {
                final String s = asList.get(i);
                // Each area code starts as "待定 ", so codes outside 1 to 8 keep that text.
                String area = "待定" + " ";
                switch (s) {
                    case "1":
                        area = "50㎡以下" + " ";
                        break;
                    case "2":
                        area = "50-70㎡" + " ";
                        break;
                    case "3":
                        area = "70-90㎡" + " ";
                        break;
                    case "4":
                        area = "90-110㎡" + " ";
                        break;
                    case "5":
                        area = "110-130㎡" + " ";
                        break;
                    case "6":
                        area = "130-150㎡" + " ";
                        break;
                    case "7":
                        area = "150-200㎡" + " ";
                        break;
                    case "8":
                        area = "200㎡以上" + " ";
                        break;
                }
                sb.append(area);
            }
            report_size.setText(sb.toString());
        } else {
            report_size.setText("待定");
        }
        final String recordCode = data.getRecordCode();
        String pageTitle;
        // Maps the client's current record code to a stage title. Codes 003 and 004 share 保存草稿,
        // and codes 001 and 002 share 客户登记. As above, a null code here would throw
        // NullPointerException.
        switch (recordCode) {
            case "recordCode009":
                pageTitle = "定金";
                break;
            case "recordCode010":
                pageTitle = "认筹";
                break;
            case "recordCode011":
                pageTitle = "认购";
                break;
            case "recordCode012":
                pageTitle = "签约";
                break;
            case "recordCode013":
                pageTitle = "已失效";
                break;
            case "recordCode014":
                pageTitle = "已拒绝";
                break;
            case "recordCode003":
            case "recordCode004":
                pageTitle = "保存草稿";
                break;
            case "recordCode006":
                pageTitle = "申请报备";
                break;
            case "recordCode017":
                pageTitle = "结算申请中";
                break;
            case "recordCode018":
                pageTitle = "可结佣";
                break;
            case "recordCode007":
                pageTitle = "确认报备";
                break;
            case "recordCode008":
                pageTitle = "确认到访";
                break;
            case "recordCode021":
                pageTitle = "团购";
                break;
            case "recordCode002":
            case "recordCode001":
                pageTitle = "客户登记";
                break;
            default:
                //未知状态不修改显示
                pageTitle = null;
                break;

        }
        if (pageTitle != null) {
            report_client_state.setText(pageTitle);
        }

        // The overtime text from the response is shown as-is in the protection label, with no
        // formatting.
        report_client_protect.setText(data.getOvertime());

        report_agent_name.setText(data.getBrokerAccountName());
        final String brokerAccountMobilephone = data.getBrokerAccountMobilephone();
        report_agent_phone.setText(brokerAccountMobilephone);
        report_agent_company.setText(data.getBrokerOrganizeName());
        report_notice.setText(data.getNote());

        // The broker number is captured when the listener is set, and tapping does nothing when it
        // is empty. Unlike the client number, it is never masked or gated by page type.
        report_agent_phone.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(brokerAccountMobilephone)) {
                PhoneUtils.makePhoneCall(this, brokerAccountMobilephone);
            }
        });

        // Dialling is allowed only on the pageType 2 screen when the protect flag is 1. In that
        // case the number shown is unmasked, so the dialled number matches the displayed one. The
        // number is read from data at tap time.
        report_phone.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(data.getCustomMobilephone())
                    && pageType == 2 && 1 == data.getBrokerCustomProtect()) {
                if (!TextUtils.isEmpty(data.getCustomMobilephone())) {
                    PhoneUtils.makePhoneCall(ReceiveClientDetailActivity.this, data.getCustomMobilephone());
                }
            }
        });
        tv_client_visit_time_value.setText(StringUtil.setText(data.getExpectedVisitTime(), getString(R.string.info_unset)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
