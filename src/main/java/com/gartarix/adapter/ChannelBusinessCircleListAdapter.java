/*
 * Binds each business-circle entry to the shared company-list row, showing its name. The name view
 * is registered as a clickable child, so taps on it reach the adapter's item-child click listener
 * instead of a whole-row click.
 */
package com.gartarix.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartarix.R;
import com.briratro.baselibrary.bean.ChannelBusinessCircleBean;

import java.util.List;

public class ChannelBusinessCircleListAdapter extends BaseQuickAdapter<ChannelBusinessCircleBean.DataBean.ListBean, BaseViewHolder> {
    public ChannelBusinessCircleListAdapter(List<ChannelBusinessCircleBean.DataBean.ListBean> data) {
        super(R.layout.item_channel_company_list, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, ChannelBusinessCircleBean.DataBean.ListBean item) {
        helper.setText(R.id.txt_company_name, item.getName())
                .addOnClickListener(R.id.txt_company_name);
    }
}
