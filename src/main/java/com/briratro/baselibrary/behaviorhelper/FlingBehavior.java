/*
 * Makes an AppBarLayout behavior whose fling direction follows the last nested pre-scroll.
 * onNestedPreScroll records whether dy was positive, and onNestedFling flips any fling velocity
 * that disagrees with that before delegating.
 */
package com.briratro.baselibrary.behaviorhelper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 这个解决下拉列表只回滚一点一点的问题。解决办法就是上拉下滚速度反转。
 */

public final class FlingBehavior extends AppBarLayout.Behavior {
    private boolean isPositive;//RecyclerView是上拉还是下滚

    public FlingBehavior() {
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        // Example: the last drag had dy=12, so isPositive is true, and the fling arrives with
        // velocityY=-800; the velocity becomes 800.
        if ((velocityY > 0 && !isPositive || velocityY < 0 && isPositive)) {
            velocityY = velocityY * -1;
        }
        // A velocity that is still negative after the flip is passed on as already consumed.
        if (velocityY < 0) {
            consumed = true;
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        isPositive = dy > 0;
    }
}
