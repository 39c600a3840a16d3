/*
 * Glide transformation that crops the centre square of a bitmap and paints it as a circle,
 * optionally stroked with a border. The border width and color decide equality, hashCode and the
 * disk cache key. Instances with the same settings therefore share cached results, while different
 * settings produce separate cache entries.
 */
package com.app.tutwo.shoppingguide.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide圆形头像：取图片中间的正方形裁成圆，可加一圈边框（宽度单位dp）
 */
public class GlideCircleTransform extends BitmapTransformation {

    /**
     * Fixed prefix for hashCode and the disk cache key; changing it makes earlier disk-cached
     * results unreachable.
     */
    private static final String ID = "com.app.tutwo.shoppingguide.utils.GlideCircleTransform";

    private final float mBorderWidth;
    private final int mBorderColor;

    public GlideCircleTransform() {
        this(0, Color.TRANSPARENT);
    }

    public GlideCircleTransform(int borderWidth, int borderColor) {
        // Converts dp to pixels with the system density: 2 dp on a density-3 screen gives 6 px.
        mBorderWidth = borderWidth * Resources.getSystem().getDisplayMetrics().density;
        mBorderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // For a 300x200 image, size is 200, x is 50 and y is 0, so the middle 200x200 square is
        // kept.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;

        // The output is always size x size, whatever outWidth and outHeight are, and its memory
        // comes from Glide's bitmap pool.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        // Corners outside the circle must stay transparent, so the result bitmap is marked as
        // having alpha.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);

        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        if (x != 0 || y != 0) {
            Matrix matrix = new Matrix();
            // Shifting the shader by (-x, -y) makes canvas point (0,0) sample source pixel (x,y),
            // which aligns the cropped square with the circle.
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        if (mBorderWidth > 0) {
            Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(mBorderWidth);
            borderPaint.setColor(mBorderColor);
            // A stroke is centred on its path, so the radius shrinks by half the border width to
            // keep the border inside the bitmap: size 200 with a 6 px border gives radius 97.
            canvas.drawCircle(r, r, r - mBorderWidth / 2f, borderPaint);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideCircleTransform)) {
            return false;
        }
        GlideCircleTransform other = (GlideCircleTransform) o;
        // Compares the same two fields that hashCode and updateDiskCacheKey use, keeping equality
        // and cache keys consistent.
        return other.mBorderWidth == mBorderWidth && other.mBorderColor == mBorderColor;
    }

    @Override
    public int hashCode() {
        return (ID + mBorderWidth + mBorderColor).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + mBorderWidth + mBorderColor).getBytes(Charset.forName("UTF-8")));
    }
}
