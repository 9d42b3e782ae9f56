/*
 * Renders invalid-client rows: a status badge picked from the item's stage state, then customer,
 * broker and expected visit time text. The customer phone is registered for child clicks.
 */
package com.briratro.receivelibrary.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.baselibrary.bean.InvalidClientListBean;
import com.briratro.baselibrary.utils.StringUtil;
import com.briratro.receivelibrary.R;

public class InvalidClientAdapter extends BaseQuickAdapter<InvalidClientListBean.DataBean.ListBean, BaseViewHolder> {

    public InvalidClientAdapter() {
        super(R.layout.item_invalid_client);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvalidClientListBean.DataBean.ListBean item) {
        // The badge is set in every branch, so a recycled row never keeps the previous item's
        // image. For example, stageState 1 shows refused_receive_tip, 2 shows refused_arrive_tip,
        // and 0, 3 or any other value shows time_invalid_tip.
        ImageView stateTip = helper.getView(R.id.client_state_tip);
        int stageState = item.getStageState();
        if (1 == stageState) {
            stateTip.setImageResource(R.drawable.refused_receive_tip);
        } else if (2 == stageState) {
            stateTip.setImageResource(R.drawable.refused_arrive_tip);
        } else {
            stateTip.setImageResource(R.drawable.time_invalid_tip);
        }

        // The visit time line formats StringUtil.setText's result, given the expected visit time
        // and the info_unset text, into the visit_time string resource.
        helper.setText(R.id.client_name, item.getCustomName())
                .setText(R.id.client_phone, item.getCustomMobilephone())
                .setText(R.id.agent_name, item.getBrokerAccountName())
                .setText(R.id.agent_company, item.getBrokerOrganizeName())
                .setText(R.id.tv_client_visit_time, mContext.getString(R.string.visit_time,
                        StringUtil.setText(item.getExpectedVisitTime(), mContext.getString(R.string.info_unset))))
                .addOnClickListener(R.id.client_phone);
    }
}
