/*
 * Decaying sine easing: starts at -1, swings with period 0.2 of input, ends near -0.001.
 */
package com.briratro.agentlibrary.helper;

import android.view.animation.Interpolator;

public class ReboundInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        return (float) (Math.pow(2, -10 * input) *
                Math.sin((input - 0.05f) * (2 * Math.PI) / 0.2f));
    }
}
