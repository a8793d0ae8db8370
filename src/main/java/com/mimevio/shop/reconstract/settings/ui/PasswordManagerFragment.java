/*
 * Lets the user set a new login password inside a SecurityBaseFragment, whose bindFragmentType,
 * verifyResult, dialogFactory and securityManager it uses. onCreateView inflates and binds the
 * layout, shows the tips only for type 6, and hooks a validator to the save button and both
 * inputs. On save, validateInput runs its checks in order. If all pass, a loading message is shown
 * and changeLoginPassword is called. Success dismisses the loading and finishes the host activity.
 * Failure dismisses it and toasts the error message.
 */
package com.mimevio.shop.reconstract.settings.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.settings.views.SecurityBaseFragment;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.widget.InputValidatorGeneral;

/**
 * 修改登录密码
 */
public class PasswordManagerFragment extends SecurityBaseFragment {

    @BindView(R.id.tv_account_security_change_password_save)
    TextView         save_TV;
    @BindView(R.id.et_account_security_change_loginpwd_new)
    EditText         newPwd_ET;
    @BindView(R.id.et_account_security_change_loginpwd_new_repeat)
    EditText         repeatPwd_ET;
    @BindView(R.id.tv_security_change_password_tips)
    TextView         tips_TV;

    /**
     * Set in onCreateView and released in onDestroyView, because a fragment's views can be torn
     * down and rebuilt while the fragment itself lives on.
     */
    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * 在onCreateView中实例化布局
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_account_security_change_password, container, false);
        unbinder = ButterKnife.bind(this, root);
        initViews();
        return root;
    }

    private void initViews()
    {
        // Type 6 both shows the tips here and selects mode 2 in the save request.
        if (bindFragmentType == 6) {
            tips_TV.setVisibility(View.VISIBLE);
        }
        else {
            tips_TV.setVisibility(View.GONE);
        }

        // The validator is given the save button's enabled and disabled backgrounds and a color
        // resource, then bound to the button and both inputs.
        InputValidatorGeneral validator = new InputValidatorGeneral(save_TV, R.drawable.button_ok_bg,
                R.drawable.button_disable_bg, R.color.color_c12);

        validator.bind(save_TV, newPwd_ET, repeatPwd_ET);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields so the fragment does not hold views after they are destroyed; a
        // second unbind would throw.
        unbinder.unbind();
    }

    /**
     * 点击确定，修改密码
     */
    @OnClick(R.id.tv_account_security_change_password_save)
    public void onClick()
    {
        if (validateInput()) {
            dialogFactory.showMessage("提交中...请稍候...");
            // A missing verifyResult sends an empty sign. The mode argument is 2 when
            // bindFragmentType is 6 and 1 otherwise.
            securityManager.changeLoginPassword(newPwd_ET.getText().toString(), repeatPwd_ET.getText().toString(),
                    verifyResult == null ? "" : verifyResult.Sign, bindFragmentType == 6 ? 2 : 1,
                    new BaseCallback()
            {
                @Override
                public void onSuccess(Object response) {
                    super.onSuccess(response);
                    dialogFactory.dismissLoading();

                    // The response can arrive after the fragment is detached, when getActivity
                    // returns null.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }

                @Override
                public void onFailed(HttpError error) {
                    super.onFailed(error);
                    dialogFactory.dismissLoading();

                    AndroidUtils.showAppToast(error.msg);
                }
            });
        }
    }


    private boolean validateInput()
    {
        // Checks run in a fixed order and the first failure toasts and stops. For example, "abc"
        // and "abd" pass the empty and Chinese checks, then fail on length, so the mismatch
        // message is never shown.
        if (TextUtils.isEmpty(newPwd_ET.getText().toString()) ||
                TextUtils.isEmpty(repeatPwd_ET.getText().toString()))
        {
            AndroidUtils.showAppToast("密码不能为空");
            return false;
        }

        if (StringUtils.containsChinese(newPwd_ET.getText().toString()) ||
                StringUtils.containsChinese(repeatPwd_ET.getText().toString()))
        {
            AndroidUtils.showAppToast("密码不能包含中文");
            return false;
        }

        // length() counts UTF-16 chars, so "12345" fails and "123456" passes.
        if (newPwd_ET.getText().toString().length() < 6 ||
                repeatPwd_ET.getText().toString().length() < 6)
        {
            AndroidUtils.showAppToast("密码不能少于6位");
            return false;
        }

        // The comparison is exact: case matters and whitespace is not trimmed.
        if (!newPwd_ET.getText().toString().equals(repeatPwd_ET.getText().toString())) {
            AndroidUtils.showAppToast("两次输入的密码不一致");
            return false;
        }

        return true;
    }

}
