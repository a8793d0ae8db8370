package com.mimevio.shop.reconstract.web.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.MainActivity;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.web.YmtWebView;
import com.mimevio.shop.ui.msg.PushHelper;
import com.mimevio.shop.ui.msg.activity.ContactsActivity;
import com.mimevio.shop.ui.msg.model.MessageCount;
import com.mimevio.shop.ui.msg.widgets.CountView;
import com.tortanix.framework.hybrid.model.params.JTitleBar;

import java.util.List;

/**
 * WebView页的二级popupwindow menu
 * 
 */
public class WebMoreSubView extends LinearLayout {
  @InjectView(R.id.tv_productlist_titlebar_msg_point_tip)
  TextView pointTip_TV;

  private Context mContext;
  private BroadcastReceiver mLocalBroadCastReceiver;
  private CountView mPWMsgCount_CV;
  // 默认弹层是关闭的
  private boolean isPopOpen;
  private PopupWindow popupWindow;
  LinearLayout ll_web_more_sub_title;
  private TextView tvSubView;
  private List<JTitleBar.MoreIconEntity> more;
  private YmtWebView webView;
  private View popWindowView;


  public WebMoreSubView(Context context) {
    super(context);
    initViews(context);
  }

  public WebMoreSubView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews(context);
  }

  private void initViews(Context context) {
    mContext = context;
    View contentView = LayoutInflater.from(mContext).inflate(R.layout.inc_web_more_view, null);
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT);
    ButterKnife.inject(this, contentView);
    addView(contentView, lp);
    // 初始化pop弹层按钮
    initPopWindow();
    tvSubView = (TextView) ButterKnife.findById(popWindowView, R.id.tv_web_more_sub_title);
    mPWMsgCount_CV = (CountView) ButterKnife.findById(popWindowView, R.id.cv_pw_productlist_titlebar_msg_count);
    // 初始化消息
    ButterKnife.findById(popWindowView, R.id.rl_pw_productlist_titlebar_msg).setOnClickListener(new OnClickListener() {
      public void onClick(View v) {

        if (AccountController.getInstance().isLogin()) {
          mContext.startActivity(new Intent(mContext, ContactsActivity.class));

        } else {
          AccountController.getInstance().goLogin(mContext, false);
        }

        isPopOpen = false;
        popupWindow.dismiss();
      }
    });
    mLocalBroadCastReceiver = new BroadcastReceiver() {
      public void onReceive(Context context, Intent intent) {
        WebMoreSubView.this.updateUnreadMsgCount();
      }
    };
    updateUnreadMsgCount();
    LocalBroadcasts.registerActions(mLocalBroadCastReceiver, "ActionMSG_CHANGE");
  }

  public void updateUnreadMsgCount() {
    MessageCount msgCount = PushHelper.getInstance().getMsgCount();
    if (msgCount != null) {
      int redPointCount = msgCount.getOtherTotalCount();
      if (msgCount.TotalQty > 0 || redPointCount > 0) {
        this.pointTip_TV.setVisibility(View.VISIBLE);
        if ((msgCount.TotalQty > 0)) {
          mPWMsgCount_CV.setCount(msgCount.TotalQty);
        } else if (redPointCount > 0) {
          mPWMsgCount_CV.showPoint();
        }
      } else {
        this.pointTip_TV.setVisibility(View.GONE);
        mPWMsgCount_CV.setCount(0);
      }
    }
  }

  @OnClick(value = {
      R.id.ll_productlist_titlebar_more
  })
  public void showMorePopWindow() {
    isPopOpen = !isPopOpen;
    if (isPopOpen) {
      this.popupWindow.showAsDropDown(this);
    } else {
      this.popupWindow.dismiss();
    }
  }



  public void initSubItem(YmtWebView wv, List<JTitleBar.MoreIconEntity> more) {
    this.more = more;
    ll_web_more_sub_title.setVisibility(INVISIBLE);
    tvSubView.setText(more.get(0).title);
    ll_web_more_sub_title.setVisibility(VISIBLE);
    webView = wv;
  }

  public void initPopWindow() {
    popWindowView = LayoutInflater.from(mContext).inflate(R.layout.inc_web_more_view_item, null);
    // 二级弹窗
    ll_web_more_sub_title = (LinearLayout) popWindowView.findViewById(R.id.ll_web_more_sub_title);
    ll_web_more_sub_title.setOnClickListener(new OnClickListener() {
      public void onClick(View v) {
        WebMoreSubView.this.closePopWindow();

        if (!TextUtils.isEmpty(more.get(0).url)) {
          webView.loadUrl(more.get(0).url);
        } else {
          Intent intent = new Intent(mContext, MainActivity.class);
          intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          intent.putExtra("tab_index", "Mall");
          mContext.startActivity(intent);
        }
      }
    });

    this.popupWindow = new PopupWindow(popWindowView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    this.popupWindow.setAnimationStyle(R.style.popwin_anim_style);
    this.popupWindow.setOutsideTouchable(true);
    this.popupWindow.setFocusable(true);
    this.popupWindow.getContentView().setOnTouchListener(new OnTouchListener() {
      public boolean onTouch(View v, MotionEvent event) {
        WebMoreSubView.this.closePopWindow();
        return false;
      }
    });
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    LocalBroadcasts.unregister(mLocalBroadCastReceiver);
  }

  private void closePopWindow() {
    this.popupWindow.dismiss();
    isPopOpen = false;
  }
}
