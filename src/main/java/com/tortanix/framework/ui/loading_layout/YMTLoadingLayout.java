/*
 * A FrameLayout that shows one of three full-size state views over its own content: a loading view
 * with a dot animation, an empty view and a retry view. The two-argument constructor inflates all
 * three from layouts named by XML attributes, adds them and starts in the loading state. Each show
 * method hides the other two views and calls bringToFront on the chosen one. While the dot
 * animation is visible, touches are intercepted so the children beneath get none.
 */
package com.tortanix.framework.ui.loading_layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tortanix.framework.ui.R;
import com.tortanix.framework.ui.widgets.DotLoadingAnimView;

public class YMTLoadingLayout extends FrameLayout {

    protected View loadingView;
    protected DotLoadingAnimView dotLoadingView;
    protected View emptyView;
    protected View retryView;
    protected Context context;
    private TextView failedText;

    /**
     * Creates no state views and leaves context null; the show and hide methods then do nothing,
     * because each checks its view for null.
     */
    public YMTLoadingLayout(Context context) {
        super(context);
    }

    public YMTLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Each state view falls back to a default layout when its attribute is not set; the array
        // is recycled only after all three lookups.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.UIBaseLoadingLayout);

        int loadingResId = array.getResourceId(R.styleable.UIBaseLoadingLayout_ymtEmptyView, R.layout.default_empty_layout);
        emptyView = LayoutInflater.from(context).inflate(loadingResId, null);

        int emptyResId = array.getResourceId(R.styleable.UIBaseLoadingLayout_ymtLoadingView, R.layout.default_loading_layout);
        loadingView = LayoutInflater.from(context).inflate(emptyResId, null);
        // The loading layout must contain progress_default_loading, since showLoading uses
        // dotLoadingView without a null check.
        dotLoadingView = (DotLoadingAnimView) loadingView.findViewById(R.id.progress_default_loading);

        int retryResId = array.getResourceId(R.styleable.UIBaseLoadingLayout_ymtRetryView, R.layout.default_retry_layout);
        retryView = LayoutInflater.from(context).inflate(retryResId, null);
        // failedText is null if the retry layout lacks failed_text, which showRetryWithMessage
        // checks for.
        failedText = (TextView) this.retryView.findViewById(R.id.failed_text);



        array.recycle();

        // Added inside the constructor, so views declared as XML children of this layout are added
        // later and sit above them; bringToFront in the show methods lifts the chosen state view
        // back over that content. Inflated without a parent and added without params, each state
        // view gets FrameLayout's default match-parent size.
        addView(loadingView);
        addView(emptyView);
        addView(retryView);

        // Starting in the loading state means touches are intercepted until another show method or
        // hideAll runs.
        showLoading();
    }

    /**
     * The retry layout must contain view_layout_retry. A click first switches to the loading state
     * and then calls listener, which must not be null or the click throws after the state change.
     * Each call replaces the earlier click handler.
     */
    public void setOnRetryListener(final OnClickListener listener) {
        retryView.findViewById(R.id.view_layout_retry).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                listener.onClick(v);
            }
        });
    }

    public void showLoading() {
        if (emptyView != null)
            emptyView.setVisibility(View.INVISIBLE);
        if (retryView != null)
            retryView.setVisibility(View.INVISIBLE);
        if (loadingView != null) {
            loadingView.setBackgroundColor(getResources().getColor(R.color.color_c1));
            loadingView.setVisibility(View.VISIBLE);
            // onInterceptTouchEvent checks this view's visibility, so showing it here blocks
            // touches to the children.
            dotLoadingView.setVisibility(VISIBLE);
            loadingView.bringToFront();
        }
    }

    public void showRetry() {

        if (emptyView != null)
            emptyView.setVisibility(View.INVISIBLE);
        if (loadingView != null) {
            loadingView.setVisibility(View.INVISIBLE);
            dotLoadingView.setVisibility(INVISIBLE);
        }
        if (retryView != null) {
            retryView.setVisibility(View.VISIBLE);
            retryView.bringToFront();
        }
    }

    public void showRetryWithMessage(String message){
        if (emptyView != null)
            emptyView.setVisibility(View.INVISIBLE);
        if (loadingView != null) {
            loadingView.setVisibility(View.INVISIBLE);
            dotLoadingView.setVisibility(INVISIBLE);
        }
        if (retryView != null) {
            retryView.setVisibility(View.VISIBLE);
            // A null or empty message keeps whatever text failed_text already holds, such as a
            // message from an earlier call.
            if (failedText != null && !TextUtils.isEmpty(message)) {
                failedText.setText(message);
            }
            retryView.bringToFront();
        }
    }
    
    /**
     * Hiding the dot animation here ends touch interception, so the empty view and the content can
     * receive touches again.
     */
    public void showEmpty() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            dotLoadingView.setVisibility(GONE);
        }

        if (retryView != null)
            retryView.setVisibility(View.GONE);
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.bringToFront();
        }
    }

    public void hideAll() {
        if (loadingView != null)
        {
            loadingView.setVisibility(View.GONE);
            dotLoadingView.setVisibility(GONE);
        }

        if (emptyView != null)
            emptyView.setVisibility(View.GONE);
        if (retryView != null)
            retryView.setVisibility(View.GONE);
    }

    /**
     * Uses the context saved by the two-argument constructor. The old empty view is removed first
     * so only one stays in the layout.
     */
    public void setEmptyViewAndShow(int layoutID){
        removeView(emptyView);
        emptyView = LayoutInflater.from(context).inflate(layoutID, null);
        addView(emptyView);
        showEmpty();
    }

    /**
     * The view is added as a child, so it must not already have a parent.
     */
    public void setEmptyViewAndShow(View view){
        removeView(emptyView);
        emptyView = view;
        addView(emptyView);
        showEmpty();
    }

    public boolean isEmptyViewShowing(){
        // True only while the empty view is VISIBLE, so it is false after hideAll or any other
        // show method; emptyView must be non-null.
        return emptyView.getVisibility() == VISIBLE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true while the dots are visible sends every touch to this layout instead of
        // its children; otherwise FrameLayout decides as usual.
        return (dotLoadingView != null && dotLoadingView.getVisibility() == View.VISIBLE) || super.onInterceptTouchEvent(ev);
    }
}
