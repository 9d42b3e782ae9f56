/*
 * Feeds a looping banner of activities. getCount reports Integer.MAX_VALUE for any non-empty list
 * so the pager can keep scrolling, and each position is folded back into the list with a modulo.
 * getView reuses views through a ViewHolder stored in the view's tag and fills in the image, title
 * and start date. Taps go to the optional OnBannerClickListener with the folded index.
 */
package com.briratro.houselibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briratro.baselibrary.bean.ActivityBean;
import com.briratro.baselibrary.customviews.auto.OnBannerClickListener;
import com.briratro.baselibrary.customviews.auto.RecyclingPagerAdapter;
import com.briratro.baselibrary.utils.MFQImgUtils;
import com.briratro.houselibrary.R;

import java.util.List;

public class ActivityPagerAdapter extends RecyclingPagerAdapter {

    private Context mContext;
    private List<ActivityBean> mListData;
    private LayoutInflater mInflater;
    private OnBannerClickListener onBannerClickListener;

    public ActivityPagerAdapter(Context context, List<ActivityBean> listData) {
        this.mContext = context;
        // The list is kept by reference, so later changes by the caller show up in getCount and in
        // later getView calls.
        this.mListData = listData;
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup container) {
        ViewHolder viewHolder;
        // A new view is inflated and tagged with its holder; a recycled view must have come from
        // this method for the tag cast below to hold.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.house_detail_activity_pager_item, container, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // For example, with 3 activities, pager position 7 shows item 7 % 3 = 1.
        ActivityBean item = mListData.get(getCurrentPosition(position));
        // 加载图片
        MFQImgUtils.showImage(mContext, item.getActivityCover(), viewHolder.mItemImg);
        viewHolder.mItemTitle.setText(item.getActivityTitle());
        viewHolder.item_date.setText(item.getActivityStartTime());

        // The listener is replaced on every bind so it reports the item this view now shows.
        // onBannerClickListener is read at tap time, so a listener set later still receives
        // clicks.
        viewHolder.mItemView.setOnClickListener((View v) -> {
            if (null != onBannerClickListener) {
                onBannerClickListener.onItemClick(viewHolder.mItemView, getCurrentPosition(position));
            }
        });
        return convertView;

    }

    public void setOnBannerClickListener(OnBannerClickListener onBannerClickListener) {
        this.onBannerClickListener = onBannerClickListener;
    }

    @Override
    public int getCount() {
        // A null or empty list reports 0, so no position is requested and getCurrentPosition never
        // divides by a size of zero.
        if (mListData != null && !mListData.isEmpty()) {
            return Integer.MAX_VALUE;
        }
        return 0;
    }

    /**
     * 轮询处理
     */
    private int getCurrentPosition(int position) {
        return position % mListData.size();
    }

    /**
     * Caches the item's root view and its image, title and date views, which are looked up once
     * for each inflated view.
     */
    public static class ViewHolder {
        private View mItemView;
        private TextView mItemTitle;
        private TextView item_date;
        private ImageView mItemImg;

        ViewHolder(View convertView) {
            mItemView = convertView;
            mItemImg = (ImageView) convertView.findViewById(R.id.item_activity_img);
            mItemTitle = (TextView) convertView.findViewById(R.id.item_title);
            item_date = (TextView) convertView.findViewById(R.id.item_date);
        }
    }
}
