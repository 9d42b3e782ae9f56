/*
 * Binds each sale record to item_manager_record_2, showing the project, broker and customer names.
 */
package com.renbebex.managerlibrary.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.baselibrary.bean.ManagerSaleListBean;
import com.renbebex.managerlibrary.R;

public class ManagerRecordAdapter extends BaseQuickAdapter<ManagerSaleListBean.DataPageBean.ListBean, BaseViewHolder> {

    private Context context;
    private String orderNumHint;

    public ManagerRecordAdapter(Context context, int orderType) {
        // The row layout is fixed here, not chosen by the caller.
        super(R.layout.item_manager_record_2);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ManagerSaleListBean.DataPageBean.ListBean item) {
        // Each name goes straight to its TextView, so a null name shows as empty text.
        helper.setText(R.id.tv_pro_name, item.getProjectName())
                .setText(R.id.tv_agent_name, item.getBrokerName())
                .setText(R.id.tv_guest_name, item.getCustomName());

    }
}
