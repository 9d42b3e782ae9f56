package com.briratro.update;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * app更新下载请求
 * <p>
 * Fetches a url asynchronously with OkHttp and hands the response to the IParseResponse given to
 * the constructor, which reads the body on OkHttp's worker thread. Every IUpdateCallback call,
 * whether made here or by the parser, is delivered on the main thread, in the order it was made.
 */
public class OkHttpUtils {

    private static final int CONNECT_TIMEOUT = 15;
    /**
     * Read timeout between two chunks of the body, not for the whole download.
     */
    private static final int READ_TIMEOUT = 30;

    private OkHttpClient mOkHttpClient;
    private IParseResponse<?> mParseResponse;
    private Handler mMainHandler;

    public OkHttpUtils(IParseResponse<?> parseResponse) {
        this.mParseResponse = parseResponse;
        mMainHandler = new Handler(Looper.getMainLooper());
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .build();
    }

    /**
     * 开始请求
     *
     * @param url      下载地址
     * @param callback 请求及下载进度回调
     */
    public void startRequest(final String url, IUpdateCallback callback) {
        final IUpdateCallback mainCallback = new MainThreadCallback(mMainHandler, callback);
        Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (NullPointerException | IllegalArgumentException e) {
            // A missing or malformed url fails like a network error; there is no request to pass.
            mainCallback.requestFail(null, new IOException("invalid download url: " + url, e));
            return;
        }
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainCallback.requestFail(call.request(), e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // An error status has no file to save, so it is reported as a failure instead
                    // of being parsed.
                    if (!response.isSuccessful()) {
                        mainCallback.requestFail(call.request(),
                                new IOException("HTTP " + response.code() + " " + response.message()));
                        return;
                    }
                    mParseResponse.parseResponse(response, mainCallback, url);
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Forwards each callback to the main thread.
     */
    private static class MainThreadCallback implements IUpdateCallback {

        private final Handler mHandler;
        private final IUpdateCallback mCallback;

        MainThreadCallback(Handler handler, IUpdateCallback callback) {
            this.mHandler = handler;
            this.mCallback = callback;
        }

        @Override
        public void requestSuccess(final String status) {
            mHandler.post(() -> mCallback.requestSuccess(status));
        }

        @Override
        public void requestFail(final Request request, final IOException e) {
            mHandler.post(() -> mCallback.requestFail(request, e));
        }

        @Override
        public void updateProgress(final int size) {
            mHandler.post(() -> mCallback.updateProgress(size));
        }

        @Override
        public void setProgressMax(final int maxSize) {
            mHandler.post(() -> mCallback.setProgressMax(maxSize));
        }

        @Override
        public void downloadFinish(final String str) {
            mHandler.post(() -> mCallback.downloadFinish(str));
        }
    }
}
