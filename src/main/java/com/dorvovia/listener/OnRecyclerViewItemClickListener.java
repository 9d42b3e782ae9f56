/*
 * Callback for an item click, passing the clicked view and the item's data.
 */
package com.dorvovia.listener;

import android.view.View;

/**
 * desc : ItemClick 事件
 */

public interface OnRecyclerViewItemClickListener<T> {

    void onItemClick(View v, T object);
}
