/*
 * Callback for a switch toggle, with the new checked state and item data.
 */
package com.dorvovia.listener;

/**
 * desc : Switch 开关点击事件监听
 */

public interface OnItemSwitchCheckListener<T> {

    void onSwitchCheck(boolean isChecked, T data);
}
