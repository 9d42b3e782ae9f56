/*
 * Binds bonus rows: project name, confirmation date, paid and unpaid amounts, the total
 * commission, and a state badge. Amount strings get a ￥ prefix. Status 3 shows the partial-payment
 * badge and hides the unpaid pair. Any other status hides the badge and shows the unpaid pair.
 */
package com.briratro.agentlibrary.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.agentlibrary.R;
import com.briratro.baselibrary.bean.BonusBean;
import com.briratro.baselibrary.utils.StringUtil;

public class BonusAdapter extends BaseQuickAdapter<BonusBean.DataPageBean.ListBean, BaseViewHolder> {
    public BonusAdapter() {
        super(R.layout.item_bonus);
    }

    @Override
    protected void convert(BaseViewHolder helper, BonusBean.DataPageBean.ListBean item) {
        helper.
                setText(R.id.tv_pro_name, item.getProjectName()).
                setText(R.id.tv_date, item.getCommissionConfirmTime());
        TextView tvTake = helper.getView(R.id.tv_take);
        TextView tvUnTake = helper.getView(R.id.tv_untake);
        String grantPrice = item.getGrantPrice();
        // The prefix is added only to non-empty text that lacks ￥, so "120" becomes "￥120" while
        // "￥120" stays unchanged.
        if (!TextUtils.isEmpty(grantPrice) && !grantPrice.contains("￥")) {
            grantPrice = "￥" + grantPrice;
        }
        tvTake.setText(grantPrice);

        String stayGrantPrice = item.getStayGrantPrice();
        if (!TextUtils.isEmpty(stayGrantPrice) && !stayGrantPrice.contains("￥")) {
            stayGrantPrice = "￥" + stayGrantPrice;
        }
        tvUnTake.setText(stayGrantPrice);

        TextView tvBonus = helper.getView(R.id.tv_bonus);
        String commissionPrice = item.getCommissionPrice();
        try {
            // A numeric string is parsed and reformatted by StringUtil.getMoneyFormat with a ￥
            // prefix. A string such as "abc" throws, is caught, and is shown unchanged without a
            // prefix.
            if (!TextUtils.isEmpty(commissionPrice)) {
                double price = Double.parseDouble(commissionPrice);
                commissionPrice = "￥" + StringUtil.getMoneyFormat(price);
            }
        } catch (NumberFormatException ignored) {
        }
        tvBonus.setText(commissionPrice);
        ImageView imvState = helper.getView(R.id.imv_state);
        // Both branches set the badge and the unpaid views, so a recycled row shows only the
        // current item's state.
        if (item.getStatus() == 3){
            imvState.setVisibility(View.VISIBLE);
            imvState.setImageResource(R.drawable.ic_commission_partly);
            helper.setGone(R.id.tv_untake_hint, false).
                    setGone(R.id.tv_untake, false);
            tvTake.setTextColor(Color.parseColor("#CC528F74"));
        } else {
            imvState.setVisibility(View.GONE);
            helper.setGone(R.id.tv_untake_hint, true).
                    setGone(R.id.tv_untake, true);
            tvTake.setTextColor(Color.parseColor("#CC395274"));
        }
    }
}
