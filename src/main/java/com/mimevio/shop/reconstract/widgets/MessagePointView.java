/*
 * Shows a message dot while any message count from MsgManager2 is above zero. It refreshes when
 * built and again on each ActionMSG_CHANGE local broadcast that arrives between attach and detach.
 */
package com.mimevio.shop.reconstract.widgets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.ui.msg.MsgManager2;
import com.mimevio.shop.ui.msg.model.MessageCount;
import com.mimevio.shop.ui.msg.widgets.CountView;
import com.tortanix.framework.utils.LocalBroadcasts;

public class MessagePointView extends LinearLayout {

    @BindView(R.id.msg_count)
    CountView msgCount;

    public MessagePointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.v_message_point, this);
        // Binding must come before refreshCount, which uses msgCount.
        ButterKnife.bind(this, this);
        refreshCount();
    }

    /**
     * Registered on attach and unregistered on detach, so a detached view does not update.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshCount();
        }
    };

    /**
     * 刷新消息提示点
     */
    public void refreshCount() {
       MessageCount messageCount =  MsgManager2.getInstance().getMessageCount();
        // A null count leaves the dot as it was. Otherwise a positive total or a positive other
        // count shows the dot, and zero for both hides it.
        if (messageCount != null) {
            //有消息时显示提示点
            if(messageCount.TotalQty>0||messageCount.getOtherTotalCount()>0) {
                msgCount.showPoint();
            }else{
                msgCount.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LocalBroadcasts.registerActions(receiver, "ActionMSG_CHANGE");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LocalBroadcasts.unregister(receiver);
    }
}
