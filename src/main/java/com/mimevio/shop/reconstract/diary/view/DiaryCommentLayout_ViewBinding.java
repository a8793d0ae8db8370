/*
 * Binds the comment layout's views into the target's package fields by resource id and wires the
 * keyboard-switch and post views to switchKeyboard and sendComment. The constructor fails fast
 * through findRequiredView when an id is missing, or through castView when a view has the wrong
 * type, using the field description in the error message. unbind reverses all of this: it nulls
 * every field, detaches both click listeners and clears the target, so a second unbind throws.
 */
package com.mimevio.shop.reconstract.diary.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.viewpagerindicator.CirclePageIndicator;
import com.mimevio.shop.R;

public class DiaryCommentLayout_ViewBinding<T extends DiaryCommentLayout> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can detach the click listener set on it.
     */
    private View keyboardSwitchView;

    private View sendView;

    @UiThread
    public DiaryCommentLayout_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_keyboard_switch, "field 'mKeyboardSwitchIV' and method 'switchKeyboard'");
        target.mKeyboardSwitchIV = Utils.castView(view, R.id.iv_keyboard_switch, "field 'mKeyboardSwitchIV'", ImageView.class);
        keyboardSwitchView = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so a quick
        // double tap toggles the keyboard only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.switchKeyboard();
            }
        });
        target.mContentET = Utils.findRequiredViewAsType(source, R.id.et_comment_content, "field 'mContentET'", EmojiconEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_comment_post, "field 'mPostTV' and method 'sendComment'");
        target.mPostTV = Utils.castView(view, R.id.tv_comment_post, "field 'mPostTV'", TextView.class);
        sendView = view;
        // The same debounce guards sendComment against a rapid double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.sendComment();
            }
        });
        target.mCommentOperationLL = Utils.findRequiredViewAsType(source, R.id.ll_comment_operation, "field 'mCommentOperationLL'", RelativeLayout.class);
        target.mEmojiLayout_LL = Utils.findRequiredViewAsType(source, R.id.ll_prod_comment_input_layout_emoji, "field 'mEmojiLayout_LL'", LinearLayout.class);
        target.emotions_CPI = Utils.findRequiredViewAsType(source, R.id.cpi_prod_comment_emoticons, "field 'emotions_CPI'", CirclePageIndicator.class);
        target.emotions_VP = Utils.findRequiredViewAsType(source, R.id.vp_prod_comment_emoticons, "field 'emotions_VP'", ViewPager.class);
        target.tvNumCalculator = Utils.findRequiredViewAsType(source, R.id.tv_num_calculator, "field 'tvNumCalculator'", TextView.class);
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a second call is an error rather than a
        // no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mKeyboardSwitchIV = null;
        target.mContentET = null;
        target.mPostTV = null;
        target.mCommentOperationLL = null;
        target.mEmojiLayout_LL = null;
        target.emotions_CPI = null;
        target.emotions_VP = null;
        target.tvNumCalculator = null;
        target.mainLayout = null;

        // Listeners are removed through the stored views because the target's fields have just
        // been nulled.
        keyboardSwitchView.setOnClickListener(null);
        keyboardSwitchView = null;
        sendView.setOnClickListener(null);
        sendView = null;

        this.target = null;
    }
}
