package com.mimevio.shop.reconstract.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.mimevio.shop.R;

/**
 * Process-wide singleton; the popup is made for the showing screen and dropped once it closes.
 */
public class NetworkErrorViewController {
  public enum NetworkErrorViewType {
    WITH_ICON,
    TEXT;
  }
  /**
   * Lazy creation is not synchronized, so it is only meant to be called on one thread.
   */
  static NetworkErrorViewController instance = null;

  public static NetworkErrorViewController getInstance() {
    if (instance == null) instance = new NetworkErrorViewController();
    return instance;
  }

  private PopupWindow popupWindow;
  private Context context;
  private ImageView lvjurenIcon;
  private ImageView labelIcon;
  private int showCount;

  public void show(View anchor){
    showAt(anchor, NetworkErrorViewType.WITH_ICON);
  }

  public void showAt(View anchor, NetworkErrorViewType type) {
    boolean newContext = context != anchor.getContext();
    context = anchor.getContext();
    // The popup inflates with the anchor's context and is released once it closes.
    if (popupWindow == null || newContext) createPopup();

    if(type == NetworkErrorViewType.TEXT){
      // The icons are hidden for the TEXT type and shown for the WITH_ICON type.
      lvjurenIcon.setVisibility(View.GONE);
      labelIcon.setVisibility(View.GONE);
    } else {
      lvjurenIcon.setVisibility(View.VISIBLE);
      labelIcon.setVisibility(View.VISIBLE);
    }

    final PopupWindow window = popupWindow;
    window.showAsDropDown(anchor);
    final int current = ++showCount;
    // The popup closes itself after 3000 ms, unless it was shown again since.
    anchor.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (popupWindow == window && current != showCount) return;
        window.dismiss();
        if (popupWindow == window) {
          popupWindow = null;
          context = null;
          lvjurenIcon = null;
          labelIcon = null;
        }
      }
    }, 3000);
  }

  public void createPopup() {
    LayoutInflater inflater = LayoutInflater.from(context);
    View contentView = inflater.inflate(R.layout.pw_network_error, null);
    lvjurenIcon = ButterKnife.findById(contentView, R.id.iv_network_error_lvjuren);
    labelIcon = ButterKnife.findById(contentView, R.id.iv_network_error_label);
    popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    popupWindow.setAnimationStyle(R.style.popwin_anim_style);
    popupWindow.setOutsideTouchable(true);
    popupWindow.setFocusable(true);
  }
}
