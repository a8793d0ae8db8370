/*
 * Stand-in for ShareSDK's RegisterView (outside code, not served by any registry): the authorize
 * and share pages' view, a title bar (back button, title, SDK logo as its last child) over a
 * WebView.
 */
package cn.sharesdk.framework.authorize;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RegisterView extends LinearLayout {
	private final TitleLayout titleLayout;
	private final WebView webView;

	public RegisterView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		titleLayout = new TitleLayout(context);
		addView(titleLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		webView = new WebView(context);
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	public TitleLayout getTitleLayout() {
		return titleLayout;
	}

	public View getBackButton() {
		return titleLayout.getChildAt(0);
	}

	public WebView getWebView() {
		return webView;
	}

	public static class TitleLayout extends LinearLayout {
		private final TextView tvTitle;

		TitleLayout(Context context) {
			super(context);
			setGravity(Gravity.CENTER_VERTICAL);
			ImageView back = new ImageView(context);
			back.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
			addView(back);
			tvTitle = new TextView(context);
			addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			ImageView logo = new ImageView(context);
			logo.setImageResource(android.R.drawable.star_on);
			addView(logo);
		}

		public TextView getTvTitle() {
			return tvTitle;
		}
	}
}
