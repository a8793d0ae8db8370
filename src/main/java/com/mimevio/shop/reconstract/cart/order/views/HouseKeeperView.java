/*
 * Acts as a tappable entry to customer-service chat that carries a red-dot indicator. While the
 * view is attached to a window, it listens on LocalBroadcastManager for the customer-service
 * message-change action, and each such broadcast makes the dot visible. A tap logs an event, opens
 * chat for the current page type and hides the dot again. The page type is set from outside
 * through setPageType and is read only when the view is tapped.
 */
package com.mimevio.shop.reconstract.cart.order.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.web.model.WebPageType;
import com.mimevio.shop.ui.msg.MsgHelper;
import com.mimevio.shop.ui.msg.widgets.CountView;
import com.tortanix.framework.stat.EventLogger;

public class HouseKeeperView extends RelativeLayout {
    Context context;
    View contentView;

    @BindView(R.id.count_view)
    CountView pointView;//管家上显示的小红点


    /**
     * Defaults to unKnown, so a tap before setPageType is called still opens chat and passes that
     * value.
     */
    WebPageType pageType = WebPageType.unKnown;
    MsgBroadcastReceiver msgReceiver;

    public HouseKeeperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void initView(Context context) {
        this.context = context;

        contentView = LayoutInflater.from(this.context).inflate(R.layout.include_house_keeper_layout, this);
        // inflate returns the root it was given, which is this view, so ButterKnife searches this
        // view's own children.
        ButterKnife.bind(this, contentView);

        bindClickListener();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        //注册广播
        registerReceiver2();
    }

    private void registerReceiver2() {
        // A fresh receiver replaces the field on every attach, and onDetachedFromWindow
        // unregisters whichever instance the field holds at that moment.
        msgReceiver = new MsgBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ActionCUSTOMERSERVICE_MSG_CHANGE");
        // Registered on each attach and unregistered on detach.
        LocalBroadcastManager.getInstance(context).registerReceiver(msgReceiver, intentFilter);
    }

    private void bindClickListener() {
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventLogger.onEvent(context,"b_btn_ygj_f_o_m_click");
                MsgHelper.startChatFromWebPage(context, pageType);

                // The dot is hidden after chat starts and reappears only when the next
                // message-change broadcast arrives.
                pointView.setVisibility(View.GONE);//隐藏小红点
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Pairs with the registration in onAttachedToWindow so the receiver does not outlive the view.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(msgReceiver);
    }

    class MsgBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The null check covers a broadcast that arrives after an unbind has set pointView
            // back to null.
            if (pointView != null) {
                pointView.setVisibility(VISIBLE);
            }

        }
    }

    public void setPageType(WebPageType pageType) {
        this.pageType = pageType;
    }
}
