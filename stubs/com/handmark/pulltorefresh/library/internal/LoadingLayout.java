// Stand-in for the pull-to-refresh library's com.handmark.pulltorefresh.library.internal.LoadingLayout
// (the app used a customised, unpublished build): the header/footer view that PullToRefreshBase shows
// while pulling and refreshing. Subclasses draw each stage in the *Impl methods.
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.widget.FrameLayout;

public abstract class LoadingLayout extends FrameLayout {
    protected Animation loadingOkInTranslateAnimation;
    protected Animation loadingOutTranslateAnimation;

    public LoadingLayout(Context context) {
        super(context);
    }

    /** The size, along the pull, that must be pulled out before a release refreshes. */
    public int getContentSize() {
        return getHeight();
    }

    public final void onPull(float scaleOfLayout) {
        onPullImpl(scaleOfLayout);
    }

    public final void pullToRefresh() {
        pullToRefreshImpl();
    }

    public final void releaseToRefresh() {
        releaseToRefreshImpl();
    }

    public final void refreshing() {
        refreshingImpl();
    }

    /** Called when a refresh has finished, before the layout is hidden again. */
    public final void refreshDoneWarn() {
        refreshDoneWarnImpl();
    }

    public void reset() {
        resetImpl();
    }

    public void showInvisibleViews() {
    }

    /** This layout has no label; layouts that show one override this. */
    public void setLastUpdatedLabel(CharSequence label) {
    }

    protected abstract int getDefaultDrawableResId();

    protected abstract void onLoadingDrawableSet(Drawable imageDrawable);

    protected abstract void onPullImpl(float scaleOfLayout);

    protected abstract void pullToRefreshImpl();

    protected abstract void refreshingImpl();

    protected abstract void releaseToRefreshImpl();

    protected abstract void resetImpl();

    protected abstract void refreshDoneWarnImpl();
}
