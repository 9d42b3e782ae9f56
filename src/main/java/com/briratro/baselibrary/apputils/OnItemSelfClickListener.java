/*
 * Callback reporting a click with the owning adapter, the clicked view and its position.
 */
package com.briratro.baselibrary.apputils;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 获取当前适配器的click
 */
public interface OnItemSelfClickListener {

    void onItemClick(BaseQuickAdapter adapter, View v, int position);

}
