package com.briratro.houselibrary.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import androidx.core.widget.NestedScrollView;

/**
 * The scroll view of the house detail and room detail pages. It scrolls the page by its own
 * touches only: a nested scrolling child (the room list, the poster list) does not scroll it.
 */
public class NoScrollNestesScrollView extends NestedScrollView {

    public NoScrollNestesScrollView(Context context) {
        super(context);
    }

    public NoScrollNestesScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollNestesScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        return false;
    }
}
