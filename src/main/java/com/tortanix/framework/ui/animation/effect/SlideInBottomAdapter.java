package com.tortanix.framework.ui.animation.effect;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.tortanix.framework.ui.animation.SingleAnimationAdapter;

/**
 * This class describes an animator which translates a {@link android.view.View} from half the
 * parent's height below to its original position.
 */
public class SlideInBottomAdapter extends SingleAnimationAdapter {
    public SlideInBottomAdapter(@NonNull final BaseAdapter baseAdapter) {
        super(baseAdapter);
    }

    @NonNull
    @Override
    protected Animator createAnimator(@NonNull final ViewGroup parent, @NonNull final View view) {
        // The shift is half the parent's measured height; for an 800 px parent the view starts 400
        // px lower. An unmeasured parent gives 0, so nothing slides.
        return ObjectAnimator.ofFloat(view, "translationY", parent.getMeasuredHeight() >> 1, 0);
    }
}
