/*
 * A FrameLayout that measures its height with the width's measure spec, so a width fixed by the
 * parent produces a square frame.
 */
package com.lcw.library.imagepicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout{

    public SquareFrameLayout(Context context) {
        this(context, null);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 高度跟随宽度，保持正方形
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, an EXACTLY 300px width spec is also used as the height spec, which measures
        // the frame at 300x300.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
