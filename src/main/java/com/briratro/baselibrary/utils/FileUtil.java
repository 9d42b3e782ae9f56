package com.briratro.baselibrary.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import com.briratro.baselibrary.config.AppConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

/**
 * 文件路径、大小、复制与删除
 */
public class FileUtil {

    /**
     * 获取缓存目录下的子目录路径
     * The app's external cache directory when external storage is mounted, otherwise the internal
     * cache directory, joined with dirName, e.g. ".../cache/video-cache". The directory is not
     * created here; callers call mkdirs when they need it.
     */
    public static String getCachePath(Context context, String dirName) {
        File cacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheDir = context.getExternalCacheDir();
        }
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return cacheDir.getPath() + File.separator + dirName;
    }

    /**
     * 根据Uri获取文件的真实路径
     * file:// and scheme-less URIs give their path. A content:// URI gives the media DATA column
     * when the provider has one; otherwise (scoped storage, document providers) the content is
     * copied into the "image-cache" cache directory and the copy's path is returned. Null when
     * nothing can be read.
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return null;
        }
        String data = null;
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (index > -1) {
                    data = cursor.getString(index);
                }
            }
        } catch (Exception e) {
            // the provider has no DATA column: fall back to copying the content
        }
        if (!TextUtils.isEmpty(data) && new File(data).canRead()) {
            return data;
        }
        return copyUriToCache(context, uri);
    }

    /**
     * Copies the content behind uri into the image cache directory, keeping the provider's
     * display name when there is one.
     */
    private static String copyUriToCache(Context context, Uri uri) {
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index > -1) {
                    name = cursor.getString(index);
                }
            }
        } catch (Exception e) {
            // no display name
        }
        if (TextUtils.isEmpty(name)) {
            name = String.valueOf(System.currentTimeMillis());
        }
        File dir = new File(getCachePath(context, AppConfig.appPath_img));
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File target = new File(dir, System.currentTimeMillis() + "_" + new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            try (OutputStream out = new FileOutputStream(target)) {
                copy(in, out);
            }
            return target.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            target.delete();
            return null;
        }
    }

    /**
     * 删除文件夹及其中的所有文件
     * A plain file at folderPath is deleted as well. A missing path does nothing.
     */
    public static void delFolder(String folderPath) {
        if (TextUtils.isEmpty(folderPath)) {
            return;
        }
        deleteRecursively(new File(folderPath));
    }

    private static void deleteRecursively(File file) {
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        file.delete();
    }

    /**
     * 格式化文件大小，保留两位小数
     * Bytes below 1KB stay in B; larger sizes use KB, MB or GB with base 1024: 512 gives "512B",
     * 1536 gives "1.50KB", 3145728 gives "3.00MB".
     */
    public static String getFormatFileSize2(long size) {
        if (size < 0) {
            size = 0;
        }
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        } else {
            return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
        }
    }

    /**
     * 将文件复制到目标路径
     * targetPath is the full path of the copy; missing parent directories are created and an
     * existing file there is overwritten. A partly written copy is removed on failure.
     *
     * @return true when the whole file was copied
     */
    public static boolean copyFileToOther(File source, String targetPath) {
        if (source == null || !source.isFile() || TextUtils.isEmpty(targetPath)) {
            return false;
        }
        File target = new File(targetPath);
        File parent = target.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            target.delete();
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        out.flush();
    }
}
