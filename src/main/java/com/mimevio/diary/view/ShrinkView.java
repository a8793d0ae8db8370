/*
 * Loading indicator view that sizes, centers and draws a LoadingDrawable and animates it only
 * while visible and attached. Its size is the drawable's intrinsic size clamped to min and max
 * bounds plus padding. onSizeChanged fits the drawable into the padded area, keeping its aspect
 * ratio, and drawIndicator translates the canvas by the padding to match. Starting is deferred:
 * startIndicator only sets a flag and the next draw starts the drawable, while stopIndicator stops
 * it at once.
 */
package com.mimevio.diary.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.mimevio.diary.R;

/**
 * 全局统一风格的加载动画
 * 
 */
public class ShrinkView extends View {
	 /**
	  * These flags and the shown time are read and written only by the show and hide runnables
	  * below.
	  */
	 private long shownTime = -1;
	    private boolean hiding = false;
	    private boolean showing = false;
	    private boolean suppressed = false;
	/**
	 * Size limits in pixels, replaced by the styled attributes in initAttributes.
	 */
	int minWidth = 24;
	int maxWidth = 48;
	int minHeight = 24;
	int maxHeight = 48;


   
    private int indicatorColor;
    private LoadingDrawable indicator;
    private boolean animating;
    public ShrinkView(Context context) {
        this(context, null);
    }

    public ShrinkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public ShrinkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context,attrs,defStyleAttr);
    }

    private void initAttributes(Context context,AttributeSet attrs, int defStyleAttr) {
        minWidth =  24;
        maxWidth =  48;
        minHeight =  24;
        maxHeight =  48;

        // Values come from the layout and the default style; each missing size keeps its 24 or 48
        // px fallback, and the color falls back to white.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShrinkView, defStyleAttr, 0);

        minWidth = a.getDimensionPixelSize(R.styleable.ShrinkView_minWidth2, minWidth);
        maxWidth = a.getDimensionPixelSize(R.styleable.ShrinkView_maxWidth2, maxWidth);
        minHeight = a.getDimensionPixelSize(R.styleable.ShrinkView_minHeight2, minHeight);
        maxHeight = a.getDimensionPixelSize(R.styleable.ShrinkView_maxHeight2, maxHeight);

        indicatorColor = a.getColor(R.styleable.ShrinkView_indicatorColor2, Color.WHITE);

        // Runs before recycle, so indicatorColor has already been read when setShrink applies it.
        setShrink(new LoadingDrawable());

        a.recycle();
    }
    private void setShrink(LoadingDrawable d) {
        // Swapping drawables unhooks the old one first so its scheduled animation frames no longer
        // reach this view.
        if (indicator != d) {
            if (indicator != null) {
                indicator.setCallback(null);
                unscheduleDrawable(indicator);
            }

            indicator = d;
            // setIndicatorColor calls into indicator, so it has to follow the assignment above.
            setIndicatorColor(indicatorColor);

            if (d != null) {
                // With this view as callback, the drawable's invalidate and scheduling requests
                // come here, and verifyDrawable accepts them.
                d.setCallback(this);
            }

            postInvalidate();
        }
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        indicator.setColor(indicatorColor);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == indicator || super.verifyDrawable(who);
    }

    /**
     * Only marks the animation as pending, and only when visible; drawIndicator starts it on the
     * next draw.
     */
    void startIndicator() {
        if (getVisibility() == VISIBLE) {
            if (indicator instanceof Animatable) {
                animating = true;
            }

            postInvalidate();
        }
    }

    void stopIndicator() {
        if (indicator instanceof Animatable) {
            indicator.stop();
            animating = false;
        }

        postInvalidate();
    }

    @Override
    public void setVisibility(int visibility) {
        // Acts only on a real change: hiding stops the drawable and showing restarts it.
        if (getVisibility() != visibility) {
            super.setVisibility(visibility);
            if (visibility == GONE || visibility == INVISIBLE)
                stopIndicator();
            else
                startIndicator();

        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Also called when an ancestor's visibility changes, so hiding a parent stops the
        // animation too.
        if (visibility == GONE || visibility == INVISIBLE) {
            stopIndicator();
        } else {
            startIndicator();
        }
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        if (verifyDrawable(drawable)) {
            final Rect dirty = drawable.getBounds();
            // Bounds are relative to the padded area, so they are shifted by padding and scroll;
            // e.g. bounds (0,0,48,48) with padding left 8 and top 4 invalidate (8,4,56,52).
            final int scrollX = getScrollX() + getPaddingLeft();
            final int scrollY = getScrollY() + getPaddingTop();

            invalidate(dirty.left + scrollX, dirty.top + scrollY,
                    dirty.right + scrollX, dirty.bottom + scrollY);
        } else {
            super.invalidateDrawable(drawable);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        layoutIndicator(w, h);
    }

    private void layoutIndicator(int w, int h) {
        // Align the indicator at the center
        int indicatorWidth = w - (getPaddingRight() + getPaddingLeft());
        int indicatorHeight = h - (getPaddingTop() + getPaddingBottom());

        if (indicator != null) {
            int left = 0;
            int top = 0;
            int right = indicatorWidth;
            int bottom = indicatorHeight;

            final float boundWidth = (float) indicatorWidth;
            final float boundHeight = (float) indicatorHeight;
            int dx = 0;
            int dy = 0;

            // Keep the indicator bound
            final float intrinsicWidth = indicator.getIntrinsicWidth();
            final float intrinsicHeight = indicator.getIntrinsicHeight();
            final float intrinsicRatio = intrinsicWidth / intrinsicHeight;
            final float boundRatio = boundWidth / boundHeight;
            // Shrinks one side so the drawable keeps its intrinsic ratio, then centers it; e.g. a
            // 100x50 area with a square drawable gives width 50, dx 25 and bounds (25,0,75,50).
            if (intrinsicRatio != boundRatio) {
                // Scale indicator to fit container
                if (boundRatio > intrinsicRatio) {
                    final int width = (int) (intrinsicRatio * boundHeight);
                    dx = (indicatorWidth - width) / 2;
                    left = dx;
                    right = left + width;
                } else {
                    final int height = (int) (1 / intrinsicRatio * boundWidth);
                    dy = (indicatorHeight - height) / 2;
                    top = dy;
                    bottom = top + height;
                }
            }
            indicator.setBounds(left, top, right, bottom);
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawIndicator(canvas);
    }

    void drawIndicator(Canvas canvas) {
        final Drawable indicator = this.indicator;
        if (indicator != null) {
            int saveCount = canvas.save();
            // offset by padding
            canvas.translate(getPaddingLeft(), getPaddingTop());

            indicator.draw(canvas);
            canvas.restoreToCount(saveCount);

            // Animation
            if (animating && (indicator instanceof Animatable)) {
                ((Animatable) indicator).start();
                animating = false;
            }
        }
    }
    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int dw = 0;
        int dh = 0;

        final Drawable indicator = this.indicator;
        if (indicator != null) {
            // Intrinsic size clamped into [min, max]; with the defaults, 100 becomes 48 and 10
            // becomes 24.
            dw = Math.max(minWidth, Math.min(maxWidth, indicator.getIntrinsicWidth()));
            dh = Math.max(minHeight, Math.min(maxHeight, indicator.getIntrinsicHeight()));
        }

        syncDrawableState();

        dw += getPaddingLeft() + getPaddingRight();
        dh += getPaddingTop() + getPaddingBottom();

        // Padding is added on top of the clamped size, and the parent's spec then decides the
        // final size.
        setMeasuredDimension(resolveSizeAndState(dw, widthMeasureSpec, 0),
                resolveSizeAndState(dh, heightMeasureSpec, 0));
    }
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Keeps a stateful drawable in step with the pressed, focused and other view states.
        syncDrawableState();

    }

    private void syncDrawableState() {
        int[] state = getDrawableState();
        final Drawable indicator = this.indicator;
        if (indicator != null && indicator.isStateful()) {
            indicator.setState(state);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);

        if (indicator != null) {
            // Passes the touch hotspot on, so drawables that use it, such as ripples, can follow
            // the finger.
            indicator.setHotspot(x, y);
        }
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startIndicator();
        // Queued show or hide runnables are dropped on attach and on detach, so none posted
        // earlier runs afterwards.
        cancelPending();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopIndicator();
        super.onDetachedFromWindow();
        cancelPending();
    }
    private final Runnable hideRunnable = new Runnable() {
        @Override public void run() {
            hiding = false;
            shownTime = -1;
            // Clears the shown time and hides the view, which also stops the drawable through
            // setVisibility.
            setVisibility(GONE);
        }
    };

    private final Runnable showRunnable = new Runnable() {
        @Override public void run() {
            showing = false;
            // A suppressed show leaves the view as it is; otherwise the show time is recorded and
            // the view is made visible, which starts the drawable.
            if (!suppressed) {
                shownTime = System.currentTimeMillis();
                setVisibility(View.VISIBLE);
            }
        }
    };
    private void cancelPending() {
        removeCallbacks(hideRunnable);
        removeCallbacks(showRunnable);
    }
}
