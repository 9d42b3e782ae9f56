/*
 * Callback for a long press on an item, passing its view and data.
 */
package com.dorvovia.listener;

import android.view.View;

/**
 * desc : 长点击事件
 */

public interface OnItemLongClickListener<T> {

    void onItemLongClick(View v, T object);
}
