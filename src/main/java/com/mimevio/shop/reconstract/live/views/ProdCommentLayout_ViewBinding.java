/*
 * Links ProdCommentLayout's annotated fields and click handlers to views inside a source view, and
 * clears them again on unbind. The constructor finds each required view by id and casts it to the
 * field's type. It also wraps the switch and post views in debouncing click listeners that call
 * switchKeyboard and sendComment. Those two views are kept so that unbind can detach their
 * listeners; unbind nulls every bound field and may run only once.
 */
package com.mimevio.shop.reconstract.live.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.viewpagerindicator.CirclePageIndicator;
import com.mimevio.shop.R;

public class ProdCommentLayout_ViewBinding<T extends ProdCommentLayout> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener set on it.
     */
    private View keyboardSwitchView;

    private View commentPostView;

    @UiThread
    public ProdCommentLayout_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The quoted description names the field and method in the error raised if the id is
        // missing; the same view feeds both the field and the click listener.
        view = Utils.findRequiredView(source, R.id.iv_keyboard_switch, "field 'mKeyboardSwitchIV' and method 'switchKeyboard'");
        target.mKeyboardSwitchIV = Utils.castView(view, R.id.iv_keyboard_switch, "field 'mKeyboardSwitchIV'", ImageView.class);
        keyboardSwitchView = view;
        // The debouncing listener ignores extra taps until it re-enables itself, so a quick double
        // tap calls switchKeyboard only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.switchKeyboard();
            }
        });
        target.mContentET = Utils.findRequiredViewAsType(source, R.id.et_comment_content, "field 'mContentET'", EmojiconEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_comment_post, "field 'mPostTV' and method 'sendComment'");
        target.mPostTV = Utils.castView(view, R.id.tv_comment_post, "field 'mPostTV'", TextView.class);
        commentPostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sendComment();
            }
        });
        target.mCommentOperationLL = Utils.findRequiredViewAsType(source, R.id.ll_comment_operation, "field 'mCommentOperationLL'", LinearLayout.class);
        target.mEmojiLayout_LL = Utils.findRequiredViewAsType(source, R.id.ll_prod_comment_input_layout_emoji, "field 'mEmojiLayout_LL'", LinearLayout.class);
        target.emotions_CPI = Utils.findRequiredViewAsType(source, R.id.cpi_prod_comment_emoticons, "field 'emotions_CPI'", CirclePageIndicator.class);
        target.emotions_VP = Utils.findRequiredViewAsType(source, R.id.vp_prod_comment_emoticons, "field 'emotions_VP'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ProdCommentLayout target = this.target;
        // A second unbind throws, because target is nulled at the end of the first.
        if(target==null)throw  new IllegalStateException("Bindings already cleared.");

        target.mKeyboardSwitchIV = null;
        target.mContentET = null;
        target.mPostTV = null;
        target.mCommentOperationLL = null;
        target.mEmojiLayout_LL = null;
        target.emotions_CPI = null;
        target.emotions_VP = null;

        // Detaching the listeners drops their hold on target, so the layout can be released.
        keyboardSwitchView.setOnClickListener(null);
        keyboardSwitchView = null;
        commentPostView.setOnClickListener(null);
        commentPostView = null;
        this.target = null;
    }
}
