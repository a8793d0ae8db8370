/*
 * A pull-to-refresh header that shows a looping frame animation instead of an arrow and text. The
 * constructor inflates the header, pins its inner layout to the bottom edge (vertical) or right
 * edge (horizontal), and builds the frames in initAnim. It then stops them through reset, so the
 * header stays idle. Each pull rebuilds the frames if the shared config's festival flag has
 * changed since the last build, then rewinds to frame 0. Refreshing starts the loop, and reset,
 * detaching or hiding this view stop it. Pull progress, release and drawable hooks do nothing.
 */
package com.handmark.pulltorefresh.library.internal;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshConfig;
import com.handmark.pulltorefresh.library.R;

public class NewFlipLoadingLayout extends LoadingLayout {
	private AnimationDrawable frameDrawables;
	/**
	 * The festival flag the current frames were built with, compared on each pull to detect a
	 * config change.
	 */
	private boolean checkAnim = false;
	private RelativeLayout innerLayout;
	private ImageView animView;
	/**
	 * Milliseconds per built-in frame; festival frames use the configured interval instead.
	 */
	private static final int FRAME_DURATION = 150;
	private Context context;

	public NewFlipLoadingLayout(Context context, final PullToRefreshBase.Mode mode,
			final PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header_ymt,
				 this);
		this.context = context;
		innerLayout = (RelativeLayout) findViewById(R.id.inner_layout);
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) innerLayout
				.getLayoutParams();
		lp.gravity = (scrollDirection == PullToRefreshBase.Orientation.VERTICAL) ? Gravity.BOTTOM
				: Gravity.RIGHT;
		animView = (ImageView) innerLayout
				.findViewById(R.id.pull_to_refresh_container);
		
		// Must follow the animView lookup, because initAnim reads and sets that view's layout
		// params.
		initAnim();
		animView.setImageDrawable(frameDrawables);
		loadingOkInTranslateAnimation = AnimationUtils.loadAnimation(
				getContext(), R.anim.loading_ok_int_drop);
		loadingOutTranslateAnimation = AnimationUtils.loadAnimation(
				getContext(), R.anim.loading_out_drop);
		// initAnim has already started the frames; this stops them until refreshing begins.
		reset();
	}

	/**
	 * Rounds to the nearest pixel: 70dp at density 2.75 gives 192.5 + 0.5 = 193. Returns the dp
	 * value unchanged when no display metrics are reachable.
	 */
	public int dip2px(float dpValue) {
	    if (context == null || context.getResources() == null || context.getResources().getDisplayMetrics() == null) {
	    	return (int)dpValue;
	    }
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
	
	/**
	 * Builds the frame animation: the configured festival frames when enabled
	 * and available, otherwise the built-in refresh frames.
	 */
	private void initAnim() {
		frameDrawables = new AnimationDrawable();
		int[] ids = { R.drawable.normal_refresh_00,
				R.drawable.normal_refresh_01, R.drawable.normal_refresh_02,
				R.drawable.normal_refresh_03, R.drawable.normal_refresh_04,
				R.drawable.normal_refresh_05, R.drawable.normal_refresh_06,
				R.drawable.normal_refresh_07 };
		checkAnim = PullToRefreshConfig.getInstance().isUseActivityAnim();
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) animView
				.getLayoutParams();
		if (params == null) {
			params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
		}
		// Festival frames are used only when the flag is on and at least one frame was decoded;
		// otherwise the eight built-in frames are used. Both branches make the view full width and
		// 70dp tall.
		if (PullToRefreshConfig.getInstance().isUseActivityAnim() && PullToRefreshConfig.getInstance().getFestivalDrawables() != null &&
				PullToRefreshConfig.getInstance().getFestivalDrawables().size() > 0) {
			params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
			for (int i = 0; i < PullToRefreshConfig.getInstance().getFestivalDrawables().size(); i++) {
				Drawable d = PullToRefreshConfig.getInstance().getFestivalDrawables().get(i);
				if (d == null) {
					continue;
				}
				frameDrawables.addFrame(d, PullToRefreshConfig.getInstance().getInterval());
			}
			params.height = dip2px(70);
		} else {
			params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
			params.height = dip2px(70);
			for (int i = 0; i < ids.length; i++) {
				frameDrawables.addFrame(getResources()
						.getDrawable(ids[i]), FRAME_DURATION);
			}
		}
		animView.setLayoutParams(params);
		// Loops until stopped rather than playing once.
		frameDrawables.setOneShot(false);
		startAllAnim();
	}

	

	@Override
	public int getContentSize() {
		// Measured height of the image view, so 0 before the first layout pass.
		return animView.getHeight();
	}

	@Override
	protected void onLoadingDrawableSet(Drawable imageDrawable) {
	}
	
	private void applyBagAnim() {
		if (animView != null) {
			// Scales back to 1.0 on both axes from whatever scale the view has now, with both axes
			// animating together.
			ObjectAnimator animX = ObjectAnimator.ofFloat(animView, "scaleX",
					animView.getScaleX(), 1.0f);
			ObjectAnimator animY = ObjectAnimator.ofFloat(animView, "scaleY",
					animView.getScaleY(), 1.0f);

			AnimatorSet set = new AnimatorSet();
			set.playTogether(animX, animY);
			set.start();
		}
	}
	
	private void startAllAnim(){
		if(null != frameDrawables && !frameDrawables.isRunning()){
			frameDrawables.start();
		}
	}
	
	private void cancelAllAnim(){
		if(null != frameDrawables && frameDrawables.isRunning()){
			frameDrawables.stop();
		}
	}
	
	@Override
	protected void onDetachedFromWindow(){
		super.onDetachedFromWindow();
		cancelAllAnim();
		
	}
	
	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		// Reacts only when this view's own visibility changes, not an ancestor's.
		if (changedView == this) {
			cancelAllAnim();
		}
	}

	@Override
	protected void onPullImpl(float scaleOfLayout) {
	}

	@Override
	protected void pullToRefreshImpl() {
		Log.d("PullToRefresh", "pullToRefreshImpl");
		if (checkAnim != PullToRefreshConfig.getInstance().isUseActivityAnim()) {
			// initAnim creates a new drawable and starts it, so it is stopped here and must be set
			// on the view again.
			initAnim();
			frameDrawables.stop();
			animView.setImageDrawable(frameDrawables);
			checkAnim = PullToRefreshConfig.getInstance().isUseActivityAnim();
		}
		// Shows the first frame while the user is pulling.
		frameDrawables.selectDrawable(0);
	}

	@Override
	protected void refreshingImpl() {
		// Deferred through the view's message queue, so the frames start after the current state
		// change finishes.
		this.post(new Runnable() {
			@Override
			public void run() {
				startAllAnim();
			}
		});
	}

	@Override
	protected void releaseToRefreshImpl() {

	}

	@Override
	protected void resetImpl() {
		Log.d("PullToRefresh", "resetImpl");
	}

	@Override
	public void reset() {
		// Only stops the frames and leaves the current frame showing. It does not call the parent
		// reset.
		cancelAllAnim();
	}

	@Override
	public void showInvisibleViews() {

	}

	@Override
	protected int getDefaultDrawableResId() {
		return 0;
	}

	@Override
	protected void refreshDoneWarnImpl() {
		Log.d("PullToRefresh", "refreshDoneWarnImpl");
	}

}
