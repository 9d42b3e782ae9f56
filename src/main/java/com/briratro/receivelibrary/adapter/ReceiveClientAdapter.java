/*
 * Binds client rows for a receive screen that runs in two modes: normal rows show action buttons,
 * while selection rows hide them and show a check icon. The item's isSelect value picks the mode.
 * pageType, fixed at construction, picks which buttons appear and whether the phone is always
 * masked. Every tappable view is registered, so the screen's item-child click listener handles all
 * taps.
 */
package com.briratro.receivelibrary.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.baselibrary.bean.ReceiveClientListBean;
import com.briratro.baselibrary.utils.PhoneUtils;
import com.briratro.baselibrary.utils.StringUtil;
import com.briratro.receivelibrary.R;

public class ReceiveClientAdapter extends BaseQuickAdapter<ReceiveClientListBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * Set once by the constructor: 1 selects the receive buttons and forced masking, and any other
     * value selects the confirm and refuse buttons.
     */
    private int pageType;

    public ReceiveClientAdapter(int pageType) {
        super(R.layout.item_receive_client);
        this.pageType = pageType;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiveClientListBean.DataBean.ListBean item) {
        ImageView selectIv = helper.getView(R.id.select_state);
        TextView refuseArriveTv = helper.getView(R.id.refuse_arrive);
        TextView receiveClientTv = helper.getView(R.id.receive_client);
        TextView confirmArriveTv = helper.getView(R.id.confirm_arrive);
        TextView confirmArriveImmediate = helper.getView(R.id.confirm_arrive_immediately);
        LinearLayout dealClientBtn = helper.getView(R.id.deal_btn);

        // isSelect 0 means normal mode; 1 and 2 mean selection mode, showing receive_uncheck and
        // receive_check respectively.
        if (item.getIsSelect() == 0) {
            selectIv.setVisibility(View.GONE);
            dealClientBtn.setVisibility(View.VISIBLE);
            // Both branches set all four buttons, because rows are recycled and a button hidden
            // for one item must be reset for the next. pageType 1 shows receive_client and
            // confirm_arrive_immediately; other values show confirm_arrive and refuse_arrive.
            if (pageType == 1) {
                confirmArriveTv.setVisibility(View.GONE);
                refuseArriveTv.setVisibility(View.GONE);
                receiveClientTv.setVisibility(View.VISIBLE);
                confirmArriveImmediate.setVisibility(View.VISIBLE);
            } else {
                receiveClientTv.setVisibility(View.GONE);
                confirmArriveImmediate.setVisibility(View.GONE);
                confirmArriveTv.setVisibility(View.VISIBLE);
                refuseArriveTv.setVisibility(View.VISIBLE);
            }
        } else if (1 == item.getIsSelect()) {
            dealClientBtn.setVisibility(View.GONE);
            selectIv.setVisibility(View.VISIBLE);
            selectIv.setImageResource(R.drawable.receive_uncheck);
        } else if (2 == item.getIsSelect()) {
            dealClientBtn.setVisibility(View.GONE);
            selectIv.setVisibility(View.VISIBLE);
            selectIv.setImageResource(R.drawable.receive_check);
        }

        // Masking only changes the displayed string held in this local; the item's own number is
        // left as it is. Outside pageType 1, a brokerCustomProtect of 0 or 1 shows the full
        // number.
        String clientPhoneBehind = item.getCustomMobilephone();
        // pageType 为 1 时始终隐藏号码，否则仅在经纪人保护客户时隐藏
        if (pageType == 1) {
            clientPhoneBehind = PhoneUtils.getStarMobile(clientPhoneBehind);
        } else {
            if (2 == item.getBrokerCustomProtect()) {
                clientPhoneBehind = PhoneUtils.getStarMobile(clientPhoneBehind);
            }
        }
        helper.setText(R.id.client_name, item.getCustomName())
                .setText(R.id.client_phone, clientPhoneBehind)
                .setText(R.id.agent_name, item.getBrokerAccountName())
                .setText(R.id.agent_company, item.getBrokerOrganizeName())
                .setText(R.id.submit_time, item.getStageTime())
                .setText(R.id.tv_client_visit_time,
                        mContext.getString(R.string.visit_time, StringUtil.setText(item.getExpectedVisitTime(),
                                mContext.getString(R.string.info_unset))))

                .addOnClickListener(R.id.select_state)
                .addOnClickListener(R.id.client_phone)
                .addOnClickListener(R.id.refuse_arrive)
                .addOnClickListener(R.id.receive_client)
                .addOnClickListener(R.id.confirm_arrive_immediately)
                .addOnClickListener(R.id.confirm_arrive);

    }
}
