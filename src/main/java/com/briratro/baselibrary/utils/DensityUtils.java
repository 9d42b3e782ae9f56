package com.briratro.baselibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * dp 与 px 的换算及屏幕尺寸。
 */
public class DensityUtils {

    /**
     * dp 转 px，四舍五入到整数像素。
     * Uses the system display density, so no Context is needed; for example 10dp at density 3
     * gives 30px.
     */
    public static int dp2px(float dpValue) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * 获取屏幕尺寸信息
     * Reads the metrics of the default display from the WindowManager. Without a WindowManager
     * the context's resource metrics are returned instead.
     */
    public static DisplayMetrics getWindowSize(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(metrics);
        } else {
            metrics.setTo(context.getResources().getDisplayMetrics());
        }
        return metrics;
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getPxWidth(Context context) {
        return getWindowSize(context).widthPixels;
    }

    /**
     * 应用可见区域的宽度（px）
     * The visible frame of the window's decor view. Before the first layout that frame is still
     * empty, so the screen width is returned instead.
     */
    public static int getScreenRectWidth(Activity activity) {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int width = rect.width();
        if (width <= 0) {
            width = getPxWidth(activity);
        }
        return width;
    }
}
