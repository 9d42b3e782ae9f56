/*
 * Binds each project row of a listing: the main image, a city and county address, the VR badge,
 * the name and price, the owning company when type is 1, tag labels and a source label. Tags come
 * from a comma-separated list of numeric ids that CsgsUtil.getProjectTipName turns into names. The
 * source label comes from the agency status string. Rows are recycled, so the tag views built for
 * a row are cleared before each bind.
 */
package com.renbebex.managerlibrary.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.baselibrary.bean.ManagerAgentCoHouseListBean;
import com.briratro.baselibrary.utils.CsgsUtil;
import com.briratro.baselibrary.utils.MFQImgUtils;
import com.renbebex.managerlibrary.R;

public class HouseProxyAdapter extends BaseQuickAdapter<ManagerAgentCoHouseListBean, BaseViewHolder> {
    /**
     * Used to build and colour the tag TextViews.
     */
    private Context context;
    /**
     * Only a value of 1 changes behaviour: it turns on the company line.
     */
    private int type;

    public HouseProxyAdapter(Context context, int layoutResId, int type) {
        super(layoutResId);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ManagerAgentCoHouseListBean item) {
        //楼盘主图
        ImageView imv_pro = helper.getView(R.id.imv_pro);
        MFQImgUtils.showImage(helper.itemView.getContext(), item.getFileName(), imv_pro);

        //楼盘地址
        String address = "";
        String cityName = item.getCityName();
        String countyName = item.getCountyName();

        // Joins whichever parts are present: city "A" with county "B" gives "A B", city "A" with
        // no county gives "A", and neither gives the no-address placeholder.
        if(!TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(countyName)){
            address = cityName + " " +countyName;
        } else if(!TextUtils.isEmpty(cityName) && TextUtils.isEmpty(countyName)){
            address = cityName;
        } else if(TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(countyName)){
            address = countyName;
        } else {
            address = "暂无地址";
        }

        //VR楼盘标识
        helper.setVisible(R.id.imv_vr_state, item.getProjectVrFlag() == 1)
                .setText(R.id.tv_pro_name, item.getProjectName())
                .setText(R.id.tv_pro_address, address);

        // An empty average price shows the price-pending text instead.
        String projectAvgPrice = item.getProjectAvgPrice();
        if(TextUtils.isEmpty(projectAvgPrice)){
            helper.setText(R.id.tv_pro_price, "价格待定");
        } else {
            helper.setText(R.id.tv_pro_price, projectAvgPrice);
        }

        //type为1时显示所属机构
        if(type == 1){
            String companyName = item.getCompanyName();
            if(TextUtils.isEmpty(companyName)){
                helper.setGone(R.id.tv_city_company, false);
            } else {
                helper.setGone(R.id.tv_city_company,true).setText(R.id.tv_city_company, companyName);
            }
        }

        LinearLayout ll_tip = (LinearLayout)helper.getView(R.id.linear_tag);
        // Removes the tags of the item that this recycled row showed before.
        ll_tip.removeAllViews();
        String tags = item.getProjectType();
        if(!TextUtils.isEmpty(tags)){
            ll_tip.setVisibility(View.VISIBLE);
            // Each piece must parse as an integer: "1,x,3" makes two tags, because "x" and empty
            // pieces such as those from ",," throw NumberFormatException and are skipped.
            String[] tagArr = tags.split(",");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // These margins, and the padding below, are raw pixels, not dp.
            params.setMargins(0, 0, 10, 0);
            for (String tagId : tagArr) {
                String tagName = "";
                try {
                    Integer tagid2 = Integer.valueOf(tagId);
                    tagName = CsgsUtil.getProjectTipName(tagid2);
                } catch (NumberFormatException e){
                    continue;
                }
                TextView tagTv = new TextView(context);
                tagTv.setText(tagName);
                tagTv.setTextSize(10);
                tagTv.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
                tagTv.setBackground(ContextCompat.getDrawable(context,R.drawable.shape_agent_housetip_gray));
                tagTv.setPadding(10, 2, 10, 2);
                tagTv.setLayoutParams(params);
                ll_tip.addView(tagTv);
            }
        } else {
            ll_tip.setVisibility(View.GONE);
        }

        //楼盘来源 1-自营   2-代理  3-个人录入
        TextView tv_source = (TextView)helper.getView(R.id.tv_source);
        String status = item.getAgencyStatus();
        // If status is empty, or is not 1, 2 or 3, tv_source is hidden.
        tv_source.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(status)){
            // Maps status "1", "2" and "3" to 0, 1 and 2; any other string keeps -1, which matches
            // no case.
            int sourceType = -1;
            switch (status){
                case "1": sourceType = 0; break;//自营
                case "2": sourceType = 1; break;//代理
                case "3": sourceType = 2; break;//个人录入
            }

            switch (sourceType){
                //自营
                case 0:
                    tv_source.setVisibility(View.VISIBLE);
                    tv_source.setText("自营楼盘");
                    tv_source.setBackgroundResource(R.drawable.selector_source_type_yellow);
                    break;
                //代理
                case 1:
                    tv_source.setVisibility(View.VISIBLE);
                    tv_source.setText("代理楼盘");
                    tv_source.setBackgroundResource(R.drawable.selector_source_type_green);
                    break;
                //个人录入
                case 2:
                    // Status "3" also ends hidden, the same as an unknown status.
                    tv_source.setVisibility(View.GONE);
                    break;
            }
        }

    }
}
