/*
 * Binds commission rows: project, customer, phone, confirmation date, a formatted amount, and a
 * state icon. State 8 also reveals a withdrawal-rules link that opens a dialog. The link is hidden
 * at the start of every bind, so only state-8 rows show it.
 */
package com.briratro.agentlibrary.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.agentlibrary.R;
import com.briratro.baselibrary.bean.CommissionBean;
import com.briratro.baselibrary.customviews.dialog.WithdrawRuleDialog;
import com.briratro.baselibrary.utils.StringUtil;

public class CommissionAdapter extends BaseQuickAdapter<CommissionBean.DataPageBean.ListBean, BaseViewHolder> {

    public CommissionAdapter() {
        super(R.layout.item_commission);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommissionBean.DataPageBean.ListBean item) {
        helper.
                setText(R.id.tv_pro_name, item.getProjectName()).
                setText(R.id.tv_user_name, item.getCustomName()).
                setText(R.id.tv_user_phone, item.getCustomMobilePhone()).
                setText(R.id.tv_date, item.getCommissionConfirmTime());

        TextView tvCommission = helper.getView(R.id.tv_commission);
        String price = item.getCommissionPrice();
        // For example, "1000" is parsed to 1000.0 and shown as "￥" plus
        // StringUtil.getMoneyFormat's output. Text that fails to parse is caught and shown as
        // received.
        try {
            if (!TextUtils.isEmpty(price)) {
                double val = Double.parseDouble(price);
                price = "￥" + StringUtil.getMoneyFormat(val);
            }
        } catch (NumberFormatException ignored) {

        }
        tvCommission.setText(price);

        TextView txtWithdrawRule = helper.getView(R.id.txt_withdraw_rule);
        // Hiding first resets recycled rows; only the state-8 branch shows the link again.
        txtWithdrawRule.setVisibility(View.GONE);
        ImageView imvState = helper.getView(R.id.imv_state);
        // States 1, 5, 8 and 11 each set an icon; any other state sets none.
        switch (item.getState()) {
            case 1:
                imvState.setImageResource(R.drawable.ic_commission_wait_close);
                break;
            case 5:
                imvState.setImageResource(R.drawable.ic_commission_verify);
                break;
            case 8:
                imvState.setImageResource(R.drawable.ic_commission_wait);
                txtWithdrawRule.setVisibility(View.VISIBLE);
                // The listener is attached only in state 8; in other states the link is hidden and
                // cannot be clicked.
                txtWithdrawRule.setOnClickListener(view -> new WithdrawRuleDialog(mContext).show());
                break;
            case 11:
                imvState.setImageResource(R.drawable.ic_commission_clear);
                break;
            default:
                break;

        }
    }


}
