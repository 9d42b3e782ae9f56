package com.briratro.baselibrary.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.briratro.baselibrary.R;

/**
 * ViewPager whose swipe paging can be switched off. Paging starts off (the XML attribute
 * pagingEnabled turns it on), which suits pagers driven by a tab bar: pages then change only
 * through setCurrentItem, and touches still reach the pages' own views.
 */
public class PagingViewPager extends ViewPager {

    private boolean pagingEnabled;

    public PagingViewPager(Context context) {
        this(context, null);
    }

    public PagingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PagingViewPager);
            pagingEnabled = a.getBoolean(R.styleable.PagingViewPager_pagingEnabled, false);
            a.recycle();
        }
    }

    /**
     * 设置是否可以左右滑动翻页
     */
    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    public boolean isPagingEnabled() {
        return pagingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }

    /**
     * Arrow and tab keys page a ViewPager too, so they are blocked along with swipes.
     */
    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        return pagingEnabled && super.executeKeyEvent(event);
    }
}
