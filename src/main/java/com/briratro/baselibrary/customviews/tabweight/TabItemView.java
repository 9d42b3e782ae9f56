/*
 * Draws one tab: its item's title centred horizontally and shortened with "..." when it does not
 * fit. While the item is selected, it also draws an indicator bar whose extent depends on the
 * item's tab mode. It keeps no selection state of its own, because updateStatus writes the flag
 * into the TabItem and redraws. Sizes come from dp and sp constants converted once at
 * construction, and onMeasure fits the view around the title unless the parent fixes a dimension.
 */
package com.briratro.baselibrary.customviews.tabweight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

public class TabItemView extends View {
    private Paint mIndicatorPaint;
    private Paint mTextPaint;
    private Paint mSelectPaint;

    /**
     * Indicator height in pixels, also reused as small text padding.
     */
    private float mDefaultIndicatorHeight;
    private float mDefaultTextSize;
    /**
     * 12sp gap that onMeasure adds around the text.
     */
    private float mDefaultDivide;
    private static final int TAB_INDICATOR_HEIGHT = 2;
    private static final int TAB_TEXT_DEFAULT_SIZE = 14;

    /**
     * Per-view placeholder, compared by reference in onMeasure to tell whether setItem has been
     * called.
     */
    private TabItem DEFAULT_ITEM = new TabItem("", 1);
    private int mIndicatorColor = Color.rgb(0xff, 0x99, 0xae);
    private int mSelectColor = Color.rgb(0xfd, 0x65, 0x6a);
    private static final String DEFAULT_APPEND = "...";
    private static final String TAG = "TabItemView";


    private int mTabTextColor = Color.BLACK;

    private TabItem mItem = DEFAULT_ITEM;

    public TabItemView(Context context) {
        this(context, null);
    }


    public TabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        mDefaultIndicatorHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TAB_INDICATOR_HEIGHT, getResources().getDisplayMetrics());
        mDefaultTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TAB_TEXT_DEFAULT_SIZE, getResources().getDisplayMetrics());
        mDefaultDivide = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(mDefaultTextSize);
        mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mIndicatorPaint.setColor(mIndicatorColor);
        mSelectPaint = new Paint(mTextPaint);
        // Selected TAB_HIDE tabs draw their text 1.2 times larger in the select colour.
        mSelectPaint.setTextSize((float) (mDefaultTextSize * 1.2));
        mSelectPaint.setColor(mSelectColor);
    }

    public void setTextColor(int tabTextColor) {
        mTabTextColor = tabTextColor;
        invalidate();
    }

    public void setItem(TabItem item) {
        mItem = item;
        invalidate();
    }

    public void updateStatus(boolean isSelected) {
        mItem.setSelected(isSelected);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        int height = getHeight();
        int width = getWidth();
        String textTitle = mItem.getTitle();
        // Title width plus padding of four indicator heights.
        float textWidth = mTextPaint.measureText(textTitle) + 4 * mDefaultIndicatorHeight;
        if (textWidth > width) {
            char textChar = textTitle.charAt(0);
            // Uses the second character's width, or the first's for a one-character title, as the
            // width of every kept character.
            char textChar2 = textTitle.length() > 1 ? textTitle.charAt(1) : textChar;
            float charWidth = mTextPaint.measureText(String.valueOf(textChar2));
            // Example: width 100, "..." 15 and indicator height 4 give (100-15-8)/10 with 10 px
            // characters, so 7 characters are kept.
            int leftIndex = (int) ((width - mTextPaint.measureText(DEFAULT_APPEND) - 1 * 2 * mDefaultIndicatorHeight) / charWidth);
            textTitle = textTitle.substring(0, leftIndex) + DEFAULT_APPEND;
        }

        mTextPaint.setColor(mTabTextColor);

        // Selected TAB_HIDE tabs show the larger text, and the bar below collapses to an empty
        // rectangle.
        if (mItem.isSelected() && mItem.getTabMode() == TabItem.TAB_HIDE) {
            canvas.drawText(textTitle, (width - mSelectPaint.measureText(textTitle)) / 2, height / 2 + mDefaultTextSize / 2, mSelectPaint);
        } else {
            // Baseline is raised by the indicator height to leave room for the bar.
            canvas.drawText(textTitle, (width - mTextPaint.measureText(textTitle)) / 2, height / 2 + mDefaultTextSize / 2 - mDefaultIndicatorHeight, mTextPaint);

        }
        if (mItem.isSelected()) {

            RectF rectIndicator;
            if (mItem.getTabMode() == TabItem.TAB_MODE_FULL)
                rectIndicator = new RectF(0, height - mDefaultIndicatorHeight, width, height);
            else if (mItem.getTabMode() == TabItem.TAB_MODE_AUTO_FIT) {
                // Integer division: a width of 200 gives a bar from 40 to 160.
                rectIndicator = new RectF(1 * width / 5, height - mDefaultIndicatorHeight, 4 * width / 5, height);
            } else {
                rectIndicator = new RectF(0, 0, 0, 0);
            }
            // A colour of 0 leaves the paint unchanged, so a colour set on an earlier draw stays.
            if (mItem.getColor() != 0) {
                mIndicatorPaint.setColor(mItem.getColor());
            }
            canvas.drawRect(rectIndicator, mIndicatorPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        Log.d(TAG, "onMeasure " + mItem + " DEFAULT " + DEFAULT_ITEM);
        if (mItem == DEFAULT_ITEM) {
            int heightWhole = MeasureSpec.makeMeasureSpec(0, heightMode);
            int widthWhole = MeasureSpec.makeMeasureSpec(0, widthMode);
            setMeasuredDimension(widthWhole, heightWhole);
        } else {
            // If either dimension is fixed, both incoming specs are reported as they are.
            if (heightMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.EXACTLY) {
                setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
            } else {
                float textWidth = mTextPaint.measureText(mItem.getTitle());
                // Example with a density factor of 2: text 80 px and a gap of 24 give w = 128, and
                // h = 28 + 24 + 8 = 60. Both values are then wrapped into specs with the incoming
                // modes.
                int w = (int) (textWidth + 2 * mDefaultDivide);
                int h = (int) (mDefaultTextSize + mDefaultDivide + 1 * 2 * mDefaultIndicatorHeight);
                int heightWhole = MeasureSpec.makeMeasureSpec(h, heightMode);
                int widthWhole = MeasureSpec.makeMeasureSpec(w, widthMode);
                setMeasuredDimension(widthWhole, heightWhole);
            }
        }

    }

}
