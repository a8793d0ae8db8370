/*
 * A base LinearLayout whose constructors store the context and call the initViews hook. Subclasses
 * opt into local broadcasts through registerBroadCast and handle them in onReceiveBroadCast. Once
 * created, the receiver's registration follows the window: it is dropped on detach and registered
 * again with the same actions on attach, and hasRegisterBroadCast prevents a second registration.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tortanix.framework.utils.LocalBroadcasts;

public class YMTLinearLayout extends LinearLayout {
	protected Context mContext;
	protected View contentView;
	private MyBroadCastReceiver mLocalBroadCastReceiver;
	/**
	 * 本地通知action
     */
	private String[] actions;
	private boolean hasRegisterBroadCast=false;

	public YMTLinearLayout(Context context) {
		super(context);
		mContext = context;
		hasRegisterBroadCast=false;
		// Runs before any subclass constructor body or field initializer, so overrides must not
		// depend on subclass fields already being initialized.
		initViews();
	}

	public YMTLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		hasRegisterBroadCast=false;
		initViews();

	}

	protected void initViews() {
	}

	/*重写onAttachedToWindow,在view重新添加后恢复广播监听器*/
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Acts only once registerBroadCast has created a receiver; the flag stops a second
		// registration while one is still active.
		if (mLocalBroadCastReceiver!=null&&!hasRegisterBroadCast){
			LocalBroadcasts.registerActions(mLocalBroadCastReceiver, actions);
			hasRegisterBroadCast = true;
		}
	}

	/*重写onDetachedFromWindow,在view销毁后取消广播监听器*/
	protected void onDetachedFromWindow() {
		// Unregisters the receiver when detached; onAttachedToWindow registers it again.
		super.onDetachedFromWindow();
		//取消注册广播
		if (mLocalBroadCastReceiver!=null){
			LocalBroadcasts.unregister(mLocalBroadCastReceiver);
			hasRegisterBroadCast = false;
		}
	}

	/*注册广播，需要传入你所关注的action*/
	protected void registerBroadCast(String... action){
		// Registers at most once until detached. If no actions are passed, the stored actions array
		// is used, which is still null on a first call.
		if (!hasRegisterBroadCast) {
			if (action!=null&&action.length>0) {
				actions=action;
			}
			mLocalBroadCastReceiver=new MyBroadCastReceiver();
			LocalBroadcasts.registerActions(mLocalBroadCastReceiver, actions);
			hasRegisterBroadCast = true;
		}
	}
	/*广播回调，子类实现*/
	protected void onReceiveBroadCast(Intent intent){

	}
	/*广播接收类*/
	protected class MyBroadCastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Forwards every received intent to the enclosing view's overridable hook.
			YMTLinearLayout.this.onReceiveBroadCast(intent);
		}
	}
}
