/*
 * Round checkbox drawn on a canvas in three layers: an outer disc in currentColor scaled by scale,
 * an inner disc in uncheckedColor whose radius follows circleProgress, and, while checked and
 * tickVisible, a white center disc. setChecked snaps every animation field to its final value and
 * notifies the listener. A click instead toggles, hides the tick and runs value animators on
 * circleProgress, currentColor and scale, and the tick returns after duration ms. onLayout derives
 * the center, stroke width and tick geometry from the measured size.
 */
package com.mimevio.diary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Checkable;

import com.nineoldandroids.animation.ValueAnimator;
import com.mimevio.diary.R;
import com.tortanix.framework.utils.DensityUtils;

public class SmoothCheckBox extends View implements Checkable {

    private static final int DEFAULT_CHECKED_COLOR = Color.parseColor("#cc3333");
    private static final int DEFAULT_UNCHECKED_STROKE_COLOR = Color.parseColor("#DFDFDF");

    private boolean checked;
    private boolean tickVisible;

    /**
     * 1 means the inner disc covers all but the ring (the unchecked look) and 0 means it is gone
     * (the checked look).
     */
    private float circleProgress = 1.0f;
    private float tickOffset;
    private float tickLength1;
    private float tickLength2;
    /**
     * Outer disc radius factor; the click animations dip it from 1 to 0.8 and back.
     */
    private float scale = 1.0f;

    private Point[] tickPoints;
    private Point center;
    private Path tickPath;
    private int viewWidth;
    private int duration;
    private Paint tickPaint;
    private Paint strokePaint;
    private Paint fillPaint;
    private OnCheckedChangeListener listener;

    private int strokeWidth;
    private int checkedColor;
    private int uncheckedColor;
    private int currentColor;
    private int uncheckedStrokeColor;

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray typedArray =
                getContext().obtainStyledAttributes(attrs, R.styleable.SmoothCheckBox);
        int tickColor = typedArray.getColor(R.styleable.SmoothCheckBox_color_tick, Color.WHITE);
        duration = typedArray.getInt(R.styleable.SmoothCheckBox_duration, 300);
        uncheckedStrokeColor = typedArray.getColor(R.styleable.SmoothCheckBox_color_unchecked_stroke,
                DEFAULT_UNCHECKED_STROKE_COLOR);
        checkedColor = typedArray.getColor(R.styleable.SmoothCheckBox_color_checked,
                DEFAULT_CHECKED_COLOR);
        uncheckedColor = typedArray.getColor(R.styleable.SmoothCheckBox_color_unchecked,
                Color.WHITE);
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.SmoothCheckBox_stroke_width,
                DensityUtils.dp2px(0f));

        typedArray.recycle();

        // Starts with the unchecked look; the first setChecked or click replaces it.
        currentColor = uncheckedStrokeColor;

        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setColor(tickColor);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(uncheckedStrokeColor);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(checkedColor);

        tickPath = new Path();

        center = new Point();

        tickPoints = new Point[3];
        tickPoints[0] = new Point();
        tickPoints[1] = new Point();
        tickPoints[2] = new Point();

        // isClickable reflects the clickable attribute read by the View constructor, so the click
        // handler exists only when the layout makes the box clickable.
        if (isClickable()) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // toggle runs first so that isChecked below returns the new state; setChecked
                    // has already snapped to the final look, and the animators then restart from
                    // their own start values.
                    toggle();
                    tickVisible = false;
                    tickOffset = 0f;

                    if (isChecked()) {
                        animateCheck();
                    } else {
                        animateUncheck();
                    }
                }
            });
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The checked state travels with the superclass state in one Bundle under two fixed keys.
        bundle.putParcelable("InstanceState", super.onSaveInstanceState());
        bundle.putBoolean("CheckedState", isChecked());
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // Restoring goes through setChecked, so a registered listener is told of the restored
            // state.
            setChecked(bundle.getBoolean("CheckedState"));
            super.onRestoreInstanceState(bundle.getParcelable("InstanceState"));
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        // No animation here: the fields jump to the end state, and the listener fires even when
        // the value did not change.
        resetAnimationState();
        invalidate();
        if (listener != null) {
            listener.onCheckedChanged(this, this.checked);
        }
    }

    private void resetAnimationState() {
        tickVisible = true;
        scale = 1.0f;
        circleProgress = isChecked() ? 0.0f : 1.0f;
        currentColor = isChecked() ? checkedColor : uncheckedStrokeColor;
        // Uses the tick lengths from the last layout, so before the first layout they are 0.
        tickOffset = isChecked() ? tickLength1 + tickLength2 : 0;
    }

    private int resolveSize(int measureSpec) {
        int size;
        int specSize = View.MeasureSpec.getSize(measureSpec);
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int defaultSize = DensityUtils.dp2px(25f);
        switch (specMode) {
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
                // Outside EXACTLY the size is min(25 dp, spec size), and this holds in UNSPECIFIED
                // mode too.
                size = Math.min(defaultSize, specSize);
                break;
            case View.MeasureSpec.EXACTLY:
                size = specSize;
                break;
            default:
                size = 0;
                break;
        }

        return size;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size set by super is overwritten right after by the values from resolveSize.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(widthMeasureSpec);
        int height = resolveSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        viewWidth = getMeasuredWidth();
        // 0 means derive it from the width: width/10, capped at width/5 and at least 3 px; e.g.
        // width 20 gives 2, which stays under the cap of 4 and is then raised to 3. The result is
        // stored, so later layouts keep it.
        strokeWidth = (strokeWidth == 0) ? getMeasuredWidth() / 10 : strokeWidth;
        strokeWidth = (strokeWidth > getMeasuredWidth() / 5) ? getMeasuredWidth() / 5 : strokeWidth;
        strokeWidth =(strokeWidth < 3) ? 3 : strokeWidth;

        center.x = viewWidth / 2;
        center.y = getMeasuredHeight() / 2;

        // Tick points sit on a 30-unit grid at (7,14), (13,20) and (22,10), scaled to the measured
        // size.
        tickPoints[0].x = Math.round(getMeasuredWidth() / 30f * 7f);
        tickPoints[0].y = Math.round(getMeasuredHeight() / 30f * 14f);
        tickPoints[1].x = Math.round(getMeasuredWidth() / 30f * 13f);
        tickPoints[1].y = Math.round(getMeasuredHeight() / 30f * 20f);
        tickPoints[2].x = Math.round(getMeasuredWidth() / 30f * 22f);
        tickPoints[2].y = Math.round(getMeasuredHeight() / 30f * 10f);

        // Segment lengths; at 30x30 px they are about 8.49 and 13.45.
        tickLength1 = (float) Math.sqrt(Math.pow(tickPoints[1].x - tickPoints[0].x, 2)
                + Math.pow(tickPoints[1].y - tickPoints[0].y, 2));
        tickLength2 = (float) Math.sqrt(Math.pow(tickPoints[2].x - tickPoints[1].x, 2)
                + Math.pow(tickPoints[2].y - tickPoints[1].y, 2));

        tickPaint.setStrokeWidth(strokeWidth);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawBackground(canvas);

        drawFill(canvas);

        drawTick(canvas);
    }

    /**
     * fill inside, uncheck -> check
     */
    private void drawFill(Canvas canvas) {
        // fillPaint is shared with drawWhiteTick, so its color is reset on every draw.
        fillPaint.setColor(uncheckedColor);
        // When unchecked, the disc is inset by strokeWidth, leaving a ring of currentColor; e.g.
        // width 75 gives center.x 37, stroke 7 and radius 30. At progress 0 the disc vanishes and
        // the full outer disc shows.
        float radius = (center.x - strokeWidth) * circleProgress;
        canvas.drawCircle(center.x, center.y, radius, fillPaint);
    }

    /**
     * outer circle in the current color
     */
    private void drawBackground(Canvas canvas) {
        strokePaint.setColor(currentColor);
        canvas.drawCircle(center.x, center.y, center.x * scale, strokePaint);
    }

    private void drawTick(Canvas canvas) {
        if (tickVisible && isChecked()) {
            drawWhiteTick(canvas);
        }
    }

    /**
     * draw clear zone
     */
    private void drawWhiteTick(Canvas canvas) {
        fillPaint.setColor(Color.WHITE);
        // Grows as circleProgress falls, reaching half the outer radius when fully checked; e.g.
        // center.x 37 gives 18.5.
        float radius = center.x * 0.5f * (1 - circleProgress);
        canvas.drawCircle(center.x, center.y, radius, fillPaint);
    }

    /**
     * uncheck -> check
     */
    private void animateCheck() {
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        // Integer math: duration 300 gives 200 ms, so the fill closes before the bounce ends.
        animator.setDuration(duration / 3 * 2);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                circleProgress = (Float) animation.getAnimatedValue();
                // The color moves from uncheckedColor to checkedColor as progress falls from 1 to
                // 0.
                currentColor = blendColor(uncheckedColor, checkedColor, 1 - circleProgress);
                postInvalidate();
            }
        });
        animator.start();

        // Bounce: scale goes 1, 0.8, 1 over the full duration, shrinking and then restoring the
        // outer disc.
        ValueAnimator animator2 = ValueAnimator.ofFloat(1f, 0.8f, 1f);
        animator2.setDuration(duration);
        animator2.setInterpolator(new LinearInterpolator());
        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scale = (Float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        animator2.start();

        scheduleTickShow();
    }

    /**
     * check -> uncheck
     */
    private void animateUncheck() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                circleProgress = (Float) animation.getAnimatedValue();
                // Fades toward uncheckedStrokeColor, the color_unchecked_stroke value or its
                // default.
                currentColor = blendColor(checkedColor, uncheckedStrokeColor, circleProgress);
                postInvalidate();
            }
        });
        animator.start();

        ValueAnimator animator2 = ValueAnimator.ofFloat(1f, 0.8f, 1f);
        animator2.setDuration(duration);
        animator2.setInterpolator(new LinearInterpolator());
        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scale = (Float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        animator2.start();
    }

    private void scheduleTickShow() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs duration ms after the click. If the box has been unchecked by then, nothing
                // shows, since drawTick also checks isChecked. Each click posts its own runnable.
                tickVisible = true;
                postInvalidate();
            }
        }, duration);
    }

    /**
     * Linear blend per RGB channel with alpha forced to 0xFF: ratio 0 gives color1 and 1 gives
     * color2; e.g. white and #cc3333 at 0.5 give #E59999 after truncation.
     */
    private static int blendColor(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        final int r = (int) (((color1 & 0x00FF0000) >> 16) * inverseRatio
                + ((color2 & 0x00FF0000) >> 16) * ratio);
        final int g = (int) (((color1 & 0x0000FF00) >> 8) * inverseRatio
                + ((color2 & 0x0000FF00) >> 8) * ratio);
        final int b = (int) ((color1 & 0x000000FF) * inverseRatio + (color2 & 0x000000FF) * ratio);

        return Color.argb(0xFF, r, g, b);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Interface definition for a callback to be invoked when a {@link SmoothCheckBox}
     * checked state is changed.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }

}
