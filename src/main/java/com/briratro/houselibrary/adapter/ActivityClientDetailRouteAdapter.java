/*
 * Draws the chain of people an activity was passed along as a vertical route, alternating by row
 * position which side holds the name and which holds the details. Each row shows a bordered
 * circular portrait in the theme colour. The connector lines above and below are hidden on the
 * first and last rows.
 */
package com.briratro.houselibrary.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.baselibrary.bean.ActivityClientDetailRouteBean;
import com.briratro.baselibrary.utils.MFQImgUtils;
import com.briratro.houselibrary.R;

/**
 * 活动报名人员  传递路线adapter
 */
public class ActivityClientDetailRouteAdapter extends BaseQuickAdapter<ActivityClientDetailRouteBean.ActiveCustomInfo, BaseViewHolder> {

    public ActivityClientDetailRouteAdapter() {
        super(R.layout.item_activity_client_detail_route);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityClientDetailRouteBean.ActiveCustomInfo item) {
        int position = helper.getAdapterPosition();
        ImageView portrait = helper.getView(R.id.imv_portrait);
        MFQImgUtils.showCircleBoardImage(mContext, item.getCustomFaceImg(), R.drawable.default_user_portrait,
                portrait, 8, ContextCompat.getColor(mContext, R.color.theme_color));

        // Rows at even positions (0, 2, ...) pass true for every view except tv_name_right, with
        // the name and phone on the left and the time on the right. Odd rows flip this:
        // tv_name_left gets false, the time goes left, and the name and phone go right. The phone
        // number goes into the tv_time_* views.
        if (isOdd(position)) {
            helper.setGone(R.id.tv_name_left, true)
                    .setGone(R.id.tv_time_left, true)
                    .setGone(R.id.tv_name_right, false)
                    .setGone(R.id.tv_time_right, true)
                    .setText(R.id.tv_name_left, item.getCustomNickName())
                    .setText(R.id.tv_time_left, item.getCustomMobilphone())
                    .setText(R.id.tv_time_right, item.getCreateTime());
        } else {
            helper.setGone(R.id.tv_name_left, false)
                    .setGone(R.id.tv_time_left, true)
                    .setGone(R.id.tv_name_right, true)
                    .setGone(R.id.tv_time_right, true)
                    .setText(R.id.tv_time_left, item.getCreateTime())
                    .setText(R.id.tv_name_right, item.getCustomNickName())
                    .setText(R.id.tv_time_right, item.getCustomMobilphone());
        }
        // With a single item, position 0 is also the last position, so both connector lines are
        // hidden.
        helper.setVisible(R.id.view_lint_top, position != 0);
        helper.setVisible(R.id.view_lint_bottom, position != mData.size() - 1);
    }

    // 位置为偶数时返回 true
    private boolean isOdd(int position) {
        // Tests the lowest bit: for example, 3 gives 1 and returns false, while 4 gives 0 and
        // returns true.
        if ((position & 1) == 1) {
            return false;
        } else {
            return true;
        }
    }
}
