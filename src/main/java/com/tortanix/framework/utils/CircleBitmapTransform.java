/*
 * Glide bitmap transformation that takes the centered square of the decoded image, sized by its
 * shorter side, and paints it as an anti-aliased circle. The circle is drawn onto an ARGB_8888
 * bitmap, taken from Glide's pool when one is available. transform ignores the requested output
 * size and delegates to makeCircle, while getId supplies the identity Glide uses for this
 * transformation's cached results.
 */
package com.tortanix.framework.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class CircleBitmapTransform extends BitmapTransformation {

    public CircleBitmapTransform(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return makeCircle(pool, toTransform);
    }

    private Bitmap makeCircle(BitmapPool pool, Bitmap toTransform) {
        int imageWidth = toTransform.getWidth();
        int imageHeight = toTransform.getHeight();
        int imageShorter = Math.min(imageWidth, imageHeight);
        // Offsets center the square on the longer axis: a 200x100 source gives excursionX 50 and
        // excursionY 0, so the result is a 100x100 bitmap.
        int excursionX = (imageWidth - imageShorter) / 2;
        int excursionY = (imageHeight - imageShorter) / 2;
        // A zero shorter side would ask for a zero-sized bitmap, so the output size falls back to
        // 20dp converted to pixels by DensityUtils.
        int imageLength = imageShorter > 0 ? imageShorter : DensityUtils.dip2px(20.0F);
        Bitmap result = pool.get(imageLength, imageLength, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(imageLength, imageLength, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);

        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Translating the shader by the negative offsets moves the centered square to the canvas
        // origin. In the 200x100 example the shader shifts left by 50, and the circle of radius 50
        // centered at (50, 50) covers the middle of the source.
        if (excursionX != 0 || excursionY != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-excursionX, -excursionY);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        float radius = imageLength / 2f;
        canvas.drawCircle(radius, radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The class name is the same for every instance, so all results of this transformation
        // share one identity; this is consistent because the transform takes no parameters.
        return getClass().getName();
    }
}
