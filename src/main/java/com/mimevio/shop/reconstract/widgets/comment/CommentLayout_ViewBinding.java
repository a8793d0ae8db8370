/*
 * Connects CommentLayout's annotated fields to views found by id in a source view. Clicks on the
 * emoji toggle and the post button are routed to switchKeyboard and sendComment through debouncing
 * listeners. The constructor does every lookup at once. unbind reverses this by nulling the
 * fields, detaching both click listeners and clearing the target, so a second call throws.
 */
package com.mimevio.shop.reconstract.widgets.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.mimevio.shop.R;

public class CommentLayout_ViewBinding<T extends CommentLayout> implements Unbinder {
  /**
   * Becomes null after unbind and serves as the already-cleared marker.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View keyboardSwitchView;

  private View postView;

  @UiThread
  public CommentLayout_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id throws with the given description in its message, so every view bound here must
    // exist in the layout.
    view = Utils.findRequiredView(source, R.id.iv_keyboard_switch, "field 'mKeyboardSwitchIV' and method 'switchKeyboard'");
    target.mKeyboardSwitchIV = Utils.castView(view, R.id.iv_keyboard_switch, "field 'mKeyboardSwitchIV'", ImageView.class);
    keyboardSwitchView = view;
    // The debouncing listener drops a tap that arrives while a previous tap is still being
    // handled, so rapid repeats do not toggle twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchKeyboard();
      }
    });
    target.mContentET = Utils.findRequiredViewAsType(source, R.id.et_comment_content, "field 'mContentET'", EmojiconEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_comment_post, "field 'mPostTV' and method 'sendComment'");
    target.mPostTV = Utils.castView(view, R.id.tv_comment_post, "field 'mPostTV'", TextView.class);
    postView = view;
    // Same debouncing on the post button keeps a quick double tap from sending twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendComment();
      }
    });
    target.mCommentOperationLL = Utils.findRequiredViewAsType(source, R.id.ll_comment_operation, "field 'mCommentOperationLL'", RelativeLayout.class);
    target.mFakeImoticonsLL = Utils.findRequiredViewAsType(source, R.id.ll_fake_for_emoticons, "field 'mFakeImoticonsLL'", LinearLayout.class);
    target.tvNumCalculator = Utils.findRequiredViewAsType(source, R.id.tv_num_calculator, "field 'tvNumCalculator'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of touching listeners that were already removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mKeyboardSwitchIV = null;
    target.mContentET = null;
    target.mPostTV = null;
    target.mCommentOperationLL = null;
    target.mFakeImoticonsLL = null;
    target.tvNumCalculator = null;

    keyboardSwitchView.setOnClickListener(null);
    keyboardSwitchView = null;
    postView.setOnClickListener(null);
    postView = null;

    this.target = null;
  }
}
