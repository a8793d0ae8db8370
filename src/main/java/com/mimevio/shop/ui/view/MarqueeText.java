/*
 * Always reports itself as focused, so TextView's marquee, which runs only for a focused or
 * selected view, keeps scrolling without the view ever holding real focus.
 */
package com.mimevio.shop.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeText extends TextView {

  public MarqueeText(Context context) {
    super(context);
  }

  public MarqueeText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MarqueeText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public boolean isFocused() {
    return true; // 表明跑马灯已经获取了焦点，并且可以无限的循环。
  }
}
