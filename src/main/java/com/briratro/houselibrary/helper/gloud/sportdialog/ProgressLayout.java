/*
 * A FrameLayout that reads the DialogSpotCount attribute of the Dialog styleable once at
 * construction and exposes it through getSpotsCount, defaulting to 5.
 */
package com.briratro.houselibrary.helper.gloud.sportdialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.briratro.houselibrary.R;

class ProgressLayout extends FrameLayout {
    private int spotsCount;

    public ProgressLayout(Context context) {
        this(context, null);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr, 0);
    }

    /**
     * Both shorter constructors funnel here with defStyleRes 0, so only the attribute set, theme
     * and default style attribute supply the value; the TypedArray is recycled after its single
     * read, as the framework requires.
     */
    private void init(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        final TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.Dialog,
                defStyleAttr, defStyleRes);
        spotsCount = a.getInt(R.styleable.Dialog_DialogSpotCount, DEFAULT_COUNT);
        a.recycle();
    }

    public int getSpotsCount() {
        return spotsCount;
    }

    private static final int DEFAULT_COUNT = 5;
}
