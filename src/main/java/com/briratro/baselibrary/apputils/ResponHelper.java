/*
 * Dispatches a response bean the moment the helper is constructed: operFlag "1000" calls
 * responseSuccess, any other flag shows the bean's non-empty message as a toast unless disabled,
 * then calls responseFail. A null bean calls neither.
 */
package com.briratro.baselibrary.apputils;

import android.text.TextUtils;

import com.briratro.baselibrary.bean.BaseBean;
import com.briratro.baselibrary.utils.ToastUtils;

/**
 * @ Describe 网络请求助手
 */
public abstract class ResponHelper<T extends BaseBean> {

    /**
     * responseSuccess 请求成功
     */
    public abstract void responseSuccess(T t);

    /**
     * responseFail 请求失败
     */
    public abstract void responseFail(T t);

    /**
     * 构造方法,默认操作失败的情况下弹出提示toast
     */
    public ResponHelper(T t) {
        // Delegates with the failure toast turned on.
        this(t, true);
    }

    public ResponHelper(T t, boolean isShowToastWhenFail) {
        if (t != null) {
            // Both callbacks run inside this constructor, before any subclass field initializers
            // have run.
            if (TextUtils.equals("1000", t.getOperFlag())) {
                responseSuccess(t);
            } else {
                if (isShowToastWhenFail) {
                    String msg = t.getMsg();
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.show(msg);
                    }
                }
                responseFail(t);
            }
        }
    }
}
