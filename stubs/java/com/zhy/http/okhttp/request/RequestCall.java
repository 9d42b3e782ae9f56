// Stand-in for okhttputils (com.zhy.http.okhttp), which no registry serves: only the members this app calls.
package com.zhy.http.okhttp.request;

import android.os.Handler;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A built request. execute() sends it asynchronously with OkHttp; the response is parsed on the
 * OkHttp thread and onResponse / onError / onAfter run on the Android main thread.
 */
public class RequestCall {

    private final OkHttpRequestBuilder<?> builder;
    /**
     * The id is fixed at 0 in this stub, so every callback method receives 0, unlike okhttputils,
     * which passes on the id set on the request builder.
     */
    private final int id = 0;

    public RequestCall(OkHttpRequestBuilder<?> builder) {
        this.builder = builder;
    }

    public <T> void execute(final Callback<T> callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        final Handler handler = utils.getMainHandler();
        Request request;
        Call call;
        try {
            request = builder.createRequest();
            call = utils.getOkHttpClient().newCall(request);
        } catch (final Exception e) {
            // A malformed url or header is reported like any other failure.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(null, e, id);
                    callback.onAfter(id);
                }
            });
            return;
        }

        callback.onBefore(request, id);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(handler, callback, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        sendError(handler, callback, call, new IOException("Canceled!"));
                        return;
                    }
                    if (!response.isSuccessful()) {
                        sendError(handler, callback, call,
                                new IOException("request failed, response's code is: " + response.code()));
                        return;
                    }
                    T result = callback.parseNetworkResponse(response, id);
                    sendResponse(handler, callback, result);
                } catch (Exception e) {
                    sendError(handler, callback, call, e);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private <T> void sendError(Handler handler, final Callback<T> callback, final Call call, final Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
                callback.onAfter(id);
            }
        });
    }

    private <T> void sendResponse(Handler handler, final Callback<T> callback, final T result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result, id);
                callback.onAfter(id);
            }
        });
    }
}
