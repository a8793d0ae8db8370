/*
 * Assembles a status-bar notification two ways at once: every setter writes its value to the
 * Notification.Builder d on API 14 or higher, and always to the plain Notification c, then returns
 * this so calls chain. Field b keeps the application context, while d is built from the context
 * passed in.
 */
package com.umeng.update.util;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

import java.lang.reflect.Field;

public class b_2 {
  protected Notification.Builder d;
  protected Context b;
  protected Notification c = new Notification();

  public b_2(Context context) {
    this.b = context.getApplicationContext();
    // Below API 14 d stays null, so every use of d in the setters sits behind the same version
    // check.
    if (Build.VERSION.SDK_INT >= 14)
      this.d = new Notification.Builder(context);
  }

  // Replaces the builder's action list with a new empty instance of the same type
  public void e() {
    // The reflective swap needs API 16; any lookup or instantiation failure is swallowed, leaving
    // the actions untouched.
    if (Build.VERSION.SDK_INT < 16)
      return;
    try {
      Field actionsField = Notification.Builder.class.getDeclaredField("mActions");
      actionsField.setAccessible(true);
      actionsField.set(this.d, actionsField.get(this.d).getClass().newInstance());
    } catch (Exception ignored) {
    }
  }

  public b_2 b(boolean autoCancel) {
    if (Build.VERSION.SDK_INT >= 14)
      this.d.setAutoCancel(autoCancel);
    // Mirrors setAutoCancel on c by setting or clearing only bit 0x10; 0xFFFFFFEF is its
    // complement, so the other flags survive either way.
    if (autoCancel)
      this.c.flags = (0x10 | this.c.flags);
    else
      this.c.flags = (0xFFFFFFEF & this.c.flags);
    return this;
  }

  public b_2 a(PendingIntent contentIntent) {
    if (Build.VERSION.SDK_INT >= 14)
      this.d.setContentIntent(contentIntent);
    this.c.contentIntent = contentIntent;
    return this;
  }

  public b_2 b(RemoteViews contentView) {
    if ((Build.VERSION.SDK_INT < 16) && (Build.VERSION.SDK_INT >= 14))
      this.d.setContent(contentView);
    this.c.contentView = contentView;
    return this;
  }

  public b_2 a(boolean ongoing) {
    if (Build.VERSION.SDK_INT >= 14)
      this.d.setOngoing(ongoing);
    if (ongoing)
      this.c.flags = (0x2 | this.c.flags);
    else
      this.c.flags = (0xFFFFFFFD & this.c.flags);
    return this;
  }

  public b_2 a(int icon) {
    if (Build.VERSION.SDK_INT >= 14)
      this.d.setSmallIcon(icon);
    this.c.icon = icon;
    return this;
  }

  public b_2 d(CharSequence tickerText) {
    if (Build.VERSION.SDK_INT >= 14)
      this.d.setTicker(tickerText);
    this.c.tickerText = tickerText;
    return this;
  }

  public b_2 a(long when) {
    if (Build.VERSION.SDK_INT >= 14)
      this.d.setWhen(when);
    this.c.when = when;
    return this;
  }
}
