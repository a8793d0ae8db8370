/*
 * Stand-in for ShareSDK's AuthorizeAdapter (outside code): the app's hook on the web authorize
 * page (named by ShareSDK.xml), called in onCreate before the page shows.
 */
package cn.sharesdk.framework.authorize;

import android.view.View;

public class AuthorizeAdapter {
	private RegisterView view;
	private boolean popUpAnimationDisabled;

	void setRegisterView(RegisterView view) {
		this.view = view;
	}

	boolean isPopUpAnimationDisabled() {
		return popUpAnimationDisabled;
	}

	public void onCreate() {
	}

	public RegisterView.TitleLayout getTitleLayout() {
		return view.getTitleLayout();
	}

	public void hideShareSDKLogo() {
		RegisterView.TitleLayout title = view.getTitleLayout();
		title.getChildAt(title.getChildCount() - 1).setVisibility(View.GONE);
	}

	public void disablePopUpAnimation() {
		popUpAnimationDisabled = true;
	}
}
