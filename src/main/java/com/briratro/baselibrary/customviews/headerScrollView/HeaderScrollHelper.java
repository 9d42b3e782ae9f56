package com.briratro.baselibrary.customviews.headerScrollView;

import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Knows which scrolling view HeaderScrollView sits on top of, asks it whether its content is at
 * the top, and passes leftover fling speed on to it.
 */
public class HeaderScrollHelper {

    private ScrollableContainer scrollableContainer;

    /**
     * Implemented by the screen that owns the pages; it returns the scrolling view of the page in
     * view, which may change as the user pages.
     */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    public void setCurrentScrollableContainer(ScrollableContainer scrollableContainer) {
        this.scrollableContainer = scrollableContainer;
    }

    private View getScrollableView() {
        return scrollableContainer == null ? null : scrollableContainer.getScrollableView();
    }

    /**
     * True when the scrolling view shows its first row or pixel, or when there is none; only then
     * may a downward drag pull the header back in.
     */
    public boolean isTop() {
        View view = getScrollableView();
        if (view == null) {
            return true;
        }
        if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof NestedScrollView || view instanceof WebView) {
            return !view.canScrollVertically(-1);
        }
        return view.getScrollY() <= 0;
    }

    /**
     * Hands a fling's remaining speed to the scrolling view once the header is fully hidden.
     *
     * @param velocityY pixels per second, positive towards the end of the content
     */
    public void fling(int velocityY) {
        View view = getScrollableView();
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).fling(0, velocityY);
        } else if (view instanceof AbsListView) {
            ((AbsListView) view).fling(velocityY);
        } else if (view instanceof ScrollView) {
            ((ScrollView) view).fling(velocityY);
        } else if (view instanceof NestedScrollView) {
            ((NestedScrollView) view).fling(velocityY);
        } else if (view instanceof WebView) {
            ((WebView) view).flingScroll(0, velocityY);
        }
    }
}
