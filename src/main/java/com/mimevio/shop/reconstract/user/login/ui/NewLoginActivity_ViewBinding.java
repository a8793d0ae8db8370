/*
 * Connects NewLoginActivity to its layout. The constructor looks up the two input fields, the
 * login button and the test label by id and stores them on the target. It also attaches debouncing
 * click listeners to eight views, each passing the clicked view to target.onClick. The eight views
 * are kept in private fields so unbind() can detach their listeners. unbind() clears all of this
 * in one pass and throws if called again.
 */
package com.mimevio.shop.reconstract.user.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class NewLoginActivity_ViewBinding<T extends NewLoginActivity> implements Unbinder {
    protected T target;

    /**
     * References kept only for unbind(). The target receives just login_BTN and test_TV; the other
     * six views are held here alone.
     */
    private View loginButton;
    private View testButton;
    private View closeButton;
    private View registerButton;
    private View alipayButton;
    private View weiboButton;
    private View wechatButton;
    private View forgetPasswordButton;

    @UiThread
    public NewLoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from source or the view has another
        // type, and the quoted description appears in the message. A layout mismatch therefore
        // fails here rather than later as a null field.
        target.userName_ET = Utils.findRequiredViewAsType(source, R.id.et_login_activity_username, "field 'userName_ET'", EditText.class);
        target.password_ET = Utils.findRequiredViewAsType(source, R.id.et_login_activity_password, "field 'password_ET'", EditText.class);
        // A view that is both a field and a click target is looked up once, cast for the field,
        // and given the listener, so the field and the listener share one view instance.
        view = Utils.findRequiredView(source, R.id.tv_login_activity_login, "field 'login_BTN' and method 'onClick'");
        target.login_BTN = Utils.castView(view, R.id.tv_login_activity_login, "field 'login_BTN'", TextView.class);
        loginButton = view;
        // DebouncingOnClickListener ignores further clicks until its re-enable step has run on the
        // main thread, so a quick double tap on login sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_activity_test, "field 'test_TV' and method 'onClick'");
        target.test_TV = Utils.castView(view, R.id.tv_login_activity_test, "field 'test_TV'", TextView.class);
        testButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Close, register, the payment icon, Weibo, WeChat and forget-password have no target
        // field; they only route to onClick.
        view = Utils.findRequiredView(source, R.id.iv_login_activity_close, "method 'onClick'");
        closeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_activity_register, "method 'onClick'");
        registerButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_activity_alipay, "method 'onClick'");
        alipayButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_activity_weibo, "method 'onClick'");
        weiboButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_activity_wechat, "method 'onClick'");
        wechatButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_activity_forget_password, "method 'onClick'");
        forgetPasswordButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind() already ran; this check comes before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.userName_ET = null;
        target.password_ET = null;
        target.login_BTN = null;
        target.test_TV = null;

        // Detaching each listener drops the anonymous classes' captured reference to the target,
        // so the views no longer hold the activity.
        loginButton.setOnClickListener(null);
        loginButton = null;
        testButton.setOnClickListener(null);
        testButton = null;
        closeButton.setOnClickListener(null);
        closeButton = null;
        registerButton.setOnClickListener(null);
        registerButton = null;
        alipayButton.setOnClickListener(null);
        alipayButton = null;
        weiboButton.setOnClickListener(null);
        weiboButton = null;
        wechatButton.setOnClickListener(null);
        wechatButton = null;
        forgetPasswordButton.setOnClickListener(null);
        forgetPasswordButton = null;
        // target is cleared last, which is what makes a second unbind() call fail at the check
        // above.
        this.target = null;
    }
}
