/*
 * Glide transformation that crops a bitmap to a circle and strokes a ring of the given width and
 * colour just inside its edge. transform first calls TransformationUtils.circleCrop, then draws
 * the ring on the result. equals, hashCode and updateDiskCacheKey all use the same two fields plus
 * the fixed ID, so Glide reuses a cached result only when both width and colour match.
 */
package com.briratro.baselibrary.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆形裁剪并加边框
 * The ring is drawn inside the circle, so the picture keeps its size: a 100px avatar with a 4px
 * border shows a 92px picture inside a 4px ring.
 */
public class CircleBorderTransform extends BitmapTransformation {

    /**
     * ID goes into both hashCode and the disk cache key, so changing it stops older cached results
     * from matching.
     */
    private static final String ID = "com.briratro.baselibrary.utils.CircleBorderTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final int borderWidth;
    private final int borderColor;

    /**
     * @param borderWidth 边框宽度(px)
     * @param borderColor 边框颜色(ARGB)
     */
    public CircleBorderTransform(int borderWidth, int borderColor) {
        // A negative width is clamped to 0, which makes transform return the plain circle crop.
        this.borderWidth = Math.max(0, borderWidth);
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        if (borderWidth == 0) {
            return circle;
        }
        // circleCrop draws into a pooled, mutable bitmap; the copy only guards other cases.
        if (!circle.isMutable()) {
            circle = circle.copy(Bitmap.Config.ARGB_8888, true);
        }
        int size = Math.min(circle.getWidth(), circle.getHeight());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        float center = size / 2f;
        // The stroke is centred on its path, so the radius is reduced by half the width. For size
        // 100 and width 4, the radius is 48 and the ring covers radii 46 to 50.
        float radius = (size - borderWidth) / 2f;
        new Canvas(circle).drawCircle(center, center, radius, paint);
        return circle;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CircleBorderTransform)) {
            return false;
        }
        CircleBorderTransform other = (CircleBorderTransform) o;
        return other.borderWidth == borderWidth && other.borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        return (ID.hashCode() * 31 + borderWidth) * 31 + borderColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Eight bytes hold two 4-byte ints, width then colour, matching the fields that equals
        // compares.
        messageDigest.update(ByteBuffer.allocate(8).putInt(borderWidth).putInt(borderColor).array());
    }
}
