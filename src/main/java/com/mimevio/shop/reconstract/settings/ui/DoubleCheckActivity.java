/*
 * Shows and changes the account's double-check (two-step verification) setting. On start it builds
 * a SecurityContext from the AccountSecurityEntity passed in the intent, then fetches the current
 * switch state and the verify-question status from AccountSettingsManager. Tapping the switch
 * takes one of three routes: verify through LoginCheckActivity when the setting is on, prompt for
 * security questions when none are set, or enable it directly. Broadcasts from those screens come
 * back through onBroadcast, which calls updateDoubleCheck. The switch, doubleCheckEnabled and
 * securityContext are shared state that the server callbacks and broadcasts keep in step.
 */
package com.mimevio.shop.reconstract.settings.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.pay.views.SwitchButton;
import com.mimevio.shop.reconstract.settings.manager.AccountSettingsManager;
import com.mimevio.shop.reconstract.settings.model.AccountSecurityEntity;
import com.mimevio.shop.reconstract.settings.views.DialogEntity;
import com.mimevio.shop.reconstract.settings.views.DialogHelper;
import com.mimevio.shop.reconstract.user.login.model.SecurityContext;
import com.mimevio.shop.reconstract.user.login.model.UserSecurityResult;
import com.mimevio.shop.reconstract.user.login.ui.LoginCheckActivity;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.ui.topbar.TopBar;
import com.tortanix.framework.utils.AndroidUtils;

import java.io.Serializable;

public class DoubleCheckActivity extends BaseActivity
{
    @BindView(R.id.top_bar_double_check)
    TopBar            topBar;
    @BindView(R.id.sb_double_check_switch)
    SwitchButton      sbSwitch;
    @BindView(R.id.tv_double_check_question)
    TextView          tvQuestion;

    /**
     * Built in initData and replaced by any SecurityContext that arrives with a broadcast; sent to
     * LoginCheckActivity and to setDoubleCheckEnabled.
     */
    SecurityContext   securityContext;
    AccountSettingsManager securityManager;
    AccountSecurityEntity  securityEntity;
    /**
     * Last server-confirmed state. It decides the route a switch tap takes and changes only on a
     * successful fetch or update.
     */
    boolean           doubleCheckEnabled;
    /**
     * Stays null until getVerifyQuestion succeeds. While null, handleSwitchOn skips its limit
     * check.
     */
    UserSecurityResult.VerifyQuestionResult verifyQuestionResult;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_double_check);
        ButterKnife.bind(this);
        // Must run before requestDoubleCheckStatus, because the status callback writes into
        // securityContext.
        initData();
        requestDoubleCheckStatus();
        initViews();
    }

    private void initData()
    {
        securityManager = AccountSettingsManager.getInstance();
        // The same extra key is used to send this entity on to SecurityMainEntranceActivity.
        securityEntity = (AccountSecurityEntity) getIntent()
                .getSerializableExtra("extra_to_account_security_bind_fragment_entity");
        if (securityEntity != null)
        {
            securityContext = new SecurityContext(securityEntity.BindMobile,
                    securityEntity.ActivateEmail,
                    securityEntity.HasSetQuestions);
            securityContext.userName = securityEntity.UserName;
            securityContext.password = "";
            // Marks the context as started from this screen before it is handed to
            // LoginCheckActivity.
            securityContext.isFromDoubleCheck = true;
        }
        
    }

    private void requestDoubleCheckStatus()
    {
        securityManager.getDoubleCheckStatus(new BaseCallback(){
            @Override
            public void onSuccess(Object o)
            {
                UserSecurityResult.DoubleCheckResult result = (UserSecurityResult.DoubleCheckResult)o;
                // A null result is treated as disabled, the same as a false flag.
                doubleCheckEnabled = result != null && result.result;
                securityContext.isDoubleCheck = doubleCheckEnabled;
                setSwitchChecked(doubleCheckEnabled);
            }

            @Override
            public void onFailed(HttpError error)
            {
                AndroidUtils.showAppToast(error.msg);
            }
        });

        // A failure here is ignored on purpose. verifyQuestionResult then stays null and switching
        // off is not blocked.
        securityManager.getVerifyQuestion("", "1.0.0", new BaseCallback(){
            @Override
            public void onSuccess(Object o)
            {
                verifyQuestionResult = (UserSecurityResult.VerifyQuestionResult)o;
            }

            @Override
            public void onFailed(HttpError error)
            {
            }
        });
    }

    private void initViews()
    {
        topBar.setTitle("双重验证");
        if (securityEntity != null)
        {
            // The question row label follows the entity flag. onBroadcast changes it later once
            // questions are set.
            if (securityEntity.HasSetQuestions)
            {
                tvQuestion.setText("修改问题");
            }else {
                tvQuestion.setText("未设置");
            }
        }
    }

    @OnClick({R.id.sb_double_check_switch,R.id.rl_security_problem})
    public void onClick(View view)
    {
        switch (view.getId())
        {
        case R.id.sb_double_check_switch:
            // When double check is on, a tap means turning it off, which needs verification first.
            // When it is off, enabling needs security questions to exist.
            if (doubleCheckEnabled)
            {
                handleSwitchOn();
            } else
            {
                if (!securityEntity.HasSetQuestions)
                {
                    showSetQuestionDialog();
                } else
                {
                    // Questions already exist, so the enable request goes straight to the server.
                    updateDoubleCheck(true);
                }
            }
            break;
        case R.id.rl_security_problem :
            goToSecurityMain();
            break;
        default:
            break;
        }
    }

    private void goToSecurityMain()
    {
        Intent intent = new Intent();
        intent.putExtra("extra_to_account_security_bind_fragment_entity", securityEntity);
        // Type code 7 is passed unchanged along with the entity to the security entrance screen.
        intent.putExtra("extra_to_account_security_bind_fragment_type", 7);
        intent.setClass(this, SecurityMainEntranceActivity.class);
        startActivity(intent);
    }

    private void setSwitchChecked(boolean value)
    {
        sbSwitch.setChecked(value);
    }

    /**
     * On success the switch and doubleCheckEnabled both take the requested value. On failure the
     * switch shows the opposite value and the field is left alone. For example, value=true that
     * fails leaves the switch unchecked and doubleCheckEnabled false.
     */
    private void updateDoubleCheck(final boolean value)
    {
        securityManager.setDoubleCheckEnabled(value, securityContext, new BaseCallback(){
            @Override
            public void onSuccess(Object o)
            {
                super.onSuccess(o);
                setSwitchChecked(value);
                doubleCheckEnabled = value;
            }

            @Override
            public void onFailed(HttpError error)
            {
                super.onFailed(error);
                setSwitchChecked(!value);
                AndroidUtils.showAppToast(error.msg);
            }
        });
    }

    private void handleSwitchOn()
    {
        // When the server marked the question check as limited and gave a message, only that
        // message is shown and nothing else happens.
        if(verifyQuestionResult != null && verifyQuestionResult.isLimited && !TextUtils.isEmpty(verifyQuestionResult.Msg)){
            AndroidUtils.showAppToast(verifyQuestionResult.Msg);
            return;
        }
        
        // Inverts whatever the switch shows now. The server value is not changed here; that
        // happens only when the verify broadcast arrives and calls updateDoubleCheck(false).
        setSwitchChecked(!sbSwitch.isChecked());
        Intent intent = new Intent();
        intent.putExtra("extra_to_check_login_check_entity", securityContext);
        intent.setClass(this, LoginCheckActivity.class);
        startActivity(intent);
    }

    private void showSetQuestionDialog()
    {
        // The switch is forced off first, so the dialog cannot leave it looking enabled while no
        // questions exist.
        setSwitchChecked(false);
        DialogHelper.showDialog(getSupportFragmentManager(), "哈尼，要先设置安全保护问题才能开启哦~",
                "暂不开启", "去设置", new DialogEntity.NormalButtonClickEvent(){
                    @Override
                    public void leftBtnClickEvent()
                    {
                        DialogHelper.dismissDialog();
                    }

                    @Override
                    public void rightBtnClickEvent()
                    {
                        // The dialog is dismissed before navigating so it does not stay over the
                        // next screen.
                        DialogHelper.dismissDialog();
                        goToSecurityMain();
                    }
            
        });
    }

    @Override
    protected String[] getBroadcastActions()
    {
        // These two actions are the only broadcasts handled by onBroadcast below.
        return new String[]{"Actionaction_has_set_security_problem","Actionaction_has_verify_security_problem"};
    }

    @Override
    protected void onBroadcast(String action, String intent, Serializable extra)
    {
        // A non-null extra replaces the current context, so later updates use what the other
        // screen returned.
        SecurityContext context = (SecurityContext)extra;
        if (context != null)
        {
            securityContext = context;
        }
        if ("Actionaction_has_set_security_problem".equals(action)){
            tvQuestion.setText("修改问题");
            if (securityEntity != null)
            {
                // The flag is set so the next switch tap no longer shows the set-question dialog.
                securityEntity.HasSetQuestions = true;
            }
            // Setting questions was reached while trying to enable, so enabling continues
            // automatically. A finished verification instead means the user wanted it off.
            updateDoubleCheck(true);
        } else if("Actionaction_has_verify_security_problem".equals(action)){
            updateDoubleCheck(false);
        }
    }

}
