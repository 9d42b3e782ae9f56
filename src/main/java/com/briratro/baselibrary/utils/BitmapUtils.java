package com.briratro.baselibrary.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片读取、压缩、缩放与转字节
 */
public class BitmapUtils {

    /**
     * 读取本地图片
     *
     * @return the decoded bitmap, or null when the path is empty or not a readable image
     */
    public static Bitmap getFile(String imagePath) {
        if (TextUtils.isEmpty(imagePath) || !new File(imagePath).isFile()) {
            return null;
        }
        return BitmapFactory.decodeFile(imagePath);
    }

    /**
     * 质量压缩并保存为JPEG
     * The JPEG quality starts at 100 and drops by 10 until the data fits in maxSizeKb or the
     * quality reaches 10; the bytes are then written to path/fileName (the directory is created
     * when missing, an existing file is overwritten). The file name is kept as given, whatever
     * its extension.
     *
     * @param image     原图，为null时不做任何事
     * @param maxSizeKb 压缩后的最大体积(KB)，例如300
     * @param recycle   保存后是否回收原图
     * @return true when the file was written
     */
    public static boolean compressImage(Bitmap image, String path, String fileName, int maxSizeKb, boolean recycle) {
        if (image == null || image.isRecycled() || TextUtils.isEmpty(path) || TextUtils.isEmpty(fileName)) {
            return false;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.size() / 1024 > maxSizeKb && quality > 10) {
            baos.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        if (recycle) {
            image.recycle();
        }
        File dir = new File(path);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            baos.writeTo(fos);
            fos.flush();
            return true;
        } catch (IOException e) {
            file.delete();
            return false;
        }
    }

    /**
     * Bitmap转byte数组（JPEG，质量100），用于微信分享缩略图
     *
     * @param needRecycle 转换后是否回收bmp
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        if (bmp == null || bmp.isRecycled()) {
            return new byte[0];
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    /**
     * 缩放图片到指定宽高（双线性过滤）
     * A size of zero or less, or a size equal to the bitmap's own, returns the bitmap unchanged.
     */
    public static Bitmap getScaledBitmap(Bitmap bitmap, int outWidth, int outHeight) {
        if (bitmap == null || outWidth <= 0 || outHeight <= 0) {
            return bitmap;
        }
        if (bitmap.getWidth() == outWidth && bitmap.getHeight() == outHeight) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, outWidth, outHeight, true);
    }
}
