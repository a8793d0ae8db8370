/*
 * Wraps a BaseAdapter through ListAdapterWrapper and supplies an empty animator array for every
 * item view, so it adds no per-item animation of its own.
 */
package com.tortanix.framework.ui.lv_animations.appearance.simple;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nineoldandroids.animation.Animator;
import com.tortanix.framework.ui.animation.ListAdapterWrapper;

public class AlphaInAnimationAdapter extends ListAdapterWrapper {
	public AlphaInAnimationAdapter(@NonNull BaseAdapter baseAdapter) {
		super(baseAdapter);
	}

	@Override
	@NonNull
	public Animator[] getAnimators(@NonNull ViewGroup parent, @NonNull View view) {
		return new Animator[0];
	}
}
