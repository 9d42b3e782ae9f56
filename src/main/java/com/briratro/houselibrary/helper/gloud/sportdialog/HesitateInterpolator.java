/*
 * Eases animation progress along two square-root arcs: output climbs fast, slows to a pause near
 * 0.5, then speeds up to 1; e.g. 0.125 maps to 0.25.
 */
package com.briratro.houselibrary.helper.gloud.sportdialog;

import android.view.animation.Interpolator;

class HesitateInterpolator implements Interpolator {

    private static double POW = 0.5;

    @Override
    public float getInterpolation(float input) {
        float result;
        if (input < 0.5) {
            result = (float) Math.pow(input * 2, POW) * 0.5f;
        } else {
            result = (float) Math.pow((1 - input) * 2, POW) * -0.5f + 1;
        }
        return result;
    }
}
