package com.tortanix.framework.ui.animation.effect;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.tortanix.framework.ui.animation.ListAdapterWrapper;

/**
 * This class describes an animator which scales the view from a given factor up to its full size.
 */
public class LoadingAdapterWrapper extends ListAdapterWrapper {
    /**
     * The factor the view grows from; 1 gives no visible scaling.
     */
    private final float scale;

    /**
     * Creates a new LoadingAdapterWrapper.
     * <p/>
     * The view will be scaled from a factor of 0.8f.
     */
    public LoadingAdapterWrapper(@NonNull final BaseAdapter baseAdapter) {
        // Views start at 80% of their size.
        this(baseAdapter, 0.8f);
    }

    /**
     * Creates a new LoadingAdapterWrapper.
     *
     * @param scale The scale factor the view starts from.
     */
    public LoadingAdapterWrapper(@NonNull final BaseAdapter baseAdapter, final float scale) {
        super(baseAdapter);
        this.scale = scale;
    }

    @NonNull
    @Override
    public Animator[] getAnimators(@NonNull final ViewGroup parent, @NonNull final View view) {
        // Both axes start from the same factor, so the view keeps its aspect ratio. The scaling
        // plays alongside the fade-in.
        return new ObjectAnimator[]{
                ObjectAnimator.ofFloat(view, "scaleX", scale, 1),
                ObjectAnimator.ofFloat(view, "scaleY", scale, 1)
        };
    }
}
