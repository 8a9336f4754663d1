/*
 * A Glide bitmap transformation that centre-crops the source to the requested size, then draws it
 * into a new pooled bitmap as a rounded rectangle, leaving the corners transparent. The radius is
 * fixed in pixels at construction. Equality, hash and the disk cache key all include the radius,
 * so Glide caches each radius separately.
 */
package com.tt.video.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: centre-crop to the target size, then round the corners by radiusDp dp.
 */
public class RoundTransform extends BitmapTransformation {

    private static final String ID = "com.tt.video.view.RoundTransform";

    public float radius;

    public RoundTransform(Context context, int radiusDp) {
        // Converted from dp to pixels once, with the density of the context given here.
        radius = radiusDp * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // get, unlike getDirty, hands out a cleared bitmap, so the area outside the rounded rect
        // stays transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        // centerCrop returns the input itself when no crop is needed; only an intermediate copy
        // goes back to the pool, since Glide manages the input.
        if (source != toTransform) {
            pool.put(source);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundTransform && ((RoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + Float.floatToIntBits(radius);
    }
}
