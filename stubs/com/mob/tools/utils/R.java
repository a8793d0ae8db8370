/*
 * Stand-in for Mob's tools R helper (outside code, not aapt's R): finds a resource id by name in
 * the app's resources, 0 when there is none.
 */
package com.mob.tools.utils;

import android.content.Context;

public class R {
	public static int getStringRes(Context context, String name) {
		return context.getResources().getIdentifier(name, "string", context.getPackageName());
	}

	public static int getBitmapRes(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
}
