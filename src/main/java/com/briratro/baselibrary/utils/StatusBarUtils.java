package com.briratro.baselibrary.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏设置
 */
public class StatusBarUtils {

    /**
     * Status bar colour on API 21-22 when dark text is asked for: those versions cannot draw dark
     * icons, so a grey bar keeps the white icons readable.
     */
    private static final int STATUS_BAR_COLOR_LOLLIPOP = 0xFF999999;

    /**
     * 沉浸式状态栏
     * Call before setContentView or at any time later; each call replaces the previous setting.
     *
     * @param fontIconDark true: white bar with dark text and icons, the content starts below the
     *                     bar (pages with a light title bar). false: transparent bar with light
     *                     text and icons, and the content is drawn under the bar (full-bleed
     *                     pages such as image viewers or pages with a coloured header).
     */
    public static void setImmersiveStatusBar(Activity activity, boolean fontIconDark) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        if (fontIconDark) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(Color.WHITE);
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                window.setStatusBarColor(STATUS_BAR_COLOR_LOLLIPOP);
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        } else {
            window.setStatusBarColor(Color.TRANSPARENT);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }
}
