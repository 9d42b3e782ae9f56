/*
 * Shows one broker per row: a circular avatar, the broker name, and an organisation line combining
 * company and store names.
 */
package com.briratro.receivelibrary.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.baselibrary.bean.ReceiveBrokerBean;
import com.briratro.baselibrary.utils.MFQImgUtils;
import com.briratro.receivelibrary.R;

public class ReceiveBrokerListAdapter extends BaseQuickAdapter<ReceiveBrokerBean.DataBean.ListBean, BaseViewHolder> {

    public ReceiveBrokerListAdapter() {
            super(R.layout.item_receive_broker_list);
    }


    @Override
    protected void convert(BaseViewHolder helper, ReceiveBrokerBean.DataBean.ListBean item) {
        ImageView brokerAvatar = helper.getView(R.id.img_avatar);
        TextView brokerName = helper.getView(R.id.txt_broker_name);
        TextView companyShop = helper.getView(R.id.txt_company_shop);
        // The avatar goes through MFQImgUtils.showCircleImage with the item's head image and the
        // default_user_portrait drawable.
        MFQImgUtils.showCircleImage(mContext, item.getBrokerHeadimg(), R.drawable.default_user_portrait,
                brokerAvatar);
        brokerName.setText(item.getBrokerName());
        // Starting from an empty string keeps an empty or null company name out of the combined
        // text.
        String company = "";
        if (!TextUtils.isEmpty(item.getCompanyName())) {
            company = item.getCompanyName();
        }
        // Company "A" with store "B" gives "A - B"; only "A" gives "A"; only "B" gives "B";
        // neither gives an empty line, which also clears text left on a recycled row.
        if (!TextUtils.isEmpty(company) && !TextUtils.isEmpty(item.getStoreName())) {
            company = company + " - " + item.getStoreName();
        } else if (TextUtils.isEmpty(company) && !TextUtils.isEmpty(item.getStoreName())) {
            company = item.getStoreName();
        }
        companyShop.setText(company);
    }
}
