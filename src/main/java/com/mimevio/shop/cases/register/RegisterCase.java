/*
 * Hosts the registration flow in a CaseActivity. It creates a fragment card outlet, registers the
 * phone, code and user-info steps, which all plug into that outlet, and shows the phone step first
 * on attach.
 */
package com.mimevio.shop.cases.register;

import android.content.Intent;

import com.momock.app.Case;
import com.momock.app.CaseActivity;
import com.momock.holder.FragmentManagerHolder;
import com.momock.outlet.card.FragmentCardOutlet;
import com.mimevio.shop.R;
import com.mimevio.shop.services.IConfigService;

import javax.inject.Inject;

public class RegisterCase extends Case<CaseActivity> {

    @Inject
    IConfigService configService;
    FragmentCardOutlet registerOutlet = new FragmentCardOutlet(R.id.flRegisterContainer);

    public RegisterCase(String name) {
        super(name);
    }

    public RegisterCase() {
    }

    @Override
    public void onCreate() {
        // Registered under the name the child cases look up to add and activate their plugs.
        addOutlet("outlet://register-container", registerOutlet);
        addCase(new RegisterPhoneCase(this));
        addCase(new InvalidateCase(this));
        addCase(new RegisterUserInfoCase(this));
    }

    @Override
    public void onAttach(CaseActivity target) {
        // The outlet is attached to the fragment manager before the first step runs, so that
        // step's fragment can be shown.
        registerOutlet.attach(FragmentManagerHolder.get(this));
        //第一次进来默认显示手机验证页面
        getCase(RegisterPhoneCase.class.getName()).run();
    }

    @Override
    public void onReqBack(int requestCode, int resultCode, Intent data) {
        // Activity results go to whichever child step is active.
        getActiveCase().onReqBack(requestCode, resultCode, data);
    }
}
