/*
 * Base LinearLayout whose local-broadcast receiver follows the view's window attachment. Each
 * constructor stores the context and calls the overridable initViews hook. A subclass calls
 * registerBroadCast with action strings. The receiver holds the layout only weakly and forwards
 * each intent to onReceiveBroadCast. Detaching unregisters the receiver, and reattaching registers
 * it again with the stored actions. hasRegisterBroadCast prevents a double registration.
 */
package com.tortanix.framework.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tortanix.framework.ui.R;
import com.tortanix.framework.utils.LocalBroadcasts;

import java.lang.ref.WeakReference;

/**
 * 自定义LinearLayout。
 *
 */

public class YMTLinearLayout extends LinearLayout {
    /**
     * True while the receiver is registered; cleared on detach so the next attach re-registers.
     */
    private boolean hasRegisterBroadCast = false;
    private MyBroadCastReceiver mLocalBroadCastReceiver;
    /**
     * Remembered so onAttachedToWindow can re-register with the same actions.
     */
    private String[] actions;
    protected View contentView;
    public Context mContext;
    public String pageId;

    public YMTLinearLayout(Context context) {
        super(context);
        this.mContext = context;
        hasRegisterBroadCast = false;
        // A subclass override of initViews runs before that subclass's own field initializers, so
        // such fields are not yet set inside it.
        initViews();
    }

    public YMTLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        hasRegisterBroadCast = false;
        initViews();
    }

    public YMTLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        hasRegisterBroadCast = false;
        initViews();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public YMTLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        hasRegisterBroadCast = false;
        initViews();
    }

    protected void initViews() {}

    /**
     * Applies the color_c12 background and vertical orientation.
     */
    protected void setWhiteVertical() {
        setBackgroundColor(getResources().getColor(R.color.color_c12));
        setOrientation(VERTICAL);
    }

    protected void setWhiteHorizontal() {
        setBackgroundColor(getResources().getColor(R.color.color_c12));
        setOrientation(HORIZONTAL);
    }

    /**
     * 在自定义view添加到window上时调用。重新注册被解注册的广播。
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registers only a receiver created earlier by registerBroadCast, and only after a
        // detach has cleared the flag.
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
            // The receiver object is kept after unregistering, so the next attach can reuse it.
            LocalBroadcasts.unregister(mLocalBroadCastReceiver);
            hasRegisterBroadCast = false;
        }
    }

    /**
     * 本地注册广播。
     */
    protected void registerBroadCast(String... broadcastActions) {
        // A call made while registered is ignored, including any new actions it passes.
        if (hasRegisterBroadCast) {
            return;
        }
        // A null or empty argument keeps the previously stored actions.
        if (broadcastActions != null && broadcastActions.length > 0) {
            this.actions = broadcastActions;
        }
        // Called after a detach, this replaces the earlier receiver with a new one.
        mLocalBroadCastReceiver = new MyBroadCastReceiver(this);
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

        WeakReference<YMTLinearLayout> layoutRef;

        public MyBroadCastReceiver(YMTLinearLayout layout) {
            this.layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // If the layout has been garbage-collected, the intent is dropped.
            if (layoutRef.get() != null) {
                layoutRef.get().onReceiveBroadCast(intent);
            }
        }
    }
}
