/*
 * Renders one row of report statistics using the same three grouping modes as the order statistics
 * rows. Mode 0 shows the company, 1 shows company plus store, and anything else shows a person
 * with a circular avatar, passing a default portrait drawable to MFQImgUtils. Each row then shows
 * two counts, filled identically in every mode.
 */
package com.gartarix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartarix.R;
import com.briratro.baselibrary.bean.ChannelReportStatisticsBean;
import com.briratro.baselibrary.utils.MFQImgUtils;

import java.util.List;

public class ChannelReportStatisticsAdapter extends BaseQuickAdapter<ChannelReportStatisticsBean.DataBean.ListBean, BaseViewHolder> {
    /**
     * Current grouping mode, read on every bind; defaults to company.
     */
    private int reportStatisticsType = 0;
    public ChannelReportStatisticsAdapter(List<ChannelReportStatisticsBean.DataBean.ListBean> data) {
        super(R.layout.item_report_statistics, data);
    }

    /**
     * Only stores the mode and triggers no refresh, so the caller must have the rows bound again
     * to see the change.
     */
    public void setReportStatisticsType(int type) {
        reportStatisticsType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannelReportStatisticsBean.DataBean.ListBean item) {
        TextView txtName = helper.getView(R.id.txt_name);
        ImageView imgHead = helper.getView(R.id.img_head);
        if(reportStatisticsType==0){
            //公司
            imgHead.setVisibility(View.GONE);
            txtName.setText(item.getBrokerCompanyName());
        }else {
            // Example: mode 1 with company "C" and store "S" shows "C - S". The avatar is hidden
            // in both non-person modes so a recycled row drops an earlier picture.
            if(reportStatisticsType==1){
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
        // Counts go through String.valueOf, so zero appears as "0".
        helper.setText(R.id.txt_report_num,String.valueOf(item.getPreparationTimes()));
        helper.setText(R.id.txt_visit_num,String.valueOf(item.getVisitTimes()));
    }
}
