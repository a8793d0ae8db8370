// Stand-in for the pull-to-refresh library's com.handmark.pulltorefresh.library.PullToRefreshBase (the
// app used a customised, unpublished build). It wraps the view that createRefreshableView makes, with a
// loading layout hidden above it and one below it. Pulling past the top (or, where the mode allows,
// past the bottom) brings the layout out; releasing once it is fully out refreshes and calls the
// refresh listener, and onRefreshComplete/onReset hide it again.
package com.handmark.pulltorefresh.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.handmark.pulltorefresh.library.internal.NewFlipLoadingLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY
    }

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    /** The look of the loading layouts; this build has the flip header only. */
    public enum AnimationStyle {
        FLIP;

        LoadingLayout createLoadingLayout(Context context, Mode mode, Orientation orientation) {
            return new NewFlipLoadingLayout(context, mode, orientation, null);
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    private enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    protected T mRefreshableView;
    private FrameLayout wrapper;
    private LoadingLayout header;
    private LoadingLayout footer;
    private boolean vertical;
    private Mode mode;
    private boolean modeSet;
    private Mode currentPull;
    private State state;
    private float friction;
    private boolean scrollWhileRefreshing;
    private boolean lastPage;
    private int touchSlop;
    private boolean dragging;
    private float initialMotion;
    private float lastMotion;
    private float lastOther;
    private OnRefreshListener<T> listener;
    private OnRefreshListener2<T> listener2;
    private ValueAnimator scrollAnimator;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null, null, AnimationStyle.FLIP);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, null, AnimationStyle.FLIP);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        super(context);
        init(context, null, mode, AnimationStyle.FLIP);
    }

    public PullToRefreshBase(Context context, Mode mode, AnimationStyle style) {
        super(context);
        init(context, null, mode, style == null ? AnimationStyle.FLIP : style);
    }

    private void init(Context context, AttributeSet attrs, Mode startMode, AnimationStyle style) {
        Orientation orientation = getPullToRefreshScrollDirection();
        vertical = orientation == Orientation.VERTICAL;
        setOrientation(vertical ? VERTICAL : HORIZONTAL);
        setGravity(Gravity.CENTER);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mode = startMode != null ? startMode : Mode.PULL_FROM_START;
        modeSet = startMode != null;
        currentPull = Mode.PULL_FROM_START;
        state = State.RESET;
        friction = 2.0f;
        mRefreshableView = createRefreshableView(context, attrs);
        wrapper = new FrameLayout(context);
        wrapper.addView(mRefreshableView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        header = style.createLoadingLayout(context, Mode.PULL_FROM_START, orientation);
        footer = style.createLoadingLayout(context, Mode.PULL_FROM_END, orientation);
        super.addView(header, -1, loadingLayoutParams());
        super.addView(wrapper, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        super.addView(footer, -1, loadingLayoutParams());
        header.setVisibility(INVISIBLE);
        footer.setVisibility(INVISIBLE);
    }

    private LayoutParams loadingLayoutParams() {
        return vertical ? new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public abstract Orientation getPullToRefreshScrollDirection();

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    /** The frame that holds the refreshable view (and an empty view, if one is set). */
    protected FrameLayout getRefreshableViewWrapper() {
        return wrapper;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
        modeSet = true;
    }

    public final boolean isRefreshing() {
        return state == State.REFRESHING;
    }

    public final void setFriction(float friction) {
        this.friction = friction;
    }

    public final void setScrollingWhileRefreshingEnabled(boolean enabled) {
        scrollWhileRefreshing = enabled;
    }

    /** On the last page there is nothing more to load, so pulling from the end is off. */
    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        header.setLastUpdatedLabel(label);
        footer.setLastUpdatedLabel(label);
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
        listener2 = null;
    }

    /** A two-way listener also takes pulls from the end, unless a mode was set. */
    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        listener2 = listener;
        this.listener = null;
        if (!modeSet) {
            mode = Mode.BOTH;
        }
    }

    /** Shows the start layout as refreshing and calls the refresh listener, as a pull would. */
    public final void setRefreshing() {
        setRefreshing(true);
    }

    public final void setRefreshing(boolean doScroll) {
        if (!isRefreshing()) {
            currentPull = Mode.PULL_FROM_START;
            setState(State.REFRESHING, doScroll);
        }
    }

    public final void onRefreshComplete() {
        if (isRefreshing()) {
            currentLayout().refreshDoneWarn();
            onReset();
        }
    }

    /** Ends any pull or refresh at once and hides the loading layouts. */
    public void onReset() {
        state = State.RESET;
        dragging = false;
        header.reset();
        footer.reset();
        smoothScrollTo(0);
    }

    private boolean startAllowed() {
        return mode == Mode.PULL_FROM_START || mode == Mode.BOTH;
    }

    private boolean endAllowed() {
        return (mode == Mode.PULL_FROM_END || mode == Mode.BOTH) && !lastPage;
    }

    private LoadingLayout currentLayout() {
        return currentPull == Mode.PULL_FROM_END ? footer : header;
    }

    private int contentSize(LoadingLayout layout) {
        int size = layout.getContentSize();
        if (size <= 0) {
            size = vertical ? layout.getHeight() : layout.getWidth();
        }
        return Math.max(size, 1);
    }

    private void setState(State newState, boolean scroll) {
        state = newState;
        switch (newState) {
            case PULL_TO_REFRESH:
                currentLayout().pullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                currentLayout().releaseToRefresh();
                break;
            case REFRESHING:
                currentLayout().refreshing();
                if (scroll) {
                    smoothScrollTo(refreshingScroll());
                }
                callRefreshListener();
                break;
            default:
                onReset();
        }
    }

    private int refreshingScroll() {
        return currentPull == Mode.PULL_FROM_END ? contentSize(footer) : -contentSize(header);
    }

    private void callRefreshListener() {
        if (listener != null) {
            listener.onRefresh(this);
        } else if (listener2 != null) {
            if (currentPull == Mode.PULL_FROM_END) {
                listener2.onPullUpToRefresh(this);
            } else {
                listener2.onPullDownToRefresh(this);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(new Runnable() {
            @Override
            public void run() {
                fitLoadingLayouts();
            }
        });
    }

    /** Gives the wrapper this view's whole size and hides the loading layouts behind negative padding. */
    private void fitLoadingLayouts() {
        LayoutParams lp = (LayoutParams) wrapper.getLayoutParams();
        if (vertical) {
            lp.height = getHeight();
            setPadding(getPaddingLeft(), -naturalSize(header), getPaddingRight(), -naturalSize(footer));
        } else {
            lp.width = getWidth();
            setPadding(-naturalSize(header), getPaddingTop(), -naturalSize(footer), getPaddingBottom());
        }
        wrapper.requestLayout();
    }

    /** The size a loading layout wants along the pull, whatever room it got in the last layout. */
    private int naturalSize(LoadingLayout layout) {
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (vertical) {
            layout.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), free);
            return layout.getMeasuredHeight();
        }
        layout.measure(free, MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
        return layout.getMeasuredWidth();
    }

    private int currentScroll() {
        return vertical ? getScrollY() : getScrollX();
    }

    private void setHeaderScroll(int value) {
        int max = Math.round((vertical ? getHeight() : getWidth()) / friction);
        value = Math.max(-max, Math.min(value, max));
        header.setVisibility(value < 0 ? VISIBLE : INVISIBLE);
        footer.setVisibility(value > 0 ? VISIBLE : INVISIBLE);
        if (vertical) {
            scrollTo(0, value);
        } else {
            scrollTo(value, 0);
        }
    }

    private void smoothScrollTo(int target) {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        if (currentScroll() == target) {
            setHeaderScroll(target);
            return;
        }
        scrollAnimator = ValueAnimator.ofInt(currentScroll(), target).setDuration(200);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderScroll((Integer) animation.getAnimatedValue());
            }
        });
        scrollAnimator.start();
    }

    private float along(MotionEvent ev) {
        return vertical ? ev.getY() : ev.getX();
    }

    private float across(MotionEvent ev) {
        return vertical ? ev.getX() : ev.getY();
    }

    /** Starts a pull when the move goes mostly along the pull, past the slop, from a ready edge. */
    private void startDragIfPulled(MotionEvent ev) {
        float diff = along(ev) - lastMotion;
        if (Math.abs(diff) <= touchSlop || Math.abs(diff) <= Math.abs(across(ev) - lastOther)) {
            return;
        }
        if (startAllowed() && diff > 0 && isReadyForPullStart()) {
            currentPull = Mode.PULL_FROM_START;
        } else if (endAllowed() && diff < 0 && isReadyForPullEnd()) {
            currentPull = Mode.PULL_FROM_END;
        } else {
            return;
        }
        dragging = true;
        lastMotion = along(ev);
        lastOther = across(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!startAllowed() && !endAllowed()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialMotion = lastMotion = along(ev);
                lastOther = across(ev);
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isRefreshing() && !scrollWhileRefreshing) {
                    return true;
                }
                if (!dragging) {
                    startDragIfPulled(ev);
                }
                break;
            default:
                dragging = false;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!startAllowed() && !endAllowed()) {
            return false;
        }
        if (isRefreshing() && !scrollWhileRefreshing) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialMotion = lastMotion = along(ev);
                lastOther = across(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDragIfPulled(ev);
                }
                if (dragging) {
                    lastMotion = along(ev);
                    pullEvent();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                if (state == State.RELEASE_TO_REFRESH && (listener != null || listener2 != null)) {
                    setState(State.REFRESHING, true);
                } else if (isRefreshing()) {
                    smoothScrollTo(refreshingScroll());
                } else {
                    onReset();
                }
                return true;
            default:
                return false;
        }
    }

    private void pullEvent() {
        float distance = initialMotion - lastMotion;
        int scroll = Math.round((currentPull == Mode.PULL_FROM_START ? Math.min(distance, 0) : Math.max(distance, 0))
                / friction);
        setHeaderScroll(scroll);
        if (scroll == 0 || isRefreshing()) {
            return;
        }
        LoadingLayout layout = currentLayout();
        int size = contentSize(layout);
        layout.onPull(Math.abs(scroll) / (float) size);
        if (size >= Math.abs(scroll)) {
            if (state != State.PULL_TO_REFRESH) {
                setState(State.PULL_TO_REFRESH, false);
            }
        } else if (state != State.RELEASE_TO_REFRESH) {
            setState(State.RELEASE_TO_REFRESH, false);
        }
    }
}
