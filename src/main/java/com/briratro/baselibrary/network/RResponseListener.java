/*
 * Response listener for list screens. After the base ResponseListener handling, it switches a
 * BaseQuickAdapter to an empty or error view when the adapter holds no data. The constructors all
 * lead into the five-argument one, which passes view, presenter and lifecycle flag to the
 * superclass and builds the EViewHelper for the adapter. The setEmptyView and setErrorView
 * overloads configure that helper.
 */
package com.briratro.baselibrary.network;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briratro.baselibrary.base.BasePresenter;
import com.briratro.baselibrary.base.BaseView;
import com.briratro.baselibrary.bean.BaseBean;
import com.briratro.baselibrary.customviews.EViewHelper;

import java.util.List;

public abstract class RResponseListener<B extends BaseBean> extends ResponseListener<B> {

    private Context context;
    private BaseQuickAdapter adapter;
    private EViewHelper emptyViewHelper;

    /**
     * Without a presenter the lifecycle flag defaults to false, while the four-argument
     * constructor that takes a presenter defaults it to true.
     */
    public RResponseListener(Context context, BaseQuickAdapter adapter) {
        this(context, adapter, null);
    }

    public RResponseListener(Context context, BaseQuickAdapter adapter, BaseView baseView) {
        this(context, adapter, baseView, false);
    }

    public RResponseListener(Context context, BaseQuickAdapter adapter, BaseView baseView,
                             boolean lifecycle) {
        this(context, adapter, baseView, null, lifecycle);
    }

    public RResponseListener(Context context, BaseQuickAdapter adapter, BaseView baseView,
                             BasePresenter<?> basePresenter) {
        this(context, adapter, baseView, basePresenter, true);
    }

    public RResponseListener(Context context, BaseQuickAdapter adapter, BaseView baseView,
                             BasePresenter<?> basePresenter, boolean lifecycle) {
        super(baseView, basePresenter, lifecycle);
        this.adapter = adapter;
        this.context = context;
        emptyViewHelper = new EViewHelper(context, adapter);
    }

    @Override
    public void onError(Throwable e) {
        // super runs first, so the base error handling happens before the view is switched.
        super.onError(e);
        showError();
    }

    @Override
    public void onNext(B bean) {
        super.onNext(bean);
        showEmpty(bean);
    }

    private void showError() {
        List data = adapter.getData();
        // An adapter that already shows rows keeps them; the error view replaces only an empty or
        // null list.
        if (data == null || data.isEmpty()) {
            emptyViewHelper.showErrorView();
        }
    }


    private void showEmpty(B bean) {
        List data = adapter.getData();
        if (data == null || data.isEmpty()) {

            // With no rows, an operFlag of "1000" shows the empty view, and any other flag,
            // including null, shows the error view.
            if (TextUtils.equals(bean.getOperFlag(), "1000")) {
                emptyViewHelper.showEmptyView();
            } else {
                emptyViewHelper.showErrorView();
            }
        }
    }


    /**
     * 设置空数据时显示的view
     *
     * @param resId int
     * @param text  String
     */
    public void setEmptyView(int resId, String text, View.OnClickListener listener) {
        // The resource-based setters pass the stored context to the helper; the View setters hand
        // the view over as is.
        emptyViewHelper.setEmptyView(context, resId, text, listener);
    }

    public void setEmptyView(View view) {
        emptyViewHelper.setEmptyView(view);
    }

    public void setEmptyView(int resId) {
        emptyViewHelper.setEmptyView(context, resId);
    }

    /**
     * 设置加载出错时显示的view
     *
     * @param resId int
     * @param text  String
     */
    public void setErrorView(int resId, String text, View.OnClickListener listener) {
        emptyViewHelper.setErrorView(context, resId, text, listener);
    }

    public void setErrorView(View errorView) {
        emptyViewHelper.setErrorView(errorView);
    }

    public void setErrorView(int resId) {
        emptyViewHelper.setErrorView(context, resId);
    }

}
