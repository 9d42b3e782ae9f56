/*
 * Binds the same house row as the report list, plus an optional selection mark. With selection
 * mode on, each row starts with an unchecked mark and switches to checked if the selected list
 * holds a house with the same project id. The flag and the list are read only while binding, so
 * changing either, or setting a new list, shows only after rows are bound again.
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

import java.util.ArrayList;
import java.util.List;

public class ChannelSelectedHouseListAdapter extends BaseQuickAdapter<ChannelReportHouseList.DataPageBean.ListBean, BaseViewHolder> {
    /**
     * Off by default, which keeps the selection mark hidden.
     */
    private boolean isSelectedHouse = false;
    private Context context;
    /**
     * Starts as an empty list, so binding with selection mode on works before any list is set.
     */
    private List<ChannelReportHouseList.DataPageBean.ListBean> selectedHouse = new ArrayList<>();
    /**
     * The layout is chosen by the caller and must contain every id used in convert, including the
     * selection image.
     */
    public ChannelSelectedHouseListAdapter(int layoutResId, Context mContext) {
        super(layoutResId);
        context = mContext;

    }

    /**
     * Only sets the flag; no rows are refreshed here.
     */
    public void isSelectedHouse(boolean is) {
        isSelectedHouse = is;
    }

    /**
     * Returns the held list itself, so changes made through it affect later binds.
     */
    public List<ChannelReportHouseList.DataPageBean.ListBean> getSelectedHouse(){
        return selectedHouse;
    }

    /**
     * Replaces the held reference. It must not be null while selection mode is on, because convert
     * iterates over it.
     */
    public void setSelectedHouse(List<ChannelReportHouseList.DataPageBean.ListBean> houses){
        selectedHouse = houses;
    }

    @Override
    protected void convert(BaseViewHolder helper,  ChannelReportHouseList.DataPageBean.ListBean item) {
        String projectAvgPrice;
        // An empty or null price shows the fixed placeholder string.
        if (!TextUtils.isEmpty(item.getProjectAvgPrice())) {
            projectAvgPrice = item.getProjectAvgPrice();
        } else {
            projectAvgPrice = "价格待定";
        }
        String address = "";
        String cytName = item.getCityName();
        String areaName = item.getCountyName();
        // City and county are joined with a space, or whichever one exists is used. With neither,
        // the row name starts with " - ".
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
        // A bonus is added only when it is positive, as a fixed amount after " + ".
        if (item.getBonusValue()>0){
            fee = fee+" + "+ NumberUtil.getNumberFormat(item.getBonusValue())+"元";
        }
        ((TextView) helper.getView(R.id.item_house_address)).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_new_house_commission, 0, 0, 0);
        helper.setText(R.id.item_house_address, fee);
        helper.setText(R.id.item_house_name, address + " - " + item.getProjectName()).
                setText(R.id.item_house_price, projectAvgPrice);

        LinearLayout linTip = helper.getView(R.id.item_house_tip);
        // Clears chips from the item previously bound to this recycled row.
        linTip.removeAllViews();
        if (!TextUtils.isEmpty(item.getProjectType())) {
            linTip.setVisibility(View.VISIBLE);
            String[] tips = item.getProjectType().split(",");

            LinearLayout.LayoutParams IvLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            IvLayoutParams.setMargins(0, 0, 10, 0);
            // Non-numeric segments are dropped, so "2,a" produces one chip. All chips share one
            // params object with a 10-pixel right margin.
            for (String str : tips) {
                String name = "";
                try {
                    name = CsgsUtil.getProjectTipName(Integer.valueOf(str));
                } catch (NumberFormatException ex) {
                    continue;
                }
                TextView tipView = new TextView(context);

                tipView.setText(name);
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
        // The VR badge wins over video; with neither URL present, the badge is hidden.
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
        MFQImgUtils.showImage(context,item.getFileName(),itemImg);

        ImageView imgSelect = helper.getView(R.id.img_selected_house);
        // When selection mode is off the mark is hidden, so the row looks like the plain report
        // list.
        if(isSelectedHouse){
            imgSelect.setVisibility(View.VISIBLE);
            // Resets to unchecked first, because a recycled row may still show the check from
            // another item.
            imgSelect.setImageResource(R.drawable.receive_uncheck);
            for (ChannelReportHouseList.DataPageBean.ListBean housebean:selectedHouse
                 ) {
                // Ids are compared with TextUtils.equals, so two null ids also match. The scan is
                // linear in the selected list and stops at the first match.
                if(TextUtils.equals(housebean.getProjectId(),item.getProjectId())){
                    imgSelect.setImageResource(R.drawable.receive_check);
                    break;
                }
            }
        }else {
            imgSelect.setVisibility(View.GONE);
        }
    }
}
