package com.dorvovia.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * 类描述：状态栏工具类
 */
public class StatusBarUtil {

    private Activity activity;

    private StatusBarUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * Not a singleton: the helper works on the window of the Activity passed in.
     */
    public static StatusBarUtil getInstance(Activity activity) {
        return new StatusBarUtil(activity);
    }

    /**
     * 设置状态栏颜色及文字模式
     * <p>
     * The colour needs API 21. Dark text and icons need API 23; on older versions the bar keeps
     * light content.
     *
     * @param isDarkMode true 状态栏文字、图标为深色
     * @param colorRes   状态栏背景颜色资源
     */
    public void setStatusBarMode(boolean isDarkMode, int colorRes) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            int flags = decorView.getSystemUiVisibility();
            if (isDarkMode) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }
}
