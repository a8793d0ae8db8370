/*
 * RelativeLayout base that ties a local-broadcast receiver to the view's attachment to a window.
 * Constructors record the context and call the initViews hook for subclasses to build content.
 * registerBroadCast stores the actions and registers a receiver that reaches the layout only
 * through a weak reference, forwarding intents to onReceiveBroadCast. onDetachedFromWindow
 * unregisters it, and onAttachedToWindow registers the same receiver and actions again.
 * hasRegisterBroadCast keeps registration to once at a time.
 */
package com.tortanix.framework.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.tortanix.framework.utils.LocalBroadcasts;

import java.lang.ref.WeakReference;

/**
 * 自定义RelativeLayout。
 *
 */

public class YMTRelativeLayout extends RelativeLayout {
    /**
     * Tracks whether the receiver is currently registered.
     */
    private boolean hasRegisterBroadCast = false;
    private MyBroadCastReceiver mLocalBroadCastReceiver;
    /**
     * Kept for re-registration when the view is attached again.
     */
    private String[] actions;
    protected View contentView;
    protected Context mContext;
    protected String pageId;

    public YMTRelativeLayout(Context context) {
        super(context);
        this.mContext = context;
        hasRegisterBroadCast = false;
        // An overriding initViews runs before the subclass's field initializers have executed.
        initViews();
    }

    public YMTRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        hasRegisterBroadCast = false;
        initViews();
    }

    public YMTRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        hasRegisterBroadCast = false;
        initViews();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public YMTRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        hasRegisterBroadCast = false;
        initViews();
    }
    protected void initViews() {}

    /**
     * 在自定义view添加到window上时调用。重新注册被解注册的广播。
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Acts only when registerBroadCast has already created a receiver and a detach has cleared
        // the flag.
        if (mLocalBroadCastReceiver != null && !hasRegisterBroadCast) {
            LocalBroadcasts.registerActions(mLocalBroadCastReceiver, actions);
            hasRegisterBroadCast = true;
        }
    }

    /**
     * 在自定义view从window上被移除时调用。解注册广播。
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mLocalBroadCastReceiver != null) {
            LocalBroadcasts.unregister(mLocalBroadCastReceiver);
            // Clearing the flag lets the next attach register again.
            hasRegisterBroadCast = false;
        }
    }

    /**
     * 本地注册广播。
     */
    protected void registerBroadCast(String... broadcastActions) {
        // Ignored while registered, so new actions passed here are lost until a detach.
        if (hasRegisterBroadCast) {
            return;
        }
        // Null or empty input leaves the stored actions unchanged.
        if (broadcastActions != null && broadcastActions.length > 0) {
            this.actions = broadcastActions;
        }
        mLocalBroadCastReceiver = new MyBroadCastReceiver(this);
        // The receiver is created fresh on each accepted call, replacing any earlier one.
        LocalBroadcasts.registerActions(mLocalBroadCastReceiver, actions);
        hasRegisterBroadCast = true;
    }

    /**
     * 接收到发送过来的本地广播。
     */
    protected void onReceiveBroadCast(Intent intent) {
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }
    /**
     * 本地广播接收器。static内部类，只持有外部layout的弱引用。
     */
    protected static class MyBroadCastReceiver extends BroadcastReceiver {

        WeakReference<YMTRelativeLayout> layoutRef;

        public MyBroadCastReceiver(YMTRelativeLayout layout) {
            this.layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The layout is reachable only weakly; once it has been collected, intents are
            // ignored.
            if (layoutRef.get() != null) {
                layoutRef.get().onReceiveBroadCast(intent);
            }
        }
    }
}
