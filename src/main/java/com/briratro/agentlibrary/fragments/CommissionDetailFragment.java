/*
 * Shows one commission record in one of two modes picked by the "position" argument. Mode 0 lists
 * the settlement confirmation as grouped label/value rows in a RecyclerView; any other value shows
 * the payout state, three amounts and a payout history timeline. getContentViewResId reads the
 * argument and picks the layout, bindViews looks up the views, and initMain prepares the list and
 * adapter for mode 0. Callers then hand the fetched detail bean to initConfirm in mode 0 or to
 * initSend otherwise. initConfirm depends on the list and adapter that initRGData created.
 */
package com.briratro.agentlibrary.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briratro.agentlibrary.R;
import com.briratro.agentlibrary.adapter.CommissionDetailAdapter;
import com.briratro.baselibrary.adapter.decorations.CommonDecoration;
import com.briratro.baselibrary.base.BaseFragment;
import com.briratro.baselibrary.bean.CommissionDetailResultBean;
import com.briratro.baselibrary.bean.OrderDetailHelper;
import com.briratro.baselibrary.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class CommissionDetailFragment extends BaseFragment {
    /**
     * Mode read from the arguments; it stays 0 when no arguments are set, so the confirmation
     * layout is the fallback.
     */
    private int position;
    /**
     * Backing list shared with the adapter; it is created only in mode 0, and initConfirm appends
     * its row groups here.
     */
    private List<OrderDetailHelper.DataBean> list;
    private RecyclerView recycler_view;
    private CommissionDetailAdapter adapter;
    /**
     * Container that receives one inflated row per payout history entry in initSend.
     */
    private LinearLayout linear_state;
    private TextView tv_state;
    private TextView tv_commission_yff;
    private TextView tv_commission_yiff;
    private TextView tv_commission_wff;
    private TextView tv_empty_history;

    @Override
    protected int getContentViewResId() {
        // The mode is read here rather than in initMain because the layout choice needs it first;
        // initRGData later branches on the same field.
        Bundle arguments = getArguments();
        if (arguments != null) {
            position = arguments.getInt("position");
        }
        return position == 0 ? R.layout.fragment_commission_detail : R.layout.fragment_commission_detail_send;
    }

    @Override
    protected void bindViews(View view) {
        recycler_view = view.findViewById(R.id.recycler_view);
        linear_state = view.findViewById(R.id.linear_state);
        tv_state = view.findViewById(R.id.tv_state);
        tv_commission_yff = view.findViewById(R.id.tv_commission_yff);
        tv_commission_yiff = view.findViewById(R.id.tv_commission_yiff);
        tv_commission_wff = view.findViewById(R.id.tv_commission_wff);
        tv_empty_history = view.findViewById(R.id.tv_empty_history);
    }

    @Override
    protected void initMain(View view) {
        initRGData();
    }

    /**
     * Sets up the RecyclerView only in mode 0. If there is no activity yet, the adapter is not
     * built and setAdapter receives a null adapter, so initConfirm would then have no adapter to
     * fill.
     */
    private void initRGData() {
        if (position == 0) {
            list = new ArrayList<>();
            FragmentActivity activity = getActivity();
            if (activity != null) {
                LinearLayoutManager llm = new LinearLayoutManager(activity);
                recycler_view.setLayoutManager(llm);
                // CommonDecoration gets three Rect insets of 10dp, converted to pixels with
                // DensityUtils.dp2px; the first adds space above and below, the other two only
                // below.
                recycler_view.addItemDecoration(new CommonDecoration(
                        new Rect(0, DensityUtils.dp2px(10), 0, DensityUtils.dp2px(10)),
                        new Rect(0, 0, 0, DensityUtils.dp2px(10)),
                        new Rect(0, 0, 0, DensityUtils.dp2px(10))));
                adapter = new CommissionDetailAdapter(list, activity);
            }
            recycler_view.setAdapter(adapter);
        }
    }

    /**
     * Builds three row groups (commission confirmation, property transaction, customer), each
     * headed by a row with an empty label and the section title as its value. The groups go into
     * the shared list and then to the adapter. The list is not cleared first, so each call appends
     * three more groups.
     */
    public void initConfirm(CommissionDetailResultBean.CommissionDetailBean commissionDetailResultBean) {
        List<OrderDetailHelper.DataBean.OrderDetailChild> commissionInfo = new ArrayList<>();
        List<OrderDetailHelper.DataBean.OrderDetailChild> orderInfo = new ArrayList<>();
        List<OrderDetailHelper.DataBean.OrderDetailChild> customInfo = new ArrayList<>();
        String money;
        //佣金结算节点
        String type;
        //订单类型
        String typeOrder;
        //订单单据类型 0:定金订单；1:认筹订单；2:认购订单；3:签约订单；4:结算申请单；18:结算单；21:团购订单；-1:无
        int infoTypeOrder = 4;
        String recordCode = commissionDetailResultBean.getRecordCode();
        // The record code sets three things at once: the settlement node text, the order type
        // label and the numeric order type passed to setDetailInfo.
        if (!TextUtils.isEmpty(recordCode)) {
            switch (recordCode) {
                case "recordCode009":
                    type = "定金";
                    typeOrder = "定金订单";
                    infoTypeOrder = 0;
                    break;
                case "recordCode010":
                    type = "认筹";
                    typeOrder = "认筹订单";
                    infoTypeOrder = 1;
                    break;
                case "recordCode011":
                    type = "认购";
                    typeOrder = "认购订单";
                    infoTypeOrder = 2;
                    break;
                case "recordCode012":
                    type = "签约";
                    typeOrder = "签约订单";
                    infoTypeOrder = 3;
                    break;
                case "recordCode017":
                    type = "结算中";
                    typeOrder = "结算申请单";
                    break;
                case "recordCode018":
                    type = "可结佣";
                    infoTypeOrder = 18;
                    typeOrder = "结算单";
                    break;
                case "recordCode021":
                    type = "团购";
                    infoTypeOrder = 21;
                    typeOrder = "团购订单";
                    break;
                default:
                    type = "";
                    typeOrder = "";
                    infoTypeOrder = -1;
                    break;
            }
        } else {
            type = "";
            typeOrder = "";
            infoTypeOrder = -1;
        }
        createChild("", "佣金结算确认单", commissionInfo);
        createChild("结算确认单单号", commissionDetailResultBean.getCommissionOrderNo(), commissionInfo);
        createChild("结算确认时间", commissionDetailResultBean.getCommissionConfirTime(), commissionInfo);
        createChild("佣金结算节点", type, commissionInfo);
        // A ratio without a percent sign is scaled to a percentage with two decimals, e.g. "0.05"
        // gives 5.0 and shows "5.00%". A non-numeric value such as "abc" throws, the catch keeps
        // it unchanged, and an empty value shows "无".
        money = commissionDetailResultBean.getPolicyProportion();
        if (!TextUtils.isEmpty(money)) {
            if (!money.contains("%")) {
                try {
                    // String.format without a Locale uses the device default, so the decimal
                    // separator follows the device locale.
                    money = String.format("%.2f", Double.parseDouble(money) * 100);
                    money = money + "%";
                } catch (NumberFormatException ignored) {
                }
            }
        } else {
            money = "无";
        }
        createChild("签约总价返点", money, commissionInfo);
        // The fixed amount gets a "元" suffix unless it already has "元" or "￥", e.g. "12" becomes
        // "12元"; empty shows "无".
        money = commissionDetailResultBean.getFixedAmount();
        if (!TextUtils.isEmpty(money)) {
            if (!money.contains("元") && !money.contains("￥")) {
                money = money + "元";
            }
        } else {
            money = "无";
        }
        createChild("固定返佣金额", money, commissionInfo);
        money = commissionDetailResultBean.getApplyPolicyContent();
        createChild("佣金适用政策", TextUtils.isEmpty(money) ? "无" : money, commissionInfo);
        // Unlike the amounts above, an empty total is passed through as it is instead of being
        // replaced with "无".
        money = commissionDetailResultBean.getCommissionPrice();
        if (!TextUtils.isEmpty(money) && !money.contains("元") && !money.contains("￥")) {
            money = money + "元";
        }
        createChild("佣金合计", money, commissionInfo);

        //楼盘交易信息
        createChild("", "楼盘交易信息", orderInfo);
        createChild("楼盘名称", commissionDetailResultBean.getProjectName(), orderInfo);
        createChild("业态类型", commissionDetailResultBean.getFormatName(), orderInfo);
        createChild("订单类型", typeOrder, orderInfo);
        createChild("订单编号", commissionDetailResultBean.getConfirmBasisOrderNo(), orderInfo);
        money = commissionDetailResultBean.getComfirmBasisOrderPrice();
        if (!TextUtils.isEmpty(money) && !money.contains("元") && !money.contains("￥")) {
            money = money + "元";
        }
        createChild("订单总金额", money, orderInfo);

        //客户信息
        createChild("", "客户信息", customInfo);
        createChild("客户姓名", commissionDetailResultBean.getCustomName(), customInfo);
        createChild("客户手机号", commissionDetailResultBean.getCustomMobilePhone(), customInfo);

        if (commissionInfo.size() > 0) {
            list.add(new OrderDetailHelper.DataBean(commissionInfo));
        }
        if (orderInfo.size() > 0) {
            list.add(new OrderDetailHelper.DataBean(orderInfo));
        }
        if (customInfo.size() > 0) {
            list.add(new OrderDetailHelper.DataBean(customInfo));
        }
        // The adapter gets the basis order id and the numeric order type before the rows, so both
        // are in place when setNewData shows the list.
        adapter.setDetailInfo(commissionDetailResultBean.getConfirmBasisOrderId(), infoTypeOrder);
        adapter.setNewData(list);
    }

    /**
     * Fills the payout summary: maps the grant status to a label, prefixes "￥" to the three
     * amounts, then builds the history timeline.
     */
    public void initSend(CommissionDetailResultBean.CommissionDetailBean commissionDetailResultBean) {
        int grantStatus = commissionDetailResultBean.getGrantStatus();
        String state;
        switch (grantStatus) {
            case 1:
                state = "未提现";
                break;
            case 2:
                state = "审核中";
                break;
            // Statuses 3 and 4 share the same label; any status outside 1 to 5 clears the text.
            case 3:
            case 4:
                state = "部分领取";
                break;
            case 5:
                state = "提现完成";
                break;
            default:
                state = "";
                break;
        }
        tv_state.setText(state);
        String yffStr = commissionDetailResultBean.getCommissionPrice();
        String yiffStr = commissionDetailResultBean.getGrantPrice();
        String wffStr = commissionDetailResultBean.getStayGrantPrice();
        // "￥" is prefixed only when the value is non-empty and carries neither "￥" nor "元", e.g.
        // "300" becomes "￥300" and "300元" stays as it is.
        if (!TextUtils.isEmpty(yffStr) && !yffStr.contains("￥") && !yffStr.contains("元")) {
            yffStr = "￥" + yffStr;
        }
        if (!TextUtils.isEmpty(yiffStr) && !yiffStr.contains("￥") && !yiffStr.contains("元")) {
            yiffStr = "￥" + yiffStr;
        }
        if (!TextUtils.isEmpty(wffStr) && !wffStr.contains("￥") && !wffStr.contains("元")) {
            wffStr = "￥" + wffStr;
        }
        tv_commission_yff.setText(yffStr);
        tv_commission_yiff.setText(yiffStr);
        tv_commission_wff.setText(wffStr);
        initState(commissionDetailResultBean.getGrantInfos());
    }

    /**
     * Appends one label/value row to the given group; an empty label marks a section title row.
     */
    public void createChild(String child, String value, List<OrderDetailHelper.DataBean.OrderDetailChild> orderDetailChilds) {
        OrderDetailHelper.DataBean.OrderDetailChild detailChild = new OrderDetailHelper.DataBean.OrderDetailChild(child, value);
        orderDetailChilds.add(detailChild);
    }

    /**
     * An empty or null history shows only the empty-history text; otherwise one row is added per
     * entry, in list order.
     */
    private void initState(List<CommissionDetailResultBean.CommissionDetailBean.GrantInfosBean> ltHistory) {
        if (ltHistory == null || ltHistory.isEmpty()) {
            tv_empty_history.setVisibility(View.VISIBLE);
        } else {
            tv_empty_history.setVisibility(View.GONE);
            for (int i = 0; i < ltHistory.size(); i++) {
                View view = checkState(ltHistory.get(i));
                // The top and bottom connector views are hidden at the ends so the timeline line
                // does not run past the first or last entry. With three entries, the first hides
                // its top, the last hides its bottom and the middle keeps both; a single entry
                // hides both.
                if (ltHistory.size() == 1) {
                    view.findViewById(R.id.view_top).setVisibility(View.GONE);
                    view.findViewById(R.id.view_bottom).setVisibility(View.GONE);
                } else if (i == 0) {
                    view.findViewById(R.id.view_top).setVisibility(View.GONE);
                } else if (i == ltHistory.size() - 1) {
                    view.findViewById(R.id.view_bottom).setVisibility(View.GONE);
                }
                linear_state.addView(view);
            }
        }
    }

    private View checkState(CommissionDetailResultBean.CommissionDetailBean.GrantInfosBean historyBean) {
        // Inflated with no parent so the row can be added to linear_state by the caller.
        View v = getLayoutInflater().inflate(R.layout.item_commission_record, null);
        TextView tv_time = v.findViewById(R.id.tv_time);
        TextView tv_order = v.findViewById(R.id.tv_order);
        TextView tv_money = v.findViewById(R.id.tv_money);
        tv_time.setText(historyBean.getGrantTime());
        tv_order.setText(historyBean.getGrantOrderNo());
        // The "￥" prefix is added here without the currency check used for the summary amounts.
        tv_money.setText("￥" + historyBean.getGrantPrice());
        return v;
    }
}
