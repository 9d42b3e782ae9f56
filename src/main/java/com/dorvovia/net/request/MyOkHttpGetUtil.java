/*
 * Builds an authenticated GET request through OkHttpUtils and delivers the outcome to an
 * OnNetResponseListener. The constructor creates the builder and adds the headers. Callers then
 * chain addParams and finish with one of the two execute methods. Each execute method first checks
 * connectivity, then attaches an inner callback that parses the body into BaseNetModel. Both
 * callbacks pass that model to the shared response method, which turns the status code and result
 * field into listener calls and decodes the result into the caller's class with fastjson.
 */
package com.dorvovia.net.request;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.briratro.baselibrary.utils.AuthorizationUtils;
import com.dorvovia.R;
import com.dorvovia.listener.OnNetResponseListener;
import com.dorvovia.model.BaseNetModel;
import com.dorvovia.net.callback.DefaultCallback;
import com.dorvovia.net.callback.DialogCallback;
import com.dorvovia.util.AppUtil;
import com.dorvovia.util.LogUtil;
import com.dorvovia.util.UserUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import okhttp3.Call;

/**
 * @Description : get请求模型类
 */

public class MyOkHttpGetUtil<T> {

    private String url;
    /**
     * Raw-typed, so responseSucceed can receive either the raw result String or an instance of the
     * class passed to execute.
     */
    private OnNetResponseListener listener;
    /**
     * A single builder per instance, so parameters from every addParams call accumulate on the one
     * request.
     */
    private GetBuilder getBuilder;
    private Context context;

    public MyOkHttpGetUtil(Context context, String url, OnNetResponseListener<T> listener) {
        LogUtil.debug("url = " + url);
        this.context = context;
        this.url = url;
        this.listener = listener;
        getBuilder = OkHttpUtils.get()
                .tag(context)
                .url(url);

        getBuilder.addHeader("content-type", "application/json");
        // The token is read once, here, so a token stored after construction is not sent by this
        // instance.
        getBuilder.addHeader("Authorization", "Bearer " + UserUtil.getInstance(context).getToken());
        String appVersion = AppUtil.getInstance(context).getVersion();
        // Removes every "v" in the version string, so "v1.2.3" is sent as "1.2.3".
        appVersion = appVersion.replace("v", "");
        LogUtil.debug("get appVersion = " + appVersion);
        getBuilder.addHeader("App-Version", appVersion);

    }

    /**
     * Returns the raw type so calls can be chained before execution.
     */
    public MyOkHttpGetUtil addParams(String key, String value) {
        getBuilder.addParams(key, value);
        return this;
    }


    /**
     * The context is cast to Activity for the dialog callback, so a non-Activity context throws
     * ClassCastException here. When the connectivity check fails, the listener gets code -2 and no
     * request is sent.
     */
    public void executeDialogRequest(Class<T> clazz) {
        if (!AppUtil.getInstance(context).isNetworkAvailable(false)) {
            listener.responseFail(-2, context.getString(R.string.network_error));
            return;
        }
        getBuilder.build()
                .execute(new DialogCustomCallBack((Activity) context, clazz));
    }

    /**
     * Takes any Context, since the default callback needs no Activity.
     */
    public void executeDefaultRequest(Class<T> clazz) {
        if (!AppUtil.getInstance(context).isNetworkAvailable(false)) {
            listener.responseFail(-2, context.getString(R.string.network_error));
            return;
        }
        getBuilder.build()
                .execute(new DefaultCustomCallBack(context, clazz));
    }

    private class DialogCustomCallBack extends DialogCallback<BaseNetModel> {

        Class<T> clazz;

        public DialogCustomCallBack(Activity activity, Class<T> clazz) {
            super(activity, BaseNetModel.class);
            this.clazz = clazz;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtil.debug("error = " + e.getMessage());

            if (listener != null) {
                // An exception message containing any of the three connection-failure phrases is
                // reported as -2 (network error). A null exception, a null message or any other
                // message gives -1.
                if (e != null && e.getMessage() != null && (e.getMessage().contains("Failed to connect to")
                        || e.getMessage().contains("No route to host")
                        || e.getMessage().contains("No address associated with hostname"))) {
                    listener.responseFail(-2, context.getString(R.string.network_error));
                } else {
                    listener.responseFail(-1, context.getString(R.string.unknown_error));
                }
            }
        }

        @Override
        public void onResponse(BaseNetModel response, int id) {
            response(response, id, clazz);
        }
    }


    private class DefaultCustomCallBack extends DefaultCallback<BaseNetModel> {

        Class<T> clazz;

        public DefaultCustomCallBack(Context context, Class<T> clazz) {
            super(context, BaseNetModel.class);
            this.clazz = clazz;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // This variant matches only two phrases, so a "No address associated with hostname"
            // failure falls through to -1 here but gives -2 in the dialog callback.
            if (e != null) {
                LogUtil.debug("error = " + e.getMessage());
                e.printStackTrace();
            }

            if (listener != null) {
                if (e.getMessage() != null
                        && (e.getMessage().contains("Failed to connect to") || e.getMessage().contains("No route to host"))) {
                    listener.responseFail(-2, context.getString(R.string.network_error));
                } else {
                    listener.responseFail(-1, context.getString(R.string.unknown_error));
                }
            }
        }

        @Override
        public void onResponse(BaseNetModel response, int id) {
            response(response, id, clazz);
        }
    }

    /**
     * Checks run in order: a null model gives -1, then any non-200 statusCode, then a 200 with no
     * result, and finally a 200 with a result.
     */
    private void response(BaseNetModel response, int id, Class<T> clazz) {
        if (response == null) {
            if (listener != null) {
                listener.responseFail(-1, context.getString(R.string.unknown_error));
            }
            return;
        }

        // statusCode is the field parsed from the body, not the HTTP status. Codes 301, 302 and
        // 304 reset the stored token and call authUser before reporting; any other code forwards
        // the server's errMsg.
        if (response.statusCode != 200) {
            if (listener != null) {
                AuthorizationUtils authorizationUtils = new AuthorizationUtils(context);
                switch (response.statusCode) {
                    case 301:
                        //用户登录令牌错误
                        UserUtil.getInstance(context).setToken("");
                        authorizationUtils.authUser("");
                        listener.responseFail(response.statusCode, "用户登录令牌错误，正在重新授权。");
                        break;
                    case 302:
                        //用户登录令牌过期
                        UserUtil.getInstance(context).setToken("");
                        authorizationUtils.authUser("");
                        listener.responseFail(response.statusCode, "用户登录令牌过期，正在重新授权。");
                        break;
                    case 304:
                        //用户登录令牌非法
                        UserUtil.getInstance(context).setToken("");
                        authorizationUtils.authUser("");
                        listener.responseFail(response.statusCode, "用户登录令牌非法，正在重新授权。");
                        break;
                    default:
                        listener.responseFail(response.statusCode, response.errMsg);
                        break;
                }

            }
        } else if (response.statusCode == 200 && response.result == null) {
            if (listener != null) {
                // Page information goes to the listener before the success callback, in both 200
                // branches.
                listener.responsePage(response.page);
                listener.responseSucceed(200, null);
            }
            return;
        } else {
            // The result is turned back into text with toString and then, unless the caller asked
            // for String.class, parsed by JSON.parseObject. For example, clazz String.class passes
            // the raw JSON text through unchanged.
            String data = response.result.toString();
            if (listener != null) {
                listener.responsePage(response.page);
                if (clazz == String.class) {
                    listener.responseSucceed(200, data);
                } else {
                    listener.responseSucceed(200, JSON.parseObject(data, clazz));
                }
            }
        }
    }

}
