/*
 * Stand-in for ShareSDK's onekeyshare CustomerLogo (outside code): an app-defined item of the
 * share sheet, with its icon, label and click handler.
 */
package cn.sharesdk.onekeyshare;

import android.graphics.Bitmap;
import android.view.View;

public class CustomerLogo {
	public Bitmap enableLogo;
	public String label;
	public View.OnClickListener listener;
}
