/*
 * Holds a pointer's gravity and color in public mutable fields; both setters return the same
 * instance so calls can be chained, and the no-argument constructor delegates with centered
 * gravity and white.
 */
package com.mimevio.shop.reconstract.widgets.guide_view;

import android.graphics.Color;
import android.view.Gravity;

/**
 * 指示器
 */
public class Pointer {

  /** 方向 */
  public int mGravity = Gravity.CENTER;
  /** 颜色 */
  public int mColor = Color.WHITE;

  public Pointer(int gravity, int color) {
    mGravity = gravity;
    mColor = color;
  }

  public Pointer() {
    // Repeats the field initializers' values, which the delegated constructor then writes again.
    this(Gravity.CENTER, Color.parseColor("#FFFFFF"));
  }

  /**
   * 设置箭头颜色
   * 
   * @param color
   */
  public Pointer setColor(int color) {
    mColor = color;
    return this;
  }

  /**
   * 设置箭头方向
   * 
   * @param gravity
   */
  public Pointer setGravity(int gravity) {
    mGravity = gravity;
    return this;
  }
}
