/*
 * Streams an HTTP response body into a file named after the last URL segment inside the given
 * folder. It reports to the callback in this order: setProgressMax, requestSuccess, repeated
 * updateProgress, then downloadFinish. An IOException instead ends in requestFail. The return
 * value is always null, so results travel only through the callback.
 */
package com.briratro.update;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

/**
 * 文件下载解析
 */
public class DownloadResponse implements IParseResponse<String> {

    private String mDestFileDir;
    private static final int BUF = 8192;

    /**
     * @param destFileDir 目标文件存储的文件夹路径
     */
    public DownloadResponse(String destFileDir) {
        mDestFileDir = destFileDir;
    }

    @Override
    public String parseResponse(Response response, IUpdateCallback callback, String url) {
        InputStream is = null;
        byte[] buf = new byte[BUF];
        int len = 0;
        FileOutputStream fos = null;
        try {
            is = response.body().byteStream();
            File file = new File(mDestFileDir, getFileName(url));
            // Any earlier file with the same name is removed before writing starts.
            if (file.exists()) {
                file.delete();
            }
            fos = new FileOutputStream(file);
            long totalSize = 0;
            // The length is converted to kilobytes, for example 5,242,880 bytes gives 5120. An
            // unknown length of -1 becomes 0 through integer division.
            callback.setProgressMax((int) (response.body().contentLength() / 1024));
            callback.requestSuccess(response.message());
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                totalSize += len;
                // The cast binds to totalSize before the division, so 20480 bytes reports 20.
                callback.updateProgress((int) totalSize / 1024);
                buf = new byte[BUF];
            }
            fos.flush();
            // 如果下载文件成功，第一个参数为文件的绝对路径
            callback.downloadFinish(file.getAbsolutePath());
        } catch (IOException e) {
            //下载失败
            callback.requestFail(response.request(), e);
        } finally {
            // Each stream is closed separately so that a failure closing one still lets the other
            // close. Close errors are ignored.
            try {
                if (is != null) is.close();
            } catch (IOException e) {
            }
            try {
                if (fos != null) fos.close();
            } catch (IOException e) {
            }
        }
        return null;
    }

    /**
     * 获取文件名
     */
    private String getFileName(String path) {
        // For example, "a/b/app.apk" gives "app.apk". A path with no slash is returned whole, and
        // any query string stays in the name.
        int separatorIndex = path.lastIndexOf("/");
        return (separatorIndex < 0) ? path : path.substring(separatorIndex + 1, path.length());
    }
}
