/*
 * A bottom-anchored dialog fragment with a comment input that either adds a new product comment or
 * replies to an existing one, as chosen by the action type passed to newInstance. Arguments travel
 * in the fragment Bundle and are read back in onCreate. The hint from setCommentHint is applied
 * only when the view is created, so it must be set before the dialog is shown. When the input
 * layout asks to send, dispatchSendContentTask calls CommentManager2 with a CommentCallback, which
 * broadcasts the outcome locally and then dismisses the dialog or clears the input.
 * setupListScroll ties a background list to the dialog, so touches on it collapse the input and
 * the tapped row scrolls above the input.
 */
package com.mimevio.shop.reconstract.live.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.MimevioApplication;
import com.mimevio.shop.reconstract.common.message.manager.CommentManager2;
import com.mimevio.shop.reconstract.common.message.model.AddCommentDataResult;
import com.mimevio.shop.reconstract.common.message.model.CommentActionType;
import com.mimevio.shop.reconstract.common.message.model.CommentDataItem;
import com.mimevio.shop.ui.msg.CommentObjectType;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.LocalBroadcasts;

/**
 * 商品评论弹框
 */

public class ProdCommentDialog extends DialogFragment implements ProdCommentLayout.SendCommentTaskCallback {

  private String productId;
  private String replyId;
  private CommentActionType actionType;

  /**
   * 弹窗时输入框提示
   */
  private String hint;

  /**
   * Screen coordinates of the last anchor row, written by scrollListToView.
   */
  int locationX,locationY;

  @BindView(R.id.cl_prod_comment_input)
  ProdCommentLayout prodComment_CL;

  private View rootView;
  /**
   * Stays true in the shown code, so a failed send dismisses the dialog rather than only clearing
   * the input.
   */
  private boolean dismissOnFailure = true;

  /**
   * Reused buffer that getLocationOnScreen fills on each scroll.
   */
  int [] location = new int[2];

  /**
   * @param productId        商品ID
   * @param actionType       动作类型：添加ADD/回复REPLY
   * @param replyId          回复ID
   * @return
   */
  public static ProdCommentDialog newInstance(String productId, CommentActionType actionType, String replyId) {
    // Values go through the arguments Bundle because the framework restores it when it recreates
    // the fragment; plain fields such as hint are not restored.
    ProdCommentDialog dialog = new ProdCommentDialog();
    Bundle b = new Bundle();
    b.putString("live_ask_buyer_product_id", productId);
    b.putString("live_ask_buyer_comment_reply_id", replyId);
    b.putSerializable("live_ask_buyer_comment_action_type", actionType);
    dialog.setArguments(b);
    return dialog;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The style must be set before onCreateDialog builds the dialog, which is why it is set here
    // in onCreate.
    setStyle(STYLE_NORMAL, R.style.push_bottom_dialog_style);

    Bundle b = getArguments();
    productId = b.getString("live_ask_buyer_product_id");
    replyId = b.getString("live_ask_buyer_comment_reply_id");
    // Read once here; dispatchSendContentTask branches on it for every send.
    actionType = (CommentActionType) b.getSerializable("live_ask_buyer_comment_action_type");
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Inflated with no parent because the dialog window, not a container, hosts the view.
    rootView = inflater.inflate(R.layout.layout_dialog_prod_comment_input, null);
    ButterKnife.bind(this, rootView);

    return rootView;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    prodComment_CL.setSendCommentCallback(this);
    prodComment_CL.setParentLayout(rootView);
    // The hint is applied only when non-empty, so an add dialog with no hint keeps the layout's
    // default.
    if(!TextUtils.isEmpty(hint)) {
      prodComment_CL.setCommentHint(hint);
    }
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);

    applyWindowStyle(dialog.getWindow());

    // A touch outside the dialog or a back press dismisses it, and that runs both dismiss hooks
    // below.
    dialog.setCanceledOnTouchOutside(true);
    dialog.setCancelable(true);

    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
        prodComment_CL.hideCommentLayout(true);
      }
    });

    return dialog;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    prodComment_CL.hideCommentLayout(true);
  }

  private void applyWindowStyle(Window window) {
    WindowManager.LayoutParams wl = window.getAttributes();
    wl.width = WindowManager.LayoutParams.MATCH_PARENT;
    wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
    window.setGravity(Gravity.BOTTOM);

    window.requestFeature(Window.FEATURE_NO_TITLE);
    // An empty BitmapDrawable draws nothing, so only the inflated layout's own background is
    // visible.
    window.setBackgroundDrawable(new BitmapDrawable());

    window.setWindowAnimations(R.style.anim_push_bottom);
  }

  public void showIn(Context context) {
    // Only a FragmentActivity supplies the support FragmentManager that show needs.
    if(!(context instanceof FragmentActivity)) {
      throw new IllegalArgumentException("Need FragmentActivity");
    }

    // The isAdded check keeps repeated taps from showing the same instance twice; the activity's
    // class name serves as the fragment tag.
    if(!isAdded()) {
      FragmentActivity mActivity = (FragmentActivity) context;
      FragmentManager fm = mActivity.getSupportFragmentManager();
      show(fm, context.getClass().getName());
    }
  }

  /**
   * 重置输入位置，如关闭键盘，清空输入内容
   */
  public void resetInput() {
    prodComment_CL.clearContent();
  }

  public void setCommentHint(String hint) {this.hint = hint;}

  public int getInputHeight() {
    // Returns 0 before the view is bound, or after unbind.
    return prodComment_CL != null ? prodComment_CL.getCustomeHeight() : 0;
  }

  public void setupListScroll(View view, View clickedView) {
    view.setOnTouchListener(new CustomTouchListener());

    // For a ListView, the scroll runs 400 ms after the tap, once the dialog's input has laid out
    // and getInputHeight can report its height.
    if(view instanceof ListView) {
      if(clickedView!= null) {
        clickedView.postDelayed(new Runnable() {
          @Override
          public void run() {
            scrollListToView((ListView)view,clickedView);
          }
        }, 400);
      }
    }
    else if(view instanceof ScrollView) {

    }
  }

  public void scrollListToView(ListView view, View anchorView) {
    anchorView.getLocationOnScreen(location);
    locationX= location[0];
    locationY= location[1];

    // Scrolls so the row's bottom sits 10 px above the input. Example: screen 1920, input 300, row
    // 120, row top 1700 gives a target top of 1920-300-120-10 = 1490, so the list scrolls by 210
    // px over 400 ms.
    view.smoothScrollBy(locationY - (DensityUtils.getScreenHeight(MimevioApplication.getInstance()) - getInputHeight() - anchorView.getHeight() - 10), 400);
  }

  public void dismissDialog() {
    dismiss();
  }

  class CustomTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
      boolean handled = false;
      // Returns true only when it collapsed a visible input, so that touch is consumed; otherwise
      // the list handles touches as usual.
      if(prodComment_CL!= null && prodComment_CL.getVisibility() == View.VISIBLE) {
        prodComment_CL.hideCommentLayout(false);
        handled = true;
      }

      return handled;
    }
  }

  //============================ send message ========================
  @Override
  public void dispatchSendContentTask(String content) {
    // ADD posts a new comment on productId, and REPLY also passes replyId; any other value sends
    // nothing.
    switch (actionType) {
      case ADD:
        CommentManager2.getInstance().addComment(
            productId,
            content,
            CommentObjectType.PRODUCT,
            0,
            new CommentCallback()
        );
        break;

      case REPLY:
        CommentManager2.getInstance().replyComment(
            productId,
            replyId,
            content,
            CommentObjectType.PRODUCT,
            0,
            new CommentCallback()
        );
        break;
    }
  }

  class CommentCallback extends BaseCallback {
    @Override
    public void onSuccess(Object obj) {
      super.onSuccess(obj);
      // The result is cast to AddCommentDataResult, and its Result item is broadcast so listeners
      // can show the new comment.
      CommentDataItem commentItem = ((AddCommentDataResult) obj).Result;
      broadcastSendSuccess(commentItem);
      // Dismissing triggers hideCommentLayout(true) through the dismiss hooks, and the input is
      // cleared afterwards.
      dismissDialog();
      resetInput();
    }

    @Override
    public void onFailed(HttpError err) {
      super.onFailed(err);
      AndroidUtils.showToastText(MimevioApplication.getInstance(), err.msg);
      if(dismissOnFailure) {
        dismissDialog();
      }
      else {
        resetInput();
      }

      // Sent after either failure branch, so listeners learn of every failed send.
      broadcastSendFail();
    }
  }

  private void broadcastSendSuccess(CommentDataItem commentItem) {
    // Receivers match on this action string and read the posted item from the "bc_intent_data"
    // extra.
    Intent intent = new Intent("Actioncomment_send_success");
    intent.putExtra("bc_intent_data", commentItem);
    LocalBroadcasts.send(intent);
  }

  private void broadcastSendFail() {
    Intent intent = new Intent("Actioncomment_send_fail");
    LocalBroadcasts.send(intent);
  }
}
