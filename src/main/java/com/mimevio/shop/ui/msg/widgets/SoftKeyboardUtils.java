/*
 * Static soft-keyboard helpers. They convert dp to pixels and keep the keyboard height in a
 * process-wide cache backed by default shared preferences. They also test the fullscreen window
 * flag and show or hide the input method for a view.
 */
package com.mimevio.shop.ui.msg.widgets;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SoftKeyboardUtils {

  /**
   * -1 means not yet computed; getKeyboardHeight fills it with a 300dp default and
   * saveKeyboardHeight overwrites it.
   */
  private static int cachedKeyboardHeight = -1;

  public static int dpToPx(Context context, float valueInDp) {
    // Adding 0.5 before truncating rounds positive values to the nearest pixel, e.g. density 1.5 ×
    // 7dp = 10.5 gives 11.
    return (int) (context.getResources().getDisplayMetrics().density * valueInDp + 0.5f);
  }

  // 默认300dp，若已保存过键盘高度则使用保存的值
  public static int getKeyboardHeight(Context context) {
    if (cachedKeyboardHeight < 0) {
      cachedKeyboardHeight = dpToPx(context, 300);
    }
    // The preference is read on every call, and a saved height above zero replaces whatever the
    // cache holds.
    int saved =
        PreferenceManager.getDefaultSharedPreferences(context).getInt("DEF_KEYBOARDHEIGHT", 0);
    if (saved > 0 && cachedKeyboardHeight != saved) {
      cachedKeyboardHeight = saved;
    }
    return cachedKeyboardHeight;
  }

  public static void saveKeyboardHeight(Context context, int keyboardHeight) {
    // The write is skipped when the value equals the cached height; commit writes synchronously on
    // the calling thread.
    if (cachedKeyboardHeight != keyboardHeight) {
      PreferenceManager.getDefaultSharedPreferences(context).edit()
          .putInt("DEF_KEYBOARDHEIGHT", keyboardHeight).commit();
      cachedKeyboardHeight = keyboardHeight;
    }
  }

  public static boolean isFullscreen(Activity activity) {
    return ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }

  public static void showKeyboard(EditText view) {
    if (view != null) {
      // Both focusable flags are set first so requestFocus can succeed before the input method is
      // asked to show.
      view.setFocusable(true);
      view.setFocusableInTouchMode(true);
      view.requestFocus();
      ((InputMethodManager) (view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)))
          .showSoftInput(view, 0);
    }
  }

  public static void hideCurrentFocusKeyboard(Context context) {
    if (context != null && context instanceof Activity
        && ((Activity) context).getCurrentFocus() != null) {
      try {
        View view = ((Activity) context).getCurrentFocus();
        InputMethodManager inputMethodManager =
            (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus is cleared before hiding; any exception from the lookup or the hide call is
        // printed and swallowed.
        view.clearFocus();
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
            0);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public static void hideKeyboard(View view) {
    // A view with no window token is not attached to a window, so the hide call is skipped.
    if (view != null && view.getWindowToken() != null) {
      ((InputMethodManager) (view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)))
          .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

}
