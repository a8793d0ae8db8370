package com.mimevio.shop.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.tortanix.framework.utils.DensityUtils;

/**
 * Image view whose mask is a rounded rectangle covering its full width and height.
 */
public class RoundedCornersImage extends MaskedImage {
    private int cornerRadius;

    public RoundedCornersImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCornerRadius();
    }

    public RoundedCornersImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initCornerRadius();
    }

    /**
     * Sets the radius to 5 scaled by the display density.
     */
    private void initCornerRadius() {
        float dpi = DensityUtils.getDensity(getContext());
        cornerRadius = (int) (5 * dpi);
    }

    /**
     * The mask is as large as the view, so it needs a width and height above zero, because
     * Bitmap.createBitmap throws on zero. The black, anti-aliased round rect supplies the opaque
     * area with smooth corner edges.
     */
    @Override
    public Bitmap createMask() {

        Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        // The stored radius is already scaled by the screen density, so it is used as is.
        int pixels = cornerRadius;
        float w = getWidth();
        float h = getHeight();
        canvas.drawRoundRect(new RectF(0, 0, w, h), pixels, pixels, paint);

        return mask;
    }

    /**
     * Converts DP into pixels.
     *
     * @param context Any context.
     * @param dip The DP value.
     * @return The converted value.
     */
    public int dpToPixels(Context context, int dip) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return roundToInt(dip * scale);
    }

    /**
     * Rounds a float to the closest int.
     *
     * @param number The float to convert to an int.
     * @return The converted int.
     */
    public int roundToInt(float number) {
        // Adds 0.5 and then truncates, which rounds non-negative values to nearest: 7.5 becomes 8
        // and 7.4 becomes 7.
        return (int) (0.5f + number);
    }

}
