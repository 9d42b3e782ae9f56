package com.briratro.agentlibrary.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.agentlibrary.R;
import com.briratro.agentlibrary.bean.BuyHousePurchaseBean;

/**
 * 客户详情 购房意向：每行一个标题和内容。
 */
public class BuyHousePurchaseAdapter extends BaseQuickAdapter<BuyHousePurchaseBean, BaseViewHolder> {
    public BuyHousePurchaseAdapter() {
        super(R.layout.item_buy_house_purchase);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyHousePurchaseBean item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getContent());
    }
}
