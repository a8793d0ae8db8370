/*
 * FrameLayout that implements Checkable so its checked flag becomes the state_checked drawable
 * state, letting state-based drawables on it react to checking.
 */
package com.mimevio.diary.view;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

public class CustomTagView extends FrameLayout implements Checkable {
    private boolean checked;
    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    public CustomTagView(Context context) {
        super(context);
    }

    /**
     * Returns the first child, or null when the frame has no children.
     */
    public View getTagView(){
        return getChildAt(0);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so mergeDrawableStates has room for the checked state.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }


    @Override
    public void setChecked(boolean checked) {
        // Refreshes only on an actual change, so setting the same value twice does no drawable
        // work.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
