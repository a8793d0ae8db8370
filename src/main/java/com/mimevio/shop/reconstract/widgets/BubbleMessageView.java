/*
 * A top-bar message icon with an unread badge. The count comes from the MsgManager2 singleton and
 * is refreshed at creation and on each "ActionMSG_CHANGE" local broadcast received while the view
 * is attached. A click first reports to the tracking callback. It then opens ContactsActivity for
 * a logged-in user and the login flow otherwise. The dark and light styles swap badge colours, the
 * icon and the background's visibility.
 */
package com.mimevio.shop.reconstract.widgets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.ui.msg.MsgManager2;
import com.mimevio.shop.ui.msg.activity.ContactsActivity;
import com.mimevio.shop.ui.msg.model.MsgCount;
import com.mimevio.shop.ui.msg.widgets.CountView;
import com.tortanix.framework.stat.TrackCallbacks;
import com.tortanix.framework.ui.topbar.TopBaseView;
import com.tortanix.framework.utils.LocalBroadcasts;

/**
 * 消息气泡
 */
public class BubbleMessageView extends TopBaseView {
  @BindView(R.id.msg_count)
  CountView msgCountView;
  @BindView(R.id.label)
  ImageView label;
  @BindView(R.id.rl_bubble_message)
  RelativeLayout message_RL;
  @BindView(R.id.v_msg_bg)
  View v_msg_bg;
  private String messageKey;
  private TrackCallbacks homeMessageListener;
  /**
   * Runs only after ContactsActivity is started, never when the user is sent to log in.
   */
  private View.OnClickListener messageClickListener = null;
  /**
   * Registered in onAttachedToWindow and unregistered in onDetachedFromWindow, so counts update
   * only while the view is on screen.
   */
  BroadcastReceiver messageReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      refreshCount();
    }
  };

  public BubbleMessageView(Context context) {
    super(context);
    init(context);
  }

  public BubbleMessageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  private void init(final Context context) {
    inflate(context, R.layout.layout_bubble_message, this);
    // The layout is inflated into this view, so the view is also the source its children are
    // looked up in.
    ButterKnife.bind(this, this);
    setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {

        // The tracking callback fires before the login check, so it records clicks from logged-out
        // users too.
        if (homeMessageListener != null) {
          homeMessageListener.onHomeMessageClick(messageKey);
        }
        if (AccountController.getInstance().isLoggedIn()) {
          getContext().startActivity(new Intent(getContext(), ContactsActivity.class));
          if (messageClickListener != null) {
            messageClickListener.onClick(v);
          }
        } else {
          AccountController.getInstance().gotoLogin(getContext(), false);
        }


      }
    });
    refreshCount();
  }

  /**
   * The shown count has priority, then the total; showCount 0 with totalCount 3 gives a dot, and
   * both at 0 hide the badge. A null count leaves the badge as it was.
   */
  public void refreshCount() {
    MsgCount msgCount = MsgManager2.getInstance().getMsgCount();
    if (msgCount != null && msgCountView != null) {
      if (msgCount.getShowCount() > 0) {
        msgCountView.setCount(msgCount.getShowCount());
      } else if (msgCount.getTotalCount() > 0) {
        msgCountView.showDot();
      } else {
        msgCountView.setVisibility(GONE);
      }
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Paired with the unregister in onDetachedFromWindow, so the receiver is not kept after the
    // view leaves the window.
    LocalBroadcasts.registerActions(messageReceiver,
        "ActionMSG_CHANGE");
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    LocalBroadcasts.unregister(messageReceiver);
  }

  public void setOnClickMsgListener(OnClickListener listener) {
    this.messageClickListener = listener;
  }

  @Override
  public void applyDarkStyle() {
    // Dark style hides the background view and uses a red badge with white text and a grey icon.
    v_msg_bg.setVisibility(INVISIBLE);
    msgCountView.setBgColor(Color.parseColor("#FF0000"));
    msgCountView.setTextColor(Color.parseColor("#FFFFFF"));
    label.setImageResource(R.drawable.icon_message_letter_gray_v2_34x34);
  }

  @Override
  public void applyLightStyle() {
    // Light style shows the background view and uses a white badge with red text and a white icon.
    v_msg_bg.setVisibility(VISIBLE);
    msgCountView.setBgColor(Color.parseColor("#FFFFFF"));
    msgCountView.setTextColor(Color.parseColor("#CC3333"));
    label.setImageResource(R.drawable.icon_common_message_letter_white_34x34);
  }

  public void resetMessageMargins() {
    ViewGroup.LayoutParams layoutParams = message_RL.getLayoutParams();
    // Margins can only be cleared when the parent's layout params support them; otherwise nothing
    // changes.
    if (layoutParams instanceof ViewGroup.MarginLayoutParams){
      ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) layoutParams;
      lp.setMargins(0, 0, 0, 0);
      requestLayout();
    }
  }
}
