package com.tortanix.framework.ui.animation;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.util.SparseArray;
import android.view.View;
import android.widget.GridView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.view.ViewHelper;
import com.tortanix.framework.ui.listview.ListViewInfo;

/**
 * Staggers item entry animations and keeps the running set per item view, keyed by the view's hash
 * code. A recycled view replaces its own entry.
 */
public class AnimationController {
    @NonNull
    private final SparseArray<Animator> animators = new SparseArray<>();

    private int initialDelay = 150;
    private int staggerDelay = 100;
    private int duration = 300;
    private boolean shouldAnimate = true;

    @NonNull
    private final ListViewInfo listViewInfo;

    private long startTime;

    private int firstPosition;
    private int lastPosition;

    public AnimationController(@NonNull final ListViewInfo listViewInfo) {
        this.listViewInfo = listViewInfo;
        startTime = -1L;
        firstPosition = -1;
        lastPosition = -1;
    }

    public void cancelAll() {
        for (int index = 0; index < animators.size(); index++) {
            // Every stored set is cancelled before the map and all position and time markers go
            // back to their start values.
            animators.get(animators.keyAt(index)).cancel();
        }

        animators.clear();
        firstPosition = -1;
        lastPosition = -1;
        startTime = -1L;
        shouldAnimate = true;
    }

    void setLastPosition(final int lastPosition) {
        this.lastPosition = lastPosition;
    }

    /**
     * @param duration The duration for each single animation. Default is 300.
     */
    public void setDuration(final int duration) {
        this.duration = duration;
    }

    /**
     * @param delay The delay between the animations of consecutive items. Default is 100.
     */
    public void setAnimationDelay(final int delay) {
        this.staggerDelay = delay;
    }

    void cancelAnimation(@NonNull final View view) {
        final int itemViewHashCode = view.hashCode();
        final Animator animator = animators.get(itemViewHashCode);
        if (animator != null) {
            // end() rather than cancel() moves the view to its final values, so it is not left
            // faded out.
            animator.end();
            animators.remove(itemViewHashCode);
        }
    }

    public void animateItem(final int position, @NonNull final View view, @NonNull final Animator[] animators) {
        if (!shouldAnimate) {
            return;
        }

        // Positions at or below the last animated one are skipped, so scrolling back up does not
        // replay entry animations.
        if (position <= lastPosition) {
            return;
        }

        // The first animated position anchors the stagger used by getDelay().
        if (firstPosition == -1) {
            firstPosition = position;
        }

        startAnimation(position, view, animators);
        lastPosition = position;
    }

    private void startAnimation(final int position, @NonNull final View view, @NonNull final Animator[] animators) {
        if (startTime == -1L) {
            startTime = SystemClock.uptimeMillis();
        }

        // Alpha is set to 0 before the start delay, so the view stays hidden until its fade-in
        // actually begins.
        ViewHelper.setAlpha(view, 0f);

        final AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setStartDelay(getDelay(position));
        set.setDuration(duration);
        set.start();

        this.animators.put(view.hashCode(), set);
    }

    /**
     * Calculate the specific animation delay for each item view.
     * Respects the position of the view and uses an initial delay.
     *
     * @param position The position of the view for which the animation will be played.
     * @return The counted animation delay.
     */
    @SuppressLint("NewApi")
    private int getDelay(final int position) {
        final int delay;

        // The adapter view is filled, so the entering item does not receive the initial animation delay
        if (listViewInfo.getLastVisiblePosition() - listViewInfo.getFirstVisiblePosition() + 1 <
                position - 1 - firstPosition) {

            delay = staggerDelay;

            if (listViewInfo.getParentView() instanceof GridView && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

                // Included the column position into the formula to respect the column of the entering item
                final int columnPosition = position % ((GridView) listViewInfo.getParentView()).getNumColumns();
                return delay + columnPosition * staggerDelay;

            }

        } else {
            // Delays count from the first animation's start time. Position 3 with firstPosition 0
            // is due 150+300=450 ms after startTime, less the time already elapsed.
            final int additionalDelay = (position - firstPosition) * staggerDelay;
            final long elapsedDelay = (startTime + initialDelay + additionalDelay) - SystemClock.uptimeMillis();
            delay = Math.max(0, (int) elapsedDelay); // avoid negative delays
        }

        return delay;
    }

}
