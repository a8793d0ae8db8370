package com.mimevio.shop.reconstract.widgets.pulltozoom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 顶部带可下拉放大头图的列表：在列表顶端下拉时头图变高，松手弹回；setParallax后滚动时头图以半速移动
 */
public class PullToZoomListViewEx extends FrameLayout {

    private final ListView listView;
    private final FrameLayout headerContainer;
    private View zoomView;
    private boolean parallax;
    private boolean zooming;
    private int headerHeight;
    private float downY = -1;

    public PullToZoomListViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomListViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        listView.setId(View.generateViewId());
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        headerContainer = new FrameLayout(context);
        listView.addHeaderView(headerContainer);
    }

    public ListView getPullRootView() {
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    @Override
    public void setOverScrollMode(int mode) {
        super.setOverScrollMode(mode);
        if (listView != null) {
            listView.setOverScrollMode(mode);
        }
    }

    public void setZoomView(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        headerContainer.removeAllViews();
        headerContainer.addView(view);
        zoomView = view;
    }

    public void setParallax(boolean parallax) {
        this.parallax = parallax;
    }

    public boolean isZooming() {
        return zooming;
    }

    /**
     * 由页面的滚动监听转来
     */
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (parallax && zoomView != null && firstVisibleItem == 0) {
            zoomView.setTranslationY(-headerContainer.getTop() / 2f);
        }
    }

    private boolean atTop() {
        return listView.getFirstVisiblePosition() == 0 && headerContainer.getTop() >= 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && zoomView != null && atTop()
                && downY >= 0 && ev.getY() - downY > 0) {
            headerHeight = headerContainer.getHeight();
            zooming = true;
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!zooming) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setHeaderHeight(headerHeight + (int) Math.max(0, (ev.getY() - downY) / 2));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                zooming = false;
                ValueAnimator animator = ValueAnimator.ofInt(headerContainer.getHeight(), headerHeight);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        setHeaderHeight((Integer) animation.getAnimatedValue());
                    }
                });
                animator.setDuration(200);
                animator.start();
                return true;
            default:
                return true;
        }
    }

    private void setHeaderHeight(int height) {
        AbsListView.LayoutParams params = (AbsListView.LayoutParams) headerContainer.getLayoutParams();
        if (params == null) {
            params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        headerContainer.setLayoutParams(params);
    }
}
