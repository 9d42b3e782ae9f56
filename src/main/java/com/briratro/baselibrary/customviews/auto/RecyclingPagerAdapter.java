package com.briratro.baselibrary.customviews.auto;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * PagerAdapter that hands views of destroyed pages back to getView, the way a ListView adapter
 * gets convertView. Banners with Integer.MAX_VALUE pages then only ever create as many views as
 * the pager keeps alive.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    /**
     * Upper bound on parked views; a ViewPager with the default offscreen limit never needs more.
     */
    private static final int MAX_SCRAP = 4;

    private final List<View> scrapViews = new ArrayList<>();

    /**
     * @param position    the pager position, which may exceed the real item count for endless
     *                    banners
     * @param convertView a view of an earlier page to reuse, or null
     * @param container   the ViewPager
     * @return the page view; it is added to the container by the adapter
     */
    public abstract View getView(int position, View convertView, ViewGroup container);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View convertView = scrapViews.isEmpty() ? null : scrapViews.remove(scrapViews.size() - 1);
        View view = getView(position, convertView, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        if (scrapViews.size() < MAX_SCRAP) {
            scrapViews.add(view);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
