package com.dorvovia.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 类描述：图片格式转换工具类（View/Drawable 转 Bitmap、拼接、压缩、保存）
 * <p>
 * Bitmaps made from views get a white background, because they are saved or shared as JPEG, which
 * has no transparency.
 */
public class FormatUtil {

    private static FormatUtil mInstance;

    private Context context;

    private FormatUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static FormatUtil getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new FormatUtil(context);
        }
        return mInstance;
    }

    /**
     * Drawable 转 Bitmap
     * <p>
     * A BitmapDrawable gives its own bitmap. Other drawables are drawn at their intrinsic size,
     * or 1x1 when they have none (a colour, for example).
     *
     * @param drawable 图片
     * @return Bitmap，drawable 为 null 时返回 null
     */
    public Bitmap drawable2Bitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 获取 View 的截图
     * <p>
     * A view that has not been laid out yet (size 0, for example inside a dialog that is not
     * shown) is measured at its wanted size and laid out first, so hidden template layouts can be
     * captured too.
     *
     * @param view 控件
     * @return 截图
     */
    public Bitmap getViewBitmap(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        return drawView(view, view.getWidth(), view.getHeight());
    }

    /**
     * 按 View 当前显示的大小截图
     * <p>
     * Unlike getViewBitmap the view is not re-measured, so it must already be laid out on screen.
     *
     * @param view 控件
     * @return 截图
     */
    public Bitmap loadBitmapFromView(View view) {
        return drawView(view, view.getWidth(), view.getHeight());
    }

    private Bitmap drawView(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 上下拼接两张图片
     * <p>
     * The first bitmap is drawn with the given margins around it and the second one below it, left
     * aligned. The result is as wide as the wider of the two (the first one counting its left and
     * right margins) and has a white background. For example a 500 wide poster with margins 12, 12,
     * 0, 12 above a 524 wide card gives a 524 wide image with the card 12 below the poster.
     *
     * @param first        上方图片
     * @param second       下方图片
     * @param marginLeft   上方图片左边距
     * @param marginRight  上方图片右边距
     * @param marginTop    上方图片上边距
     * @param marginBottom 上方图片与下方图片的间距
     * @return 拼接后的图片
     */
    public Bitmap addBitmap(Bitmap first, Bitmap second, int marginLeft, int marginRight, int marginTop, int marginBottom) {
        int width = Math.max(first.getWidth() + marginLeft + marginRight, second.getWidth());
        int secondTop = marginTop + first.getHeight() + marginBottom;
        int height = secondTop + second.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(first, marginLeft, marginTop, null);
        canvas.drawBitmap(second, 0, secondTop, null);
        return result;
    }

    /**
     * 压缩图片到指定大小以内
     * <p>
     * The JPEG quality is lowered in steps of 10 (down to 10) until the encoded image is at most
     * maxSizeKb kilobytes, and the result is decoded back into a bitmap.
     *
     * @param bitmap    图片
     * @param maxSizeKb 最大大小，单位KB
     * @return 压缩后的图片，bitmap 为 null 时返回 null
     */
    public Bitmap compressImage(Bitmap bitmap, int maxSizeKb) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() / 1024 > maxSizeKb && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] data = out.toByteArray();
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * Bitmap 转字节数组（JPEG），并限制大小
     * <p>
     * Used for WeChat share thumbnails, which are rejected above a size limit. The quality is
     * lowered in steps of 10 down to 10; if that is still too big the image is scaled down by 20%
     * at a time until it fits.
     *
     * @param bitmap  图片
     * @param maxSize 最大字节数
     * @return 字节数组，bitmap 为 null 时返回 null
     */
    public byte[] Bitmap2Bytes(Bitmap bitmap, int maxSize) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxSize && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        Bitmap scaled = bitmap;
        while (out.size() > maxSize && scaled.getWidth() > 1 && scaled.getHeight() > 1) {
            int width = Math.max((int) (scaled.getWidth() * 0.8f), 1);
            int height = Math.max((int) (scaled.getHeight() * 0.8f), 1);
            scaled = Bitmap.createScaledBitmap(scaled, width, height, true);
            out.reset();
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    /**
     * 本地图片文件转 Bitmap
     *
     * @param path 文件路径
     * @return Bitmap，文件不存在或无法解码时返回 null
     */
    public Bitmap fileToBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * 保存图片到app系统根目录（AppUtil.getMySystemPath）
     *
     * @param bitmap        图片
     * @param fileName      文件名
     * @param notifyGallery 是否通知系统相册扫描该文件
     * @return 保存的文件，失败时返回 null
     */
    public File saveImage(Bitmap bitmap, String fileName, boolean notifyGallery) {
        return saveImage(bitmap, AppUtil.getInstance(context).getMySystemPath(), fileName, notifyGallery);
    }

    /**
     * 保存图片（JPEG，质量100）到指定目录，同名文件会被覆盖
     *
     * @param bitmap        图片
     * @param dirPath       目录，不存在时会创建
     * @param fileName      文件名
     * @param notifyGallery 是否通知系统相册扫描该文件
     * @return 保存的文件，失败时返回 null
     */
    public File saveImage(Bitmap bitmap, String dirPath, String fileName, boolean notifyGallery) {
        if (bitmap == null) {
            LogUtil.debug("saveImage: bitmap is null, " + fileName);
            return null;
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            LogUtil.debug("saveImage failed: " + e.getMessage());
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        if (notifyGallery) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        return file;
    }
}
