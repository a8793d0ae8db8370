/*
 * A Glide bitmap transformation that center-crops the source to a square, paints it with rounded
 * corners through a shader and outlines it with a one-pixel gray stroke. The output side is the
 * source's shorter edge, not the requested outWidth and outHeight, and the target bitmap comes
 * from Glide's pool when one is available, otherwise a new one is created.
 */
package com.tortanix.framework.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RoundCornerBitmapTransform extends BitmapTransformation {

    private float cornerRadius;

    public RoundCornerBitmapTransform(Context context, float cornerRadius) {
        super(context);

        this.cornerRadius = cornerRadius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {

        return cropRoundedRect(pool, toTransform);

    }

    private Bitmap cropRoundedRect(BitmapPool pool, Bitmap source) {

        if (source == null) return null;

        int size = Math.min(source.getWidth(), source.getHeight());

        // Offsets that center the square: a 200x100 source gives size 100, x 50 and y 0.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        if (size <= 0)
            size = DensityUtils.dp2px(20);

        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);

        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();

        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // Shifting the shader by -x,-y samples the middle of the source, so in that example the
        // canvas origin maps to source column 50.
        if (x != 0 || y != 0) {
            Matrix matrix = new Matrix();

            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }

        paint.setShader(shader);

        paint.setAntiAlias(true);

        RectF rectF = new RectF(0, 0, size, size);

        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

        // The stroke reuses the same rectangle and radius after the fill, so it traces the rounded
        // edge just drawn.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#9b9b9b"));
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        paint.reset();

        return result;

    }

    /**
     * Returns the class name as the transformation's id.
     */
    @Override
    public String getId() {
        return getClass().getName();
    }

}
