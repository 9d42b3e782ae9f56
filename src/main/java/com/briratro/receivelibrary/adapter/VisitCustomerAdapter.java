/*
 * Fills visit-customer rows from receive record beans with customer, broker and stage time text.
 * It registers the phone and every action button, so the hosting screen handles taps by view id.
 */
package com.briratro.receivelibrary.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.baselibrary.bean.ReceiveRecordListBean;
import com.briratro.receivelibrary.R;

public class VisitCustomerAdapter extends BaseQuickAdapter<ReceiveRecordListBean.DataBean.ListBean, BaseViewHolder> {
    public VisitCustomerAdapter() {
        // item_visit_customer must contain every view id registered below.
        super(R.layout.item_visit_customer);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiveRecordListBean.DataBean.ListBean item) {
        // Beyond the receive-record actions, five more buttons are registered: down payment,
        // recognition, group purchase, subscribe and sign contract. The adapter itself never shows
        // or hides any of them.
        helper.setText(R.id.client_name, item.getCustomName())
                .setText(R.id.client_phone, item.getCustomMobilephone())
                .setText(R.id.agent_name, item.getBrokerAccountName())
                .setText(R.id.agent_company, item.getBrokerOrganizeName())
                .setText(R.id.submit_time, item.getStageTime())
                .addOnClickListener(R.id.client_phone)
                .addOnClickListener(R.id.refuse_client)
                .addOnClickListener(R.id.refuse_arrive)
                .addOnClickListener(R.id.receive_client)
                .addOnClickListener(R.id.confirm_arrive)
                .addOnClickListener(R.id.btn_down_payment)
                .addOnClickListener(R.id.btn_recognition)
                .addOnClickListener(R.id.btn_group_purchase)
                .addOnClickListener(R.id.btn_subscribe)
                .addOnClickListener(R.id.btn_sign_contract);
    }
}
