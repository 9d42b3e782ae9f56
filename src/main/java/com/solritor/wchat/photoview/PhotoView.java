package com.solritor.wchat.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Image view of the chat's image browser: a double tap zooms in to twice the size around the tap,
 * a second double tap returns to the fitted image. With animate set, the zoom runs over a few
 * animation frames (SDK16.postOnAnimation); otherwise it jumps.
 */
public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 2f;
    private static final int ZOOM_STEPS = 8;

    private final boolean animate;
    private final GestureDetector detector;
    private float scale = 1f;

    public PhotoView(boolean animate, Context context) {
        super(context);
        this.animate = animate;
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomTo(scale > 1f ? 1f : MAX_SCALE, e.getX(), e.getY());
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private void zoomTo(float target, float focusX, float focusY) {
        if (target == 1f) {
            // Back to the scale type's own fitting.
            scale = 1f;
            setScaleType(ScaleType.FIT_CENTER);
            return;
        }
        final Matrix base = new Matrix(getImageMatrix());
        setScaleType(ScaleType.MATRIX);
        if (!animate) {
            apply(base, target, focusX, focusY);
            return;
        }
        final float start = scale;
        SDK16.postOnAnimation(this, new Runnable() {
            int step = 0;

            @Override
            public void run() {
                step++;
                apply(base, start + (target - start) * step / ZOOM_STEPS, focusX, focusY);
                if (step < ZOOM_STEPS) {
                    SDK16.postOnAnimation(PhotoView.this, this);
                }
            }
        });
    }

    private void apply(Matrix base, float s, float focusX, float focusY) {
        scale = s;
        Matrix m = new Matrix(base);
        m.postScale(s, s, focusX, focusY);
        setImageMatrix(m);
    }
}
