/*
 * Shows a customer's purchase-history rows, mapping each record code string to a state label and
 * deciding whether a "show info" link appears. The same code drives the link's click handler. The
 * handler opens the report detail screen with the row's record id only for codes 007 to 014, 017
 * and 018.
 */
package com.briratro.agentlibrary.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.agentlibrary.R;
import com.briratro.baselibrary.bean.MyClientDetailBean;

public class BuyHouseStateAdapter extends BaseQuickAdapter<MyClientDetailBean.DataBean.PurchaseStateBean, BaseViewHolder> {
    public BuyHouseStateAdapter() {
        super(R.layout.item_buy_house_state);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyClientDetailBean.DataBean.PurchaseStateBean item) {
        helper.
                setText(R.id.tv_project_name, item.getProjectName()).
                setText(R.id.tv_date, item.getRecordTime());
        final TextView tvState = helper.getView(R.id.tv_state);
        final TextView tvShowInfo = helper.getView(R.id.tv_show_info);

        final String recordCode = item.getRecordCode();
        // A null or empty code hides only the state label.
        if (!TextUtils.isEmpty(recordCode)) {
            tvState.setVisibility(View.VISIBLE);
            switch (recordCode) {
                // Codes 001 to 006 show the label and hide the link. Codes 007 to 018 show both,
                // matching the codes the click handler below acts on.
                case "recordCode001":
                case "recordCode002":
                    tvState.setText("客户登记");
                    tvShowInfo.setVisibility(View.GONE);
                    break;
                case "recordCode003":
                case "recordCode004":
                    tvState.setText("保存草稿");
                    tvShowInfo.setVisibility(View.GONE);
                    break;
                case "recordCode006":
                    tvState.setText("申请报备");
                    tvShowInfo.setVisibility(View.GONE);
                    break;
                case "recordCode007":
                    tvState.setText("确认报备");
                    tvShowInfo.setVisibility(View.VISIBLE);
                    break;
                case "recordCode008":
                    tvState.setText("确认到访");
                    tvShowInfo.setVisibility(View.VISIBLE);
                    break;
                case "recordCode009":
                    tvState.setText("定金");
                    tvShowInfo.setVisibility(View.VISIBLE);
                    break;
                case "recordCode010":
                    tvState.setText("认筹");
                    tvShowInfo.setVisibility(View.VISIBLE);
                    break;
                case "recordCode011":
                    tvState.setText("认购");
                    tvShowInfo.setVisibility(View.VISIBLE);
                    break;
                case "recordCode012":
                    tvState.setText("签约");
                    tvShowInfo.setVisibility(View.VISIBLE);
                    break;
                case "recordCode013":
                    tvState.setText("已失效");
                    tvShowInfo.setVisibility(View.VISIBLE);
                    break;
                case "recordCode014":
                    tvState.setText("已拒绝");
                    tvShowInfo.setVisibility(View.VISIBLE);
                    break;
                case "recordCode017":
                    tvState.setText("结算申请中");
                    tvShowInfo.setVisibility(View.VISIBLE);
                    break;
                case "recordCode018":
                    tvState.setText("可结佣");
                    tvShowInfo.setVisibility(View.VISIBLE);
                    break;
                case "recordCode021":
                    tvState.setText("团购");
                    break;
                default:
            }
        }else {
            tvState.setVisibility(View.GONE);
        }

        // A new listener is set on each bind and captures this row's final recordCode and item, so
        // a recycled view opens the item it currently shows.
        tvShowInfo.setOnClickListener(v -> {
            // Switching on a null String throws NullPointerException, so a null code returns
            // first.
            if (recordCode == null) {
                return;
            }
            switch (recordCode) {
                case "recordCode007":
                case "recordCode008":
                case "recordCode009":
                case "recordCode010":
                case "recordCode011":
                case "recordCode012":
                case "recordCode013":
                case "recordCode014":
                case "recordCode017":
                case "recordCode018":
                    // The numeric record id is turned into a string and passed under key_batch.
                    ARouter.getInstance().build("/agent/ReportDetailActivity").withString("key_batch",
                            String.valueOf(item.getCustomRecordId())).navigation();
                    break;
                default:

            }
        });
    }
}
