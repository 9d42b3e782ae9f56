/*
 * Shows one settlement order, identified by the SETTLEMENT_ID extra. initMain reads that id and
 * calls getData, which shows a loading dialog and fetches the order. On success, showData fills
 * the summary fields and appends one read-only row per signed order to layoutOrder. On failure,
 * the error message is shown as a toast.
 */
package com.briratro.receivelibrary.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briratro.baselibrary.base.BaseTitleActivity;
import com.briratro.baselibrary.bean.SettlementOrderInfoBean;
import com.briratro.baselibrary.data.ReceiveClientData;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.DensityUtils;
import com.briratro.baselibrary.utils.ToastUtils;
import com.briratro.receivelibrary.R;

import java.util.List;

/**
 * 结算单详情
 */
public class SettlementOrderDetailInfoActivity extends BaseTitleActivity {

    /**
     * Intent extra key for the settlement id that this screen loads.
     */
    public static final String SETTLEMENT_ID = "SETTLEMENT_ID";

    ReceiveClientData receiveClientData;

    TextView reportProject;
    TextView settlementNum;
    TextView settlementPrice;
    TextView companyName;
    TextView trn;
    TextView bankNo;
    TextView openingBank;

    LinearLayout layoutOrder;

    private String settlementId;

    /**
     * Signed orders of the loaded settlement; each one becomes a row in layoutOrder.
     */
    List<SettlementOrderInfoBean.DataBean.ListBean> orderList;

    @Override
    protected void initHeader(HeaderHelper helper) {
        super.initHeader(helper);
        helper.setMode(1).setTitle("结算单详情");
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_settlement_order_detail_info;
    }

    @Override
    protected void bindViews() {
        reportProject = findViewById(R.id.report_project);
        settlementNum = findViewById(R.id.settlement_num);
        settlementPrice = findViewById(R.id.settlement_price);
        companyName = findViewById(R.id.company_name);
        trn = findViewById(R.id.trn);
        bankNo = findViewById(R.id.bank_no);
        openingBank = findViewById(R.id.opening_bank);

        layoutOrder = findViewById(R.id.layout_order);

    }

    @Override
    protected void initMain() {
        receiveClientData = new ReceiveClientData();
        settlementId = getIntent().getStringExtra(SETTLEMENT_ID);

        getData();
    }

    private void getData() {

        // The dialog is hidden in both callbacks, so it closes on success, on server error and on
        // network failure.
        showLoadingDialog();
        receiveClientData.getSettleOrderInfo(settlementId,new ResponseListener<SettlementOrderInfoBean>(){
            @Override
            public void onResponseError(Throwable e) {
                hideLoadingDialog();
                ToastUtils.show("获取失败，" + e.getMessage());
            }

            @Override
            public void onResponseNext(SettlementOrderInfoBean infoBean) {
                hideLoadingDialog();
                if (RetrofitHelper.isReqSuccess(infoBean)){
                    showData(infoBean.getData());
                }else if (infoBean != null) {
                    // The server answered but reported failure, so its own message is shown; a
                    // null body gets the generic text below.
                    ToastUtils.show("获取失败，" + infoBean.getMsg());
                } else {
                    ToastUtils.show("获取失败。");
                }
            }
        });

    }

    private void showData(SettlementOrderInfoBean.DataBean data) {
        reportProject.setText(data.getProjectName());
        // Set from the server's total first, then replaced by the number of rows when the order
        // list is not empty.
        settlementNum.setText(String.valueOf(data.getTotalOrders()));
        settlementPrice.setText(String.valueOf(data.getTotalAmount()));
        companyName.setText(data.getInvoiceTitle());
        trn.setText(data.getTaxNumber());
        bankNo.setText(data.getBankAccount());
        openingBank.setText(data.getOpeningBank());

        orderList = data.getSignOrderList();

        // With no orders, only the summary fields are filled and no rows are added.
        if (orderList != null && orderList.size() > 0) {
            settlementNum.setText(String.valueOf(orderList.size()));
            for (int i = 0; i < orderList.size(); i++) {
                SettlementOrderInfoBean.DataBean.ListBean listBean = orderList.get(i);

                // Reuses the apply-list row layout; the selection and edit controls in it are
                // hidden below, so rows here are read-only.
                View view = LayoutInflater.from(activity).inflate(R.layout.item_settlement_apply, null);
                TextView txtNo = view.findViewById(R.id.txt_no);
                TextView clientName = view.findViewById(R.id.client_name);
                TextView clientPhone = view.findViewById(R.id.client_phone);
                TextView agentName = view.findViewById(R.id.agent_name);
                TextView agentPhone = view.findViewById(R.id.agent_phone);
                TextView upstreamPrice = view.findViewById(R.id.upstream_price);

                txtNo.setText("编号：" + listBean.getSignOrderNo());
                clientName.setText(listBean.getCustomerName());
                clientPhone.setText(listBean.getCustomerPhone());
                agentName.setText(listBean.getBrokerName());
                agentPhone.setText(listBean.getBrokerPhone());

                // A modified upstream commission wins only when it is above zero, otherwise the
                // original is shown; e.g. modified 0 and original 500 shows 500.0, while modified
                // 450 shows 450.0.
                double targetPrice = listBean.getUpCommissionPriceModified() <= 0 ? listBean.getUpCommissionPrice() : listBean.getUpCommissionPriceModified();
                upstreamPrice.setText(String.valueOf(targetPrice));
                view.findViewById(R.id.select_state).setVisibility(View.GONE);
                view.findViewById(R.id.edit_upstream_price).setVisibility(View.GONE);

                layoutOrder.addView(view);

                // A 10dp-high empty view is added after each row as spacing, including after the
                // last one.
                View nonView = new View(activity);
                nonView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(10)));
                layoutOrder.addView(nonView);
            }
        }

    }
}
