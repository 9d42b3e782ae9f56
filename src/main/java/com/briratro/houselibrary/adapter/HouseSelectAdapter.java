/*
 * Binds each project to an item_select_house row that shows only the project name; the list is
 * supplied later through the base adapter.
 */
package com.briratro.houselibrary.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.baselibrary.bean.HouseListBean;
import com.briratro.houselibrary.R;

/**
 * 楼盘选择适配器
 */

public class HouseSelectAdapter extends BaseQuickAdapter<HouseListBean.DataBean, BaseViewHolder> {

    public HouseSelectAdapter() {
        super(R.layout.item_select_house);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseListBean.DataBean item) {
        helper.setText(R.id.tv_pro_name,item.getProjectName());
    }
}
