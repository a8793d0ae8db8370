/*
 * Connects a DiaryDetailBottomBar to the views of its layout using ButterKnife helpers. The
 * constructor looks up each required child of source by id and stores it in the target's fields.
 * It also attaches debounced click listeners that forward taps on the favorite layout, the collect
 * layout and the comment view to the target's favorite, collect and addComment methods. The three
 * clicked views are kept in private fields so that unbind can detach their listeners. unbind
 * clears the target's fields and this binding's own references, and it throws if called a second
 * time.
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
 * 笔记详情底部工具条
 */
public class DiaryDetailBottomBar_ViewBinding<T extends DiaryDetailBottomBar> implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a repeated unbind is detected.
     */
    protected T target;
    /**
     * These three views are held only so unbind can remove their click listeners; the favorite and
     * collect layouts are also stored on the target, while the comment view is not.
     */
    private View favoriteLayoutView;
    private View collectLayoutView;
    private View commentView;

    /**
     * Must run on the UI thread. Each findRequired call throws an exception naming the quoted
     * field or method when the id is missing from source, so a layout lacking any of these ids
     * fails here rather than later. DebouncingOnClickListener ignores a click that arrives before
     * the main thread has handled the previous one.
     */
    @UiThread
    public DiaryDetailBottomBar_ViewBinding(final T target, View source) {
        this.target = target;

        target.favorite = Utils.findRequiredViewAsType(source, R.id.favorite, "field 'favorite'", ImageView.class);
        target.favoriteLabel = Utils.findRequiredViewAsType(source, R.id.favorite_label, "field 'favoriteLabel'", TextView.class);
        target.commentLabel = Utils.findRequiredViewAsType(source, R.id.comment_label, "field 'commentLabel'", TextView.class);
        // The favorite layout is both a field and a click source, so it is looked up once as a
        // plain View and then cast, instead of being searched for twice.
        View view = Utils.findRequiredView(source, R.id.favorite_layout, "field 'favoriteLayout' and method 'favorite'");
        target.favoriteLayout = Utils.castView(view, R.id.favorite_layout, "field 'favoriteLayout'", LinearLayout.class);
        favoriteLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.favorite();
            }
        });
        target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
        /** 宝贝收藏or取消收藏 */
        view = Utils.findRequiredView(source, R.id.ll_diary_detail_collect_status, "field 'collect_RL' and method 'collect'");
        target.collect_RL = Utils.castView(view, R.id.ll_diary_detail_collect_status, "field 'collect_RL'", LinearLayout.class);
        collectLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.collect();
            }
        });
        target.collectIcon_IV = Utils.findRequiredViewAsType(source, R.id.iv_diary_detail_collect_status, "field 'collectIcon_IV'", ImageView.class);
        target.collectStatus_TV = Utils.findRequiredViewAsType(source, R.id.tv_diary_detail_collect_status_tips, "field 'collectStatus_TV'", TextView.class);


        // Only a click is bound for the comment view; the target gets no field for it, so
        // commentView is its only reference.
        view = Utils.findRequiredView(source, R.id.comment, "method 'addComment'");
        commentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addComment();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A local copy keeps the null check and all the clears acting on the same reference.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.favorite = null;
        target.favoriteLabel = null;
        target.commentLabel = null;
        target.favoriteLayout = null;
        target.bottom = null;
        target.collect_RL = null;
        target.collectIcon_IV = null;
        target.collectStatus_TV = null;

        // Listeners are removed before the references are dropped so the views stop calling into a
        // target whose view fields are now null.
        favoriteLayoutView.setOnClickListener(null);
        favoriteLayoutView = null;
        collectLayoutView.setOnClickListener(null);
        collectLayoutView = null;
        commentView.setOnClickListener(null);
        commentView = null;

        // Clearing target last is what makes any later call to unbind throw IllegalStateException.
        this.target = null;
    }
}
