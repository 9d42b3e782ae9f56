// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh), which no registry serves: only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Holds one content view. A refresh starts with autoRefresh() or by pulling down at the top of
 * the content; a load-more starts with autoLoadMore() or by pulling up at its bottom. Either runs
 * until finishRefresh()/finishLoadMore(). While it runs the header (at the top) or the footer (at
 * the bottom) is shown over the content, or, for a header with translation on, above the pushed
 * down content.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private int[] mPrimaryColors;
    private int mState = STATE_NONE;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;
    private boolean mEnableHeaderTranslationContent = true;
    private OnRefreshListener mRefreshListener;
    private OnRefreshLoadMoreListener mLoadMoreListener;

    private final int mTouchSlop;
    private float mDownY;
    private boolean mDragging;
    private int mPulled;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setChildrenDrawingOrderEnabled(true);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    /** Children, from XML or code: a RefreshHeader, a RefreshFooter and the first other view as content. */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RefreshHeader && mHeader == null) {
            setHeader((RefreshHeader) child);
        } else if (child instanceof RefreshFooter && mFooter == null) {
            setFooter((RefreshFooter) child);
        } else if (mContent == null) {
            mContent = child;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addDefaultHeaderAndFooter();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addDefaultHeaderAndFooter();
    }

    /** A layout without its own header or footer gets them from the default creators, if set. */
    private void addDefaultHeaderAndFooter() {
        if (mHeader == null && sHeaderCreator != null) {
            addView(sHeaderCreator.createRefreshHeader(getContext(), this).getView());
        }
        if (mFooter == null && sFooterCreator != null) {
            addView(sFooterCreator.createRefreshFooter(getContext(), this).getView());
        }
    }

    private void setHeader(RefreshHeader header) {
        mHeader = header;
        header.getView().setVisibility(mState == STATE_REFRESHING ? VISIBLE : GONE);
        if (mPrimaryColors != null) {
            header.setPrimaryColors(mPrimaryColors);
        }
    }

    private void setFooter(RefreshFooter footer) {
        mFooter = footer;
        footer.getView().setVisibility(mState == STATE_LOADING ? VISIBLE : GONE);
        if (mPrimaryColors != null) {
            footer.setPrimaryColors(mPrimaryColors);
        }
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        mPrimaryColors = colors;
        if (mHeader != null) {
            mHeader.setPrimaryColors(colors);
        }
        if (mFooter != null) {
            mFooter.setPrimaryColors(colors);
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        mEnableHeaderTranslationContent = enabled;
        requestLayout();
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** Also turns load-more on, unless setEnableLoadMore was called. */
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        if (!mManualLoadMore) {
            mEnableLoadMore = listener != null;
        }
        return this;
    }

    /** Starts a refresh and calls onRefresh; false when refresh is off or something is running. */
    public boolean autoRefresh() {
        if (mState != STATE_NONE || !mEnableRefresh) {
            return false;
        }
        setState(STATE_REFRESHING);
        if (mRefreshListener != null) {
            // Unlike the library, whose autoRefresh first animates the header open and calls
            // onRefresh only after that, this stub shows the header at once and calls onRefresh
            // synchronously, before autoRefresh returns.
            mRefreshListener.onRefresh(this);
        }
        return true;
    }

    /** Starts a load-more and calls onLoadMore; false when load-more is off or something is running. */
    public boolean autoLoadMore() {
        if (mState != STATE_NONE || !mEnableLoadMore) {
            return false;
        }
        setState(STATE_LOADING);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
        return true;
    }

    public RefreshLayout finishRefresh() {
        if (mState == STATE_REFRESHING) {
            // The library closes the header with an animation after a short delay; this stub hides
            // it at once.
            setState(STATE_NONE);
        }
        return this;
    }

    public RefreshLayout finishLoadMore() {
        if (mState == STATE_LOADING) {
            setState(STATE_NONE);
        }
        return this;
    }

    private void setState(int state) {
        mState = state;
        if (mHeader != null) {
            mHeader.getView().setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
        }
        if (mFooter != null) {
            mFooter.getView().setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        }
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        trackDrag(ev);
        return mDragging;
    }

    /** A drag past the touch slop starts a refresh (down) or a load-more (up) when released. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        trackDrag(event);
        // The library moves the header or footer with the finger while pulling and starts only
        // when the pull passes a set height; this stub shows nothing during the drag and starts on
        // release once the drag passed the touch slop.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mPulled != 0) {
            if (mPulled > 0) {
                autoRefresh();
            } else {
                autoLoadMore();
            }
            mPulled = 0;
        }
        return true;
    }

    /** Takes over a drag down at the top of the content or a drag up at its bottom. */
    private void trackDrag(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                mPulled = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mState == STATE_NONE && mContent != null) {
                    if (dy > mTouchSlop && mEnableRefresh && !mContent.canScrollVertically(-1)) {
                        mPulled = 1;
                    } else if (dy < -mTouchSlop && mEnableLoadMore && !mContent.canScrollVertically(1)) {
                        mPulled = -1;
                    } else {
                        mPulled = 0;
                    }
                    mDragging = mPulled != 0;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                mPulled = 0;
                break;
            default:
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (child == mContent) {
                width = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        int headerHeight = 0;
        if (mHeader != null && mHeader.getView().getVisibility() != GONE) {
            View header = mHeader.getView();
            headerHeight = header.getMeasuredHeight();
            header.layout(left, top, left + header.getMeasuredWidth(), top + headerHeight);
        }
        if (mFooter != null && mFooter.getView().getVisibility() != GONE) {
            View footer = mFooter.getView();
            footer.layout(left, bottom - footer.getMeasuredHeight(), left + footer.getMeasuredWidth(), bottom);
        }
        if (mContent != null && mContent.getVisibility() != GONE) {
            int offset = mEnableHeaderTranslationContent ? headerHeight : 0;
            mContent.layout(left, top + offset, left + mContent.getMeasuredWidth(), top + offset + mContent.getMeasuredHeight());
        }
    }

    /** The content is drawn first, so a header or footer declared before it still shows over it. */
    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        int contentIndex = indexOfChild(mContent);
        if (contentIndex < 0) {
            return drawingPosition;
        }
        if (drawingPosition == 0) {
            return contentIndex;
        }
        return drawingPosition <= contentIndex ? drawingPosition - 1 : drawingPosition;
    }

    /** Headers and footers added in code span the full width. */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }
}
