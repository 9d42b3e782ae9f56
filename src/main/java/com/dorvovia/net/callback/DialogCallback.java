/*
 * Shows a progress dialog while a request runs and parses the response with fastjson into the
 * class given at construction. onBefore shows the dialog, re-creating it if the field is null, and
 * onAfter dismisses it if it is still showing. In between, parseNetworkResponse decodes the body
 * using the charset named by its Content-Type.
 */
package com.dorvovia.net.callback;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dorvovia.R;
import com.dorvovia.customview.MyDialogView;
import com.dorvovia.util.LogUtil;
import com.zhy.http.okhttp.callback.Callback;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 第二个参数为要返回的响应类,用于在回调中返回泛型
 *
 * 带封装的Dialog
 */
public abstract class DialogCallback<T> extends Callback<T> {
    private Activity activity;
    private MyDialogView progress;
    private Class<T> clazz;

    public DialogCallback(Activity activity, Class<T> clazz) {
        this.initDialog(activity);
        this.clazz = clazz;
    }

    private void initDialog(Activity activity) {
        this.activity = activity;
        // The activity must be non-null here, because its resources are read at once for the bar
        // colour and prompt text.
        this.progress = new MyDialogView(activity, true);
        this.progress.getProgressHelper().setBarColor(activity.getResources().getColor(R.color.color_primary));
        this.progress.setProgressContentText(activity.getResources().getString(R.string.prompt));
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {//okhttp3
        // UTF-8 is the fallback: with Content-Type "application/json; charset=GBK" the body
        // decodes as GBK, while a plain "application/json" keeps UTF-8.
        Charset charset = StandardCharsets.UTF_8;
        MediaType contentType = response.body().contentType();
        if (contentType != null) {
            charset = contentType.charset(charset);
        }String responseData = new String(response.body().bytes(), charset.name());
        // An empty body returns null without calling the parser.
        if (TextUtils.isEmpty(responseData)) {
            return null;
        }

        LogUtil.debug("responseData = " + responseData);

        return JSON.parseObject(responseData, clazz);
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        if (progress != null && progress.isShowing()) progress.dismiss();
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        // Re-creates the dialog from the stored activity if the field is null, so show() always
        // has a target.
        if (progress == null) initDialog(activity);
        if (!progress.isShowing()) progress.show();//无论如何都要显示
    }
}
