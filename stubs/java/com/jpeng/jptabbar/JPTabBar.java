// Stand-in for JPTabBar (com.jpeng.jptabbar), which no registry serves: only the members this app calls.
package com.jpeng.jptabbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs, each an icon over a title with an optional badge. generate() builds the tabs from
 * the titles and icons. Tapping a tab selects it and shows the same page in the container
 * ViewPager; paging the ViewPager selects the matching tab. Each selection change is reported to
 * the OnTabSelectListener.
 */
public class JPTabBar extends LinearLayout {

    private static final int NORMAL_COLOR = 0xFFA0A0A0;
    private static final int SELECTED_COLOR = 0xFF3F8CFF;

    private final List<ImageView> mIcons = new ArrayList<>();
    private final List<TextView> mTitleViews = new ArrayList<>();
    private final List<TextView> mBadges = new ArrayList<>();
    private String[] mTitles = new String[0];
    private int[] mNormalIcons = new int[0];
    private int[] mSelectedIcons = new int[0];
    private int mSelectIndex;
    private ViewPager mPager;
    private OnTabSelectListener mTabListener;
    private BadgeDismissListener mDismissListener;

    public JPTabBar(Context context) {
        this(context, null);
    }

    public JPTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setContainer(ViewPager pager) {
        mPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    public void setTabListener(OnTabSelectListener listener) {
        mTabListener = listener;
    }

    public void setDismissListener(BadgeDismissListener listener) {
        mDismissListener = listener;
    }

    public JPTabBar setTitles(String... titles) {
        mTitles = titles;
        return this;
    }

    public JPTabBar setTitles(int... titleResIds) {
        String[] titles = new String[titleResIds.length];
        for (int i = 0; i < titleResIds.length; i++) {
            titles[i] = getContext().getString(titleResIds[i]);
        }
        mTitles = titles;
        return this;
    }

    public JPTabBar setNormalIcons(int... iconResIds) {
        mNormalIcons = iconResIds;
        return this;
    }

    public JPTabBar setSelectedIcons(int... iconResIds) {
        mSelectedIcons = iconResIds;
        return this;
    }

    /** Builds one tab per title, with the first tab selected. */
    public void generate() {
        removeAllViews();
        mIcons.clear();
        mTitleViews.clear();
        mBadges.clear();
        for (int i = 0; i < mTitles.length; i++) {
            addView(createTab(i), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        mSelectIndex = 0;
        updateTabs();
    }

    private View createTab(final int index) {
        Context context = getContext();
        FrameLayout tab = new FrameLayout(context);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectTab(index);
            }
        });

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView icon = new ImageView(context);
        column.addView(icon, new LayoutParams(dp(24), dp(24)));
        TextView title = new TextView(context);
        title.setText(mTitles[index]);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        column.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tab.addView(column, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        TextView badge = new TextView(context);
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badge.setGravity(Gravity.CENTER);
        badge.setMinWidth(dp(16));
        badge.setPadding(dp(4), 0, dp(4), 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(dp(8));
        badge.setBackground(background);
        badge.setVisibility(GONE);
        badge.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideBadge(index);
                if (mDismissListener != null) {
                    mDismissListener.onDismiss(index);
                }
            }
        });
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        badgeParams.leftMargin = dp(20);
        badgeParams.topMargin = dp(2);
        tab.addView(badge, badgeParams);

        mIcons.add(icon);
        mTitleViews.add(title);
        mBadges.add(badge);
        return tab;
    }

    /** Selects the tab, shows its page in the container and tells the listener. */
    public void setSelectTab(int index) {
        select(index);
        if (mPager != null && mPager.getCurrentItem() != index) {
            mPager.setCurrentItem(index, false);
        }
    }

    private void select(int index) {
        if (index < 0 || index >= mTitleViews.size() || index == mSelectIndex) {
            return;
        }
        mSelectIndex = index;
        updateTabs();
        if (mTabListener != null) {
            mTabListener.onTabSelect(index);
        }
    }

    private void updateTabs() {
        for (int i = 0; i < mTitleViews.size(); i++) {
            boolean selected = i == mSelectIndex;
            int[] icons = selected ? mSelectedIcons : mNormalIcons;
            if (i < icons.length) {
                mIcons.get(i).setImageResource(icons[i]);
            }
            mTitleViews.get(i).setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    /** Shows count on the tab's badge; above 99 it reads "99+". */
    public void showBadge(int position, int count) {
        if (position < 0 || position >= mBadges.size()) {
            return;
        }
        TextView badge = mBadges.get(position);
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
        badge.setVisibility(VISIBLE);
    }

    public void hideBadge(int position) {
        if (position < 0 || position >= mBadges.size()) {
            return;
        }
        mBadges.get(position).setVisibility(GONE);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
