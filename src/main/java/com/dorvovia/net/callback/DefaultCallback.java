/*
 * Parses a response body with fastjson into the class given at construction, returning null for an
 * empty body and showing nothing to the user.
 */
package com.dorvovia.net.callback;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dorvovia.util.LogUtil;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * desc : 返回成功后的解析 - 不做任何显示处理
 */

public abstract class DefaultCallback<T> extends Callback<T> {

    private Context context;
    private Class<T> clazz;

    public DefaultCallback(Context context, Class<T> clazz) {

        this.context = context;
        this.clazz = clazz;
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {//okhttp3
        // OkHttp allows string() to read the whole body only once, so the body is read here and
        // not again.
        String responseData = response.body().string();
        if (TextUtils.isEmpty(responseData)) {
            return null;
        }

        LogUtil.debug("responseData = " + responseData);

        return JSON.parseObject(responseData, clazz);
    }
}
