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
 * 圆角图片
 */
public class CircleImageView extends MaskedImage {
  private int cornerRadius;

  public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initRadius();
  }

  public CircleImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initRadius();
  }

  public CircleImageView(Context context) {
    super(context);
    initRadius();
  }

  private void initRadius() {
    cornerRadius = (int) (100 * DensityUtils.getScale(getContext()));// 设置成圆角

  }

  @Override
  public Bitmap createMask() {
    final Bitmap mask =
        Bitmap.createBitmap(getWidth() > 0 ? getWidth() : DensityUtils.dip2px(20),
            getHeight() > 0 ? getHeight() : DensityUtils.dip2px(20), Bitmap.Config.ARGB_8888);
    final Canvas canvas = new Canvas(mask);
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(Color.BLACK);

    final int roundedradius = dpToPx(getContext(), cornerRadius);

    float width = getWidth();
    float height = getHeight();
    final RectF roundRect = new RectF(0, 0, width, height);
    canvas.drawRoundRect(roundRect, roundedradius, roundedradius, paint);

    return mask;
  }

  /**
   * Convert dp (density independent pixels) to pixels
   *
   * @param context context with which to access resources
   * @param dp the pixel values in dp
   * @return the pixels needed to display dp number of dips
   */
  public int dpToPx(Context context, int dp) {
    return roundPx(dp * context.getResources().getDisplayMetrics().density);
  }

  /**
   * Round the input float to the nearest integer
   */
  public int roundPx(float position) {
    return (int) (position + 0.5f);
  }
}
