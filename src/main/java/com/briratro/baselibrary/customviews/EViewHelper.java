package com.briratro.baselibrary.customviews;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briratro.baselibrary.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Holds an empty view and an error view for one adapter and swaps them into the adapter's empty
 * slot on demand. Both start as the default layouts (view_empty, view_error) and can be replaced
 * by a ready view, a layout id, or an image and text built on view_hint.
 */
public class EViewHelper {

    private Context context;
    private BaseQuickAdapter adapter;
    private View emptyView;
    private View errorView;

    public EViewHelper(Context context, BaseQuickAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    /**
     * 显示空数据布局
     */
    public void showEmptyView() {
        if (emptyView == null) {
            emptyView = EmptyViewHelper.inflate(context, R.layout.view_empty);
        }
        show(emptyView);
    }

    /**
     * 显示加载出错布局
     */
    public void showErrorView() {
        if (errorView == null) {
            errorView = EmptyViewHelper.inflate(context, R.layout.view_error);
        }
        show(errorView);
    }

    /**
     * 设置空数据时显示的view
     *
     * @param resId    image shown above the text
     * @param text     hint text
     * @param listener click on the whole hint, may be null
     */
    public void setEmptyView(Context context, int resId, String text, View.OnClickListener listener) {
        emptyView = createHintView(context, resId, text, listener);
    }

    public void setEmptyView(View view) {
        emptyView = view;
    }

    /**
     * @param resId layout inflated as the empty view
     */
    public void setEmptyView(Context context, int resId) {
        emptyView = EmptyViewHelper.inflate(context, resId);
    }

    /**
     * 设置加载出错时显示的view
     *
     * @param resId    image shown above the text
     * @param text     hint text
     * @param listener click on the whole hint, e.g. a retry, may be null
     */
    public void setErrorView(Context context, int resId, String text, View.OnClickListener listener) {
        errorView = createHintView(context, resId, text, listener);
    }

    public void setErrorView(View view) {
        errorView = view;
    }

    /**
     * @param resId layout inflated as the error view
     */
    public void setErrorView(Context context, int resId) {
        errorView = EmptyViewHelper.inflate(context, resId);
    }

    private void show(View view) {
        if (adapter != null && view != null) {
            adapter.setEmptyView(view);
        }
    }

    private View createHintView(Context context, int imgResId, String text, View.OnClickListener listener) {
        View view = EmptyViewHelper.inflate(context, R.layout.view_hint);
        if (view == null) {
            return null;
        }
        ImageView imgHint = view.findViewById(R.id.img_hint);
        TextView txtHint = view.findViewById(R.id.txt_hint);
        if (imgResId != 0) {
            imgHint.setImageResource(imgResId);
            imgHint.setVisibility(View.VISIBLE);
        } else {
            imgHint.setVisibility(View.GONE);
        }
        txtHint.setText(text);
        if (listener != null) {
            view.setOnClickListener(listener);
        }
        return view;
    }
}
