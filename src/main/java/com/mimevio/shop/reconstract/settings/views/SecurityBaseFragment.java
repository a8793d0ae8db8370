/*
 * Base for account-security fragments. In onCreate it reads the security entity, the verification
 * result, the bind type and the view type from the fragment arguments, and sets up the shared
 * settings manager and a DialogFactory. Subclasses can use these fields from their own later
 * lifecycle methods. A VerifyResultListener is attached through setCallback.
 */
package com.mimevio.shop.reconstract.settings.views;

import android.os.Bundle;

import com.mimevio.shop.reconstract.base.BaseFragment;
import com.mimevio.shop.reconstract.settings.callbacks.VerifyResultListener;
import com.mimevio.shop.reconstract.settings.manager.AccountSettingsManager;
import com.mimevio.shop.reconstract.settings.model.AccountSecurityEntity;
import com.mimevio.shop.reconstract.settings.model.VerifyResultEntity;
import com.mimevio.shop.reconstract.widgets.DialogFactory;

/**
 * 账号安全相关Fragment的基类
 */
public abstract class SecurityBaseFragment extends BaseFragment {

    public VerifyResultEntity verifyResult;
    public AccountSettingsManager securityManager;
    public AccountSecurityEntity accountSecurity;

    public VerifyResultListener settingsCallback;

    /**
     * 绑定页面类型，从参数中读取
     */
    public int bindFragmentType = 0;
    /**
     * 绑定页面的视图类型，从参数中读取
     */
    public int viewType = 0;

    public DialogFactory dialogFactory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArguments();
    }

    /**
     * getArguments must not be null; a missing serializable key yields null and a missing int key
     * yields 0. It runs from onCreate, so getActivity already returns the host activity.
     */
    public void initArguments() {
        securityManager = AccountSettingsManager.getInstance();
        accountSecurity = (AccountSecurityEntity) getArguments().getSerializable("extra_to_account_security_bind_fragment_entity");
        verifyResult = (VerifyResultEntity) getArguments().getSerializable("extra_to_account_security_verify_result_entity");
        bindFragmentType = getArguments().getInt("extra_to_account_security_bind_fragment_type");
        viewType = getArguments().getInt("extra_to_account_security_bind_fragment_view_type");
        dialogFactory = new DialogFactory(getActivity());
    }

    public void setCallback(VerifyResultListener callback) {
        this.settingsCallback = callback;
    }
}
