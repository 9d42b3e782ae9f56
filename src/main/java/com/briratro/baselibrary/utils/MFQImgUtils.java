/*
 * Static helpers that wrap Glide to load images from URLs, files, Uris, resource ids and bitmaps,
 * either into an ImageView, into a caller's target or callback, or as a Bitmap or File returned by
 * a blocking call. Each display method builds a RequestOptions with a placeholder, error image,
 * crop or round transform and cache policy, then starts the request with Glide.with(context). Most
 * of them skip Glide's memory cache, so each display decodes again. The short overloads feed the
 * public defaults defImg and errorImg into the longer ones. The methods that return a value block
 * the calling thread until the load finishes, so they belong off the main thread.
 */
package com.briratro.baselibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.briratro.baselibrary.R;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.ExecutionException;

public class MFQImgUtils {
    /**
     * Values for the ScaleType annotation; the switches below treat any other int as CenterCrop.
     */
    public static final int CenterInside = 1, FitCenter = 2, CenterCrop = 3;

    /**
     * SOURCE retention means only lint checks these values; at runtime any int is accepted.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({CenterInside, FitCenter, CenterCrop})
    public @interface ScaleType {
    }

    /**
     * Public and mutable: reassigning it changes the placeholder and error image of later
     * showImage(context, String, img) calls across the app.
     */
    public static int defImg = R.drawable.empty_img;
    /**
     * Default error image for the File, Bitmap and Integer overloads of showImage and for the
     * four-argument getBitmapFromUrl.
     */
    public static int errorImg = R.drawable.empty_img;

    /**
     * Cancels any pending load for the view and releases its resource, so a request started
     * earlier cannot finish into a view that has since been reused.
     */
    public static void clear(Context context, ImageView imageView) {
        Glide.with(context).clear(imageView);
    }

    public static void clear(Context context, View view) {
        Glide.with(context).clear(view);
    }

    /**
     * Plain load with Glide's defaults: no placeholder, no error image, and the memory cache stays
     * on.
     */
    public static void showNullImage(Context context, String image, ImageView img) {
        Glide.with(context).load(image).into(img);
    }

    public static void showImage(Context context, String image, ImageView img) {
        // Delegation chain: defImg goes to the four-argument overload, which passes the same id as
        // both placeholder and error image to the five-argument one.
        showImage(context, image, defImg, img);
    }

    /**
     * 处理网络图片为载入图同为站位图的情况
     *
     * @param context
     * @param image
     * @param images
     * @param img
     */
    public static void showImage(Context context, String image, int images, ImageView img) {
        showImage(context, image, images, images, img);
    }

    /**
     * 处理加载错误使用站位图的情况
     *
     * @param context
     * @param image
     * @param images
     * @param errorImages
     * @param img
     */
    public static void showImage(Context context, String image, int images, int errorImages, ImageView img) {
        // skipMemoryCache only bypasses the in-memory cache; Glide's disk cache is still used.
        RequestOptions options = RequestOptions.centerCropTransform().placeholder(images).error(errorImages)
                .skipMemoryCache(true);
        Glide.with(context).load(image).apply(options).into(img);
    }

    public static void showImageNoCache(Context context, String image, int images, int errorImages, ImageView img) {
        // Builds the same options as the five-argument showImage: center crop, placeholder, error
        // image and no memory cache.
        RequestOptions options = RequestOptions.centerCropTransform().placeholder(images).error(errorImages)
                .skipMemoryCache(true);
        Glide.with(context).load(image).apply(options).into(img);
    }

    public static void showImage(Context context, String image, int images, int errorImages, @ScaleType int scaleType, ImageView img) {
        RequestOptions options = null;
        // default shares the CenterCrop branch, so a value such as 0 or 7 gives a center crop.
        switch (scaleType) {
            case CenterCrop:
            default:
                options = RequestOptions.centerCropTransform();
                break;
            case CenterInside:
                options = RequestOptions.centerInsideTransform();
                break;
            case FitCenter:
                options = RequestOptions.fitCenterTransform();
                break;
        }
        // dontAnimate turns off Glide's transition, so the result replaces the placeholder without
        // a fade.
        options = options.placeholder(images).error(errorImages).dontAnimate()
                .skipMemoryCache(true);
        Glide.with(context).load(image).apply(options).into(img);
    }

    /**
     * Same as the String overload, but loads from a local file.
     */
    public static void showImage(Context context, File image, int images, int errorImages, @ScaleType int scaleType, ImageView img) {
        RequestOptions options = null;
        switch (scaleType) {
            case CenterCrop:
            default:
                options = RequestOptions.centerCropTransform();
                break;
            case CenterInside:
                options = RequestOptions.centerInsideTransform();
                break;
            case FitCenter:
                options = RequestOptions.fitCenterTransform();
                break;
        }
        options = options.placeholder(images).error(errorImages).dontAnimate()
                .skipMemoryCache(true);
        Glide.with(context).load(image).apply(options).into(img);
    }

    /**
     * 回调用于抓取banner展示密度，用于等比显示图片
     *
     * @param context
     * @param image
     * @param img
     * @param listener
     */
    public static void showBannerDetail(Context context, String image, ImageView img, RequestListener<Drawable> listener) {
        // If the listener's onResourceReady returns true, Glide treats the resource as handled and
        // does not set it into img; returning false lets Glide display it as usual.
        Glide.with(context).load(image).apply(RequestOptions.skipMemoryCacheOf(true)).addListener(listener).into(img);
    }

    public static void showBannerDetail(Context context, String image, SimpleTarget<Bitmap> listener) {
        // Decodes to a Bitmap and hands it to the caller's target instead of a view, so the caller
        // decides where and how it is shown.
        Glide.with(context).asBitmap().apply(RequestOptions.skipMemoryCacheOf(true)).load(image).into(listener);
    }

    /**
     * 显示gif网络图片
     *
     * @param context
     * @param image
     * @param img
     */
    public static void showGIF(Context context, String image, ImageView img) {
        // The memory cache is skipped for network GIFs; the resource-id overload below keeps
        // Glide's default caching.
        Glide.with(context).asGif().load(image).apply(RequestOptions
                .skipMemoryCacheOf(true)).into(img);
    }

    /**
     * 显示gif资源图片
     *
     * @param context
     * @param image
     * @param img
     */
    public static void showGIF(Context context, int image, ImageView img) {
        Glide.with(context).asGif().load(image).into(img);
    }

    /**
     * Uri source; one resource id serves as both placeholder and error image.
     */
    public static void showImage(Context context, Uri image, int images, ImageView img) {
        RequestOptions options = RequestOptions.centerCropTransform().placeholder(images).error(images)
                .skipMemoryCache(true);
        Glide.with(context).load(image).apply(options).into(img);
    }

    /**
     * 显示圆角图片
     *
     * @param context
     * @param image
     * @param rx
     * @param images
     * @param img
     */
    public static void showRoundImage(Context context, String image, int rx, int images, ImageView img) {
        // Rounds corners with GlideRoundTransform(rx). The thumbnail request from loadTransform
        // loads the placeholder resource with the same rounding and shows it while the main image
        // loads.
        RequestOptions options = new RequestOptions().skipMemoryCache(true).transform(new GlideRoundTransform(rx))
                .placeholder(images).error(images);
        Glide.with(context).asBitmap().load(image).apply(options).thumbnail(loadTransform(context, images, rx)).thumbnail(loadTransform(context, images, rx)).into(img);
    }

    public static void showRoundImage(Context context, File image, int rx, int images, ImageView img) {
        RequestOptions options = new RequestOptions().skipMemoryCache(true).transform(new GlideRoundTransform(rx))
                .placeholder(images).error(images);
        Glide.with(context).asBitmap().load(image).apply(options).thumbnail(loadTransform(context, images, rx)).thumbnail(loadTransform(context, images, rx)).into(img);
    }

    public static void showRoundImage(Context context, Uri image, int rx, int images, ImageView img) {
        RequestOptions options = new RequestOptions().skipMemoryCache(true).transform(new GlideRoundTransform(rx))
                .placeholder(images).error(images);
        Glide.with(context).asBitmap().load(image).apply(options).thumbnail(loadTransform(context, images, rx)).thumbnail(loadTransform(context, images, rx)).into(img);
    }

    /**
     * Overload for a drawable resource id as the main image.
     */
    public static void showRoundImage(Context context, int image, int rx, int images, ImageView img) {
        RequestOptions options = new RequestOptions().skipMemoryCache(true).transform(new GlideRoundTransform(rx))
                .placeholder(images).error(images);
        Glide.with(context).asBitmap().load(image).apply(options).thumbnail(loadTransform(context, images, rx)).thumbnail(loadTransform(context, images, rx)).into(img);
    }

    /**
     * The resource passed as error becomes the thumbnail model, center-cropped and rounded with
     * the same radius as the main image.
     */
    private static RequestBuilder<Bitmap> loadTransform(Context context, int error, int round) {
        return Glide
                .with(context)
                .asBitmap()
                .load(error)
                .apply(new RequestOptions()
                        .centerCrop()
                        .transform(new GlideRoundTransform(round)));
    }

    public static void showRoundImage(Context context, String image, int images, ImageView img) {
        // Uses a fixed corner radius of 3, passed to GlideRoundTransform.
        showRoundImage(context, image, 3, images, img);
    }

    /**
     * 显示圆图
     *
     * @param context
     * @param filePath
     * @param defaultPic 占位符
     * @param img
     */
    public static void showCircleImage(Context context, Uri filePath, int defaultPic, ImageView img) {
        // CircleCrop crops the image to a circle; one resource id serves as both placeholder and
        // error image.
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop()).
                skipMemoryCache(true).placeholder(defaultPic).error(defaultPic);
        Glide.with(context).load(filePath).apply(options).into(img);
    }

    /**
     * 显示圆图有边框
     *
     * @param context
     * @param filePath    url路径
     * @param defaultPic  错误站位图
     * @param img         显示的imageView
     * @param BorderWidth 边框宽度(px为单位,所以需要dp转px)
     * @param BorderColor 边框颜色
     */
    public static void showCircleBoardImage(Context context, String filePath, int defaultPic, ImageView img, int BorderWidth, int BorderColor) {
        // Per the parameter doc, BorderWidth is in pixels, so callers convert from dp first.
        RequestOptions options = new RequestOptions().skipMemoryCache(true).error(defaultPic).placeholder(defaultPic).centerCrop().transform(new CircleBorderTransform(BorderWidth, BorderColor));
        Glide.with(context).load(filePath).apply(options).into(img);
    }

    public static void showCircleImage(Context context, String filePath, int defaultPic, ImageView img) {
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop()).
                skipMemoryCache(true).placeholder(defaultPic).error(defaultPic);
        Glide.with(context).load(filePath).apply(options).into(img);
    }

    public static void showImage(Context context, File filePath, ImageView img) {
        // No transform is set, so Glide picks one from the ImageView's scaleType.
        RequestOptions options = new RequestOptions().error(errorImg).placeholder(errorImg).dontAnimate()
                .skipMemoryCache(true);
        Glide.with(context).load(filePath).apply(options).into(img);
    }

    public static void showImage(Context context, Bitmap filePath, ImageView img) {
        // A Bitmap source gets only an error image and no placeholder.
        RequestOptions options = new RequestOptions().error(errorImg).dontAnimate()
                .skipMemoryCache(true);
        Glide.with(context).load(filePath).apply(options).into(img);
    }

    public static void getBitmapFromFile(Context context, File filePath, int errorImages, onResListener<Bitmap> listener) {
        RequestOptions options1 = new RequestOptions().error(errorImages).dontAnimate();
        // Delivers the result through onResListener instead of a view; each callback is posted to
        // the main looper, so the listener runs on the UI thread.
        Glide.with(context).asBitmap().load(filePath).apply(options1).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (listener != null)
                        listener.onResReady(resource);
                });
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (listener != null)
                        listener.onLoadFailed(errorDrawable);
                    // Inside the lambda, this is the enclosing SimpleTarget, so the target itself
                    // is cleared once the failure has been reported.
                    Glide.with(context).clear(this);
                });
            }
        });
    }

    public static void getBitmapFromUrl(Context context, String fileName, int errorImages, onResListener<Bitmap> listener) {
        RequestOptions options1 = new RequestOptions().error(errorImages).dontAnimate();
        // Same flow as getBitmapFromFile, but the source is a URL or path string.
        Glide.with(context).asBitmap().load(fileName).apply(options1).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (listener != null)
                        listener.onResReady(resource);
                });
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (listener != null)
                        listener.onLoadFailed(errorDrawable);
                    Glide.with(context).clear(this);
                });
            }
        });
    }

    /**
     * Treats the Integer as a resource id, fits it inside the view and shows errorImg on failure.
     */
    public static void showImage(Context context, Integer filePath, ImageView img) {
        Glide.with(context)
                .load(filePath)
                .apply(RequestOptions.fitCenterTransform().skipMemoryCache(true).error(errorImg))
                .into(img);
    }

    public static Bitmap getUserPortrait(Context context, String url, int width, int height) {
        RequestOptions options1 = RequestOptions.circleCropTransform().skipMemoryCache(true).error(R.drawable.default_user_portrait);
        // A null or empty url loads the bundled default portrait instead. Both paths circle-crop
        // to width by height pixels. A failed load surfaces as an exception from get(), which is
        // caught here so the method returns null.
        if (TextUtils.isEmpty(url)) {
            try {
                return Glide.with(context).asBitmap().apply(options1).load(R.drawable.default_user_portrait).submit(width, height).get();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            try {
                return Glide.with(context).asBitmap().apply(options1).load(url).submit(width, height).get();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Blocks until done and passes ExecutionException or InterruptedException to the caller;
     * RoundedCorners takes its radius in pixels.
     */
    public static Bitmap getBitmapFromRes(Context context, int res, int round, int width, int height) throws ExecutionException, InterruptedException {
        RequestOptions options1 = RequestOptions.bitmapTransform(new RoundedCorners(round)).skipMemoryCache(true);
        return Glide.with(context).asBitmap().load(res).apply(options1).submit(width, height).get();
    }


    /**
     * Like getBitmapFromRes, but loads from a URL; a failed load still throws from get().
     */
    public static Bitmap getBitmapFromUrl(Context context, String url, int error, int round, int width, int height) throws ExecutionException, InterruptedException {
        RequestOptions options1 = RequestOptions.bitmapTransform(new RoundedCorners(round)).skipMemoryCache(true).error(error);
        return Glide.with(context).asBitmap().load(url).apply(options1).submit(width, height).get();
    }

    /**
     * No transform is applied; only the size passed to submit constrains the result.
     */
    public static Bitmap getBitmapFromUrl(Context context, String url, int width, int height) throws ExecutionException, InterruptedException {
        RequestOptions options = RequestOptions
                .skipMemoryCacheOf(true)
                .error(errorImg);
        return Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(options)
                .submit(width, height)
                .get();
    }

    /**
     * Runs an existing Bitmap through RoundedCorners at width by height pixels and returns a new
     * bitmap, or null on any exception.
     */
    public static Bitmap getRoundBitmap(Context context, Bitmap bitmap, int width, int height, int round) {
        try {
            RequestOptions options = RequestOptions
                    .bitmapTransform(new RoundedCorners(round))
                    .skipMemoryCache(true);
            return Glide.with(context)
                    .asBitmap()
                    .apply(options)
                    .load(bitmap)
                    .submit(width, height)
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static File download(Context context, String url) throws ExecutionException, InterruptedException {
        // downloadOnly fetches the source into Glide's disk cache and returns that cached File
        // without decoding it; blocks until done.
        return Glide.with(context).
                downloadOnly().
                load(url).submit().get();

    }

    /**
     * Callback for the asynchronous getBitmapFrom* methods; both methods are called on the main
     * thread, and onLoadFailed receives the error drawable, which may be null.
     */
    public interface onResListener<T> {
        void onResReady(T resource);

        void onLoadFailed(Drawable drawable);
    }
}
