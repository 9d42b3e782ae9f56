package com.briratro.baselibrary.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.briratro.baselibrary.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Puts a placeholder layout into a BaseQuickAdapter's empty slot. The adapter shows it only
 * while it holds no rows, so callers may set it before or after a request. A null context or
 * adapter is ignored.
 */
public class EmptyViewHelper {

    /**
     * 数据为空时显示默认的空布局 view_empty
     */
    public void setEmptyView(Context context, BaseQuickAdapter adapter) {
        setEmptyView(context, R.layout.view_empty, adapter);
    }

    /**
     * 数据为空时显示指定的布局
     *
     * @param layoutResId the layout inflated as the empty view, e.g. R.layout.empty_myagent
     */
    public void setEmptyView(Context context, int layoutResId, BaseQuickAdapter adapter) {
        View view = inflate(context, layoutResId);
        if (view != null && adapter != null) {
            adapter.setEmptyView(view);
        }
    }

    /**
     * 加载出错时显示 view_error
     */
    public void setErrorView(Context context, BaseQuickAdapter adapter) {
        setEmptyView(context, R.layout.view_error, adapter);
    }

    /**
     * Inflated against a throwaway parent so the root keeps the size given in its XML.
     */
    static View inflate(Context context, int layoutResId) {
        if (context == null) {
            return null;
        }
        return LayoutInflater.from(context).inflate(layoutResId, new FrameLayout(context), false);
    }
}
