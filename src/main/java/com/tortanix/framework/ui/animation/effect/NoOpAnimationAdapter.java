/*
 * Wrapper whose getAnimators returns an empty array, so items get only the fade-in that
 * ListAdapterWrapper appends. When nested inside another wrapper, it adds nothing to the outer
 * combination.
 */
package com.tortanix.framework.ui.animation.effect;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nineoldandroids.animation.Animator;
import com.tortanix.framework.ui.animation.ListAdapterWrapper;

/**
 * Adds no animators of its own; only the base fade-in is played.
 */
public class NoOpAnimationAdapter extends ListAdapterWrapper {

    public NoOpAnimationAdapter(@NonNull final BaseAdapter baseAdapter) {
        super(baseAdapter);
    }

    @NonNull
    @Override
    public Animator[] getAnimators(@NonNull final ViewGroup parent, @NonNull final View view) {
        return new Animator[0];
    }
}
