/*
 * Binds each signed-up client to a row with name, address, phone and signup time.
 */
package com.briratro.houselibrary.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.baselibrary.bean.ActivitySignListBean;
import com.briratro.houselibrary.R;

/**
 * 已报客户列表
 */
public class ActivitySignListAdapter extends BaseQuickAdapter<ActivitySignListBean.DataBean.ListBean, BaseViewHolder> {

    public ActivitySignListAdapter() {
        super(R.layout.item_activity_sign_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivitySignListBean.DataBean.ListBean item) {
        // Both the phone number and the report button are registered as child-click targets, so
        // the list's item-child listener can tell them apart by view id.
        helper.setText(R.id.tv_client_name, item.getCustomName())
                .setText(R.id.tv_client_address, item.getCustomAddress())
                .setText(R.id.tv_client_phone, item.getCustomMobilephone())
                .setText(R.id.tv_client_date, item.getSignupTime())
                .addOnClickListener(R.id.tv_client_phone)
                .addOnClickListener(R.id.tv_report_client);
    }
}
