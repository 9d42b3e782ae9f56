package com.briratro.baselibrary.customviews.smarttab;

import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.lang.ref.WeakReference;

/**
 * FragmentPagerAdapter over FragmentPagerItems. Titles come from the items, fragments are created
 * on first use, and getPage returns the fragment currently held for a position.
 * Fragments get setUserVisibleHint calls as the selected page changes.
 */
public class FragmentPagerItemAdapter extends FragmentPagerAdapter {

    private FragmentPagerItems pages;
    private final SparseArrayCompat<WeakReference<Fragment>> holder = new SparseArrayCompat<>();

    public FragmentPagerItemAdapter(FragmentManager fm, FragmentPagerItems pages) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.pages = pages;
    }

    /**
     * Swaps in new pages. Fragments already made for the remaining positions are kept; positions
     * beyond the new count are dropped.
     */
    public void setData(FragmentPagerItems pages) {
        this.pages = pages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        return getPagerItem(position).instantiate(pages.getContext());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (item instanceof Fragment) {
            holder.put(position, new WeakReference<>((Fragment) item));
        }
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        holder.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * A held fragment whose position no longer exists after setData is removed from the pager;
     * every other page stays where it is.
     */
    @Override
    public int getItemPosition(Object object) {
        for (int i = 0; i < holder.size(); i++) {
            WeakReference<Fragment> ref = holder.valueAt(i);
            if (ref != null && ref.get() == object) {
                return holder.keyAt(i) < getCount() ? POSITION_UNCHANGED : POSITION_NONE;
            }
        }
        return POSITION_UNCHANGED;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getPagerItem(position).getTitle();
    }

    /**
     * The fragment shown at a position, or null while the pager has not created it (pages farther
     * than the offscreen limit from the current one).
     */
    public Fragment getPage(int position) {
        WeakReference<Fragment> ref = holder.get(position);
        return ref == null ? null : ref.get();
    }

    protected FragmentPagerItems.Item getPagerItem(int position) {
        return pages.get(position);
    }
}
