package com.briratro.baselibrary.customviews.headerScrollView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

/**
 * Vertical layout whose first child is a header that scrolls away before the content below it
 * does. Dragging up first hides the header, then scrolls the list; dragging down scrolls the list
 * back to its top, then brings the header back. The children after the header get the full height
 * of this view, so the list fills the screen once the header is gone.
 * The list is found through HeaderScrollHelper.ScrollableContainer.
 */
public class HeaderScrollView extends LinearLayout {

    private final HeaderScrollHelper scrollHelper = new HeaderScrollHelper();
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minimumVelocity;
    private final int maximumVelocity;
    private VelocityTracker velocityTracker;

    /**
     * Header height, which is also the largest scrollY.
     */
    private int maxY;

    private float downX;
    private float downY;
    private float lastY;
    /**
     * Decided once per gesture after the finger passes the touch slop.
     */
    private boolean verticalDrag;
    private boolean directionDecided;
    /**
     * True while moves go to this view to shift the header instead of to the children.
     */
    private boolean movingHeader;
    private int lastScrollerY;

    public HeaderScrollView(Context context) {
        this(context, null);
    }

    public HeaderScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setCurrentScrollableContainer(HeaderScrollHelper.ScrollableContainer scrollableContainer) {
        scrollHelper.setCurrentScrollableContainer(scrollableContainer);
    }

    /**
     * The header is measured freely; this view then lays out its height plus the header's height,
     * so the content below fills the screen when scrolled by maxY.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildCount() > 0 ? getChildAt(0) : null;
        if (header != null && header.getVisibility() != GONE) {
            measureChildWithMargins(header, widthMeasureSpec, 0,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            LayoutParams lp = (LayoutParams) header.getLayoutParams();
            maxY = header.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        } else {
            maxY = 0;
        }
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + maxY, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getScrollY() > maxY) {
            scrollTo(0, maxY);
        }
    }

    /**
     * Keeps the scroll between 0 (header shown) and maxY (header hidden).
     */
    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, Math.max(0, Math.min(y, maxY)));
    }

    public boolean isHeaderHidden() {
        return getScrollY() >= maxY;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.abortAnimation();
                downX = x;
                downY = y;
                lastY = y;
                verticalDrag = false;
                directionDecided = false;
                movingHeader = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!directionDecided) {
                    float dx = Math.abs(x - downX);
                    float dy = Math.abs(y - downY);
                    if (dx > touchSlop || dy > touchSlop) {
                        directionDecided = true;
                        verticalDrag = dy > dx;
                    }
                }
                if (verticalDrag) {
                    int delta = (int) (lastY - y);
                    lastY -= delta;
                    // delta > 0: finger moving up, content moves up.
                    boolean headerTakes = (delta > 0 && getScrollY() < maxY)
                            || (delta < 0 && getScrollY() > 0 && scrollHelper.isTop());
                    if (headerTakes) {
                        if (!movingHeader) {
                            movingHeader = true;
                            // The children lose this gesture while the header moves.
                            sendToChildren(ev, MotionEvent.ACTION_CANCEL);
                        }
                        scrollBy(0, delta);
                        return true;
                    } else if (movingHeader && delta == 0) {
                        return true;
                    } else if (movingHeader) {
                        // The header is done (fully hidden, or the list has rows above): the rest
                        // of the drag goes to the list as a fresh gesture from here.
                        movingHeader = false;
                        sendToChildren(ev, MotionEvent.ACTION_DOWN);
                        return true;
                    }
                } else {
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasMovingHeader = movingHeader;
                movingHeader = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && verticalDrag) {
                    velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                    int velocityY = (int) -velocityTracker.getYVelocity();
                    if (Math.abs(velocityY) > minimumVelocity && wasMovingHeader) {
                        startFling(velocityY);
                    }
                }
                velocityTracker.recycle();
                velocityTracker = null;
                if (wasMovingHeader) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void sendToChildren(MotionEvent ev, int action) {
        MotionEvent copy = MotionEvent.obtain(ev);
        copy.setAction(action);
        super.dispatchTouchEvent(copy);
        copy.recycle();
    }

    /**
     * @param velocityY positive when the content should move up (header hides)
     */
    private void startFling(int velocityY) {
        lastScrollerY = getScrollY();
        scroller.fling(0, getScrollY(), 0, velocityY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
        postInvalidateOnAnimation();
    }

    /**
     * Runs the fling: it moves the header until it is hidden or shown, then passes an upward
     * fling's leftover speed to the list and stops a downward one.
     */
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int currY = scroller.getCurrY();
            int delta = currY - lastScrollerY;
            lastScrollerY = currY;
            if (delta > 0 && getScrollY() >= maxY) {
                int velocity = (int) scroller.getCurrVelocity();
                scroller.abortAnimation();
                scrollHelper.fling(velocity);
                return;
            }
            if (delta < 0 && getScrollY() <= 0) {
                scroller.abortAnimation();
                return;
            }
            scrollBy(0, delta);
            postInvalidateOnAnimation();
        }
    }
}
