/*
 * Shows one tab of a commission detail, chosen by the position argument. Position 0 uses a list
 * layout: initConfirm turns a commission bean into three sections (settlement order, project and
 * trade, customer), each headed by a title row, and hands them to BonusDetailAdapter. Other
 * positions use the payout layout: initSend fills in the status and three amounts, then builds a
 * timeline of payout rows in linear_state. Call initConfirm only for position 0, since only that
 * path creates the list and the adapter.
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
import com.briratro.agentlibrary.adapter.BonusDetailAdapter;
import com.briratro.baselibrary.adapter.decorations.CommonDecoration;
import com.briratro.baselibrary.base.BaseFragment;
import com.briratro.baselibrary.bean.BonusDetailResultBean;
import com.briratro.baselibrary.bean.OrderDetailHelper;
import com.briratro.baselibrary.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class BonusDetailFragment extends BaseFragment {

    private List<OrderDetailHelper.DataBean> list;
    private BonusDetailAdapter adapter;
    private int position;

    private RecyclerView recycler_view;
    private LinearLayout linear_state;
    private View view_line_four;

    private TextView tv_state, tv_bonus_yff, tv_bonus_yiff, tv_bonus_wff;

    @Override
    protected int getContentViewResId() {
        // position is read here, while the layout is chosen, and kept for initRGData. A missing
        // bundle leaves it at 0, so the list layout is used.
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("position");
        }
        if (position == 0) {
            return R.layout.fragment_bonus_detail;
        }
        return R.layout.fragment_bonus_detail_send;
    }

    @Override
    protected void bindViews(View view) {
        // Looks up the ids of both layouts. An id that is absent from the chosen layout gives
        // null, and later code only uses the views of that position's path.
        recycler_view = view.findViewById(R.id.recycler_view);
        linear_state = view.findViewById(R.id.linear_state);
        view_line_four = view.findViewById(R.id.view_line_four);
        tv_state = view.findViewById(R.id.tv_state);
        tv_bonus_yff = view.findViewById(R.id.tv_bonus_yff);
        tv_bonus_yiff = view.findViewById(R.id.tv_bonus_yiff);
        tv_bonus_wff = view.findViewById(R.id.tv_bonus_wff);
    }

    @Override
    protected void initMain(View parentView) {
        initRGData();
    }

    private void initRGData() {
        // Only position 0 creates list and adapter; for any other position both stay null.
        if (position == 0) {
            list = new ArrayList<>();
            FragmentActivity activity = getActivity();
            if (activity != null) {
                LinearLayoutManager manager = new LinearLayoutManager(activity);
                recycler_view.setLayoutManager(manager);
                recycler_view.addItemDecoration(new CommonDecoration(
                        new Rect(0, DensityUtils.dp2px(10), 0, DensityUtils.dp2px(10)),
                        new Rect(0, 0, 0, DensityUtils.dp2px(10)),
                        new Rect(0, 0, 0, DensityUtils.dp2px(10))
                ));
                adapter = new BonusDetailAdapter(list, activity);
            }
            recycler_view.setAdapter(adapter);
        }
    }

    public void initConfirm(BonusDetailResultBean.CommissionDetailBean confirmBean) {

        List<OrderDetailHelper.DataBean.OrderDetailChild> orderInforList = new ArrayList<>();
        List<OrderDetailHelper.DataBean.OrderDetailChild> estateInforList = new ArrayList<>();
        List<OrderDetailHelper.DataBean.OrderDetailChild> customerInforList = new ArrayList<>();

        String commissionStage = "";
        String confirmOrderType = "";
        int confirmType = -1;

        createChild("", "佣金结算确认单", orderInforList);
        createChild("结算确认单单号", confirmBean.getCommissionOrderNo(), orderInforList);
        createChild("结算确认时间", confirmBean.getCommissionConfirTime(), orderInforList);
        createChild("业态类型", "等着后台返字段", orderInforList);
        createChild("结佣计算方式", confirmBean.getCommissionPolicyName(), orderInforList);
        String commissionPrice = confirmBean.getCommissionPrice();
        // Appends 元 unless it is already present: "1200" becomes "1200元", "1200元" is kept, and a
        // null or empty value is left as is.
        if (!TextUtils.isEmpty(commissionPrice) && !commissionPrice.contains("元")) {
            commissionPrice += "元";
        }
        createChild("佣金合计", commissionPrice, orderInforList);

        createChild("", "楼盘及交易信息", estateInforList);
        createChild("楼盘名称", confirmBean.getProjectName(), estateInforList);
        String recordCode = confirmBean.getRecordCode();
        if (!TextUtils.isEmpty(recordCode)) {
            // Maps the record code to the settlement stage, the order type and a confirmType that
            // is passed to the adapter. For example, "recordCode011" gives 认购, 认购订单 and 2. Unknown
            // codes leave empty strings and -1.
            switch (recordCode) {
                case "recordCode009"://待付定金
                    commissionStage = "定金";
                    confirmOrderType = "定金订单";
                    confirmType = 0;
                    break;
                case "recordCode010"://待认筹
                    commissionStage = "认筹";
                    confirmOrderType = "认筹订单";
                    confirmType = 1;
                    break;
                case "recordCode011"://待认购
                    commissionStage = "认购";
                    confirmOrderType = "认购订单";
                    confirmType = 2;
                    break;
                case "recordCode012"://待签约
                    commissionStage = "签约";
                    confirmOrderType = "签约订单";
                    confirmType = 3;
                    break;
                case "recordCode017":
                    commissionStage = "结算中";
                    confirmOrderType = "结算申请单";
                    confirmType = 4;
                    break;
                case "recordCode018":
                    commissionStage = "可结佣";
                    confirmOrderType = "结算单";
                    confirmType = 18;
                    break;
                case "recordCode021":
                    commissionStage = "团购";
                    confirmOrderType = "团购订单";
                    confirmType = 21;
                    break;
            }
        }
        createChild("结算确认节点", commissionStage, estateInforList);
        createChild("订单类型", confirmOrderType, estateInforList);
        createChild("订单编号", confirmBean.getConfirmBasisOrderNo(), estateInforList);
        String comfirmBasisOrderPrice = confirmBean.getComfirmBasisOrderPrice();
        if (!TextUtils.isEmpty(comfirmBasisOrderPrice) && !comfirmBasisOrderPrice.contains("元")) {
            comfirmBasisOrderPrice += "元";
        }
        createChild("订单总金额", comfirmBasisOrderPrice, estateInforList);

        createChild("", "客户信息", customerInforList);
        createChild("客户姓名", confirmBean.getCustomName(), customerInforList);
        createChild("客户手机号", confirmBean.getCustomMobilePhone(), customerInforList);

        // Each list holds at least its title row, so all three sections are added. list is not
        // cleared first, so every call appends three more sections.
        if (orderInforList.size() > 0) {
            list.add(new OrderDetailHelper.DataBean(orderInforList));
        }
        if (estateInforList.size() > 0) {
            list.add(new OrderDetailHelper.DataBean(estateInforList));
        }
        if (customerInforList.size() > 0) {
            list.add(new OrderDetailHelper.DataBean(customerInforList));
        }
        // The order id and confirmType reach the adapter before setNewData hands it the sections.
        adapter.setDetailInfo(confirmBean.getConfirmBasisOrderId(), confirmType);
        adapter.setNewData(list);
    }

    public void initSend(BonusDetailResultBean.CommissionDetailBean bean) {

        int grantStatus = bean.getGrantStatus();
        String status = "";
        // Status 1, 2 and 3 map to not paid, partly paid and settled; any other value shows an
        // empty status.
        switch (grantStatus) {
            case 1:
                status = "未发放";
                break;
            case 2:
                status = "部分发放";
                break;
            case 3:
                status = "结清";
                break;
        }

        tv_state.setText(status);

        String commissionPrice = bean.getCommissionPrice();
        // Prefixes ￥ unless it is already present, so "800" shows as "￥800"; null or empty values
        // are left unchanged.
        if (!TextUtils.isEmpty(commissionPrice) && !commissionPrice.contains("￥")) {
            commissionPrice = "￥" + commissionPrice;
        }
        String grantPrice = bean.getGrantPrice();
        if (!TextUtils.isEmpty(grantPrice) && !grantPrice.contains("￥")) {
            grantPrice = "￥" + grantPrice;
        }
        String stayGrantPrice = bean.getStayGrantPrice();
        if (!TextUtils.isEmpty(stayGrantPrice) && !stayGrantPrice.contains("￥")) {
            stayGrantPrice = "￥" + stayGrantPrice;
        }

        tv_bonus_yff.setText(commissionPrice);
        tv_bonus_yiff.setText(grantPrice);
        tv_bonus_wff.setText(stayGrantPrice);

        // Builds the payout timeline from the grant records after the totals are set.
        initState(bean.getGrantInfos());
    }

    //创建二级目录数据
    public void createChild(String label, String value, List<OrderDetailHelper.DataBean.OrderDetailChild> orderDetailChildren) {
        // Appends one label and value row; callers pass an empty label for a section's title row.
        orderDetailChildren.add(new OrderDetailHelper.DataBean.OrderDetailChild(label, value));
    }

    private void initState(List<BonusDetailResultBean.CommissionDetailBean.GrantInfosBean> list) {
        // A null or empty list hides both the divider and the timeline container and adds no rows.
        if (list == null || list.isEmpty()) {
            view_line_four.setVisibility(View.GONE);
            linear_state.setVisibility(View.GONE);
            return;
        }

        view_line_four.setVisibility(View.VISIBLE);
        linear_state.setVisibility(View.VISIBLE);

        // Hides the connector above the first row and the one below the last. With three rows, the
        // middle row keeps both; a single row hides both.
        for (int i = 0; i < list.size(); i++) {
            View v = checkState(list.get(i));
            if (list.size() == 1) {
                v.findViewById(R.id.view_top).setVisibility(View.GONE);
                v.findViewById(R.id.view_bottom).setVisibility(View.GONE);
            } else if (i == 0) {
                v.findViewById(R.id.view_top).setVisibility(View.GONE);
            } else if (i == list.size() - 1) {
                v.findViewById(R.id.view_bottom).setVisibility(View.GONE);
            }
            // Rows are appended to linear_state without removing earlier ones, so each initSend
            // call adds to any rows already there.
            linear_state.addView(v);
        }
    }

    private View checkState(BonusDetailResultBean.CommissionDetailBean.GrantInfosBean bean) {
        // Inflates one payout row with no parent and fills in the time, order number and amount.
        // The amount always gets a ￥ prefix, without the check used for the totals in initSend.
        View view = getLayoutInflater().inflate(R.layout.item_bonus_record, null);
        TextView tv_time = view.findViewById(R.id.tv_time);
        TextView tv_order = view.findViewById(R.id.tv_order);
        TextView tv_money = view.findViewById(R.id.tv_money);

        tv_time.setText(bean.getGrantTime());
        tv_order.setText(bean.getGrantOrderNo());
        tv_money.setText("￥" + bean.getGrantPrice());

        return view;
    }


}
