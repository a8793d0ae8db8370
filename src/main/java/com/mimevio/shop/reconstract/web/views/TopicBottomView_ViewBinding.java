/*
 * Connects a TopicBottomView to its layout using ButterKnife helpers. The constructor finds each
 * required child of source by id and stores six of them in the view's public fields. It also
 * forwards debounced clicks on the comment text, the comment layout and the like layout to
 * showCommentWidget, scrollToCommen and sendLikeEvent. unbind clears the fields and listeners, and
 * it throws if called again.
 */
package com.mimevio.shop.reconstract.web.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

/**
 * 话题底部工具条
 */
public class TopicBottomView_ViewBinding<T extends TopicBottomView>
        implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a second unbind is detected.
     */
    protected T target;
    /**
     * The click sources are kept here only so unbind can detach their listeners. The like layout
     * has no field on the target, so likeLayoutView is its only reference.
     */
    private View commentWidgetView;
    private View commentLayoutView;
    private View likeLayoutView;

    /**
     * Must run on the UI thread. A missing id throws an exception that names the quoted field or
     * method. Both the comment text and the comment layout are found once, cast into their fields,
     * and reused as click sources.
     */
    @UiThread
    public TopicBottomView_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_web_comment, "field 'tv_web_comment' and method 'showCommentWidget'");
        target.tv_web_comment = Utils.castView(view, R.id.tv_web_comment, "field 'tv_web_comment'", TextView.class);
        commentWidgetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showCommentWidget();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_web_comment, "field 'll_web_comment' and method 'scrollToCommen'");
        target.ll_web_comment = Utils.castView(view, R.id.ll_web_comment, "field 'll_web_comment'", LinearLayout.class);
        commentLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.scrollToCommen();
            }
        });

        target.iv_web_comment = Utils.findRequiredViewAsType(source, R.id.iv_web_comment, "field 'iv_web_comment'", ImageView.class);
        target.tv_web_commentNum = Utils.findRequiredViewAsType(source, R.id.tv_web_commentNum, "field 'tv_web_commentNum'", TextView.class);
        target.iv_web_like = Utils.findRequiredViewAsType(source, R.id.iv_web_like, "field 'iv_web_like'", ImageView.class);
        target.tv_web_likenNum = Utils.findRequiredViewAsType(source, R.id.tv_web_likenNum, "field 'tv_web_likenNum'", TextView.class);

        view = Utils.findRequiredView(source, R.id.ll_web_like, "method 'sendLikeEvent'");
        likeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendLikeEvent();
            }
        });
    }

    /**
     * Listeners are detached before the references are dropped so the views stop calling into a
     * target whose fields are null. target is cleared last, so a repeated call throws
     * IllegalStateException.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.tv_web_comment = null;
        target.ll_web_comment= null;
        target.iv_web_comment = null;
        target.tv_web_commentNum = null;
        target.iv_web_like = null;
        target.tv_web_likenNum = null;

        commentWidgetView.setOnClickListener(null);
        commentWidgetView = null;

        commentLayoutView.setOnClickListener(null);
        commentLayoutView = null;

        likeLayoutView.setOnClickListener(null);
        likeLayoutView = null;

        this.target = null;
    }
}
