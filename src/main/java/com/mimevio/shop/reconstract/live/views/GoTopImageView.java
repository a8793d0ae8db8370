/*
 * Floating button that, when clicked, jumps an attached AbsListView to its first item, hides
 * itself and then passes the click to an optional outer listener. It starts GONE and is always
 * measured as a square of the gotop_size dimension. show and hide either switch visibility at once
 * or fade alpha over 500 ms and switch visibility when the fade ends.
 */
package com.mimevio.shop.reconstract.live.views;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.mimevio.shop.R;

/**
 * 功能描述: 返回顶部悬浮图标
 */
public class GoTopImageView extends ImageView implements View.OnClickListener{

    /**
     * Defaults to true; false makes show and hide switch visibility immediately with no alpha
     * change.
     */
    private boolean animated = true;
    /**
     * Optional; without it a click only reaches outerClickListener.
     */
    private AbsListView absListView;

    /**
     * Extra click handler run after the built-in scroll; use this instead of setOnClickListener,
     * which would replace the built-in one.
     */
    private OnClickListener outerClickListener;
    private Context context;

    public void setOuterClickListener(OnClickListener listener) {
        outerClickListener = listener;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public GoTopImageView(Context context) {
        super(context);
        init(context);
    }

    public GoTopImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        this.context = context;
        setImageResource(R.drawable.ic_go_to_top);
        setOnClickListener(this);

        // Starts hidden, which is the only state in which show does anything.
        setVisibility(GONE);
    }

    public void setAbsListView(AbsListView absListView){
        this.absListView = absListView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Incoming measure specs are ignored; width and height both come from gotop_size.
        int spec = getResources().getDimensionPixelSize(
                R.dimen.gotop_size);
        spec = MeasureSpec.makeMeasureSpec(spec,
                MeasureSpec.EXACTLY);
        setMeasuredDimension(spec, spec);
    }

    @Override
    public void onClick(View v) {
        if(absListView != null) {
            // Jumps straight to the first item without scrolling animation, then hides the button.
            absListView.setSelection(0);

            hide();
        }

        if(outerClickListener != null) outerClickListener.onClick(v);
    }

    public void show() {
        // Visibility only changes when the fade ends, so calls within those 500 ms all pass this
        // check and restart the animation.
        if(getVisibility() == GONE) {
            if(!animated) {
                setVisibility(VISIBLE);
            } else {
                // The view stays GONE while alpha rises to 1 and becomes VISIBLE when the
                // animation ends.
                animate()
                        .alpha(1)
                        .setDuration(500)
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }
                            @Override
                            public void onAnimationEnd(Animator animator) {
                                setVisibility(VISIBLE);
                            }
                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }
                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        }).start();
            }
        }
    }

    public void hide() {
        // Mirrors show: alpha falls to 0 and the view becomes GONE when the animation ends.
        if(getVisibility() == VISIBLE) {
            if(!animated) {
                setVisibility(GONE);
            } else {
                animate()
                        .alpha(0)
                        .setDuration(500)
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }
                            @Override
                            public void onAnimationEnd(Animator animator) {
                                setVisibility(GONE);
                            }
                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }
                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        }).start();
            }
        }
    }
}
