/*
 * Builds an authenticated POST request through OkHttpUtils and delivers the outcome to an
 * OnNetResponseListener. The body has two modes. A form builder, created in the constructor, takes
 * parameters and files. A JSON string builder is created lazily by setJsonParams. Once
 * setJsonParams has run, the execute methods send the JSON builder, and anything added to the form
 * builder is not sent. Response handling follows the GET variant, with the same error codes and
 * token handling, but it never reports page information.
 */
package com.dorvovia.net.request;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import java.io.File;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * @Description : post请求模型类
 */

public class MyOkHttpUtil<T> {

    private String url;
    /**
     * Raw-typed, so responseSucceed can receive either the raw result String or an instance of the
     * class passed to execute.
     */
    private OnNetResponseListener listener;
    private PostFormBuilder postFormBuilder;
    /**
     * Stays null until setJsonParams is called, and this null check is what the execute methods
     * use to choose the body mode.
     */
    private PostStringBuilder postStringBuilder;
    private Context context;

    public MyOkHttpUtil(Context context, String url, OnNetResponseListener<T> listener) {
        LogUtil.debug("url = " + url);
        this.context = context;
        this.url = url;
        this.listener = listener;
        postFormBuilder = OkHttpUtils.post()
                .tag(context)
                .url(url);

        // The token for form requests is read once at construction. The JSON builder reads it
        // again when setJsonParams runs.
        postFormBuilder.addHeader("Authorization", "Bearer " + UserUtil.getInstance(context).getToken());
        String appVersion = AppUtil.getInstance(context).getVersion();
        // Removes every "v" in the version string, so "v1.2.3" is sent as "1.2.3".
        appVersion = appVersion.replace("v", "");
        postFormBuilder.addHeader("App-Version", appVersion);
    }

    public MyOkHttpUtil addParams(String key, String value) {

        postFormBuilder.addParams(key, value);
        return this;
    }


    public MyOkHttpUtil addFile(String key, File file) {

        // The multipart header is added on each call, and the upload uses the file's own name as
        // its filename.
        postFormBuilder.addHeader("content-type", "multipart/form-data");
        postFormBuilder.addFile(key, file.getName(), file);
        return this;
    }


    /**
     * Serializes the object with fastjson and delegates to the String overload.
     */
    public void setJsonParams(JSONObject jsonObject) {
        setJsonParams(jsonObject.toJSONString());
    }
    /**
     * Same delegation for an array body.
     */
    public void setJsonParams(JSONArray jsonObject) {
        setJsonParams(jsonObject.toJSONString());
    }


    public void setJsonParams(String jsonStr) {
        // The builder is created only on the first call. Later calls reuse it and apply the
        // headers, URL and content again.
        if (postStringBuilder == null) {
            postStringBuilder = OkHttpUtils
                    .postString()
                    .mediaType(MediaType.parse("application/json; charset=utf-8"));
        }

        postStringBuilder.addHeader("Authorization", "Bearer " + UserUtil.getInstance(context).getToken());
        String appVersion = AppUtil.getInstance(context).getVersion();
        appVersion = appVersion.replace("v", "");
        postStringBuilder.addHeader("App-Version", appVersion);
        // The URL comes from the field, because this builder is not created in the constructor.
        postStringBuilder.url(url);
        postStringBuilder.content(jsonStr);

    }

    /**
     * The context is cast to Activity for the dialog callback, so a non-Activity context throws
     * ClassCastException. When the connectivity check fails, the listener gets code -2 and nothing
     * is sent.
     */
    public void executeDialogRequest(Class<T> clazz) {
        if (!AppUtil.getInstance(context).isNetworkAvailable(false)) {
            listener.responseFail(-2, context.getString(R.string.network_error));
            return;
        }
        // JSON mode takes priority whenever setJsonParams has run.
        if (postStringBuilder != null) {
            postStringBuilder
                    .build()
                    .execute(new DialogCustomCallBack((Activity) context, clazz));
        } else {
            getBaseParams();
            postFormBuilder
                    .build()
                    .execute(new DialogCustomCallBack((Activity) context, clazz));
        }

    }

    /**
     * Same mode choice as the dialog variant, but it accepts any Context.
     */
    public void executeDefaultRequest(Class<T> clazz) {
        if (!AppUtil.getInstance(context).isNetworkAvailable(false)) {
            listener.responseFail(-2, context.getString(R.string.network_error));
            return;
        }
        if (postStringBuilder != null) {
            postStringBuilder
                    .build()
                    .execute(new DefaultCustomCallBack(context,clazz));
        } else {
            getBaseParams();
            postFormBuilder
                    .build()
                    .execute(new DefaultCustomCallBack(context,clazz));
        }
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
                // Because && binds tighter than ||, this reads as "e is null, or its message is
                // non-null and contains one of the three phrases". Either case gives -2;
                // everything else gives -1.
                if (e == null || e.getMessage() != null && (e.getMessage().contains("Failed to connect to")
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
            if (e != null) {
                LogUtil.debug("error = " + e.getMessage());
                e.printStackTrace();
            }

            if (listener != null) {
                // Same precedence as the dialog callback, but only two phrases are matched, so a
                // "No address associated with hostname" failure yields -1 here.
                if (e == null || e.getMessage() != null && (e.getMessage().contains("Failed to connect to") || e.getMessage().contains("No route to host"))) {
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
     * Check order: a null model gives -1, then a non-200 statusCode, then a 200 with no result,
     * then a 200 with a result. No page information is reported in any branch.
     */
    private void response(BaseNetModel response, int id, Class<T> clazz) {
        if (response == null) {
            if (listener != null) {
                listener.responseFail(-1, context.getString(R.string.unknown_error));
            }
            return;
        }

        // statusCode comes from the parsed body. Codes 301, 302 and 304 reset the stored token and
        // call authUser before failing with a fixed message. Other codes pass errMsg through.
        if (response.statusCode != 200) {
            if (listener != null) {
                // Created only when a listener exists and the status is not 200.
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
                listener.responseSucceed(200, null);
            }
            return;
        } else {
            String data = response.result.toString();
            if (listener != null) {
                // Class objects are compared by identity, which holds for String.class because
                // there is a single Class object for it. Any other class goes through
                // JSON.parseObject, so for String.class the listener gets the raw JSON text of
                // result.
                if (clazz == String.class) {
                    listener.responseSucceed(200, data);
                } else {
                    listener.responseSucceed(200, JSON.parseObject(data, clazz));
                }
            }
        }
    }


    private void getBaseParams() {
    }
}
