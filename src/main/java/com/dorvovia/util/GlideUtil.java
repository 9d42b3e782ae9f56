/*
 * Wraps Glide in a lazily created singleton that keeps one context and offers fixed request
 * presets: plain, circular head, centre-cropped, rounded-corner, a blocking download into Glide's
 * cache, and a memory clear. Each display method builds a fresh RequestOptions with placeholder,
 * error drawable and transformations, then lets Glide load into the given ImageView. The two
 * nested BitmapTransformation classes reshape the decoded bitmap. Their equals, hashCode and
 * updateDiskCacheKey all come from the same type ID and parameters, so Glide's memory and disk
 * caches keep differently shaped results apart.
 */
package com.dorvovia.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dorvovia.R;
import com.jaiky.imagespickers.ImageLoader;

import java.io.File;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 类描述：Glide 图片加载工具类
 * <p>
 * Loads go through the application context, so a request started from a screen that is already
 * finishing does not throw. It is also the image loader handed to the image picker
 * (ImageConfig.Builder), which is why it implements ImageLoader.
 */
public class GlideUtil implements ImageLoader {

    /**
     * Created by the first getInstance call and kept for the life of the process.
     */
    private static GlideUtil mInstance;

    private transient Context context;

    private GlideUtil(Context context) {
        // Only the application context is kept, so the singleton holds no screen alive.
        this.context = context.getApplicationContext();
    }

    public static GlideUtil getInstance(Context context) {
        // The first caller's context is the one used from then on; later calls do not read their
        // argument.
        if (mInstance == null) {
            mInstance = new GlideUtil(context);
        }
        return mInstance;
    }

    /**
     * 图片选择器加载本地图片
     */
    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        // The picker passes its own context, which is switched to the application one here, like
        // every other load in this class.
        Glide.with(context.getApplicationContext())
                .load(path)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.empty_img)
                        .error(R.drawable.empty_img)
                        .centerCrop())
                .into(imageView);
    }

    /**
     * 加载普通图片，加载中及失败时显示 empty_img
     *
     * @param url       图片地址或本地路径
     * @param imageView 控件
     */
    public void displayImage(String url, ImageView imageView) {
        // Same as the three-argument form with empty_img as the default.
        displayImage(url, imageView, R.drawable.empty_img);
    }

    /**
     * 加载普通图片
     *
     * @param url        图片地址或本地路径
     * @param imageView  控件
     * @param defaultRes 加载中及失败时显示的图片
     */
    public void displayImage(String url, ImageView imageView, int defaultRes) {
        // No crop or scale option is set, so the ImageView's own scaleType decides how the image
        // fits.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(defaultRes)
                        .error(defaultRes))
                .into(imageView);
    }

    /**
     * 加载圆形头像，加载中及失败时显示默认头像
     *
     * @param url       头像地址
     * @param imageView 控件
     */
    public void displayHead(String url, ImageView imageView) {
        // CircleCrop trims the image to a centred square and masks it to a circle.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.default_user_portrait)
                        .error(R.drawable.default_user_portrait)
                        .transform(new CircleCrop()))
                .into(imageView);
    }

    /**
     * 加载房钥匙房源图片（居中裁剪）
     *
     * @param url       图片地址
     * @param imageView 控件
     */
    public void displayHKHouse(String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.empty_img)
                        .error(R.drawable.empty_img)
                        .centerCrop())
                .into(imageView);
    }

    /**
     * 加载圆角图片（居中裁剪）
     *
     * @param url        图片地址
     * @param imageView  控件
     * @param defaultRes 加载中及失败时显示的图片
     * @param radius     圆角，单位dp
     */
    public void displayRoundImage(String url, ImageView imageView, int defaultRes, int radius) {
        // Order matters: CenterCrop first fills the view's size, then RoundTransform rounds that
        // result; rounding first could let the crop cut the corners away.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(defaultRes)
                        .error(defaultRes)
                        .transform(new CenterCrop(), new RoundTransform(context, radius)))
                .into(imageView);
    }

    /**
     * 加载圆角的本地资源图片（居中裁剪）
     *
     * @param resId     图片资源
     * @param imageView 控件
     * @param radius    圆角，单位dp
     */
    public void displayRoundImage(int resId, ImageView imageView, int radius) {
        // Same transforms as the URL form, but with no placeholder or error drawable.
        Glide.with(context)
                .load(resId)
                .apply(new RequestOptions()
                        .transform(new CenterCrop(), new RoundTransform(context, radius)))
                .into(imageView);
    }

    /**
     * 下载图片到 Glide 缓存
     * <p>
     * Blocks until the download ends, so it must run on a worker thread.
     *
     * @param url 图片地址
     * @return 缓存文件，失败时返回 null
     */
    public File downloadImage(String url) {
        try {
            // get() waits on the submitted future, and any failure, interruption included, is
            // logged and turned into null.
            return Glide.with(context)
                    .downloadOnly()
                    .load(url)
                    .submit()
                    .get();
        } catch (Exception e) {
            LogUtil.debug("downloadImage failed, url = " + url + ", " + e.getMessage());
            return null;
        }
    }

    /**
     * 清除内存缓存（须在主线程调用）
     */
    public void clearMemory() {
        Glide.get(context).clearMemory();
    }

    /**
     * 圆角变换，圆角单位为dp
     */
    public static class RoundTransform extends BitmapTransformation {

        /**
         * Feeds both hashCode and the disk cache key, so changing it makes earlier cached rounded
         * images unreachable.
         */
        private static final String ID = "com.dorvovia.util.GlideUtil.RoundTransform";

        private final float radius;

        public RoundTransform(Context context, int radiusDp) {
            // Converted to pixels once, e.g. 8 dp on a density 3 screen gives 24 px.
            this.radius = radiusDp * context.getResources().getDisplayMetrics().density;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            // The output keeps the input's size, since outWidth and outHeight are not used; sizing
            // is left to the CenterCrop applied before it.
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            // Alpha is needed so the corners outside the rounded rectangle can stay transparent.
            result.setHasAlpha(true);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // With the bitmap as shader, drawing the rounded rectangle paints source pixels only
            // inside its shape.
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
            return result;
        }

        @Override
        public boolean equals(Object o) {
            // Compares the radius in pixels, so two transforms built from dp values that map to
            // the same pixels count as equal.
            return o instanceof RoundTransform && ((RoundTransform) o).radius == radius;
        }

        @Override
        public int hashCode() {
            return ID.hashCode() + Float.floatToIntBits(radius);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(ID.getBytes(CHARSET));
            // The four bytes of the float radius follow the ID, giving each radius its own disk
            // cache entry.
            messageDigest.update(ByteBuffer.allocate(4).putFloat(radius).array());
        }
    }

    /**
     * 圆形变换，可带边框
     */
    public static class GlideCircleTransform extends BitmapTransformation {

        private static final String ID = "com.dorvovia.util.GlideUtil.GlideCircleTransform";

        private final float borderWidth;
        private final int borderColor;

        /**
         * @param context     上下文
         * @param borderWidth 边框宽度，单位dp，0 表示无边框
         * @param borderColor 边框颜色
         */
        public GlideCircleTransform(Context context, int borderWidth, int borderColor) {
            // Stored in pixels like RoundTransform's radius; a width of 0 skips the border drawing
            // below.
            this.borderWidth = borderWidth * context.getResources().getDisplayMetrics().density;
            this.borderColor = borderColor;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Takes the centred square, e.g. a 300x200 image gives size 200, x 50, y 0.
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            int x = (toTransform.getWidth() - size) / 2;
            int y = (toTransform.getHeight() - size) / 2;
            // Cuts the square out before shading, so the circle shows the image's middle rather
            // than its top-left corner.
            Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);

            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            result.setHasAlpha(true);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            float r = size / 2f;
            // The circle fills the whole square, touching all four edges.
            canvas.drawCircle(r, r, r, paint);
            if (borderWidth > 0) {
                Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                borderPaint.setStyle(Paint.Style.STROKE);
                borderPaint.setColor(borderColor);
                borderPaint.setStrokeWidth(borderWidth);
                // A stroke is centred on its path, so shrinking the radius by half the width keeps
                // the border inside the bitmap: size 200 with a 6 px border draws radius 97,
                // covering 94 to 100 from the centre.
                canvas.drawCircle(r, r, r - borderWidth / 2f, borderPaint);
            }
            return result;
        }

        @Override
        public boolean equals(Object o) {
            // Width and colour must both match, the same two values that feed hashCode and the
            // disk cache key.
            return o instanceof GlideCircleTransform
                    && ((GlideCircleTransform) o).borderWidth == borderWidth
                    && ((GlideCircleTransform) o).borderColor == borderColor;
        }

        @Override
        public int hashCode() {
            return ID.hashCode() + 31 * Float.floatToIntBits(borderWidth) + borderColor;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(ID.getBytes(CHARSET));
            // Eight bytes: four for the float width, then four for the int colour.
            messageDigest.update(ByteBuffer.allocate(8).putFloat(borderWidth).putInt(borderColor).array());
        }
    }
}
