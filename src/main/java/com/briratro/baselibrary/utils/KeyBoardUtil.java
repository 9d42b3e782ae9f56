package com.briratro.baselibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘的显示与隐藏
 */
public class KeyBoardUtil {

    /**
     * 打开软键盘
     * The view takes focus first. The request is posted so it also works from a dialog's
     * OnShowListener, before the window has focus.
     */
    public static void openKeyboard(View view) {
        if (view == null) {
            return;
        }
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.post(() -> {
            InputMethodManager imm = getInputMethodManager(view.getContext());
            if (imm != null) {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    /**
     * 关闭软键盘
     */
    public static void closeKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = getInputMethodManager(view.getContext());
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 隐藏当前页面的软键盘
     * Uses the focused view's window token, or the decor view's when nothing has focus.
     */
    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        closeKeyboard(view);
    }

    /**
     * 点击输入框以外的区域时隐藏软键盘
     * Meant for dispatchTouchEvent: only ACTION_DOWN is looked at, and the keyboard is hidden when
     * the touch falls outside the focused EditText.
     */
    public static void hideSoftInput(Activity activity, MotionEvent event) {
        if (activity == null || event == null) {
            return;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && isShouldHideKeyboard(activity.getCurrentFocus(), event)) {
            hideSoftInput(activity);
        }
    }

    /**
     * 判断是否需要隐藏软键盘
     * True when v is an EditText and the touch lies outside its on-screen bounds. Any other view,
     * including null, gives false.
     */
    public static boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText && event != null) {
            int[] location = {0, 0};
            v.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int right = left + v.getWidth();
            int bottom = top + v.getHeight();
            float x = event.getRawX();
            float y = event.getRawY();
            return !(x > left && x < right && y > top && y < bottom);
        }
        return false;
    }

    private static InputMethodManager getInputMethodManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
