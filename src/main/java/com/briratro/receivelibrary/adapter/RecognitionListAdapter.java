/*
 * Fills recognition rows from transaction entries with the shared item_down_payment layout and the
 * same project, customer, broker, order and time fields as the other transaction lists.
 */
package com.briratro.receivelibrary.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.baselibrary.bean.ReceiveTransactionBean;
import com.briratro.receivelibrary.R;

public class RecognitionListAdapter extends BaseQuickAdapter<ReceiveTransactionBean.DataBean.ListBean, BaseViewHolder> {


    public RecognitionListAdapter() {
        // Because the layout is shared, a row here looks identical to the down payment, group
        // purchase, subscribe and sign contract rows.
        super(R.layout.item_down_payment);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiveTransactionBean.DataBean.ListBean item) {
        // Only tv_guest_phone and tv_dock_phone are clickable through the adapter; all other
        // fields are plain text taken unchanged from the item.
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
