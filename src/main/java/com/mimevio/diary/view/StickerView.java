package com.mimevio.diary.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A sticker over the photo: a bitmap that the user moves, turns and scales (with the handle at its
 * lower right corner) or deletes (with the cross at its upper left corner) while it has the focus.
 */
public class StickerView extends View {

    public interface StickerDeleteListener {
        void onStickerDelete(StickerView stickerView);
    }

    public int markIndex;
    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float iconRadius;
    private boolean focused;
    private boolean rotating;
    private boolean moving;
    private final PointF last = new PointF();
    private StickerDeleteListener deleteListener;

    public StickerView(Context context) {
        super(context);
        iconRadius = 12 * context.getResources().getDisplayMetrics().density;
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2);
    }

    /** Shows the picture centred at a third of the parent's width. */
    public void setWaterMark(Bitmap bitmap, int parentWidth, int parentHeight) {
        this.bitmap = bitmap;
        matrix.reset();
        if (bitmap == null) {
            return;
        }
        float scale = parentWidth / 3f / bitmap.getWidth();
        matrix.postScale(scale, scale);
        matrix.postTranslate((parentWidth - bitmap.getWidth() * scale) / 2, (parentHeight - bitmap.getHeight() * scale) / 2);
        focused = true;
        invalidate();
    }

    public void attachTo(ViewGroup parent) {
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnStickerDeleteListener(StickerDeleteListener listener) {
        this.deleteListener = listener;
    }

    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        focused = focusable;
        invalidate();
    }

    public RectF getContentRect() {
        RectF rect = new RectF();
        if (bitmap != null) {
            matrix.mapRect(rect, new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()));
        }
        return rect;
    }

    private PointF corner(float x, float y) {
        float[] pts = {x, y};
        matrix.mapPoints(pts);
        return new PointF(pts[0], pts[1]);
    }

    private boolean near(PointF p, float x, float y) {
        return bitmap != null && Math.hypot(p.x - x, p.y - y) <= iconRadius * 1.5f;
    }

    public boolean isOnDeleteIcon(float x, float y) {
        return near(corner(0, 0), x, y);
    }

    public boolean isOnRotateIcon(float x, float y) {
        return bitmap != null && near(corner(bitmap.getWidth(), bitmap.getHeight()), x, y);
    }

    /** Draws the sticker alone on a bitmap of the photo's size. */
    public Bitmap render(int width, int height) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            Matrix m = new Matrix(matrix);
            m.postScale((float) width / getWidth(), (float) height / getHeight());
            new Canvas(result).drawBitmap(bitmap, m, null);
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (focused) {
            PointF a = corner(0, 0);
            PointF b = corner(bitmap.getWidth(), 0);
            PointF c = corner(bitmap.getWidth(), bitmap.getHeight());
            PointF d = corner(0, bitmap.getHeight());
            canvas.drawLine(a.x, a.y, b.x, b.y, framePaint);
            canvas.drawLine(b.x, b.y, c.x, c.y, framePaint);
            canvas.drawLine(c.x, c.y, d.x, d.y, framePaint);
            canvas.drawLine(d.x, d.y, a.x, a.y, framePaint);
            canvas.drawCircle(a.x, a.y, iconRadius, framePaint);
            canvas.drawCircle(c.x, c.y, iconRadius, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!focused || bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (isOnDeleteIcon(x, y)) {
                    ((ViewGroup) getParent()).removeView(this);
                    if (deleteListener != null) {
                        deleteListener.onStickerDelete(this);
                    }
                    return true;
                }
                rotating = isOnRotateIcon(x, y);
                moving = !rotating && getContentRect().contains(x, y);
                last.set(x, y);
                return rotating || moving;
            case MotionEvent.ACTION_MOVE:
                if (rotating) {
                    RectF r = getContentRect();
                    float cx = r.centerX();
                    float cy = r.centerY();
                    float scale = (float) (Math.hypot(x - cx, y - cy) / Math.hypot(last.x - cx, last.y - cy));
                    float angle = (float) Math.toDegrees(Math.atan2(y - cy, x - cx) - Math.atan2(last.y - cy, last.x - cx));
                    matrix.postScale(scale, scale, cx, cy);
                    matrix.postRotate(angle, cx, cy);
                } else if (moving) {
                    matrix.postTranslate(x - last.x, y - last.y);
                }
                last.set(x, y);
                invalidate();
                return true;
            default:
                rotating = false;
                moving = false;
                return true;
        }
    }
}
