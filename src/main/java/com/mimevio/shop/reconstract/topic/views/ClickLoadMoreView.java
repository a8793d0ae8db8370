/*
 * A tappable "load more" row with three states: an idle button, a dot loading animation and a
 * failure prompt. Tapping the inner layout switches to the animation and hands the listener a
 * callback. The listener reports back through that callback, which restores the idle button on
 * success or shows the failure text on failure, where the row can be tapped again to retry.
 */
package com.mimevio.shop.reconstract.topic.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.tortanix.framework.ui.widgets.DotLoadingAnimView;
import com.tortanix.framework.widget.YMTLinearLayout;

/**
 * 通用点击加载更多
 */
public class ClickLoadMoreView extends YMTLinearLayout {

    @BindView(R.id.load_more_inner_layout)
    RelativeLayout innerLayout;

    @BindView(R.id.tv_load_more_text)
    TextView moreText;

    @BindView(R.id.dlav_load_more_anim_view)
    DotLoadingAnimView animView;


    /**
     * Set through setListener; when it is null a tap still shows the animation, and nothing in
     * this class switches it back.
     */
    private ILoadMoreBtnListener loadMoreListener;

    public interface ILoadMoreBtnListener {

        /**
         * The listener calls one of these once loading ends; until then the row keeps showing the
         * animation.
         */
        interface ILoadMoreResultCallback {
            /**
             * 成功
             */
            void onLoadSuccess();

            /**
             * 失败
             */
            void onLoadFail();
        }

        /**
         * 加载更多按钮被点击时回调
         *
         * @param callback 加载结果回调,开发者在加载完成之后需要在合适的地方回调相应UI的结果
         */
        void onLoadMoreClick(ILoadMoreResultCallback callback);
    }

    public ClickLoadMoreView(Context context) {
        super(context);
    }

    public ClickLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.general_click_load_more_view, this);
        // Binding has to follow inflate, because the views are looked up in the inflated content.
        ButterKnife.bind(this);

        showLoadMoreButton();

        innerLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Switching first hides innerLayout, so it stops receiving taps until a result
                // callback makes it visible again.
                showLoadingAnim();

                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMoreClick(loadMoreResultCallback);
                }
            }
        });
    }

    public void setListener(ILoadMoreBtnListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Skipped while moreText is unbound; the text set here is replaced by the default whenever
     * showLoadMoreButton runs, including after a successful load.
     */
    public void setText(String text) {
        if (moreText != null)
            moreText.setText(text);
    }

    protected void showLoadMoreButton() {
        moreText.setText("加载更多商品");
        moreText.setVisibility(VISIBLE);
        innerLayout.setVisibility(VISIBLE);
        animView.setVisibility(INVISIBLE);
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden views' space, so the row does not change height
     * while loading.
     */
    protected void showLoadingAnim() {
        moreText.setVisibility(INVISIBLE);
        innerLayout.setVisibility(INVISIBLE);
        animView.setVisibility(VISIBLE);
    }

    protected void onLoadSucceeded() {
        showLoadMoreButton();
    }

    protected void showLoadFailed() {
        moreText.setText("加载失败");
        moreText.setVisibility(VISIBLE);
        innerLayout.setVisibility(VISIBLE);
        animView.setVisibility(INVISIBLE);
    }

    /**
     * One shared instance serves every tap, so a result that arrives late from an earlier tap
     * still changes the current state.
     */
    private ILoadMoreBtnListener.ILoadMoreResultCallback loadMoreResultCallback = new ILoadMoreBtnListener.ILoadMoreResultCallback() {
        @Override
        public void onLoadSuccess() {
            onLoadSucceeded();
        }

        @Override
        public void onLoadFail() {
            showLoadFailed();
        }
    };
}
