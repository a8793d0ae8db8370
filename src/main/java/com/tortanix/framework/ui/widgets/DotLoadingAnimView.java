/*
 * Shows a looping dot loading animation: a 26-frame AnimationDrawable built in code plays in an
 * ImageView inflated into this layout. init builds the frames, sets the drawable and rewinds to
 * the first frame. After that the animation starts whenever the view or an ancestor becomes
 * visible, and it stops, rewound to frame 0, when it becomes hidden or the view leaves the window.
 * The measured size is fixed at 48 by 12 dp.
 */
package com.tortanix.framework.ui.widgets;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tortanix.framework.ui.R;

public class DotLoadingAnimView extends LinearLayout {

    private ImageView dotView;
    /**
     * Created in loadFrames and null until then, which startAnimation, stopAnimation and
     * resetFrame each check for.
     */
    private AnimationDrawable animation;

    public DotLoadingAnimView(Context context) {
        this(context, null);
    }

    public DotLoadingAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotLoadingAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        dotView = (ImageView) LayoutInflater.from(context).inflate(R.layout.layout_loading_anim_bottom,
                this).findViewById(R.id.iv_magic_three_anim_view);
        loadFrames();
        dotView.setImageDrawable(animation);
        // loadFrames has already started the animation; this puts it back on frame 0 once the
        // drawable is on the image.
        resetFrame();
    }

    private int dpToPx(float dp) {
        float scale = this.getContext().getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel: at density 3.0, 12 dp gives
        // 36.5 and so 36 px, and 48 dp gives 144 px.
        return (int) (dp * scale + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first so the children get measured; its result for this view is then replaced
        // by 48 by 12 dp, a 4:1 ratio.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //寬高比例
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(dpToPx(48f), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(dpToPx(12f), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // visibility is that of changedView, which may be an ancestor, so hiding any parent also
        // stops the animation.
        if (visibility != VISIBLE) {
            //View 透明的时候，GONE的时候
            stopAnimation();
        } else {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops frame updates once the view leaves the window.
        stopAnimation();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Overlaps with onVisibilityChanged; startAnimation returns early when already running and
        // stopAnimation only rewinds when stopped, so the two calls agree.
        if (visibility == VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    public void loadFrames() {
        // Builds a new drawable on each call; 26 frames at 25 ms each make a 650 ms cycle,
        // repeated because one-shot is off.
        animation = new AnimationDrawable();
        animation.addFrame(getResources().getDrawable(R.drawable.bottom_refresh_000), 25);
        animation.addFrame(getResources().getDrawable(R.drawable.bottom_refresh_001), 25);
        animation.addFrame(getResources().getDrawable(R.drawable.bottom_refresh_002), 25);
        animation.addFrame(getResources().getDrawable(R.drawable.bottom_refresh_003), 25);
        animation.addFrame(getResources().getDrawable(R.drawable.bottom_refresh_004), 25);
        animation.addFrame(getResources().getDrawable(R.drawable.bottom_refresh_005), 25);
        animation.addFrame(getResources().getDrawable(R.drawable.bottom_refresh_006), 25);
        animation.addFrame(getResources().getDrawable(R.drawable.bottom_refresh_007), 25);
        animation.addFrame(getResources().getDrawable(R.drawable.bottom_refresh_008), 25);
        animation.addFrame(getResources().getDrawable(R.drawable.bottom_refresh_009), 25);
        animation.addFrame(getResources().getDrawable(R.drawable.bottom_refresh_010), 25);
        animation.addFrame(getResources().getDrawable(R.drawable.bottom_refresh_011), 25);
        animation.addFrame(getResources().getDrawable(R.drawable.bottom_refresh_012), 25);
        animation.addFrame(getResources().getDrawable(R.drawable.bottom_refresh_013), 25);
        animation.addFrame(getResources().getDrawable(R.drawable.bottom_refresh_014), 25);
        animation.addFrame(getResources().getDrawable(R.drawable.bottom_refresh_015), 25);
        animation.addFrame(getResources().getDrawable(R.drawable.bottom_refresh_016), 25);
        animation.addFrame(getResources().getDrawable(R.drawable.bottom_refresh_017), 25);
        animation.addFrame(getResources().getDrawable(R.drawable.bottom_refresh_018), 25);
        animation.addFrame(getResources().getDrawable(R.drawable.bottom_refresh_019), 25);
        animation.addFrame(getResources().getDrawable(R.drawable.bottom_refresh_020), 25);
        animation.addFrame(getResources().getDrawable(R.drawable.bottom_refresh_021), 25);
        animation.addFrame(getResources().getDrawable(R.drawable.bottom_refresh_022), 25);
        animation.addFrame(getResources().getDrawable(R.drawable.bottom_refresh_023), 25);
        animation.addFrame(getResources().getDrawable(R.drawable.bottom_refresh_024), 25);
        animation.addFrame(getResources().getDrawable(R.drawable.bottom_refresh_025), 25);
        animation.setOneShot(false);
        // Starts before init has put the drawable on the image; init then rewinds it to frame 0.
        startAnimation();
    }


    public void startAnimation() {

        if (animation != null) {
            // Returns early while running, so a repeated call does nothing.
            if (animation.isRunning()) {
                return;
            }
            animation.start();
        }
    }

    public void stopAnimation() {
        if (animation != null && animation.isRunning()) {
 animation.stop();
        }
        // Rewinds even when nothing was running, so a hidden view always rests on frame 0.
        resetFrame();
    }

    private void resetFrame() {
        if (animation != null) {
            // selectDrawable(0) shows the first frame without starting playback.
            animation.selectDrawable(0);
        }
    }


}
