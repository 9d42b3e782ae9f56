package com.briratro.baselibrary.behaviorhelper;

import android.content.Context;
import android.graphics.Paint;
import android.util.DisplayMetrics;

public class Utils {
    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * 将dp转化为屏幕像素
     *
     * @param dip     convert this value into pixels
     * @param context
     * @return converted value in px
     */
    public static float convertDpToPixel(float dip, Context context) {

        DisplayMetrics metrics = getDisplayMetrics(context);

        // 160 dpi is the baseline: 10 dp at 480 dpi gives 30 px.
        return dip * (metrics.densityDpi / 160f);
    }

    /**
     * 将dp转化为屏幕像素
     *
     * @param dip     convert this value into pixels
     * @param context
     * @return converted value in px
     */
    public static int convertDpToPixelSize(float dip, Context context) {
        float pixel = convertDpToPixel(dip, context);
        // Adds 0.5 then truncates toward zero, so 2.5 px gives 3.
        final int res = (int) (pixel + 0.5f);
        // Any non-zero size keeps at least 1 px of magnitude: 0.2 px gives 1, and -0.3 px gives
        // -1.
        if (res != 0) return res;
        if (pixel == 0) return 0;
        if (pixel > 0) return 1;
        return -1;
    }

    public static float getTextWidth(Paint paint, String str) {
        return paint.measureText(str);
    }
}
