/*
 * Reserves room between RecyclerView items and paints dividers into it, for linear lists in either
 * direction or for grids. getItemOffsets reserves mDividerHeight pixels on an item's right side,
 * bottom side or both. onDraw fills that room with a Drawable (the theme's listDivider or a given
 * resource) or with a Paint, depending on which constructor ran. The orientation mode chooses both
 * the offsets and the draw passes. BOTH_SET uses the grid's span count so the last row gets no
 * bottom gap and the last column gets no right gap.
 */
package com.briratro.baselibrary.adapter.decorations;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.briratro.baselibrary.utils.DensityUtils;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * HORIZONTAL_LIST (0) reserves space below each item and draws horizontal bands; VERTICAL_LIST
     * (1) reserves space to the right and draws vertical bands; BOTH_SET (2) does both.
     */
    public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;
    public static final int BOTH_SET = 2;

    private Drawable mDrawable;
    private Paint mPaint;

    private int mOrientation;
    /**
     * Thickness in pixels, used for both the offsets and the drawn bands. It stays 1 when the
     * listDivider constructor is used.
     */
    private int mDividerHeight = 1;
    /**
     * Pixel insets used only by the Paint path of horizontal bands.
     */
    private int MARGINLEFT = 0;
    private int MARGINRIGHT = 0;

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    /**
     * 横向
     *
     * @param dividerHeight 分割线高
     * @param marginLeft    左margin
     * @param marginRight   右margin
     */
    public DividerDecoration(int dividerHeight, int marginLeft, int marginRight) {
        // Margins are given in dp and converted, but dividerHeight is used as raw pixels. The mode
        // is fixed to HORIZONTAL_LIST, so lines run below each item.
        this.MARGINRIGHT = DensityUtils.dp2px(marginRight);
        this.MARGINLEFT = DensityUtils.dp2px(marginLeft);
        this.mOrientation = HORIZONTAL_LIST;
        this.mDividerHeight = dividerHeight;
        // No drawable is set here, so onDraw fills rects with this paint alone.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor("#E7E7E7"));
        mPaint.setStyle(Paint.Style.FILL);
    }


    public DividerDecoration(Context context, int orientation, int dividerHeight, int dividerColor) {
        // Goes through setOrientation, so an out-of-range mode throws before any other field is
        // set.
        setOrientation(orientation);
        this.mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public DividerDecoration(Context context, int orientation) {
        setOrientation(orientation);
        // Takes the divider drawable from the theme's android.R.attr.listDivider. No paint is
        // made, so only the drawable is drawn, at the default 1px thickness rather than its own
        // size.
        final TypedArray ta = context.obtainStyledAttributes(ATTRS);
        mDrawable = ta.getDrawable(0);
        ta.recycle();
    }

    public DividerDecoration(Context context, int orientation, @DrawableRes int drawable) {
        setOrientation(orientation);
        mDrawable = ContextCompat.getDrawable(context, drawable);
        // Thickness is the drawable's intrinsic height, which Drawable reports as -1 when it has
        // none.
        mDividerHeight = mDrawable.getIntrinsicHeight();
    }


    public void setOrientation(int orientation) {
        // Accepts only the three modes 0, 1 and 2.
        if (orientation < HORIZONTAL_LIST || orientation > BOTH_SET) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.mOrientation = orientation;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Uses layout position, compared with the adapter's item count, to find the last item.
        int pos = layoutParams.getViewLayoutPosition();
        int itemCount = parent.getAdapter().getItemCount();
        switch (mOrientation) {
            case VERTICAL_LIST:
                // The last item gets no right gap, so no space trails the final item.
                outRect.set(0, 0, (pos != itemCount - 1) ? mDividerHeight : 0, 0);
                break;

            case HORIZONTAL_LIST:
                // Same rule vertically: every item except the last gets a bottom gap.
                outRect.set(0, 0, 0, (pos != itemCount - 1) ? mDividerHeight : 0);
                break;

            case BOTH_SET:
                // spanCount is -1 for layout managers other than the two grid types. isLastRaw and
                // isLastColum then both return false, so every item gets right and bottom gaps.
                int spanCount = getSpanCount(parent);

                //最后一行
                if (isLastRaw(parent, pos, spanCount, itemCount)) {
                    outRect.set(0, 0, mDividerHeight, 0);
                    //最后一列
                } else if (isLastColum(parent, pos, spanCount, itemCount)) {
                    outRect.set(0, 0, 0, mDividerHeight);
                    //一般情况
                } else {
                    outRect.set(0, 0, mDividerHeight, mDividerHeight);
                }

                break;
        }
    }


    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Any other mode, which can only be BOTH_SET after setOrientation, runs both passes.
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else if (mOrientation == HORIZONTAL_LIST) {
            drawHorizontal(c, parent);
        } else {
            drawHorizontal(c, parent);
            drawVertical(c, parent);
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        // Each band spans the parent's width inside its padding and sits just below the child's
        // bottom margin, mDividerHeight tall.
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + layoutParams.bottomMargin;
            final int bottom = top + mDividerHeight;
            if (mDrawable != null) {
                mDrawable.setBounds(left, top, right, bottom);
                mDrawable.draw(c);
            }
            if (mPaint != null) {
                // Only the paint path applies MARGINLEFT and MARGINRIGHT; the drawable spans the
                // full width.
                c.drawRect(left + MARGINLEFT, top, right - MARGINRIGHT, bottom, mPaint);
            }

        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        // Vertical bands run the parent's full height inside its padding and start at each child's
        // right edge plus its right margin. No margins are applied here.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        // Draws one band per attached child, the last one included.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + layoutParams.rightMargin;
            final int right = left + mDividerHeight;
            if (mDrawable != null) {
                mDrawable.setBounds(left, top, right, bottom);
                mDrawable.draw(c);
            }

            if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // -1 marks a layout manager without spans.
        int spanCount = -1;

        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * In a vertical grid the last column is every position where (pos + 1) % spanCount == 0; with
     * span 3 that is 2, 5, 8. In a horizontal grid it is positions from (itemCount - 1) / spanCount
     * * spanCount onward; with 10 items and span 3, only position 9.
     */
    private boolean isLastColum(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if (((GridLayoutManager) layoutManager).getOrientation() == GridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            } else {
                // Integer division rounds down to a multiple of spanCount, so the reassigned
                // childCount is the first position of the final, possibly partial, group.
                childCount = (childCount - 1) / spanCount * spanCount;
                if (pos >= childCount)
                    return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            if (((StaggeredGridLayoutManager) layoutManager).getOrientation() == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            } else {
                childCount = (childCount - 1) / spanCount * spanCount;
                if (pos >= childCount)
                    return true;
            }
        }
        return false;
    }

    /**
     * In a vertical grid the last row is positions from (itemCount - 1) / spanCount * spanCount onward;
     * with 10 items and span 3, only position 9. In a horizontal grid it is every position where
     * (pos + 1) % spanCount == 0.
     */
    private boolean isLastRaw(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // This value is computed for both orientations but read only by the vertical branch
            // below.
            childCount = (childCount - 1) / spanCount * spanCount;
            if (((GridLayoutManager) layoutManager).getOrientation() == GridLayoutManager.VERTICAL) {
                if (pos >= childCount) {
                    return true;
                }
            } else {
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            if (((StaggeredGridLayoutManager) layoutManager).getOrientation() == StaggeredGridLayoutManager.VERTICAL) {
                // Uses the same threshold as the GridLayoutManager branch, computed inline.
                if (pos >= (childCount - 1) / spanCount * spanCount) {
                    return true;
                }
            } else {
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }

        return false;
    }

}
