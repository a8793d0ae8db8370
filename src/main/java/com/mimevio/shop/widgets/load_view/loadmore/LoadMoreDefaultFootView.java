/*
 * Default footer for the load-more controller, a LinearLayout filled from one layout. It switches
 * between four states: loading dots, a no-more text with image, a tap-to-load hint, and an error
 * view held in a ViewStub. Each show method sets the visibility of every part, so only its own
 * state stays on screen. The LoadMoreUIHandler callbacks forward to the matching show method.
 */
package com.mimevio.shop.widgets.load_view.loadmore;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.tortanix.framework.ui.widgets.DotLoadingAnimView;
import com.tortanix.framework.utils.StringUtils;

public class LoadMoreDefaultFootView extends LinearLayout implements LoadMoreView, LoadMoreUIHandler {
    @BindView(R.id.stub_import_error_view)
    ViewStub stubFailsView;
    @BindView(R.id.dot_loading_anim_view)
    DotLoadingAnimView dotAnimView;
    @BindView(R.id.tv_noMoreDataTip)
    TextView tvHasNoMoreData;
    @BindView(R.id.tv_waitLoadMoreTip)
    TextView tvWaitLoadMoreTip;
    @BindView(R.id.img_noMoreDataTip)
    ImageView imgNoMoreDataTip;

    private Context context;
    private View rootView;

    public LoadMoreDefaultFootView(Context context) {
        super(context);
        init(context);
    }

    public LoadMoreDefaultFootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        // Inflating with this view as root attaches the layout to it and returns this view, so the
        // bound fields come from its own children.
        rootView = LayoutInflater.from(this.context).inflate(R.layout.layout_load_more_fails_layout, this);
        ButterKnife.bind(this, rootView);
        // Starts with every state hidden. INVISIBLE keeps the space of the dots and texts, while
        // GONE removes the image's space.
        dotAnimView.setVisibility(INVISIBLE);
        tvHasNoMoreData.setVisibility(INVISIBLE);
        imgNoMoreDataTip.setVisibility(GONE);
        tvWaitLoadMoreTip.setVisibility(INVISIBLE);

        setTipTexts();
    }

    /**
     * 加载 “加载更多”的提示
     */
    private void setTipTexts() {
        tvHasNoMoreData.setText("•••刷完了•••");
        tvWaitLoadMoreTip.setText("•••点击加载更多•••");
    }

    @Override
    public void showLoading() {
        dotAnimView.setVisibility(VISIBLE);
        stubFailsView.setVisibility(GONE);
        tvHasNoMoreData.setVisibility(INVISIBLE);
        imgNoMoreDataTip.setVisibility(GONE);
        tvWaitLoadMoreTip.setVisibility(INVISIBLE);
    }

    @Override
    public void showLoadComplete(boolean hasMore) {
        stubFailsView.setVisibility(GONE);
        dotAnimView.setVisibility(INVISIBLE);
        tvWaitLoadMoreTip.setVisibility(INVISIBLE);

        // The image and the "no more" text both follow hasMore.
        imgNoMoreDataTip.setVisibility(hasMore ? GONE : VISIBLE);
        tvHasNoMoreData.setVisibility(hasMore ? INVISIBLE : VISIBLE);
        //显示 抖动动画
        if (tvHasNoMoreData.getVisibility() == VISIBLE) {
            // ofFloat spaces all fifteen listed values evenly over the 500 ms run, so translationX
            // jumps left and right by up to 25 pixels and ends at 0, shaking the text.
            ObjectAnimator animator = ObjectAnimator.ofFloat(tvHasNoMoreData, "translationX", 0f,
                    .1f, -25f,
                    .26f, 25f,
                    .42f, -25f,
                    .58f, 25f,
                    .74f, -25f,
                    .9f, 1f,
                    0f);
            animator.setDuration(500).start();
        }
    }

    @Override
    public void showWaitToLoad() {
        tvWaitLoadMoreTip.setVisibility(VISIBLE);
        stubFailsView.setVisibility(GONE);
        dotAnimView.setVisibility(INVISIBLE);
        tvHasNoMoreData.setVisibility(INVISIBLE);
        // Here the image is INVISIBLE, not GONE as in showLoading, so its space stays reserved.
        imgNoMoreDataTip.setVisibility(INVISIBLE);
    }

    @Override
    public void showLoadError(int errorCode, String errorMsg) {
        // Making the ViewStub VISIBLE inflates its error layout the first time; setting it GONE
        // before then leaves it uninflated.
        stubFailsView.setVisibility(VISIBLE);
        dotAnimView.setVisibility(INVISIBLE);
        tvHasNoMoreData.setVisibility(INVISIBLE);
        tvWaitLoadMoreTip.setVisibility(INVISIBLE);
        imgNoMoreDataTip.setVisibility(INVISIBLE);
    }

    @Override
    public void setNoMoreTipText(String noMoreTip) {
        // Null or blank text leaves the current tip unchanged.
        if (StringUtils.isNotBlank((Object) noMoreTip)) {
            tvHasNoMoreData.setText(noMoreTip);
        }
    }

    /**
     * 加载更多时的提示
     */
    public void setWaitToLoadMoreText(String waitToLoadTip) {
        // As with the no-more tip, null or blank text keeps the current hint.
        if (StringUtils.isNotBlank((Object) waitToLoadTip)) {
            tvWaitLoadMoreTip.setText(waitToLoadTip);
        }
    }

    @Override
    public void onWaitToLoadMore() {
        // The UI-handler callbacks here and below carry no logic of their own; each forwards to
        // its show method.
        showWaitToLoad();
    }

    @Override
    public void onLoading() {
        showLoading();
    }

    @Override
    public void onLoadFinish(boolean hasMore) {
        showLoadComplete(hasMore);
    }

    @Override
    public void onLoadError(int errorCode, String errorMessage) {
        showLoadError(errorCode, errorMessage);
    }
}
