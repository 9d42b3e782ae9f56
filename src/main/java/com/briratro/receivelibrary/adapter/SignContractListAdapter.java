/*
 * Fills sign-contract rows from transaction entries using the shared item_down_payment layout and
 * the same field binding as the other transaction lists.
 */
package com.briratro.receivelibrary.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.baselibrary.bean.ReceiveTransactionBean;
import com.briratro.receivelibrary.R;

public class SignContractListAdapter extends BaseQuickAdapter<ReceiveTransactionBean.DataBean.ListBean, BaseViewHolder> {


    public SignContractListAdapter() {
        // The layout id is the only thing chosen at construction; the adapter holds no other
        // state.
        super(R.layout.item_down_payment);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiveTransactionBean.DataBean.ListBean item) {
        // Each bind rewrites all seven text fields, so recycled rows never show stale values.
        // Customer and broker phone taps are reported by id to the child click listener.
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
