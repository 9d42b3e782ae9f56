/*
 * Fills the shared company-list row with a broker organization's name. The name view is registered
 * as a clickable child, so a choice is handled through the adapter's item-child click callback by
 * whoever owns this adapter.
 */
package com.gartarix.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartarix.R;
import com.briratro.baselibrary.bean.BrokerOrganizeBean;

import java.util.List;

public class ChannelCompanyListAdapter extends BaseQuickAdapter<BrokerOrganizeBean.DataBean.ListData, BaseViewHolder> {
    public ChannelCompanyListAdapter(List<BrokerOrganizeBean.DataBean.ListData> data) {
        super(R.layout.item_channel_company_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrokerOrganizeBean.DataBean.ListData item) {
        helper.setText(R.id.txt_company_name, item.getOrganName())
                .addOnClickListener(R.id.txt_company_name);
    }
}
