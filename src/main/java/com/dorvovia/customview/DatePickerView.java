package com.dorvovia.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件
 * <p>
 * Vertical wheel of strings. The selected item sits in the middle in the largest, darkest text;
 * items above and below shrink and fade with their distance. Dragging moves the wheel, and on
 * release it settles on the nearest item and reports it through onSelectListener. With loop on,
 * the last item is followed by the first again.
 */
public class DatePickerView extends View {

    /**
     * Gap between item centres as a multiple of the smallest text size.
     */
    private static final float MARGIN_ALPHA = 2.8f;
    private static final int MAX_ALPHA = 255;
    private static final int MIN_ALPHA = 120;
    private static final int SETTLE_DURATION = 200;

    private final List<String> dataList = new ArrayList<>();
    private int currentSelected;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int textColor = Color.parseColor("#333333");

    private float maxTextSize = 80;
    private float minTextSize = 40;
    private int viewHeight;
    private int viewWidth;

    private float lastDownY;
    /**
     * How far the wheel is dragged from the selected item's resting place, in pixels; positive
     * when the items moved down.
     */
    private float moveLen;
    private boolean isLoop = true;
    private boolean canScroll = true;

    private onSelectListener selectListener;
    private ValueAnimator settleAnimator;

    public interface onSelectListener {
        void onSelect(String text);
    }

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * Replaces the items and selects the first one. A null list empties the wheel.
     */
    public void setData(List<String> datas) {
        dataList.clear();
        if (datas != null) {
            dataList.addAll(datas);
        }
        currentSelected = 0;
        moveLen = 0;
        invalidate();
    }

    public List<String> getData() {
        return dataList;
    }

    /**
     * Selects by index without calling the listener; an index out of range is clamped.
     */
    public void setSelected(int selected) {
        if (dataList.isEmpty()) {
            return;
        }
        cancelSettle();
        currentSelected = Math.max(0, Math.min(selected, dataList.size() - 1));
        moveLen = 0;
        invalidate();
    }

    /**
     * Selects the first item equal to text; text not in the list leaves the selection alone.
     */
    public void setSelected(String text) {
        int index = dataList.indexOf(text);
        if (index >= 0) {
            setSelected(index);
        }
    }

    public String getSelectedText() {
        return dataList.isEmpty() ? null : dataList.get(currentSelected);
    }

    public int getSelectedIndex() {
        return currentSelected;
    }

    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
        invalidate();
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
        viewWidth = w;
        // Sized from the height so about five items show, e.g. 560 px gives 80 px and 40 px text.
        maxTextSize = viewHeight / 7f;
        minTextSize = maxTextSize / 2f;
    }

    private float itemSpacing() {
        return MARGIN_ALPHA * minTextSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dataList.isEmpty()) {
            return;
        }
        int size = dataList.size();
        int range = (int) Math.ceil(viewHeight / 2f / itemSpacing()) + 1;
        int lower = -range;
        int upper = range;
        if (isLoop && size < 2 * range + 1) {
            // A short looping list must not show one item twice, e.g. 4 items draw offsets -1..2.
            lower = -((size - 1) / 2);
            upper = size / 2;
        }
        for (int i = lower; i <= upper; i++) {
            int index = currentSelected + i;
            if (isLoop) {
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            drawItem(canvas, dataList.get(index), i * itemSpacing() + moveLen);
        }
    }

    /**
     * @param offset distance of this item's centre from the view's centre
     */
    private void drawItem(Canvas canvas, String text, float offset) {
        float scale = parabola(viewHeight / 2f, offset);
        if (scale <= 0) {
            return;
        }
        paint.setTextSize((maxTextSize - minTextSize) * scale + minTextSize);
        paint.setColor(textColor);
        paint.setAlpha((int) ((MAX_ALPHA - MIN_ALPHA) * scale + MIN_ALPHA));
        float x = viewWidth / 2f;
        float y = viewHeight / 2f + offset;
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = y - (fm.bottom / 2f + fm.top / 2f);
        canvas.drawText(text, x, baseline, paint);
    }

    /**
     * 1 at the centre, falling to 0 at zero distance from it: 1 - (x / zero)^2, never below 0.
     */
    private float parabola(float zero, float x) {
        float f = (float) (1 - Math.pow(x / zero, 2));
        return f < 0 ? 0 : f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canScroll || dataList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelSettle();
                lastDownY = event.getY();
                // A scrolling parent must not take the drag away from the wheel.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                moveBy(event.getY() - lastDownY);
                lastDownY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Moves the wheel and steps the selection whenever an item passes the middle. Without loop the
     * wheel stops at the first and last item.
     */
    private void moveBy(float dy) {
        moveLen += dy;
        float spacing = itemSpacing();
        int size = dataList.size();
        while (moveLen > spacing / 2f) {
            if (!isLoop && currentSelected == 0) {
                moveLen = Math.min(moveLen, spacing / 2f);
                break;
            }
            currentSelected = (currentSelected - 1 + size) % size;
            moveLen -= spacing;
        }
        while (moveLen < -spacing / 2f) {
            if (!isLoop && currentSelected == size - 1) {
                moveLen = Math.max(moveLen, -spacing / 2f);
                break;
            }
            currentSelected = (currentSelected + 1) % size;
            moveLen += spacing;
        }
    }

    /**
     * Slides the wheel back to rest on the current item, then reports it.
     */
    private void settle() {
        cancelSettle();
        if (Math.abs(moveLen) < 0.5f) {
            moveLen = 0;
            invalidate();
            performSelect();
            return;
        }
        settleAnimator = ValueAnimator.ofFloat(moveLen, 0f);
        settleAnimator.setDuration(SETTLE_DURATION);
        settleAnimator.setInterpolator(new DecelerateInterpolator());
        settleAnimator.addUpdateListener(animation -> {
            moveLen = (float) animation.getAnimatedValue();
            invalidate();
        });
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    moveLen = 0;
                    invalidate();
                    performSelect();
                }
            }
        });
        settleAnimator.start();
    }

    private void cancelSettle() {
        if (settleAnimator != null) {
            settleAnimator.cancel();
            settleAnimator = null;
        }
    }

    private void performSelect() {
        if (selectListener != null && !dataList.isEmpty()) {
            selectListener.onSelect(dataList.get(currentSelected));
        }
    }
}
