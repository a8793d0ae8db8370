/*
 * Draws its image through an alpha mask that subclasses supply. onDraw paints the drawable into an
 * offscreen layer. It then draws the bitmap from createMask with DST_IN, so only the drawable
 * pixels under opaque mask pixels remain. A new mask bitmap and paint are created on every draw,
 * which the lint suppression covers.
 */
package com.mimevio.shop.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("DrawAllocation")
public abstract class MaskedImage extends ImageView {

  private static final Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

  public MaskedImage(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public MaskedImage(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MaskedImage(Context context) {
    super(context);
  }

  @Override
  protected void onDraw(final Canvas canvas) {
    // Without a drawable nothing is drawn. ImageView's own onDraw is never called, so scale type
    // and image matrix have no effect.
    final Drawable drawable = getDrawable();

    if (drawable != null) {
      final Paint paint = new Paint();
      paint.setFilterBitmap(false);

      final int saveCount =
          canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.MATRIX_SAVE_FLAG
              | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
              | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG
              );

      // The drawable is stretched to the full view size before masking.
      drawable.setBounds(0, 0, getWidth(), getHeight());

      drawable.draw(canvas);

      paint.setXfermode(xfermode);
      canvas.drawBitmap(createMask(), 0, 0, paint);
      canvas.restoreToCount(saveCount);
    }
  }

  public abstract Bitmap createMask();
}
