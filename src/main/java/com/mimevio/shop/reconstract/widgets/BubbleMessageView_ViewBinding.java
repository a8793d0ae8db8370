/*
 * Looks up BubbleMessageView's four child views by ID and assigns them to its fields. unbind sets
 * each field back to null. The binding can be cleared only once.
 */
package com.mimevio.shop.reconstract.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.ui.msg.widgets.CountView;

public class BubbleMessageView_ViewBinding<T extends BubbleMessageView> implements Unbinder {
    protected T target;

    @UiThread
    public BubbleMessageView_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the ID is missing or the view has the wrong type, so the layout
        // must contain all four.
        target.msgCountView = Utils.findRequiredViewAsType(source, R.id.msg_count, "field 'msgCountView'", CountView.class);
        target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", ImageView.class);
        target.message_RL = Utils.findRequiredViewAsType(source, R.id.rl_bubble_message, "field 'message_RL'", RelativeLayout.class);
        // v_msg_bg is a plain View, so no type check is needed.
        target.v_msg_bg = Utils.findRequiredView(source, R.id.v_msg_bg, "field 'v_msg_bg'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.msgCountView = null;
        target.label = null;
        target.message_RL = null;
        target.v_msg_bg = null;

        this.target = null;
    }
}
