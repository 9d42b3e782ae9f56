/*
 * Shows a horizontally scrolling row of tabs where each tab stands for a run of consecutive
 * ViewPager pages, so one pager is split into titled sections. addItem appends a TabItemView, tags
 * it with the index of its first page, and records that tab's first and last page index in
 * mPagerIndicator while mTotalPageSize grows by the tab's page count. A tab click moves the pager
 * to the tab's first page. The listener registered by setViewPager moves the highlight when the
 * selected page is the first or last page of another tab. Clicks and page changes can both report
 * the tab, its page count and the page's offset inside the tab through
 * OnTabPageIndexChangeListener.
 */
package com.briratro.baselibrary.customviews.tabweight;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.briratro.baselibrary.utils.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.HashMap;

public class MultiPageTabLayout extends HorizontalScrollView {

    private Context mContext;
    private LinearLayout mTabChildLayout;
    private ArrayList<TabItem> mItemList;
    /**
     * Used only in DIVIDE_MODE as the number of tabs that share the visible width, so it must be
     * nonzero there.
     */
    private int mTabDivide = 5;
    private ViewPager mViewPager;

    private static final String TAG = "MultiViewPager";
    private static final boolean DEBUG = false;

    /**
     * Index of the highlighted tab, which is also its child index in mTabChildLayout because tabs
     * are appended in order.
     */
    private int mCurrentSelected = 0;
    /**
     * True only while a click is moving the pager, so the page listener does not report the same
     * change a second time.
     */
    private boolean mSwitchingFromClick;
    /**
     * Running sum of the page counts of all tabs added so far, which is also the first page index
     * of the next tab.
     */
    private int mTotalPageSize;
    /**
     * Maps the first and last page of each tab to the tab index. Example: page sizes 3 and 2 give
     * {0:0, 2:0, 3:1, 4:1}, and page 1 has no entry.
     */
    private HashMap<Integer, Integer> mPagerIndicator;
    private int mTabTextColor = Color.BLACK;

    /**
     * Read when each tab is created, so setTabMode and setTabDivide affect only tabs added
     * afterwards.
     */
    private int mShowTabMode = AUTO_MODE;
    public static final int AUTO_MODE = 1;
    public static final int DIVIDE_MODE = 2;
    private OnTabPageIndexChangeListener mPageChangeListener;

    public interface OnTabPageIndexChangeListener {
        /**
         * Receives the tab index, that tab's page count, the page's offset within the tab, and, as
         * the fourth argument, the absolute page index.
         */
        void onTabPageChange(int tabIndex, int tabPageItemSize, int pagerItem, int pagerItemTotal);
    }

    public MultiPageTabLayout(Context context) {
        this(context,null);
    }

    public MultiPageTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        mTabChildLayout = new LinearLayout(context);
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER_VERTICAL;
        mTabChildLayout.setLayoutParams(params);
        mTabChildLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabChildLayout);
        mItemList = new ArrayList<>();
        mPagerIndicator = new HashMap<>();
    }

    public void addItem(TabItem tabItem) {
        mItemList.add(tabItem);
        updateTabView(mItemList.size() - 1, null);
    }

    public void addItem(TabItem tabItem, final NoDoubleClickListener clickListener) {
        mItemList.add(tabItem);
        updateTabView(mItemList.size() - 1, clickListener);
    }

    public LinearLayout getTabChildLayout() {
        return mTabChildLayout;
    }

    public void setTabChildLayout(LinearLayout tabChildLayout) {
        mTabChildLayout = tabChildLayout;
    }

    public ViewPager getmViewPager() {
        return mViewPager;
    }

    public void setmViewPager(ViewPager viewPager) {
        this.mViewPager = viewPager;
    }

    public void setTabDivide(int mTabDivide) {
        this.mTabDivide = mTabDivide;
    }

    public void setTabMode(int showTabMode) {
        this.mShowTabMode = showTabMode;
    }

    public ArrayList<TabItem> getTabItemList() {
        return mItemList;
    }

    public void setOnPageChangeListener(OnTabPageIndexChangeListener listener) {
        this.mPageChangeListener = listener;
    }

    /**
     * Must run right after the item is appended, while mTotalPageSize still equals this tab's
     * first page index.
     */
    private void updateTabView(int index, final NoDoubleClickListener clickListener) {
        if (mItemList.isEmpty()) {
            return;
        }
        TabItemView tabItemView = new TabItemView(mContext);
        tabItemView.setItem(mItemList.get(index));
        tabItemView.setTag(mTotalPageSize);
        // Colour is copied at creation, so setTabTextColor affects only tabs added later.
        tabItemView.setTextColor(mTabTextColor);
        mPagerIndicator.put(mTotalPageSize, index);
        mTotalPageSize += mItemList.get(index).getPageSize();
        // For a one-page tab this writes the same key as the put above.
        mPagerIndicator.put(mTotalPageSize - 1, index);
        tabItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*响应回调*/
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                // Position in the row, which equals the tab index.
                int tabClicked = mTabChildLayout.indexOfChild(v);
                if (tabClicked == mCurrentSelected) {
                    Log.d(TAG, "click the selected tab");
                } else {
                    mCurrentSelected = tabClicked;
                    /*viewPager设置*/
                    if (mViewPager != null) {
                        // mCurrentSelected is already updated, so onPageSelected skips
                        // re-highlighting. The flag only stops its duplicate callback, because
                        // this handler reports the change itself below.
                        mSwitchingFromClick = true;
                        mViewPager.setCurrentItem((int) v.getTag());
                        mSwitchingFromClick = false;
                    }
                    updateTabStatus((TabItemView) v);
                }
                // Runs even when the clicked tab was already selected, reporting that tab's first
                // page.
                if (mPageChangeListener != null) {
                    callPageChangeListener((int) v.getTag());
                }
            }
        });
        ViewGroup.LayoutParams params;
        if (mShowTabMode == DIVIDE_MODE) {
            /*每个标签宽度为可用宽度的1/divide*/
            int screenWidth = this.getResources().getDisplayMetrics().widthPixels;
            // Example: 1080 px available and a divide of 5 give 216 px per tab. Before the first
            // layout the measured width is 0, so the screen width is used.
            int widthItem = (this.getMeasuredWidth() > 0 ? Math.min(screenWidth, this.getMeasuredWidth()) : screenWidth) / mTabDivide;
            params = new LinearLayout.LayoutParams(widthItem, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mTabChildLayout.addView(tabItemView, params);
    }


    /**
     * Matches by reference and scrolls so the selected tab's left edge sits at the start of the
     * visible area.
     */
    public void updateTabStatus(TabItemView tabItemViewSelect) {
        for (int i = 0; i < mItemList.size(); i++) {
            TabItemView tabItemView = (TabItemView) mTabChildLayout.getChildAt(i);
            if (tabItemViewSelect == tabItemView) {
                tabItemView.updateStatus(true);
                scrollTo(tabItemView.getLeft(), 0);
            } else {
                tabItemView.updateStatus(false);
            }
        }
    }

    public void setTabTextColor(int tabTextColor) {
        this.mTabTextColor = tabTextColor;
    }

    /**
     * Each call registers one more listener. setmViewPager only stores the pager, so clicks still
     * move it but swipes do not update the tabs.
     */
    public void setViewPager(ViewPager viewPager) {
        this.mViewPager = viewPager;
        initEvent();
    }

    /**
     * The tab highlight follows only through the listener added by setViewPager.
     */
    public void setSelectedPage(int selectedPage) {
        if(mViewPager!=null){
            mViewPager.setCurrentItem(selectedPage);
        }
    }


    private void initEvent() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (DEBUG) {
                    Log.d(TAG, "onPageSelected: position = " + position);
                }
                /*更新标题*/
                Integer tabPosition = mPagerIndicator.get(position);
                if (tabPosition != null && tabPosition != -1 && mCurrentSelected != tabPosition && tabPosition < mItemList.size()) {
                    mCurrentSelected = tabPosition;
                    updateTabStatus((TabItemView) mTabChildLayout.getChildAt(tabPosition));
                }
                if (mPageChangeListener != null && !mSwitchingFromClick) {
                    callPageChangeListener(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Walks cumulative page counts to find the tab containing the page. Example: sizes 3 and 2,
     * page 4: the count becomes 3, then 5, so onTabPageChange(1, 2, 4-5+2 = 1, 4) is called. A
     * page at or past the total produces no call.
     */
    private void callPageChangeListener(int nowPagerItem) {
        int pagerCount = 0;
        for (int i = 0; i < mItemList.size(); i++) {
            int pageItemSize = mItemList.get(i).getPageSize();
            pagerCount += pageItemSize;
            if (nowPagerItem < pagerCount) {
                mPageChangeListener.onTabPageChange(i, pageItemSize, nowPagerItem - pagerCount + pageItemSize, nowPagerItem);
                break;
            }
        }
    }


}
