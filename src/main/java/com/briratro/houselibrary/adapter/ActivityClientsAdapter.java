/*
 * Binds each client of an activity to a row with a circular portrait, nickname and phone, where
 * the phone is also a child-click target. Each row also gets a reached or not-reached label and
 * share and click counts whose number part is coloured with spans.
 */
package com.briratro.houselibrary.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratro.baselibrary.bean.ActivityClientsBean;
import com.briratro.baselibrary.utils.MFQImgUtils;
import com.briratro.houselibrary.R;

/**
 * 活动分析 adapter
 */
public class ActivityClientsAdapter extends BaseQuickAdapter<ActivityClientsBean.Data, BaseViewHolder> {

    public ActivityClientsAdapter() {
        super(R.layout.item_activity_clients);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityClientsBean.Data item) {
        ImageView img = helper.getView(R.id.imv_portrait);
        MFQImgUtils.showCircleImage(mContext, item.getCustomFaceImg(), R.drawable.default_user_portrait, img);
        helper.setText(R.id.tv_name, item.getCustomNickName())
                .setText(R.id.tv_phone, item.getCustomMobilphone())
                .addOnClickListener(R.id.tv_phone);
        TextView tvState = helper.getView(R.id.tv_state);
        // Only a reachFlag of 1 counts as reached and uses theme_red. Any other value, including
        // 0, shows 未达标 in text2.
        if (1 == item.getReachFlag()) {
            tvState.setText("已达标");
            tvState.setTextColor(mContext.getResources().getColor(R.color.theme_red));
        } else {
            tvState.setText("未达标");
            tvState.setTextColor(mContext.getResources().getColor(R.color.text2));
        }

        ForegroundColorSpan mSpanOrige = new ForegroundColorSpan(Color.parseColor("#FF6746"));
        ForegroundColorSpan mSpanBlue = new ForegroundColorSpan(Color.parseColor("#0F1B3A"));
        TextView shares = helper.getView(R.id.tv_forward);
        // The prefix "转发量：" is 4 characters long, so the count runs from index 4 to length-1 and
        // the final "次" is the last character. For example, a shareNum of 12 gives "转发量：12次" with
        // length 7, the orange span on [4,6) and the dark span on [6,7).
        SpannableString mSpannableString = new SpannableString("转发量：" + item.getShareNum() + "次");
        mSpannableString.setSpan(mSpanOrige, 4, mSpannableString.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mSpannableString.setSpan(mSpanBlue, mSpannableString.length() - 1, mSpannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        shares.setText(mSpannableString);
        TextView clicks = helper.getView(R.id.tv_click);
        // Uses the same split as the share count: the orange span starts after the 4-character
        // "点击量：" prefix, and the dark span covers the trailing "次".
        SpannableString mSpannableString1 = new SpannableString("点击量：" + item.getLookoverNumTotal() + "次");
        mSpannableString1.setSpan(mSpanOrige, 4, mSpannableString1.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mSpannableString1.setSpan(mSpanBlue, mSpannableString1.length() - 1, mSpannableString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        clicks.setText(mSpannableString1);
    }
}
