/*
 * Shows settlement records with project, docker, order count, settlement number and time, plus
 * collection and invoice states shown as text coloured by value.
 */
package com.briratro.receivelibrary.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.baselibrary.bean.SettlementOrderListBean;
import com.briratro.receivelibrary.R;

import java.util.ArrayList;
import java.util.List;

public class SettlementDetailListAdapter extends BaseQuickAdapter<SettlementOrderListBean.DataBean.ListBean, BaseViewHolder> {

    private List<String> idList = new ArrayList<>();
    private List<SettlementOrderListBean.DataBean.ListBean> selectedList = new ArrayList<>();

    public SettlementDetailListAdapter() {
        super(R.layout.item_settlement_detail_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SettlementOrderListBean.DataBean.ListBean item) {

        // A state of 0 reads 未收款 or 未开票; any other value reads 已收款 or 已开票.
        helper.setText(R.id.txt_project_name, item.getProjectName())
                .setText(R.id.txt_receive_name, item.getDockerName())
                .setText(R.id.txt_num, String.valueOf(item.getTotalOrders()))
                .setText(R.id.txt_no, item.getSettlementNo())
                .setText(R.id.txt_receive_phone, item.getDockerPhone())
                .setText(R.id.txt_time, item.getCreateTime())
                .setText(R.id.txt_collection_state, item.getReceiveMoneyState() == 0 ? "未收款" : "已收款")
                .setText(R.id.txt_invoice_state, item.getInvoiceState() == 0 ? "未开票" : "已开票");
        // Colour follows the same test as the text: 0 gets black33 and anything else gets
        // theme_red. For example, receiveMoneyState 1 shows 已收款 in theme_red. Both branches set a
        // colour, so recycled rows never keep the old one.
        TextView collectionState = helper.getView(R.id.txt_collection_state);
        if (item.getReceiveMoneyState() == 0) {
            collectionState.setTextColor(mContext.getResources().getColor(R.color.black33));
        } else {
            collectionState.setTextColor(mContext.getResources().getColor(R.color.theme_red));
        }
        // The invoice state follows the identical rule independently, so a row can show collected
        // in red while showing uninvoiced in black.
        TextView invoiceState = helper.getView(R.id.txt_invoice_state);
        if (item.getInvoiceState() == 0) {
            invoiceState.setTextColor(mContext.getResources().getColor(R.color.black33));
        } else {
            invoiceState.setTextColor(mContext.getResources().getColor(R.color.theme_red));
        }
    }
}
