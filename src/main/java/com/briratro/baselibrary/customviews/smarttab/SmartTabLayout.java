package com.briratro.baselibrary.customviews.smarttab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.briratro.baselibrary.R;

/**
 * Horizontal strip of tab titles bound to a ViewPager. One tab per page, titled by the adapter's
 * getPageTitle; tapping a tab selects its page, and an indicator under the selected tab follows
 * the pager while it scrolls. The strip scrolls sideways to keep the selected tab in view.
 *
 * <p>XML attributes (prefix stl_): indicatorColor, indicatorThickness, indicatorWidth (fixed
 * width, centred on the tab), indicatorCornerRadius, indicatorWithoutPadding, indicatorGravity
 * (bottom, top or center), underlineColor, underlineThickness (a line across the whole strip),
 * defaultTabTextColor (a color or a selector; the selected tab is in the selected state),
 * defaultTabTextSize, defaultTabTextHorizontalPadding, defaultTabBackground, distributeEvenly,
 * customTabTextLayoutId and customTabTextViewId (a layout for each tab and the TextView in it
 * that gets the title).
 */
public class SmartTabLayout extends HorizontalScrollView {

    private static final int GRAVITY_BOTTOM = 0;
    private static final int GRAVITY_TOP = 1;
    private static final int GRAVITY_CENTER = 2;

    private final TabStrip tabStrip;
    private final PageListener pageListener = new PageListener();
    private ViewPager viewPager;

    private ColorStateList tabTextColors;
    private float tabTextSize;
    private int tabTextHorizontalPadding;
    private int tabBackgroundResId;
    private int customTabLayoutId;
    private int customTabTextViewId;
    private boolean distributeEvenly;
    /**
     * Fixed tab width in pixels; 0 lets each tab wrap its title.
     */
    private int tabViewWidth;

    public SmartTabLayout(Context context) {
        this(context, null);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);

        float density = getResources().getDisplayMetrics().density;
        int indicatorColor = getResources().getColor(R.color.smart_tab_indicator);
        int indicatorThickness = (int) (2 * density);
        int indicatorWidth = 0;
        float indicatorCornerRadius = 0;
        boolean indicatorWithoutPadding = false;
        int indicatorGravity = GRAVITY_BOTTOM;
        int underlineColor = 0;
        int underlineThickness = 0;
        tabTextColors = null;
        tabTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        tabTextHorizontalPadding = (int) (16 * density);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SmartTabLayout);
            indicatorColor = a.getColor(R.styleable.SmartTabLayout_stl_indicatorColor, indicatorColor);
            indicatorThickness = a.getDimensionPixelSize(R.styleable.SmartTabLayout_stl_indicatorThickness, indicatorThickness);
            indicatorWidth = a.getDimensionPixelSize(R.styleable.SmartTabLayout_stl_indicatorWidth, indicatorWidth);
            indicatorCornerRadius = a.getDimension(R.styleable.SmartTabLayout_stl_indicatorCornerRadius, indicatorCornerRadius);
            indicatorWithoutPadding = a.getBoolean(R.styleable.SmartTabLayout_stl_indicatorWithoutPadding, false);
            indicatorGravity = a.getInt(R.styleable.SmartTabLayout_stl_indicatorGravity, GRAVITY_BOTTOM);
            underlineColor = a.getColor(R.styleable.SmartTabLayout_stl_underlineColor, underlineColor);
            underlineThickness = a.getDimensionPixelSize(R.styleable.SmartTabLayout_stl_underlineThickness, underlineThickness);
            tabTextColors = a.getColorStateList(R.styleable.SmartTabLayout_stl_defaultTabTextColor);
            tabTextSize = a.getDimension(R.styleable.SmartTabLayout_stl_defaultTabTextSize, tabTextSize);
            tabTextHorizontalPadding = a.getDimensionPixelSize(R.styleable.SmartTabLayout_stl_defaultTabTextHorizontalPadding, tabTextHorizontalPadding);
            tabBackgroundResId = a.getResourceId(R.styleable.SmartTabLayout_stl_defaultTabBackground, 0);
            distributeEvenly = a.getBoolean(R.styleable.SmartTabLayout_stl_distributeEvenly, false);
            customTabLayoutId = a.getResourceId(R.styleable.SmartTabLayout_stl_customTabTextLayoutId, 0);
            customTabTextViewId = a.getResourceId(R.styleable.SmartTabLayout_stl_customTabTextViewId, 0);
            a.recycle();
        }
        if (tabTextColors == null) {
            // Selected tab in the indicator color, the others grey.
            tabTextColors = new ColorStateList(
                    new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                    new int[]{indicatorColor, getResources().getColor(R.color.smart_tab_text_normal)});
        }

        tabStrip = new TabStrip(context, indicatorColor, indicatorThickness, indicatorWidth, indicatorCornerRadius,
                indicatorWithoutPadding, indicatorGravity, underlineColor, underlineThickness);
        addView(tabStrip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * true: tabs share the strip's width equally instead of wrapping their titles. Applies to
     * tabs already shown and to later ones.
     */
    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setLayoutParams(createTabLayoutParams());
        }
    }

    /**
     * Gives every tab this width in pixels, e.g. a fifth of the screen; 0 goes back to wrapping.
     * Ignored while distributeEvenly is on.
     */
    public void setTabViewWidth(int tabViewWidth) {
        this.tabViewWidth = Math.max(tabViewWidth, 0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setLayoutParams(createTabLayoutParams());
        }
    }

    /**
     * Uses a layout for each tab; the title goes into the TextView with textViewId.
     */
    public void setCustomTabView(int layoutResId, int textViewId) {
        this.customTabLayoutId = layoutResId;
        this.customTabTextViewId = textViewId;
    }

    /**
     * Binds to the pager and builds one tab per page of its current adapter. Calling it again,
     * e.g. after the adapter's pages changed, rebuilds the tabs.
     */
    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        tabStrip.removeAllViews();
        if (viewPager == null) {
            return;
        }
        viewPager.addOnPageChangeListener(pageListener);
        populateTabs();
        int current = viewPager.getCurrentItem();
        tabStrip.onPageScrolled(current, 0f);
        setSelectedTab(current);
        post(() -> scrollToTab(current, 0f));
    }

    /**
     * The view of tab position, or null when there is no such tab.
     */
    public View getTabAt(int position) {
        return tabStrip.getChildAt(position);
    }

    private void populateTabs() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            CharSequence title = adapter.getPageTitle(i);
            View tabView = createTabView(title);
            final int position = i;
            tabView.setOnClickListener(v -> {
                if (viewPager != null) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabStrip.addView(tabView, createTabLayoutParams());
        }
    }

    private View createTabView(CharSequence title) {
        if (customTabLayoutId != 0) {
            View view = LayoutInflater.from(getContext()).inflate(customTabLayoutId, tabStrip, false);
            TextView textView = customTabTextViewId != 0 ? (TextView) view.findViewById(customTabTextViewId) : null;
            if (textView == null && view instanceof TextView) {
                textView = (TextView) view;
            }
            if (textView != null) {
                textView.setText(title);
            }
            return view;
        }
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText(title);
        textView.setTextColor(tabTextColors);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
        textView.setSingleLine(true);
        textView.setPadding(tabTextHorizontalPadding, 0, tabTextHorizontalPadding, 0);
        if (tabBackgroundResId != 0) {
            textView.setBackgroundResource(tabBackgroundResId);
        }
        return textView;
    }

    private LinearLayout.LayoutParams createTabLayoutParams() {
        if (distributeEvenly) {
            return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        }
        int width = tabViewWidth > 0 ? tabViewWidth : ViewGroup.LayoutParams.WRAP_CONTENT;
        return new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void setSelectedTab(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setSelected(i == position);
        }
    }

    /**
     * Scrolls so the tab (moved by offset towards the next one) sits in the middle of this view,
     * as far as the strip allows.
     */
    private void scrollToTab(int position, float offset) {
        View tab = tabStrip.getChildAt(position);
        if (tab == null) {
            return;
        }
        float center = tab.getLeft() + tab.getWidth() / 2f;
        View next = tabStrip.getChildAt(position + 1);
        if (next != null && offset > 0f) {
            float nextCenter = next.getLeft() + next.getWidth() / 2f;
            center += (nextCenter - center) * offset;
        }
        scrollTo((int) (center - getWidth() / 2f), 0);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        private int scrollState = ViewPager.SCROLL_STATE_IDLE;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (position >= tabStrip.getChildCount()) {
                return;
            }
            tabStrip.onPageScrolled(position, positionOffset);
            scrollToTab(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            // A jump without a drag (setCurrentItem without smooth scroll) sends no scroll
            // offsets, so the indicator is moved here.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.onPageScrolled(position, 0f);
                scrollToTab(position, 0f);
            }
            setSelectedTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
        }
    }

    /**
     * Row of tab views that draws the underline and the indicator behind them.
     */
    private static class TabStrip extends LinearLayout {

        private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint underlinePaint = new Paint();
        private final RectF indicatorRect = new RectF();
        private final int indicatorThickness;
        private final int indicatorWidth;
        private final float indicatorCornerRadius;
        private final boolean indicatorWithoutPadding;
        private final int indicatorGravity;
        private final int underlineThickness;

        private int selectedPosition;
        private float selectionOffset;

        TabStrip(Context context, int indicatorColor, int indicatorThickness, int indicatorWidth,
                 float indicatorCornerRadius, boolean indicatorWithoutPadding, int indicatorGravity,
                 int underlineColor, int underlineThickness) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
            indicatorPaint.setColor(indicatorColor);
            underlinePaint.setColor(underlineColor);
            this.indicatorThickness = indicatorThickness;
            this.indicatorWidth = indicatorWidth;
            this.indicatorCornerRadius = indicatorCornerRadius;
            this.indicatorWithoutPadding = indicatorWithoutPadding;
            this.indicatorGravity = indicatorGravity;
            this.underlineThickness = underlineThickness;
        }

        void onPageScrolled(int position, float offset) {
            selectedPosition = position;
            selectionOffset = offset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int height = getHeight();
            if (underlineThickness > 0) {
                canvas.drawRect(0, height - underlineThickness, getWidth(), height, underlinePaint);
            }
            View selected = getChildAt(selectedPosition);
            if (selected == null || indicatorThickness <= 0) {
                return;
            }
            float left = tabStart(selected);
            float right = tabEnd(selected);
            View next = getChildAt(selectedPosition + 1);
            if (next != null && selectionOffset > 0f) {
                // Slides between the two tabs in step with the pager.
                left += (tabStart(next) - left) * selectionOffset;
                right += (tabEnd(next) - right) * selectionOffset;
            }
            if (indicatorWidth > 0) {
                float center = (left + right) / 2f;
                left = center - indicatorWidth / 2f;
                right = center + indicatorWidth / 2f;
            }
            float top;
            switch (indicatorGravity) {
                case GRAVITY_TOP:
                    top = 0;
                    break;
                case GRAVITY_CENTER:
                    top = (height - indicatorThickness) / 2f;
                    break;
                default:
                    top = height - indicatorThickness;
                    break;
            }
            indicatorRect.set(left, top, right, top + indicatorThickness);
            if (indicatorCornerRadius > 0) {
                canvas.drawRoundRect(indicatorRect, indicatorCornerRadius, indicatorCornerRadius, indicatorPaint);
            } else {
                canvas.drawRect(indicatorRect, indicatorPaint);
            }
        }

        private float tabStart(View tab) {
            return tab.getLeft() + (indicatorWithoutPadding ? tab.getPaddingLeft() : 0);
        }

        private float tabEnd(View tab) {
            return tab.getRight() - (indicatorWithoutPadding ? tab.getPaddingRight() : 0);
        }
    }
}
