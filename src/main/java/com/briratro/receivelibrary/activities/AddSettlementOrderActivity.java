/*
 * Shows a settlement application for a batch of orders passed in as JSON through the intent, and
 * submits it with invoice details. initMain decodes the order list, inflates one read-only row per
 * order into layoutOrder, and builds both the comma-joined sign-order ids in idList and the
 * commission total. It then requests the project's invoice info to prefill the four editable
 * invoice fields. submit relies on the idList that initMain built: it rejects an empty list or any
 * empty invoice field, trims the trailing comma and sends the settlement, finishing with RESULT_OK
 * on success.
 */
package com.briratro.receivelibrary.activities;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briratro.baselibrary.base.BaseTitleActivity;
import com.briratro.baselibrary.bean.BaseBean;
import com.briratro.baselibrary.bean.InvoiceInfoBean;
import com.briratro.baselibrary.bean.SettlementApplyListBean;
import com.briratro.baselibrary.data.ReceiveClientData;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.DensityUtils;
import com.briratro.baselibrary.utils.ToastUtils;
import com.briratro.receivelibrary.R;

import java.util.List;

public class AddSettlementOrderActivity extends BaseTitleActivity {

    /**
     * Intent extra key whose value is a JSON array of SettlementApplyListBean.DataBean.ListBean,
     * decoded in initMain.
     */
    public static final String ORDER_JSON_STR = "ORDER_JSON_STR";

    TextView reportProject;
    TextView settlementNum;
    TextView settlementPrice;

    EditText companyName;
    EditText trn;
    EditText bankNo;
    EditText openingBank;

    LinearLayout layoutOrder;
    TextView submit_apply;

    private String projectId;
    private String projectName;
    private String orderTypeId;

    /**
     * Comma-joined sign-order ids built in initMain, e.g. ids 12 and 15 give "12,15," until submit
     * trims it to "12,15". It stays empty when no orders arrive, which submit rejects.
     */
    String idList;

    ReceiveClientData receiveClientData;

    /**
     * Left null when the JSON extra is missing or empty.
     */
    List<SettlementApplyListBean.DataBean.ListBean> orderList;

    @Override
    protected void initHeader(HeaderHelper headerHelper) {
        super.initHeader(headerHelper);
        headerHelper.setMode(1).setTitle("申请结算");
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_add_settlement_order;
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
        submit_apply = findViewById(R.id.submit_apply);

        // Starts empty so that submit reports "no order selected" if initMain finds no orders.
        idList="";
    }

    @Override
    protected void initMain() {
        receiveClientData = new ReceiveClientData();

        projectId = getIntent().getStringExtra("projectId");
        projectName = getIntent().getStringExtra("projectName");
        orderTypeId = getIntent().getStringExtra("orderTypeId");

        reportProject.setText(projectName);
        String jsonLIst = getIntent().getStringExtra(ORDER_JSON_STR);
        // Gson is only called for non-empty text; a missing or empty extra leaves orderList null
        // and falls through to the zero branch below.
        if (!TextUtils.isEmpty(jsonLIst)) {
            orderList = new Gson().fromJson(jsonLIst, new TypeToken<List<SettlementApplyListBean.DataBean.ListBean>>() {
            }.getType());
        }
        if (orderList != null && orderList.size() > 0) {
            settlementNum.setText(String.valueOf(orderList.size()));
            double sum = 0;
            idList="";
            for (int i = 0; i < orderList.size(); i++) {
                SettlementApplyListBean.DataBean.ListBean dataBean = orderList.get(i);
                idList+=dataBean.getSignOrderId()+",";
                View view = LayoutInflater.from(activity).inflate(R.layout.item_settlement_apply, null);
                TextView txtNo = (TextView) view.findViewById(R.id.txt_no);
                TextView clientName = view.findViewById(R.id.client_name);
                TextView clientPhone = view.findViewById(R.id.client_phone);
                TextView agentName = view.findViewById(R.id.agent_name);
                TextView agentPhone = view.findViewById(R.id.agent_phone);
                TextView upstreamPrice = view.findViewById(R.id.upstream_price);

                txtNo.setText("编号：" + dataBean.getSignOrderNo());
                clientName.setText(dataBean.getCustomerName());
                clientPhone.setText(dataBean.getCustomerPhone());
                agentName.setText(dataBean.getBrokerName());
                agentPhone.setText(dataBean.getBrokerPhone());
                // A modified commission of zero or less counts as unset, so the original upstream
                // commission is shown instead; e.g. modified 0 with original 5000 shows the 5000,
                // modified 4800 shows 4800.
                upstreamPrice.setText(String.valueOf(dataBean.getUpCommissionPriceModified() <= 0
                        ? dataBean.getUpCommissionPrice() : dataBean.getUpCommissionPriceModified()));
                // The shared item layout's selection and price-editing controls are hidden, so
                // rows on this screen only display.
                view.findViewById(R.id.select_state).setVisibility(View.GONE);
                view.findViewById(R.id.edit_upstream_price).setVisibility(View.GONE);
                layoutOrder.addView(view);

                // 订单之间的间隔
                View blankView = new View(activity);
                // 10dp spacer converted to pixels; it is added after every row, including the
                // last.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(10f));
                blankView.setLayoutParams(lp);
                layoutOrder.addView(blankView);

                // Uses the same modified-or-original rule as the displayed price so the total
                // matches the rows; e.g. rows showing 5000 and 4800 give 9800.0.
                sum += (dataBean.getUpCommissionPriceModified() <= 0
                        ? dataBean.getUpCommissionPrice() : dataBean.getUpCommissionPriceModified());

            }
            settlementPrice.setText(String.valueOf(sum));
        } else {
            settlementPrice.setText("0");
            settlementNum.setText("0");
        }

        getInvoiceInfo();
        submit_apply.setOnClickListener(v -> {
            submit();
        });
    }

    /**
     * Prefills the invoice fields for projectId; the user can still edit them before submitting,
     * though text typed before the response arrives is overwritten.
     */
    private void getInvoiceInfo(){
        showLoadingDialog();
        receiveClientData.getInvoiceInfo(projectId,new ResponseListener<InvoiceInfoBean>() {
            @Override
            public void onResponseError(Throwable e) {
                hideLoadingDialog();
            }

            @Override
            public void onResponseNext(InvoiceInfoBean baseBean) {
                hideLoadingDialog();
                // Fields are only filled on a successful response with non-null data; on error or
                // empty data they keep whatever they held.
                if (RetrofitHelper.isReqSuccess(baseBean)){
                    if (baseBean.getData()!=null){
                        companyName.setText(baseBean.getData().getInvoiceTitle());
                        trn.setText(baseBean.getData().getTaxNumber());
                        bankNo.setText(baseBean.getData().getBankAccount());
                        openingBank.setText(baseBean.getData().getOpeningBank());
                    }
                }
            }
        });
    }


    /**
     * Checks run in order and stop at the first failure: an order must be present, then company
     * name, tax number, bank account and opening bank.
     */
    private void submit() {
        if (TextUtils.isEmpty(idList)){
            ToastUtils.show("请先最少选择一个单子");
            return;
        }
        if (companyName.getText().toString().isEmpty()) {
            // An empty field shows its own hint as the error message, so the layout's hint text
            // doubles as the prompt.
            ToastUtils.show(companyName.getHint().toString());
            return;
        }
        if (trn.getText().toString().isEmpty()) {
            ToastUtils.show(trn.getHint().toString());
            return;
        }

        if (bankNo.getText().toString().isEmpty()) {
            ToastUtils.show(bankNo.getHint().toString());
            return;
        }
        if (openingBank.getText().toString().isEmpty()) {
            ToastUtils.show(openingBank.getHint().toString());
            return;
        }
        showLoadingDialog();
        // 去掉末尾的逗号
        if (idList.endsWith(",")) {
            // idList is trimmed in place, so after a failed request a second submit finds no
            // trailing comma; the endsWith guard keeps the last id from being cut.
            idList=idList.substring(0,idList.length()-1);
        }
        receiveClientData.addSettlement(projectId, orderTypeId, idList,
                trn.getText().toString(), companyName.getText().toString(), openingBank.getText().toString(),
                bankNo.getText().toString(), "", "", new ResponseListener<BaseBean>() {
                    @Override
                    public void onResponseError(Throwable e) {
                        hideLoadingDialog();
                        ToastUtils.show("提交失败，" + e.getMessage());
                    }

                    @Override
                    public void onResponseNext(BaseBean baseBean) {
                        hideLoadingDialog();
                        // Only a successful response reports RESULT_OK to the launching activity
                        // and closes this screen; failures keep it open so the user can retry.
                        if (RetrofitHelper.isReqSuccess(baseBean)) {
                            ToastUtils.show("提交成功。");
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            if (baseBean != null) {
                                ToastUtils.show("提交失败，" + baseBean.getMsg());
                            } else {
                                ToastUtils.show("提交失败。");
                            }
                        }
                    }
                });
    }
}
