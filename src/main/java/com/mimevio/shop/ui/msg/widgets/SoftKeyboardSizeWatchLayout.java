/*
 * Detects the soft keyboard opening and closing by watching how far the bottom of the window's
 * visible frame moves up from its first measured position. A global layout listener records that
 * first bottom and computes the difference on each layout pass. It notifies the registered
 * listeners only when the difference changes. The context must be an Activity, because the
 * listener casts it to reach the decor view.
 */
package com.mimevio.shop.ui.msg.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听软键盘的弹出和关闭：高度差>0时回调OnSoftPop，否则回调OnSoftClose
 */
public class SoftKeyboardSizeWatchLayout extends RelativeLayout {

  public interface OnResizeListener {
    void OnSoftClose();

    void OnSoftPop(int keyboardHeight);
  }

  private Context activityContext;
  private List<OnResizeListener> resizeListeners;
  private int previousHeightDiff = -1;
  private int heightDiff = -1;
  protected int initialHeight = 0;
  protected boolean keyboardVisible = false;

  public SoftKeyboardSizeWatchLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    activityContext = context;
    getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        Rect r = new Rect();
        ((Activity) activityContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        // 记录最初可见区域的底部，作为计算高度差的基准
        if (0 == initialHeight) {
          initialHeight = r.bottom;
        }

        heightDiff = initialHeight - r.bottom;
        // The first pass only stores the difference, and an unchanged difference is ignored. E.g.
        // bottoms 1920 then 1100 give a difference of 820 and OnSoftPop(820); a return to 1920
        // gives 0 and OnSoftClose. A difference of zero or below counts as closed.
        if (previousHeightDiff != -1 && heightDiff != previousHeightDiff) {
          if (heightDiff > 0) {
            keyboardVisible = true;
            if (resizeListeners != null) {
              for (OnResizeListener listener : resizeListeners) {
                listener.OnSoftPop(heightDiff);
              }
            }
          } else {
            keyboardVisible = false;
            if (resizeListeners != null) {
              for (OnResizeListener listener : resizeListeners) {
                listener.OnSoftClose();
              }
            }
          }
        }
        previousHeightDiff = heightDiff;
      }
    });
  }

  public boolean isKeyboardVisible() {
    return keyboardVisible;
  }

  public void addOnResizeListener(OnResizeListener l) {
    if (resizeListeners == null) {
      resizeListeners = new ArrayList<OnResizeListener>();
    }
    resizeListeners.add(l);
  }


}
