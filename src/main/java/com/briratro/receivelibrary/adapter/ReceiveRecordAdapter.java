/*
 * Binds receive record rows with customer, broker and stage time text, and registers four action
 * views plus the phone for child clicks.
 */
package com.briratro.receivelibrary.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.baselibrary.bean.ReceiveRecordListBean;
import com.briratro.receivelibrary.R;

/**
 * <p/>
 * 描述: 接客记录适配器
 */
public class ReceiveRecordAdapter extends BaseQuickAdapter<ReceiveRecordListBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * Uses item_receive_record, which must contain every id this adapter binds or registers.
     */
    public ReceiveRecordAdapter() {
        super(R.layout.item_receive_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiveRecordListBean.DataBean.ListBean item) {
        // No visibility is set here, so which of refuse_client, refuse_arrive, receive_client and
        // confirm_arrive appear comes from the layout alone; a tap on each is reported by id.
        helper.setText(R.id.client_name, item.getCustomName())
                .setText(R.id.client_phone, item.getCustomMobilephone())
                .setText(R.id.agent_name, item.getBrokerAccountName())
                .setText(R.id.agent_company, item.getBrokerOrganizeName())
                .setText(R.id.submit_time, item.getStageTime())
                .addOnClickListener(R.id.client_phone)
                .addOnClickListener(R.id.refuse_client)
                .addOnClickListener(R.id.refuse_arrive)
                .addOnClickListener(R.id.receive_client)
                .addOnClickListener(R.id.confirm_arrive);

    }
}
