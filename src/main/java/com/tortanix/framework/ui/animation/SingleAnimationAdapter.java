package com.tortanix.framework.ui.animation;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nineoldandroids.animation.Animator;

/**
 * Subclass this to add a single animation to a View when it appears for the first time.
 */
public abstract class SingleAnimationAdapter extends ListAdapterWrapper {
    protected SingleAnimationAdapter(@NonNull final BaseAdapter baseAdapter) {
        super(baseAdapter);
    }

    @NonNull
    @Override
    public Animator[] getAnimators(@NonNull final ViewGroup parent, @NonNull final View view) {
        // Only the one animator is returned; the base class still appends the wrapped adapter's
        // animators and the alpha fade-in.
        return new Animator[]{createAnimator(parent, view)};
    }

    @NonNull
    protected abstract Animator createAnimator(@NonNull ViewGroup parent, @NonNull View view);

}
