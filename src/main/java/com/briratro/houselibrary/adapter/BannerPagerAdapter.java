/*
 * Builds banner pages from a FragmentPagerItems list and, on each data refresh, pushes the image
 * Bundle stored under KEY_IMG into any BannerImageFragment page. The push happens inside
 * getItemPosition, which the pager calls during notifyDataSetChanged, so setImageInfo must be
 * called first for the new Bundle to reach the fragments.
 */
package com.briratro.houselibrary.adapter;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.briratro.baselibrary.customviews.smarttab.FragmentPagerItemAdapter;
import com.briratro.baselibrary.customviews.smarttab.FragmentPagerItems;
import com.briratro.houselibrary.fragment.BannerImageFragment;

import java.util.Map;

public class BannerPagerAdapter extends FragmentPagerItemAdapter {

    private Map<String, Bundle> map;

    /**
     * Map keys for the Bundle of each media kind; this class reads only KEY_IMG.
     */
    public static final String KEY_IMG = "图片";
    public static final String KEY_PAN = "全景";
    public static final String KEY_VR = "VR";
    public static final String KEY_VIDEO = "视频";

    public BannerPagerAdapter(FragmentManager fm, FragmentPagerItems pages) {
        super(fm, pages);
    }

    /**
     * 当fragment改变时调用这个方法，更新数据
     *
     * @param object 这里的参数就是getItem得到的fragment
     */
    @Override
    public int getItemPosition(Object object) {
        // With no map nothing is pushed; if the map lacks KEY_IMG the fragment receives null. The
        // returned position always comes from the superclass, so this override only uses the call
        // as a refresh hook.
        if (map != null) {
            if (object instanceof BannerImageFragment) {
                BannerImageFragment fragment = (BannerImageFragment) object;
                fragment.update(map.get(KEY_IMG));
            }
        }
        return super.getItemPosition(object);
    }


    /**
     * Keeps the map by reference; it is read on the next getItemPosition call.
     */
    public void setImageInfo(Map<String, Bundle> map) {
        this.map = map;
    }
}
