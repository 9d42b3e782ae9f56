// Stand-in for jaygoo RangeSeekBar (com.jaygoo.widget), which no registry serves: only the members this app calls.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;

/**
 * Seek bar with two thumbs selecting a range between a minimum and a maximum value. The range is
 * read from the layout attributes app:rsb_min and app:rsb_max (default 0 and 100). While a thumb
 * is dragged its value is drawn above it.
 */
public class RangeSeekBar extends View {

    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";

    private final float min;
    private final float max;
    private float leftValue;
    private float rightValue;
    private OnRangeChangedListener listener;
    private DecimalFormat indicatorFormat;

    /** Thumb being dragged: 0 none, 1 left, 2 right. */
    private int dragging;

    private final float thumbRadius;
    private final float trackHeight;
    private final float textSize;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        trackHeight = 2 * density;
        textSize = 12 * density;
        float attrMin = attrs == null ? 0f : attrs.getAttributeFloatValue(RES_AUTO, "rsb_min", 0f);
        float attrMax = attrs == null ? 100f : attrs.getAttributeFloatValue(RES_AUTO, "rsb_max", 100f);
        min = Math.min(attrMin, attrMax);
        max = Math.max(attrMin, attrMax);
        leftValue = min;
        rightValue = max;
    }

    /**
     * DecimalFormat pattern for the value drawn above a dragged thumb.
     */
    public void setIndicatorTextDecimalFormat(String formatPattern) {
        this.indicatorFormat = new DecimalFormat(formatPattern);
        invalidate();
    }

    /**
     * Moves both thumbs; values are kept inside the range and left stays at most right. The
     * listener is told with isFromUser false.
     */
    public void setValue(float leftValue, float rightValue) {
        this.leftValue = clamp(Math.min(leftValue, rightValue));
        this.rightValue = clamp(Math.max(leftValue, rightValue));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, this.leftValue, this.rightValue, false);
        }
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (getPaddingTop() + getPaddingBottom() + textSize * 1.5f + thumbRadius * 2);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() - getPaddingBottom() - thumbRadius;
        float leftX = valueToX(leftValue);
        float rightX = valueToX(rightValue);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFD7D7D7);
        canvas.drawRect(trackStart(), centerY - trackHeight / 2, trackEnd(), centerY + trackHeight / 2, paint);
        paint.setColor(0xFF4BD962);
        canvas.drawRect(leftX, centerY - trackHeight / 2, rightX, centerY + trackHeight / 2, paint);

        drawThumb(canvas, leftX, centerY, leftValue, dragging == 1);
        drawThumb(canvas, rightX, centerY, rightValue, dragging == 2);
    }

    private void drawThumb(Canvas canvas, float x, float centerY, float value, boolean showIndicator) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(x, centerY, thumbRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFBBBBBB);
        canvas.drawCircle(x, centerY, thumbRadius, paint);
        if (showIndicator) {
            String text = indicatorFormat != null ? indicatorFormat.format(value) : String.valueOf((int) value);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, x, centerY - thumbRadius - textSize / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                // The nearer thumb is taken; when both sit on the same spot, the side of the touch
                // decides.
                float leftDistance = Math.abs(x - valueToX(leftValue));
                float rightDistance = Math.abs(x - valueToX(rightValue));
                dragging = leftDistance < rightDistance
                        || (leftDistance == rightDistance && x < valueToX(leftValue)) ? 1 : 2;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this, dragging == 1);
                }
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging != 0) {
                    moveThumb(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != 0) {
                    boolean isLeft = dragging == 1;
                    dragging = 0;
                    invalidate();
                    if (listener != null) {
                        listener.onStopTrackingTouch(this, isLeft);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float x) {
        float value = xToValue(x);
        if (dragging == 1) {
            leftValue = Math.min(value, rightValue);
        } else {
            rightValue = Math.max(value, leftValue);
        }
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftValue, rightValue, true);
        }
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float valueToX(float value) {
        if (max == min) {
            return trackStart();
        }
        return trackStart() + (value - min) / (max - min) * (trackEnd() - trackStart());
    }

    private float xToValue(float x) {
        float length = trackEnd() - trackStart();
        if (length <= 0) {
            return min;
        }
        return clamp(min + (x - trackStart()) / length * (max - min));
    }
}
