/*
 * Binds each transaction entry to one item_down_payment row, filling project, customer, broker,
 * order number and reserve time text. It also registers both phone fields for child clicks, so the
 * hosting screen, not the adapter, decides what a tap does.
 */
package com.briratro.receivelibrary.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.baselibrary.bean.ReceiveTransactionBean;
import com.briratro.receivelibrary.R;

public class DownPaymentListAdapter extends BaseQuickAdapter<ReceiveTransactionBean.DataBean.ListBean, BaseViewHolder> {

    public DownPaymentListAdapter() {
        // The layout is fixed here, and rows come from whatever data list the base adapter is
        // later given.
        super(R.layout.item_down_payment);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiveTransactionBean.DataBean.ListBean item) {
        // The customer phone goes in tv_dock_phone and the broker phone in tv_guest_phone; a tap
        // on either reports that view id through the adapter's item-child click listener.
        helper.setText(R.id.tv_pro_name, item.getProjectName())
                .setText(R.id.tv_dock_name, item.getCustomName())
                .setText(R.id.tv_dock_phone, item.getCustomMobilephone())
                .setText(R.id.tv_guest_name, item.getBrokerName())
                .setText(R.id.tv_guest_phone, item.getBrokerMobilephone())
                .setText(R.id.tv_order_num, item.getOrderNo())
                .setText(R.id.tv_time, item.getReserveTime())
                .addOnClickListener(R.id.tv_guest_phone)
                .addOnClickListener(R.id.tv_dock_phone);
    }
}
