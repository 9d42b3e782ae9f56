/*
 * Binds each ActivityBean to a list row that shows its title, start time, a sign-count line and a
 * cover image. The share icon is registered for child-click callbacks, which the hosting list
 * handles.
 */
package com.briratro.houselibrary.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.baselibrary.bean.ActivityBean;
import com.briratro.baselibrary.utils.MFQImgUtils;
import com.briratro.houselibrary.R;

/**
 * 活动列表
 */
public class ActivitiesListAdapter extends BaseQuickAdapter<ActivityBean, BaseViewHolder> {

    public ActivitiesListAdapter() {
        super(R.layout.item_house_activities);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityBean item) {
        String sign;
        if (item.getActivityType() == 2) {    // 类型 2 为报名
            // For example, a signNum of 5 with type 2 gives "5人已报名". Every other type, not only 1,
            // uses the "人已参与" wording instead.
            sign = item.getSignNum() + "人已报名";
        } else {
            sign = item.getSignNum() + "人已参与";
        }
        helper.setText(R.id.item_title, item.getActivityTitle())
                .setText(R.id.tv_date, item.getActivityStartTime())
                .setText(R.id.tv_sign_number, sign)
                .addOnClickListener(R.id.imv_share);
        ImageView itemActivityImg = helper.getView(R.id.item_activity_img);
        MFQImgUtils.showImage(mContext, item.getActivityCover(), itemActivityImg);
    }
}
