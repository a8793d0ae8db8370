/*
 * Connects LoginActivity to its layout. The constructor looks up five views into the activity's
 * fields and gives ten views a debounced click listener that forwards to LoginActivity.onClick.
 * Each clicked view is kept in its own field, so unbind can detach its listener and then null the
 * activity's bound fields. Calling unbind a second time throws.
 */
package com.mimevio.shop.reconstract.user.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.ui.view.ButtonProgressBar;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    /**
     * Set to null at the end of unbind, and unbind uses that to reject a repeat call.
     */
    protected T target;

    /**
     * Each of these holds one clicked view only so that unbind can later remove its listener.
     */
    private View view2131689982;
    private View view2131689983;
    private View view2131689991;
    private View view2131689994;
    private View view2131689995;
    private View view2131689996;
    private View view2131689997;
    private View view2131689990;
    private View view2131689992;
    private View view2131689984;

    /**
     * findRequiredView and findRequiredViewAsType throw an exception naming the field or method
     * when a view is missing, so the layout must contain every id used here.
     */
    @UiThread
    public LoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.llThird = Utils.findRequiredViewAsType(source, R.id.rlLoginUseThirdPartyTip, "field 'llThird'", LinearLayout.class);
        target.userName_ET = Utils.findRequiredViewAsType(source, R.id.ed_username_login_activity, "field 'userName_ET'", EditText.class);
        target.password_ET = Utils.findRequiredViewAsType(source, R.id.ed_password_login_activity, "field 'password_ET'", EditText.class);
        // btn_login and tv_login_reg_seller are both fields and click targets. Each is looked up
        // once, cast for its field, then given a listener; castView fails if the view is not of
        // the named class.
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'login_BTN' and method 'onClick'");
        target.login_BTN = Utils.castView(view, R.id.btn_login, "field 'login_BTN'", ButtonProgressBar.class);
        view2131689990 = view;
        // DebouncingOnClickListener shares one enabled flag across all of its instances and drops
        // a click that arrives before the previous one has been handled. A quick double tap
        // therefore runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_reg_seller, "field 'tvRegSeller' and method 'onClick'");
        target.tvRegSeller = Utils.castView(view, R.id.tv_login_reg_seller, "field 'tvRegSeller'", TextView.class);
        view2131689991 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining views are click targets only, and LoginActivity keeps no field for them.
        view = Utils.findRequiredView(source, R.id.ib_back_button_login_activity, "method 'onClick'");
        view2131689982 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register_titlebar_login_activity, "method 'onClick'");
        view2131689983 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_alipayTip, "method 'onClick'");
        view2131689997 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_weiboTip, "method 'onClick'");
        view2131689994 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_weixinTip, "method 'onClick'");
        view2131689995 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_qqTip, "method 'onClick'");
        view2131689996 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_resetPasswordTip_newloginactivity, "method 'onClick'");
        view2131689992 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvLoginUseThirdPartyTip, "method 'onClick'");
        view2131689984 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llThird = null;
        target.userName_ET = null;
        target.password_ET = null;
        target.login_BTN = null;
        target.tvRegSeller = null;

        // Removing each listener drops the views' references to the anonymous classes that hold
        // target.
        view2131689990.setOnClickListener(null);
        view2131689990 = null;
        view2131689991.setOnClickListener(null);
        view2131689991 = null;
        view2131689982.setOnClickListener(null);
        view2131689982 = null;
        view2131689983.setOnClickListener(null);
        view2131689983 = null;
        view2131689997.setOnClickListener(null);
        view2131689997 = null;
        view2131689994.setOnClickListener(null);
        view2131689994 = null;
        view2131689995.setOnClickListener(null);
        view2131689995 = null;
        view2131689996.setOnClickListener(null);
        view2131689996 = null;
        view2131689992.setOnClickListener(null);
        view2131689992 = null;
        view2131689984.setOnClickListener(null);
        view2131689984 = null;

        this.target = null;
    }
}
