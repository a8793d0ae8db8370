/*
 * Wraps a BaseAdapter so each item view gets an entrance animation the first time it appears. The
 * animation combines the wrapped adapter's animators (when that adapter is also a
 * ListAdapterWrapper), this subclass's getAnimators result and a fade-in, and passes them to an
 * AnimationController. setAbsListView2 must be called before getView or reset, because the
 * controller is created there. When wrappers are nested, the inner one has its own animating
 * switched off, so only the outermost drives playback, and reset is passed inward.
 */
package com.tortanix.framework.ui.animation;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.tortanix.framework.ui.adapters.AdapterWrapper;
import com.tortanix.framework.ui.listview.AnimatorArrayUtils;
import com.tortanix.framework.ui.listview.ListViewInfo;

/**
 * Subclass this to add animations to a View when it appears for the first time.
 */
public abstract class ListAdapterWrapper extends AdapterWrapper {
    @Nullable
    private AnimationController animationController;
    /**
     * Stays true only while getView keeps asking for the first recorded position. It becomes false
     * for good, until reset, once another position arrives.
     */
    private boolean shouldAnimate = true;
    private int lastPosition = -1;
    private boolean animationsEnabled = true;

    protected ListAdapterWrapper(@NonNull final BaseAdapter baseAdapter) {
        super(baseAdapter);

        // An inner wrapper with animations disabled skips both cancelling and animating in its own
        // getView. Its getAnimators is still used by the outer wrapper.
        if (baseAdapter instanceof ListAdapterWrapper) {
            ((ListAdapterWrapper) baseAdapter).disableAnimations();
        }
    }

    @Override
    public void setAbsListView2(@NonNull final ListViewInfo listViewInfo) {
        super.setAbsListView2(listViewInfo);
        // The controller is built from the list's visible-range info, which it needs to compute
        // stagger delays.
        animationController = new AnimationController(listViewInfo);
    }

    private void disableAnimations() {
        animationsEnabled = false;
    }

    /**
     * Call this method to reset the animation flags in case you need to animate an entering bunch
     * of the data again.
     */
    public void reset() {
        if (getAbsListView() == null) {
            throw new IllegalStateException("Call setAbsListView() on this AnimationAdapter first!");
        }

        assert animationController != null;
        // Ends every running animator set and clears the controller's first, last and start-time
        // state, so the next items animate as a fresh batch.
        animationController.cancelAll();
        shouldAnimate = true;
        lastPosition = -1;

        // The reset travels down the whole chain of nested wrappers.
        if (getWrappedAdapter() instanceof ListAdapterWrapper) {
            ((ListAdapterWrapper) getWrappedAdapter()).reset();
        }
    }

    @Nullable
    public AnimationController getAnimationController() {
        return animationController;
    }

    @Override
    @NonNull
    public final View getView(final int position, @Nullable View convertView, @NonNull final ViewGroup parent) {
        if (animationsEnabled) {
            if (getAbsListView() == null) {
                throw new IllegalStateException("Call setAbsListView() on this AnimationAdapter first!");
            }

            assert animationController != null;
            // A recycled convertView may still be running the animation for its old position.
            // cancelAnimation ends that animation, jumping to its final values, before the view is
            // rebound.
            if (convertView != null) {
                animationController.cancelAnimation(convertView);
            }
        }

        final View view = super.getView(position, convertView, parent);
        if (animationsEnabled) {
            animateItem(position, view, parent);
        }

        return view;
    }

    private void animateItem(final int position, @NonNull final View view, @NonNull final ViewGroup parent) {
        assert animationController != null;

        // Trace for positions 0, 0, 1. The first 0 records lastPosition=0. The second 0 still
        // matches, so the controller's last position is set back to -1 and 0 can animate again.
        // The 1 makes this flag false, leaving the controller's own ordering in charge.
        shouldAnimate = shouldAnimate && (lastPosition == -1 || lastPosition == position);

        if (shouldAnimate) {
            lastPosition = position;
            animationController.setLastPosition(-1);
        }

        // Inner adapter animators come first in the combined set. A plain BaseAdapter contributes
        // none.
        final Animator[] childAnimators = (getWrappedAdapter() instanceof ListAdapterWrapper)
                ? ((ListAdapterWrapper) getWrappedAdapter()).getAnimators(parent, view)
                : new Animator[]{};

        // Wrapped adapter's animators, then this adapter's, then a fade-in
        final Animator[] animators = AnimatorArrayUtils.concat(
                childAnimators,
                getAnimators(parent, view),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1)
        );

        // The controller ignores positions at or below the last one it animated, so scrolling back
        // up replays nothing.
        animationController.animateItem(position, view, animators);

    }

    @NonNull
    public abstract Animator[] getAnimators(@NonNull ViewGroup parent, @NonNull View view);

}
