/*
 * Connects the activity's annotated views and click handlers. The constructor looks up each
 * required view by id, casts it into the matching field of target, and attaches debouncing
 * listeners to the close icon, the code button and the next button. unbind reverses all of this by
 * clearing every field and listener, and it may succeed only once.
 */
package com.mimevio.shop.reconstract.user.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.user.tradepassword.views.RequestSMSVCB;

/**
 * T is the activity or a subclass of it. target holds it until unbind clears it.
 */
public class ThirdRegisterBindMobileActivity_ViewBinding<T extends ThirdRegisterBindMobileActivity> implements Unbinder {
    protected T target;

    private View closeView;
    private View vCodeView;
    private View nextView;

    @UiThread
    public ThirdRegisterBindMobileActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string becomes part of the exception message if the id is missing from
        // source or the view has the wrong type.
        view = Utils.findRequiredView(source, R.id.iv_login_activity_close, "field 'return_IV' and method 'clickEvent'");
        target.return_IV = Utils.castView(view, R.id.iv_login_activity_close, "field 'return_IV'", ImageView.class);
        closeView = view;
        // The close icon calls the no-argument clickEvent. The code and next buttons call
        // clickEvent(View), which switches on the view id.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent();
            }
        });
        target.tips_TV = Utils.findRequiredViewAsType(source, R.id.tv_bind_mobile_third_register_tips, "field 'tips_TV'", TextView.class);
        target.currentTips_TV = Utils.findRequiredViewAsType(source, R.id.tv_bind_mobile_third_register_tip1, "field 'currentTips_TV'", TextView.class);
        target.bindMobile_ET = Utils.findRequiredViewAsType(source, R.id.et_bind_mobile_third_register_mobile, "field 'bindMobile_ET'", EditText.class);
        target.validationCode_ET = Utils.findRequiredViewAsType(source, R.id.et_bind_mobile_third_register_verifycode, "field 'validationCode_ET'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_bind_mobile_third_register_VCB, "field 'vCode_VCB' and method 'clickEvent'");
        target.vCode_VCB = Utils.castView(view, R.id.btn_bind_mobile_third_register_VCB, "field 'vCode_VCB'", RequestSMSVCB.class);
        vCodeView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not start two
        // code requests.
        vCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bind_mobile_third_register_next, "field 'next_TV' and method 'clickEvent'");
        target.next_TV = Utils.castView(view, R.id.tv_bind_mobile_third_register_next, "field 'next_TV'", TextView.class);
        nextView = view;
        nextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        target.nickName_ET = Utils.findRequiredViewAsType(source, R.id.et_bind_mobile_third_register_nickname, "field 'nickName_ET'", EditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first call sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.return_IV = null;
        target.tips_TV = null;
        target.currentTips_TV = null;
        target.bindMobile_ET = null;
        target.validationCode_ET = null;
        target.vCode_VCB = null;
        target.next_TV = null;
        target.nickName_ET = null;

        // Listeners are removed so that the views no longer reference this binding or, through it,
        // the activity.
        closeView.setOnClickListener(null);
        closeView = null;
        vCodeView.setOnClickListener(null);
        vCodeView = null;
        nextView.setOnClickListener(null);
        nextView = null;

        this.target = null;
    }
}
