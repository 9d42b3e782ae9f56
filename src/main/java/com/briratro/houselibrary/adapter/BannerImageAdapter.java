/*
 * Feeds an endlessly looping image pager: getCount reports Integer.MAX_VALUE whenever the list has
 * items, and every pager position is folded back onto the list with a modulo, so the images repeat
 * in order as the user swipes. Each page shows the item's image through MFQImgUtils with a
 * placeholder, plus a corner badge chosen from the item's content prefix. Taps on the image go to
 * the banner click listener with the real list index. Returning POSITION_NONE from getItemPosition
 * makes the pager rebuild its pages after setData.
 */
package com.briratro.houselibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.briratro.baselibrary.bean.ImagePageBean;
import com.briratro.baselibrary.customviews.auto.OnBannerClickListener;
import com.briratro.baselibrary.customviews.auto.RecyclingPagerAdapter;
import com.briratro.baselibrary.utils.MFQImgUtils;
import com.briratro.houselibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 效果图自定义适配器
 */

public class BannerImageAdapter extends RecyclingPagerAdapter {


    /**
     * A null list from a constructor gives a count of zero, so no page is ever built from it;
     * setData swaps null for an empty list.
     */
    private List<ImagePageBean.ImageItemBean> listData;

    private int type = 1;//类型
    private Context context;
    /**
     * The click handler calls this listener directly, so it is expected to be set before any page
     * is tapped.
     */
    public OnBannerClickListener onBannerClickListener;

    public BannerImageAdapter(Context context, List<ImagePageBean.ImageItemBean> listData) {
        this.listData = listData;
        this.context = context;
    }

    public BannerImageAdapter(Context context, List<ImagePageBean.ImageItemBean> listData, int type) {
        this.listData = listData;
        this.context = context;
        this.type = type;
    }

    public void setData(List<ImagePageBean.ImageItemBean> list) {
        // Replacing null with an empty list keeps getCount at zero and so keeps getCurrentPosition
        // from taking a modulo by zero.
        this.listData = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View view, ViewGroup container) {
        ViewHolder holder;
        // Recycled page views carry their holder in the tag, so the layout is inflated and its
        // views looked up only once per view.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_house_detail_viewpager, container, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ImagePageBean.ImageItemBean imageItemBean = listData.get(getCurrentPosition(position));
        // Content starting with "VR_" shows the VR badge and content starting with "Video_" shows
        // the video badge; anything else, null included, hides the badge so a recycled view does
        // not keep an old one.
        if (imageItemBean.getImgcontent() != null && imageItemBean.getImgcontent().startsWith("VR_")) {
            holder.imgTag.setVisibility(View.VISIBLE);
            holder.imgTag.setImageResource(R.drawable.house_vr_tip);
        } else if (imageItemBean.getImgcontent() != null && imageItemBean.getImgcontent().startsWith("Video_")) {
            holder.imgTag.setVisibility(View.VISIBLE);
            holder.imgTag.setImageResource(R.drawable.house_video_tip);
        } else {
            holder.imgTag.setVisibility(View.GONE);
        }
        MFQImgUtils.showImage(context, imageItemBean.getImgurl(), R.drawable.empty_img, R.drawable.empty_img, 2, holder.img);
        // The holder is copied to a final local so the lambda can capture it; the listener
        // receives the folded list index, not the raw pager position.
        ViewHolder finalHolder = holder;
        holder.img.setOnClickListener(v -> onBannerClickListener.onItemClick(finalHolder.img, getCurrentPosition(position)));
        return view;
    }

    /**
     * 将position值经过计算,计算出当前的item位置
     */
    private int getCurrentPosition(int position) {
        // For example, with 3 images pager position 7 maps to 7 % 3 = 1; this runs only for pages
        // that exist, that is, when getCount is above zero.
        return position % listData.size();
    }

    @Override
    public int getCount() {
        // Integer.MAX_VALUE pages let the user swipe practically without end; an empty or null
        // list yields no pages at all.
        return listData != null && !listData.isEmpty() ? Integer.MAX_VALUE : 0;
    }


    private static class ViewHolder {
        ImageView img;
        ImageView imgTag;

        public ViewHolder(View view) {
            img = view.findViewById(R.id.item_auto_img);
            imgTag = view.findViewById(R.id.img_tag);
        }
    }

    public OnBannerClickListener getOnBannerClickListener() {
        return onBannerClickListener;
    }

    public void setOnBannerClickListener(OnBannerClickListener onBannerClickListener) {
        this.onBannerClickListener = onBannerClickListener;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page as stale, so notifyDataSetChanged rebinds all of
        // them with the new list.
        return POSITION_NONE;
    }
}
