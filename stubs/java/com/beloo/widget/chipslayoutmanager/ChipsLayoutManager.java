// Stand-in for ChipsLayoutManager (com.beloo.widget.chipslayoutmanager), which no registry serves: only the members this app calls.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the items out left to right in rows, starting a new row when the next item does not fit
 * the width or the row already holds the maximum number of views. All items are laid out at once,
 * which suits the short tag lists it is used for; with scrolling on, the rows scroll vertically.
 */
public class ChipsLayoutManager extends RecyclerView.LayoutManager {

    /** Items run along rows. */
    public static final int HORIZONTAL = 1;

    private int mMaxViewsInRow = Integer.MAX_VALUE;
    private boolean mScrollingEnabled = true;
    private int mContentHeight;
    private int mScrollOffset;

    private ChipsLayoutManager() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            width = Integer.MAX_VALUE;
        }
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int inRow = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int w = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            if (inRow > 0 && (x + w > width || inRow >= mMaxViewsInRow)) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
                inRow = 0;
            }
            layoutDecoratedWithMargins(view, left + x, top + y, left + x + w, top + y + h);
            x += w;
            rowHeight = Math.max(rowHeight, h);
            inRow++;
        }
        mContentHeight = y + rowHeight;
        int offset = mScrollOffset;
        mScrollOffset = 0;
        scrollVerticallyBy(offset, recycler, state);
    }

    @Override
    public boolean canScrollVertically() {
        return mScrollingEnabled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int visibleHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int maxOffset = Math.max(0, mContentHeight - visibleHeight);
        int target = Math.max(0, Math.min(maxOffset, mScrollOffset + dy));
        int consumed = target - mScrollOffset;
        mScrollOffset = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }

    public static class Builder {

        private final ChipsLayoutManager mManager = new ChipsLayoutManager();

        public Builder setMaxViewsInRow(int maxViewsInRow) {
            mManager.mMaxViewsInRow = maxViewsInRow;
            return this;
        }

        public Builder setScrollingEnabled(boolean enabled) {
            mManager.mScrollingEnabled = enabled;
            return this;
        }

        /** Only HORIZONTAL, rows of items, is supported. */
        public Builder setOrientation(int orientation) {
            if (orientation != HORIZONTAL) {
                throw new IllegalArgumentException("Only ChipsLayoutManager.HORIZONTAL is supported");
            }
            return this;
        }

        public ChipsLayoutManager build() {
            return mManager;
        }
    }
}
