/*
 * Binds a house project row for reporting. It builds a location label, a commission text, an
 * average price with a placeholder fallback, tag chips parsed from a comma-separated type list, a
 * VR-or-video badge, the cover image and an advance-commission flag. All values come from the
 * item. Every optional view has its visibility set in both branches, so a recycled row never keeps
 * the previous item's state. Only the report button is registered as a clickable child.
 */
package com.gartarix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartarix.R;
import com.briratro.baselibrary.bean.ChannelReportHouseList;
import com.briratro.baselibrary.utils.CsgsUtil;
import com.briratro.baselibrary.utils.MFQImgUtils;
import com.briratro.baselibrary.utils.NumberUtil;

public class ChannelReportHouseListAdapter extends BaseQuickAdapter<ChannelReportHouseList.DataPageBean.ListBean, BaseViewHolder> {
    /**
     * Used to create tag views and to resolve colors and drawables for them.
     */
    private Context context;

    /**
     * Starts without a data list; rows appear once data is given to the base adapter.
     */
    public ChannelReportHouseListAdapter(Context mContext) {
        super(R.layout.item_channel_report_houselist);
        context = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ChannelReportHouseList.DataPageBean.ListBean item) {
        String projectAvgPrice;
        // A null or empty price falls back to the fixed placeholder string.
        if (!TextUtils.isEmpty(item.getProjectAvgPrice())) {
            projectAvgPrice = item.getProjectAvgPrice();
        } else {
            projectAvgPrice = "价格待定";
        }
        String address = "";
        String cytName = item.getCityName();
        String areaName = item.getCountyName();
        // Joins city and county with a space, or uses whichever one is present. When both are
        // empty the address stays "", so the name reads " - " followed by the project name.
        if (!TextUtils.isEmpty(cytName) && !TextUtils.isEmpty(areaName)) {
            address = cytName + " " + areaName;
        } else if (!TextUtils.isEmpty(cytName) && TextUtils.isEmpty(areaName)) {
            address = cytName;
        } else if (TextUtils.isEmpty(cytName) && !TextUtils.isEmpty(areaName)) {
            address = areaName;
        }


        String fee = "";
        //commissionType佣金类型:1按固定值，2按比例
        if (item.getCommissionType() == 1) {
            fee = NumberUtil.getNumberFormat(item.getCommissionValue()) + "元";
        } else {
            fee = NumberUtil.getNumberFormat(item.getCommissionValue() * 100) + "%";
        }

        // A positive bonus is appended as a fixed amount, so a 5% commission with bonus 200 reads
        // like "5% + 200元"; a zero or negative bonus adds nothing.
        if (item.getBonusValue()>0){
            fee = fee+" + "+ NumberUtil.getNumberFormat(item.getBonusValue())+"元";
        }
        ((TextView) helper.getView(R.id.item_house_address)).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_new_house_commission, 0, 0, 0);
        helper.setText(R.id.item_house_address, fee);
        helper.setText(R.id.item_house_name, address + " - " + item.getProjectName()).
                setText(R.id.item_house_price, projectAvgPrice);

        LinearLayout linTip = helper.getView(R.id.item_house_tip);
        // Removes the chips left by the item previously bound to this recycled row; without this,
        // tags would pile up on each bind.
        linTip.removeAllViews();
        if (!TextUtils.isEmpty(item.getProjectType())) {
            linTip.setVisibility(View.VISIBLE);
            String[] tips = item.getProjectType().split(",");

            // A single params object is shared by every chip, giving each chip a 10-pixel gap on
            // its right.
            LinearLayout.LayoutParams IvLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            IvLayoutParams.setMargins(0, 0, 10, 0);
            for (String str : tips) {
                String name = "";
                // A segment that is not a plain integer is skipped, including an empty one or one
                // with spaces. For example, "1,,3" yields two chips.
                try {
                    name = CsgsUtil.getProjectTipName(Integer.valueOf(str));
                } catch (NumberFormatException ex) {
                    continue;
                }
                TextView tipView = new TextView(context);

                tipView.setText(name);
                // The text size is in sp, while the padding values are in pixels.
                tipView.setTextSize(10);
                tipView.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
                tipView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_agent_housetip_gray));
                tipView.setPadding(10, 2, 10, 2);
                tipView.setLayoutParams(IvLayoutParams);
                linTip.addView(tipView);
            }
        } else {
            linTip.setVisibility(View.GONE);
        }
        ImageView mIvVideo = helper.getView(R.id.item_house_vr);
        // VR takes precedence over video: when both URLs are present, only the VR badge shows.
        if (!TextUtils.isEmpty(item.getProjectVrUrl())) {
            mIvVideo.setVisibility(View.VISIBLE);
            mIvVideo.setImageResource(R.drawable.house_vr_tip);
        } else if (!TextUtils.isEmpty(item.getProjectVideoUrl())) {
            mIvVideo.setVisibility(View.VISIBLE);
            mIvVideo.setImageResource(R.drawable.house_video_tip);
        } else {
            mIvVideo.setVisibility(View.GONE);
        }

        ImageView itemImg = helper.getView(R.id.item_house_img);
        MFQImgUtils.showImage(context, item.getFileName(), itemImg);

        helper.addOnClickListener(R.id.txt_report);

        TextView matCommissionFlag = helper.getView(R.id.tv_mat_commission_flag);
        // Only the value 1 shows the flag; every other value hides it.
        if (item.getAdvanceCommissionFlag() == 1) {
            matCommissionFlag.setVisibility(View.VISIBLE);
        }else {
            matCommissionFlag.setVisibility(View.GONE);
        }

    }
}
