/*
 * Renders one row of order statistics whose name column depends on a grouping mode set from
 * outside. Mode 0 shows the company, 1 shows company and store, and any other value shows the
 * person with a round avatar. The five count columns are filled the same way in every mode.
 */
package com.gartarix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartarix.R;
import com.briratro.baselibrary.bean.ChannelOrderStatisticsBean;
import com.briratro.baselibrary.utils.MFQImgUtils;

import java.util.List;

public class ChannelOrderStatisticsAdapter extends BaseQuickAdapter<ChannelOrderStatisticsBean.DataBean.ListBean, BaseViewHolder> {
    /**
     * Read on every bind; defaults to company rows.
     */
    private int orderStatisticsType = 0;
    public ChannelOrderStatisticsAdapter(List<ChannelOrderStatisticsBean.DataBean.ListBean> data) {
        super(R.layout.item_order_statistics, data);
    }

    /**
     * Only stores the mode and triggers no refresh, so rows already on screen keep their old text
     * until they are bound again.
     */
    public void setReportStatisticsType(int type) {
        orderStatisticsType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannelOrderStatisticsBean.DataBean.ListBean item) {
        TextView txtName = helper.getView(R.id.txt_name);
        ImageView imgHead = helper.getView(R.id.img_head);
        // The avatar's visibility is set in every branch because a recycled row may still carry
        // the state of a previous mode. For example, mode 2 with person "N" and company "C" shows
        // "N(C)".
        if(orderStatisticsType==0){
            //公司
            imgHead.setVisibility(View.GONE);
            txtName.setText(item.getBrokerCompanyName());
        }else {
            if(orderStatisticsType==1){
                //门店
                imgHead.setVisibility(View.GONE);
                txtName.setText(item.getBrokerCompanyName()+" - "+item.getBrokerStoreName());
            }else {
                //人员
                imgHead.setVisibility(View.VISIBLE);
                MFQImgUtils.showCircleImage(mContext,item.getBrokerHeadImg(),R.drawable.default_user_portrait,imgHead);
                txtName.setText(item.getBrokerName()+"("+ item.getBrokerCompanyName() +")");
            }
        }
        // Each count goes through String.valueOf, so a zero is shown as "0" rather than being
        // hidden.
        helper.setText(R.id.txt_dj_num,String.valueOf(item.getEarnestTimes()));
        helper.setText(R.id.txt_rc_num,String.valueOf(item.getConfirmHouseTimes()));
        helper.setText(R.id.txt_tg_num,String.valueOf(item.getGroupbyTimes()));
        helper.setText(R.id.txt_rg_num,String.valueOf(item.getSubscriptionTimes()));
        helper.setText(R.id.txt_qy_num,String.valueOf(item.getSigningTimes()));
    }
}
