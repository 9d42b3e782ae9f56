package com.briratro.baselibrary.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载
 * Downloads run on OkHttp's own threads, so downloadFile returns at once and may be called from
 * any thread; every DownLoadListener callback is posted to the main thread.
 */
public class DownLoadManager {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * 下载文件到 dirPath/fileName
     * The directory is created when missing. The data is written to "fileName.tmp" first and
     * renamed when complete, so the target file only ever exists whole; an existing file of that
     * name is replaced. An HTTP status outside 2xx, a network error or a write error ends in
     * error(...) and leaves no file behind.
     */
    public static void downloadFile(String url, String dirPath, String fileName, DownLoadListener listener) {
        final DownLoadListener callback = listener != null ? listener : EMPTY_LISTENER;
        post(callback::start);
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(dirPath) || TextUtils.isEmpty(fileName)) {
            post(() -> callback.error("下载地址或保存路径为空"));
            return;
        }
        Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException e) {
            post(() -> callback.error("下载地址无效：" + url));
            return;
        }
        final File dir = new File(dirPath);
        final File target = new File(dir, fileName);
        final File temp = new File(dir, fileName + ".tmp");
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(() -> callback.error("下载失败：" + e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        post(() -> callback.error("下载失败：" + response.code()));
                        return;
                    }
                    if (!dir.exists() && !dir.mkdirs()) {
                        post(() -> callback.error("无法创建目录：" + dir.getAbsolutePath()));
                        return;
                    }
                    writeBody(body, temp, callback);
                    if (target.exists() && !target.delete()) {
                        throw new IOException("cannot replace " + target.getAbsolutePath());
                    }
                    if (!temp.renameTo(target)) {
                        throw new IOException("cannot rename to " + target.getAbsolutePath());
                    }
                    post(() -> callback.finish(target));
                } catch (IOException e) {
                    temp.delete();
                    post(() -> callback.error("下载失败：" + e.getMessage()));
                }
            }
        });
    }

    /**
     * Copies the body into file, posting the percentage each time it grows by at least one.
     */
    private static void writeBody(ResponseBody body, File file, DownLoadListener callback) throws IOException {
        long total = body.contentLength();
        long current = 0;
        int lastPercent = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                current += len;
                if (total > 0) {
                    int percent = (int) (current * 100 / total);
                    if (percent > lastPercent) {
                        lastPercent = percent;
                        final String text = String.valueOf(percent);
                        post(() -> callback.progress(text));
                    }
                }
            }
            out.flush();
        }
    }

    private static void post(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }

    private static final DownLoadListener EMPTY_LISTENER = new DownLoadListener() {
        @Override
        public void start() {
        }

        @Override
        public void progress(String percent) {
        }

        @Override
        public void finish(File file) {
        }

        @Override
        public void error(String errorMsg) {
        }
    };
}
