package com.briratro.baselibrary.customviews.outline;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Gives a view a rounded-rectangle outline: the view is clipped to rounded corners and casts a
 * shadow of the given elevation, whose darkness follows the outline alpha.
 */
public class OLHelper {

    /**
     * @param view      the view to round
     * @param radiusDp  corner radius in dp
     * @param elevation elevation in dp, 0 for no shadow
     * @param alpha     outline alpha from 0 to 1; a lower value gives a lighter shadow
     */
    public static void setOutline(View view, int radiusDp, int elevation, float alpha) {
        if (view == null) {
            return;
        }
        float density = view.getResources().getDisplayMetrics().density;
        setOutlinePx(view, radiusDp * density, elevation * density, alpha);
    }

    /**
     * Same as setOutline with sizes already in pixels.
     */
    static void setOutlinePx(View view, final float radiusPx, float elevationPx, final float alpha) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                // Follows the view's current size, so later size changes keep the corners.
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radiusPx);
                outline.setAlpha(Math.max(0f, Math.min(1f, alpha)));
            }
        });
        view.setClipToOutline(true);
        view.setElevation(elevationPx);
    }
}
