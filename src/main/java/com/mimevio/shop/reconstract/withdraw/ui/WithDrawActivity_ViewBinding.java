/*
 * Binds WithDrawActivity's six views from the source view and sends clicks on the back view, the
 * account row and the draw button to backClick, toAccount and drawClick. Those three views are
 * kept in fields so unbind can detach their listeners. The three text views have no handlers and
 * are assigned directly. unbind clears every bound field and can run only once.
 */
package com.mimevio.shop.reconstract.withdraw.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class WithDrawActivity_ViewBinding<T extends WithDrawActivity> implements Unbinder {
    protected T target;

    private View backView;
    private View accountView;
    private View drawView;

    @UiThread
    public WithDrawActivity_ViewBinding(final T target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws with this description when the id is absent, so the layout must
        // contain each bound id.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'backClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        // Taps go to backClick, with rapid repeats filtered out by the debouncing listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backClick();
            }
        });

        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);

        // The account row is both a bound field and the click source for toAccount.
        view = Utils.findRequiredView(source, R.id.account_rl, "field 'accountRl' and method 'toAccount'");
        target.accountRl = Utils.castView(view, R.id.account_rl, "field 'accountRl'", RelativeLayout.class);
        accountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toAccount();
            }
        });

        // etAmount is bound to tv_amount as a TextView, which matches the field's declared type.
        target.etAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'etAmount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_draw, "field 'btnDraw' and method 'drawClick'");
        target.btnDraw = Utils.castView(view, R.id.btn_draw, "field 'btnDraw'", Button.class);
        drawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.drawClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated call throws, because target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.back = null;
        target.tvHint = null;
        target.tvAccount = null;
        target.accountRl = null;
        target.etAmount = null;
        target.btnDraw = null;
        // Listeners are detached before the view references are dropped, since these fields are
        // the only way to reach the views.
        backView.setOnClickListener(null);
        backView = null;
        accountView.setOnClickListener(null);
        accountView = null;
        drawView.setOnClickListener(null);
        drawView = null;

        // Nulling target last makes a repeated unbind hit the check above.
        this.target = null;
    }
}
