/*
 * Adds fixed offsets around RecyclerView items and draws nothing. getItemOffsets picks one of
 * three rects by adapter position: position 0 gets the first rect, the last position gets the last
 * rect, and all others get the normal rect. Constructors either take rects in pixels, or take dp
 * values that they convert with DensityUtils.dp2px and arrange so the list's two ends get their
 * own spacing.
 */
package com.briratro.baselibrary.adapter.decorations;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briratro.baselibrary.utils.DensityUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * RecyclerView结对元素装饰，手动设置Rect,针对于只有三种ViewHolder
 */
@SuppressWarnings("all")
public class CommonDecoration extends RecyclerView.ItemDecoration {

    /**
     * Any of these rects may be null; getItemOffsets then leaves that item's offsets at the zero
     * set by the base class.
     */
    private Rect firstRect;
    private Rect lastRect;
    private Rect normalRect;

    public static final int DIF_TYPE_FIRST = 1;
    public static final int DIF_TYPE_LAST = 2;

    @IntDef({DIF_TYPE_FIRST, DIF_TYPE_LAST})
    @Retention(RetentionPolicy.SOURCE)
    @interface DifType {
    }

    public CommonDecoration(Rect normalRect) {
        // One Rect instance serves all three positions, so changing it later changes every item's
        // offsets.
        this(normalRect, normalRect, normalRect);
    }

    public CommonDecoration(int left, int top, int right, int bottom) {
        // Values are in dp and converted here; the Rect constructors take pixels as given.
        this(new Rect(DensityUtils.dp2px(left), DensityUtils.dp2px(top), DensityUtils.dp2px(right), DensityUtils.dp2px(bottom)));
    }

    /**
     * @param firstRect  第一个元素的Rect
     * @param lastRect   最后一个元素的Rect
     * @param normalRect 普通元素的Rect
     */
    public CommonDecoration(Rect firstRect, Rect lastRect, Rect normalRect) {
        this.firstRect = firstRect;
        this.lastRect = lastRect;
        this.normalRect = normalRect;
    }

    /**
     * @param firstWidth         //第一个元素的宽
     * @param normalWidth        //普通元素的宽
     * @param commonSpace        //交叉轴上的间隔
     * @param normalInterval     //普通元素的间隔
     * @param commonSpaceForLast //交叉轴上最后一个元素的间隔
     * @param lastWidth          //最后一个元素的宽
     */
    public CommonDecoration(int firstWidth, int normalWidth, int commonSpace, int normalInterval, int commonSpaceForLast, int lastWidth) {
        this(firstWidth, normalWidth, commonSpace, normalInterval, commonSpaceForLast, lastWidth, false);
    }

    /**
     * @param firstWidth         //第一个元素的宽
     * @param normalWidth        //普通元素的宽
     * @param commonSpace        //交叉轴上的间隔
     * @param normalInterval     //普通元素的间隔
     * @param commonSpaceForLast //交叉轴上最后一个元素的间隔
     * @param lastWidth          //最后一个元素的宽
     * @param isVertical         //是否为垂直方向
     */
    public CommonDecoration(int firstWidth, int normalWidth, int commonSpace, int normalInterval, int commonSpaceForLast, int lastWidth, boolean isVertical) {
        this(false, firstWidth, normalWidth, commonSpace, normalInterval, commonSpaceForLast, lastWidth, isVertical);
    }

    /**
     * @param noFirstItem        //item数量为1或不需要第一个item的间隔
     * @param firstWidth         //第一个元素的宽
     * @param normalWidth        //普通元素的宽
     * @param commonSpace        //交叉轴上的间隔
     * @param normalInterval     //普通元素的间隔
     * @param commonSpaceForLast //交叉轴上最后一个元素的间隔
     * @param lastWidth          //最后一个元素的宽
     * @param isVertical         //是否为垂直方向
     */
    public CommonDecoration(boolean noFirstItem, int firstWidth, int normalWidth, int commonSpace, int normalInterval, int commonSpaceForLast, int lastWidth, boolean isVertical) {
        // With isVertical true, top is commonSpace and bottom is commonSpaceForLast for every
        // item; left is firstWidth for item 0 and normalWidth otherwise; right is lastWidth for
        // the last item and normalInterval otherwise. Example: firstWidth 16, normalWidth 8,
        // normalInterval 0, lastWidth 16 gives item 0 a 16dp left, middle items an 8dp left, and
        // the last item an 8dp left with a 16dp right.
        if (isVertical) {
            this.firstRect = new Rect(DensityUtils.dp2px(firstWidth), DensityUtils.dp2px(commonSpace), DensityUtils.dp2px(normalInterval), DensityUtils.dp2px(commonSpaceForLast));
            this.normalRect = new Rect(DensityUtils.dp2px(normalWidth), DensityUtils.dp2px(commonSpace), DensityUtils.dp2px(normalInterval), DensityUtils.dp2px(commonSpaceForLast));
            this.lastRect = new Rect(DensityUtils.dp2px(normalWidth), DensityUtils.dp2px(commonSpace), DensityUtils.dp2px(lastWidth), DensityUtils.dp2px(commonSpaceForLast));
        } else {
            // Here left is normalWidth and right is normalInterval for all items; top is
            // firstWidth for item 0 and commonSpace otherwise; bottom is lastWidth for the last
            // item and commonSpaceForLast otherwise.
            this.firstRect = new Rect(DensityUtils.dp2px(normalWidth), DensityUtils.dp2px(firstWidth), DensityUtils.dp2px(normalInterval), DensityUtils.dp2px(commonSpaceForLast));
            this.normalRect = new Rect(DensityUtils.dp2px(normalWidth), DensityUtils.dp2px(commonSpace), DensityUtils.dp2px(normalInterval), DensityUtils.dp2px(commonSpaceForLast));
            this.lastRect = new Rect(DensityUtils.dp2px(normalWidth), DensityUtils.dp2px(commonSpace), DensityUtils.dp2px(normalInterval), DensityUtils.dp2px(lastWidth));
        }
        // Replaces the first rect after it was built, so position 0 gets no offsets at all.
        if (noFirstItem) {
            this.firstRect = new Rect(0, 0, 0, 0);
        }
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildAdapterPosition(view);
        // With a single item, position 0 is also the last, but this check comes first, so that
        // item gets firstRect.
        if (pos == 0) {
            if (firstRect == null) {
                return;
            }
            outRect.set(firstRect);
        } else if (pos == parent.getAdapter().getItemCount() - 1) {
            if (lastRect == null) {
                return;
            }
            outRect.set(lastRect);
        } else {
            if (normalRect == null) {
                return;
            }
            outRect.set(normalRect);
        }
    }
}
