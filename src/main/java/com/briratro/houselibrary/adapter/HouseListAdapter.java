/*
 * Binds project recommendation rows for agents: a location-and-name title, average price, a
 * commission line, category tags, a VR or video badge, a cover image and an advance-commission
 * label. Two modes are switched by isSelectedHouse. In report mode each row shows a report button
 * routed through the base adapter's child click listener; in select mode it shows a check mark,
 * filled when the row's project id appears in the selected list. The selected list belongs to the
 * caller and is only read while binding, so the adapter must be refreshed after the caller edits
 * it.
 */
package com.briratro.houselibrary.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.baselibrary.bean.AgentHouseList;
import com.briratro.baselibrary.utils.CsgsUtil;
import com.briratro.baselibrary.utils.MFQImgUtils;
import com.briratro.baselibrary.utils.NumberUtil;
import com.briratro.houselibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼盘推荐适配器
 */

public class HouseListAdapter extends BaseQuickAdapter<AgentHouseList.DataPageBean.ListBean, BaseViewHolder> {
    private Context context;
    /**
     * False means report mode and true means select mode; a change takes effect only when rows are
     * bound again.
     */
    private boolean isSelectedHouse = false;
    /**
     * Rows are compared with this list by project id only; setSelectedHouse stores the reference
     * it is given and getSelectedHouse returns that same reference.
     */
    private List<AgentHouseList.DataPageBean.ListBean> selectedHouse = new ArrayList<>();

    public HouseListAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    public void isSelectedHouse(boolean isSelectedHouse) {
        this.isSelectedHouse = isSelectedHouse;
    }

    public List<AgentHouseList.DataPageBean.ListBean> getSelectedHouse() {
        return selectedHouse;
    }

    public void setSelectedHouse(List<AgentHouseList.DataPageBean.ListBean> selectedHouse) {
        this.selectedHouse = selectedHouse;
    }

    @Override
    protected void convert(BaseViewHolder helper, AgentHouseList.DataPageBean.ListBean item) {
        // Fallback text shown when the project has no average price.
        String projectAveragePrice = "价格待定";
        String address = "";
        String price = "";

        if (!TextUtils.isEmpty(item.getProjectAvgPrice())) {
            projectAveragePrice = item.getProjectAvgPrice();
        }

        String cityName = item.getCityName();
        String countyName = item.getCountyName();

        // City and county are joined with a space when both exist; otherwise whichever one exists
        // is used. When both are missing the address stays empty and the title begins with " - ".
        if (!TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(countyName)) {
            address = cityName + " " + countyName;
        } else {
            if (!TextUtils.isEmpty(cityName) && TextUtils.isEmpty(countyName)) {
                address = cityName;
            } else if (TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(countyName)) {
                address = countyName;
            }
        }


        // Commission type 1 is a fixed amount in yuan. Any other type is a rate stored as a
        // fraction, so a value of 0.015 is multiplied to 1.5 before formatting and shown with a
        // percent sign.
        if (item.getCommissionType() == 1) {
            //固定金额
            price += NumberUtil.getNumberFormat(item.getCommissionValue()) + "元";
        } else {
            //百分比率
            price += NumberUtil.getNumberFormat(item.getCommissionValue() * 100) + "%";
        }

        // A positive bonus is appended as a fixed sum, giving text such as "2% + 500元" for a 2%
        // rate and a bonus of 500.
        if (item.getBonusValue() > 0) {
            price += " + " + NumberUtil.getNumberFormat(item.getBonusValue()) + "元";
        }


        //佣金
        TextView item_house_address = helper.getView(R.id.item_house_address);
        // The address view is reused for the commission line, so its colour, 13sp size and leading
        // icon are set on every bind.
        item_house_address.setTextColor(context.getResources().getColor(R.color.color_red_e4));
        item_house_address.setTextSize(13);
        item_house_address.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_new_house_commission, 0, 0, 0);
        helper.setText(R.id.item_house_address, price);

        //楼盘名称
        helper.setText(R.id.item_house_name, address + " - " + item.getProjectName())
                .setText(R.id.item_house_price, projectAveragePrice);

        // Tags are rebuilt on every bind; removing the old views first keeps a recycled row from
        // showing another project's tags.
        LinearLayout layout = helper.getView(R.id.item_house_tip);
        //移除所有的标签
        layout.removeAllViews();
        //标签内容
        String tip = item.getProjectType();
        if (!TextUtils.isEmpty(tip)) {
            layout.setVisibility(View.VISIBLE);
            // The type string is a comma-separated list of numeric codes, and
            // CsgsUtil.getProjectTipName turns each into a label. A piece that is not a number,
            // such as the empty piece in "1,,2", is skipped.
            String[] tips = tip.split(",");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // One LayoutParams object is shared by all tag views of the row and gives each a 10px
            // right margin.
            params.setMargins(0, 0, 10, 0);
            for (String j : tips) {
                String t = "";
                try {
                    t = CsgsUtil.getProjectTipName(Integer.valueOf(j));
                } catch (NumberFormatException e) {
                    continue;
                }

                TextView textView = new TextView(context);
                textView.setText(t);
                textView.setTextSize(10);
                textView.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
                textView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_agent_housetip_gray));
                textView.setPadding(10, 2, 10, 2);
                textView.setLayoutParams(params);
                layout.addView(textView);
            }
        } else {
            layout.setVisibility(View.GONE);
        }
        ImageView itemHouseVr = helper.getView(R.id.item_house_vr);
        // A VR link takes precedence over a video link; with neither, the badge is hidden.
        if (!TextUtils.isEmpty(item.getProjectVrUrl())) {
            itemHouseVr.setVisibility(View.VISIBLE);
            itemHouseVr.setImageResource(R.drawable.house_vr_tip);
        } else if (!TextUtils.isEmpty(item.getProjectVideoUrl())) {
            itemHouseVr.setVisibility(View.VISIBLE);
            itemHouseVr.setImageResource(R.drawable.house_video_tip);
        } else {
            itemHouseVr.setVisibility(View.GONE);
        }
        MFQImgUtils.showImage(context, item.getFileName(), (ImageView) helper.getView(R.id.item_house_img));

        TextView txt_report = helper.getView(R.id.txt_report);
        ImageView imgSelectedHouse = helper.getView(R.id.img_selected_house);
        // In select mode the icon is first reset to unchecked, then switched to checked on the
        // first selected entry with the same project id.
        if (isSelectedHouse) {
            txt_report.setVisibility(View.GONE);
            imgSelectedHouse.setVisibility(View.VISIBLE);
            imgSelectedHouse.setImageResource(R.drawable.receive_uncheck);
            for (AgentHouseList.DataPageBean.ListBean house : selectedHouse) {
                if (TextUtils.equals(house.getProjectId(), item.getProjectId())) {
                    imgSelectedHouse.setImageResource(R.drawable.receive_check);
                    break;
                }
            }
        } else {
            txt_report.setVisibility(View.VISIBLE);
            imgSelectedHouse.setVisibility(View.GONE);
            // Registering the report button lets the base adapter's child click listener receive
            // taps on it; in select mode the button is not registered.
            helper.addOnClickListener(R.id.txt_report);
        }

        TextView tvMatCommissionFlag = helper.getView(R.id.tv_mat_commission_flag);

        // Only a flag value of 1 shows the label; any other value hides it.
        if (item.getAdvanceCommissionFlag() == 1) {
            tvMatCommissionFlag.setVisibility(View.VISIBLE);
        } else {
            tvMatCommissionFlag.setVisibility(View.GONE);
        }
    }
}
