/*
 * Draws a pulsing loader of three concentric filled circles around the bounds' centre. Each circle
 * is driven by a pair of endlessly repeating one-second linear animators: scale runs from 0 to 1
 * while alpha runs from 255 to 0. The three pairs start 0, 150 and 300 ms apart. The animators are
 * built once, on the first start(). Their update listeners are kept in a map and attached only in
 * startAnimators. Each update writes into the scales and alphas arrays and invalidates, and draw
 * reads those arrays.
 */
package com.mimevio.diary.view;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.HashMap;

public class LoadingDrawable extends Drawable implements Animatable {

    /**
     * Shared default, so the bounds width and height read as 0 until onBoundsChange supplies real
     * bounds.
     */
    private static final Rect EMPTY_RECT = new Rect();
    private ArrayList<ValueAnimator> animators;//含有3组动画，2种动画分别动画后一起用
    private boolean started;//是否已经创建动画
    /**
     * Listeners are kept apart from the animators because stopAnimators strips them. A later
     * start() re-attaches them from here.
     */
    private HashMap<ValueAnimator, AnimatorUpdateListener> listeners = new HashMap<>();
    /**
     * Overall alpha from setAlpha. drawCircles uses it only as a multiplier on each circle's own
     * alpha.
     */
    private int alpha = 255;
    protected Rect bounds = EMPTY_RECT;
    int[] alphas = new int[]{255, 255, 255};
    private Paint paint = new Paint();
    private float[] scales = new float[]{1.0f, 1.0f, 1.0f};

    public LoadingDrawable() {
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    @Override
    public void start() {
        ensureAnimators();
        // 由于只有一次动画，当第一个动画开始过，就认为动画已经启动，不再响应
        if (animators == null || isAnyStarted()) {
            return;
        }
        // 开始动画
        startAnimators();
        // 刷新绘制
        invalidateSelf();
    }

    private void ensureAnimators() {
        // started means the animators exist, not that they are running, so they are created only
        // once per drawable.
        if (!started) {
            animators = createAnimators();
            started = true;
        }
    }

    @Override
    public void stop() {
        stopAnimators();
    }

    private void stopAnimators() {
        if (animators != null) {
            for (ValueAnimator animator : animators) {
                // Listeners are removed before end() so the final value that end() applies does
                // not reach scales and alphas. Once ended, isStarted is false, so start() can run
                // them again.
                if (animator != null && animator.isStarted()) {
                    animator.removeAllUpdateListeners();
                    animator.end();
                }
            }
        }
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    private boolean isAnyStarted() {
        for (ValueAnimator animator : animators) {
            // 只看第一个动画是否已开始
            return animator.isStarted();
        }
        return false;
    }

    @Override
    public boolean isRunning() {
        // Before the first start() no animators exist yet.
        if (animators == null) {
            return false;
        }
        for (ValueAnimator animator : animators) {
            // 只看第一个动画是否在运行
            return animator.isRunning();
        }
        return false;
    }

    @Override
    public void draw(Canvas c) {
        drawCircles(c, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    @Override
    public int getOpacity() {
        // The circles are drawn with fading alpha, so the result is never opaque.
        return PixelFormat.TRANSLUCENT;
    }


    /**
     * 创建动画
     */
    public ArrayList<ValueAnimator> createAnimators() {
        // The list holds six animators, two per circle: scale at index 2i and alpha at 2i+1.
        final ArrayList<ValueAnimator> animators = new ArrayList<>();
        //目前有2种动画，3组动画
        long[] delays = {0, 150, 300};
        for (int i2 = 0; i2 < 3; i2++) {
            // A final copy of the loop index is needed so the anonymous listeners can write to the
            // matching slot of scales and alphas.
            final int i = i2;
            //缩放动画 1  圆变大
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(0, 1);
            scaleAnim.setInterpolator(new LinearInterpolator());
            scaleAnim.setDuration(1000);
            scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
            putListener(scaleAnim, new AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scales[i] = (float) animation.getAnimatedValue();
                    redraw();
                }
            });
            // The start delay applies only to the first run, not to each repeat, so the circles
            // keep a fixed 150 ms offset from one another.
            scaleAnim.setStartDelay(delays[i2]);

            //透明动画 2  圆变淡
            ValueAnimator alphaAnim = ValueAnimator.ofInt(255, 0);
            alphaAnim.setInterpolator(new LinearInterpolator());
            alphaAnim.setDuration(1000);
            alphaAnim.setRepeatCount(ValueAnimator.INFINITE);
            putListener(alphaAnim, new AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    alphas[i] = (int) animation.getAnimatedValue();
                    redraw();
                }
            });
            alphaAnim.setStartDelay(delays[i2]);

            animators.add(scaleAnim);
            animators.add(alphaAnim);
        }

        return animators;
    }

    /**
     * Only records the listener. It is attached to the animator later, in startAnimators.
     */
    public void putListener(ValueAnimator animator, AnimatorUpdateListener l) {
        listeners.put(animator, l);
    }

    public void redraw() {
        invalidateSelf();
    }

    public void drawCircles(Canvas c, Paint p) {
        for (int i = 0; i < 3; i++) {
            // Combines the two alphas with integer arithmetic. For example, a circle alpha of 128
            // with an overall alpha of 128 gives 128*128/255 = 64.
            p.setAlpha(alphas[i] * alpha / 255);
            c.save();
            // Scales about the centre, so a circle grows outward from the middle. With bounds 100
            // wide, the base radius is 46 and the drawn radius is 23 at scale 0.5.
            c.scale(scales[i], scales[i], getBoundsWidth() / 2, getBoundsHeight() / 2);
            // The radius comes from the width alone and is inset by 4 px. Height only sets the
            // vertical centre.
            c.drawCircle(getBoundsWidth() / 2, getBoundsHeight() / 2, getBoundsWidth() / 2 - 4, p);
            c.restore();
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        applyBounds(bounds);
    }

    public void applyBounds(Rect bounds) {
        applyBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    public void applyBounds(int left, int top, int right, int bottom) {
        bounds = new Rect(left, top, right, bottom);
    }

    public int getBoundsWidth() {
        return bounds.width();
    }

    public int getBoundsHeight() {
        return bounds.height();
    }

    private void startAnimators() {
        for (int i = 0; i < animators.size(); i++) {
            ValueAnimator animator = animators.get(i);

            // An animator with no recorded listener still starts but updates nothing.
            AnimatorUpdateListener updateListener = listeners.get(animator);
            if (updateListener != null) {
                animator.addUpdateListener(updateListener);
            }
            animator.start();
        }
    }
}
