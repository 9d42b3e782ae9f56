/*
 * Compresses a list of local image files into JPEGs on one background worker thread and reports
 * each result on the main thread. The Builder collects the paths, the size threshold, an optional
 * filter, the target directory and the listener, and launch() turns these into a Luban. For each
 * path, compressOne decides whether to pass the file through or to compress it. compress reads the
 * image twice through a PathStreamProvider, first for its bounds and then for the pixels at the
 * chosen sample size. It then applies the EXIF rotation and writes the JPEG into the target
 * directory.
 */
package com.briratro.baselibrary.utils.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片压缩入口
 * <pre>
 * Luban.with(context)
 *      .load(paths)                 // 待压缩的图片路径
 *      .ignoreBy(150)               // 不超过150KB的图片不压缩
 *      .setTargetDir(dir)           // 压缩后的保存目录
 *      .filter(path -> ...)         // 返回false的图片不压缩
 *      .setCompressListener(listener)
 *      .launch();
 * </pre>
 * launch() compresses the images one by one on a background thread. The listener is called on
 * the main thread: onStart once, then for every loaded path exactly one onSuccess or onError, in
 * load order. Images that are filtered out or not larger than the ignoreBy size are handed back
 * unchanged through onSuccess, so the number of callbacks always matches the number of paths.
 */
public class Luban {

    /**
     * 压缩后长边的上限(px)，超过时按2的幂次采样缩小
     */
    private static final int MAX_LONG_SIDE = 1664;
    /**
     * JPEG压缩质量
     */
    private static final int JPEG_QUALITY = 60;
    /**
     * Used as a folder under the app cache directory when no target directory was set.
     */
    private static final String DEFAULT_DISK_CACHE_DIR = "luban_disk_cache";

    /**
     * Always non-empty: either the builder's directory or the default cache folder.
     */
    private final String mTargetDir;
    /**
     * Threshold in KB; zero or below means every accepted image is compressed.
     */
    private final int mLeastCompressSize;
    private final CompressionPredicate mCompressionPredicate;
    private final OnCompressListener mCompressListener;
    private final List<InputStreamProvider> mStreamProviders;
    /**
     * Bound to the main looper so that every listener callback runs on the UI thread, whatever
     * thread calls launch.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private Luban(Builder builder) {
        this.mTargetDir = TextUtils.isEmpty(builder.mTargetDir)
                ? new File(builder.context.getCacheDir(), DEFAULT_DISK_CACHE_DIR).getAbsolutePath()
                : builder.mTargetDir;
        this.mLeastCompressSize = builder.mLeastCompressSize;
        this.mCompressionPredicate = builder.mCompressionPredicate;
        this.mCompressListener = builder.mCompressListener;
        this.mStreamProviders = builder.mStreamProviders;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    private void launch() {
        // Works on a copy, so paths added to the builder after launch do not join this run.
        final List<InputStreamProvider> providers = new ArrayList<>(mStreamProviders);
        // Posted before any work is queued, so onStart reaches the main thread ahead of every
        // result. It is also called when there are no paths.
        mHandler.post(() -> {
            if (mCompressListener != null) {
                mCompressListener.onStart();
            }
        });
        if (providers.isEmpty()) {
            return;
        }
        // One thread runs the tasks strictly in submission order, which keeps the results in load
        // order.
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        for (final InputStreamProvider provider : providers) {
            executor.execute(() -> {
                try {
                    final File result = compressOne(provider);
                    mHandler.post(() -> {
                        if (mCompressListener != null) {
                            mCompressListener.onSuccess(result);
                        }
                    });
                } catch (final Exception e) {
                    mHandler.post(() -> {
                        if (mCompressListener != null) {
                            mCompressListener.onError(e);
                        }
                    });
                } finally {
                    // Releases any stream the provider still holds, whether compression succeeded
                    // or threw.
                    provider.close();
                }
            });
        }
        // Accepts no further tasks, but the queued ones still run, and the thread ends after the
        // last of them.
        executor.shutdown();
    }

    /**
     * Returns the original file when the predicate rejects it or it is small enough, otherwise a
     * new compressed JPEG in the target directory.
     */
    private File compressOne(InputStreamProvider provider) throws IOException {
        String path = provider.getPath();
        // A rejected path is returned as a File without checking that it exists.
        if (mCompressionPredicate != null && !mCompressionPredicate.apply(path)) {
            return new File(path);
        }
        File source = new File(path);
        if (!source.isFile()) {
            throw new IOException("image not found: " + path);
        }
        // Converts KB to bytes by shifting left by 10. With the default of 100, a file of 102400
        // bytes or less is returned as is, while 102401 bytes gets compressed.
        if (mLeastCompressSize > 0 && source.length() <= ((long) mLeastCompressSize << 10)) {
            return source;
        }
        File dir = new File(mTargetDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + mTargetDir);
        }
        return compress(provider, path, dir);
    }

    private File compress(InputStreamProvider provider, String path, File dir) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass decodes only the header, filling outWidth and outHeight without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        try (InputStream in = provider.open()) {
            BitmapFactory.decodeStream(in, null, options);
        }
        // A file that BitmapFactory cannot read reports non-positive sizes here and becomes
        // onError.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not an image: " + path);
        }
        options.inJustDecodeBounds = false;
        // The bounds flag must be off again, otherwise the second decode would return no bitmap.
        options.inSampleSize = computeSampleSize(options.outWidth, options.outHeight);
        Bitmap bitmap;
        // Opens a fresh stream, because the first pass has consumed the previous one.
        try (InputStream in = provider.open()) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("cannot decode: " + path);
        }
        // Rotates before encoding, since the JPEG written below carries no EXIF orientation.
        bitmap = rotateByExif(bitmap, path);

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, stream);
        // The pixels are no longer needed once the JPEG bytes are in memory.
        bitmap.recycle();

        // Names the file from the current milliseconds and a number from 0 to 999.
        File target = new File(dir, String.format(Locale.CHINA, "%d_%d.jpg",
                System.currentTimeMillis(), (int) (Math.random() * 1000)));
        try (FileOutputStream fos = new FileOutputStream(target)) {
            stream.writeTo(fos);
            fos.flush();
        } catch (IOException e) {
            // Removes a partly written file before the error reaches onError.
            target.delete();
            throw e;
        }
        return target;
    }

    /**
     * Smallest power of two that brings the long side to MAX_LONG_SIDE or below, e.g. a 4000x3000
     * photo gets 4 (1000x750) and a 1280x720 one gets 1.
     */
    private static int computeSampleSize(int width, int height) {
        int longSide = Math.max(width, height);
        int sampleSize = 1;
        // Integer division decides the loop: a long side of 3329 gives 3329 / 2 = 1664, so the
        // sample size stops at 2, while 1664 itself stays at 1.
        while (longSide / sampleSize > MAX_LONG_SIDE) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    /**
     * Turns the bitmap upright according to the JPEG's EXIF orientation; other files are left as
     * they are.
     */
    private static Bitmap rotateByExif(Bitmap bitmap, String path) {
        int degree = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            // A missing orientation tag counts as normal, which leaves degree at 0.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            // no EXIF data: keep as is
        }
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // The filter flag smooths the pixels when the matrix transforms them.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap can return the same object, which must not be recycled.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /**
     * Reads an image from a local file path.
     */
    private static class PathStreamProvider implements InputStreamProvider {

        private final String path;
        /**
         * The stream from the latest open(), or null after close().
         */
        private InputStream inputStream;

        PathStreamProvider(String path) {
            this.path = path;
        }

        @Override
        public InputStream open() throws IOException {
            // Closes the previous stream first, so each reopen for the second decode pass leaks
            // nothing.
            close();
            inputStream = new FileInputStream(path);
            return inputStream;
        }

        @Override
        public String getPath() {
            return path;
        }

        @Override
        public void close() {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                    // already closed
                }
                // Cleared so that a second close(), such as the one in launch's finally block,
                // does nothing.
                inputStream = null;
            }
        }
    }

    public static class Builder {
        private final Context context;
        private String mTargetDir;
        /**
         * Default threshold of 100KB, applied unless ignoreBy is called.
         */
        private int mLeastCompressSize = 100;
        private CompressionPredicate mCompressionPredicate;
        private OnCompressListener mCompressListener;
        private final List<InputStreamProvider> mStreamProviders = new ArrayList<>();

        Builder(Context context) {
            // Uses the application context when there is one; the context is used only to find the
            // cache directory.
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        /**
         * 待压缩的图片路径，可多次调用追加
         */
        public Builder load(List<String> paths) {
            // A null list is ignored, and repeated calls append in order.
            if (paths != null) {
                for (String path : paths) {
                    mStreamProviders.add(new PathStreamProvider(path));
                }
            }
            return this;
        }

        /**
         * 不超过该大小(KB)的图片不压缩，直接返回原图；默认100KB，0表示全部压缩
         */
        public Builder ignoreBy(int size) {
            this.mLeastCompressSize = size;
            return this;
        }

        /**
         * 压缩后图片的保存目录；默认为应用缓存目录下的 luban_disk_cache
         */
        public Builder setTargetDir(String targetDir) {
            this.mTargetDir = targetDir;
            return this;
        }

        /**
         * 返回false的路径不压缩，原样返回
         */
        public Builder filter(CompressionPredicate compressionPredicate) {
            this.mCompressionPredicate = compressionPredicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.mCompressListener = listener;
            return this;
        }

        /**
         * 开始异步压缩
         */
        public void launch() {
            new Luban(this).launch();
        }
    }
}
