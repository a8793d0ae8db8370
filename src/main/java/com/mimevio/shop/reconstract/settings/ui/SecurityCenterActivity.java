/*
 * Shows the account security screen. On every resume it fetches the account security entity and
 * the double-check status through AccountSettingsManager, then paints the level, email, mobile,
 * password, third-account and double-check rows from them. The fetched entity is kept in
 * accountSecurity, which clickEvent reads to pick a type code and which is passed into every
 * screen it opens, SecurityMainEntranceActivity or DoubleCheckActivity. Login and trade password
 * entries go through checkMobileBeforeEntrance, which first asks the user to bind a mobile when
 * none is set. Until the first successful fetch accountSecurity is null, and the email and mobile
 * rows ignore taps.
 */
package com.mimevio.shop.reconstract.settings.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.settings.manager.AccountSettingsManager;
import com.mimevio.shop.reconstract.settings.model.AccountSecurityEntity;
import com.mimevio.shop.reconstract.settings.views.DialogEntity;
import com.mimevio.shop.reconstract.settings.views.DialogHelper;
import com.mimevio.shop.reconstract.user.login.model.UserSecurityResult;
import com.mimevio.shop.reconstract.widgets.DialogFactory;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.framework.utils.AndroidUtils;

/**
 * 带逻辑安全中心界面
 */
public class SecurityCenterActivity extends BaseActivity {

    //region Views Bind
    @BindView(R.id.tv_include_security_simple_title_bar_title)
    TextView title_TV;
    @BindView(R.id.tv_account_security_user_info_user_name)
    TextView userName_TV;
    @BindView(R.id.iv_account_security_user_info_level_img)
    ImageView securityLevelIcon_IV;
    @BindView(R.id.tv_account_security_user_info_level)
    TextView securityLevel_TV;
    @BindView(R.id.iv_account_security_bind_email_iv)
    ImageView emailIcon_IV;
    @BindView(R.id.tv_account_security_bind_email)
    TextView email_TV;
    @BindView(R.id.iv_account_security_bind_mobile_iv)
    ImageView mobileIcon_IV;
    @BindView(R.id.tv_account_security_bind_mobile)
    TextView mobile_TV;
    @BindView(R.id.iv_account_security_change_login_password_iv)
    ImageView loginPwdIcon_IV;
    @BindView(R.id.tv_account_security_change_login_password)
    TextView loginPwdTips_TV;
    @BindView(R.id.iv_account_security_change_trade_password_iv)
    ImageView tradePwdIcon_IV;
    @BindView(R.id.tv_account_security_change_trade_password)
    TextView tradePwdTips_TV;
    @BindView(R.id.iv_account_double_check_iv)
    ImageView doubleCheck_IV;
    @BindView(R.id.tv_account_double_check)
    TextView doubleCheck_TV;
    @BindView(R.id.iv_account_security_third_accounts_iv)
    ImageView thirdAccountIcon_IV;
    @BindView(R.id.tv_account_security_third_accounts)
    TextView thirdAccountTips_TV;
    //endregion

    AccountSecurityEntity accountSecurity;

    //region LifeCycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_security);
        // Binding must follow setContentView, because the required lookups search the layout that
        // was just set; run earlier, they would fail.
        ButterKnife.bind(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate fetches again each time the screen returns to the
        // foreground, so after coming back from a bind or password screen the rows show the
        // server's current state.
        loadSecurityInfo();
    }
    //endregion

    AccountSettingsManager accountManager;
    /**
     * Holds only the latest load's factory, because each onResume replaces it; it cannot be used
     * to dismiss an earlier load's dialog.
     */
    DialogFactory dialogFactory;

    /**
     * Sends two independent requests back to back. The first fetches the security entity, which
     * drives refreshSecurityViews. The second fetches the double-check status, which touches only
     * the double-check row. Neither waits for the other, and only the first shows and dismisses
     * the loading dialog.
     */
    private void loadSecurityInfo() {

        // Both the manager and a fresh DialogFactory are reassigned on each resume, and each load
        // dismisses the loading dialog it showed itself.
        accountManager = AccountSettingsManager.getInstance();
        dialogFactory = new DialogFactory(this);
        // The callbacks read this final local instead of the field. A later onResume may already
        // have replaced dialogFactory when the response arrives, and reading the field then would
        // dismiss the newer dialog and leave this one showing.
        final DialogFactory loadingDialog = dialogFactory;
        dialogFactory.showMessage("获取中...");

        accountManager.getAccountSecurity(new BaseCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);

                loadingDialog.dismissLoading();
                // The field is assigned before refreshing, because refreshSecurityViews and every
                // click handler read the field, not the callback argument.
                accountSecurity = (AccountSecurityEntity) obj;
                refreshSecurityViews();
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);

                // On failure accountSecurity keeps its previous value, which is null on a first
                // load. The rows keep what they last showed, and the null guards in clickEvent
                // stay in effect.
                loadingDialog.dismissLoading();
                AndroidUtils.showAppToast(error.msg);
            }
        });

        // This request writes only doubleCheck_IV and doubleCheck_TV and shares no state with the
        // one above, so its response may arrive in either order.
        accountManager.getDoubleCheckStatus(new BaseCallback() {
            @Override
            public void onSuccess(Object obj) {
                UserSecurityResult.DoubleCheckResult result = (UserSecurityResult.DoubleCheckResult) obj;
                // A null result leaves the row as it was. True shows the light-blue check and 已开启,
                // and false shows the red warning and 未开启.
                if (result != null) {
                    doubleCheck_IV.setImageDrawable(getResources().getDrawable(
                            result.result ? R.drawable.ic_security_correct_light_blue_40x40 : R.drawable.ic_security_warning_red_40x40
                    ));

                    doubleCheck_TV.setText(
                            result.result ? "已开启" : "未开启");
                }
            }

            @Override
            public void onFailed(HttpError error) {
                AndroidUtils.showAppToast(error.msg);
            }
        });
    }

    /**
     * Requires accountSecurity to be non-null. It rewrites the title and every row from that
     * entity except the double-check row, which loadSecurityInfo sets separately.
     */
    private void refreshSecurityViews() {
        title_TV.setText("账户安全");

        userName_TV.setText(accountSecurity.UserName);

        //security level
        if ("0".equals(accountSecurity.Level)) {
            securityLevel_TV.setText("账户安全等级：低");
            securityLevelIcon_IV.setImageDrawable(getResources().getDrawable(R.drawable.ic_security_level_low_red_162x10));
        }
        // The level checks are separate ifs with the literal on the left, so a null Level throws
        // nothing. A value outside "0", "1" and "2", such as "3" or null, matches none of them,
        // and the label and icon keep their previous content.
        if ("1".equals(accountSecurity.Level)) {
            securityLevel_TV.setText("账户安全等级：中");
            securityLevelIcon_IV.setImageDrawable(getResources().getDrawable(R.drawable.ic_security_level_medium_yellow_162x10));
        }
        if ("2".equals(accountSecurity.Level)) {
            securityLevel_TV.setText("账户安全等级：高");
            securityLevelIcon_IV.setImageDrawable(getResources().getDrawable(R.drawable.ic_security_level_high_green_162x10));
        }

        //email and mobile
        updateEmailAndMobile(accountSecurity);

        // TextUtils.isEmpty treats null and "" alike, so an unset email gets the red warning icon
        // and any non-empty address the light-blue one. The mobile icon below follows the same
        // rule.
        emailIcon_IV.setImageDrawable(getResources().getDrawable(
                TextUtils.isEmpty(accountSecurity.ActivateEmail) ? R.drawable.ic_security_warning_red_40x40 : R.drawable.ic_security_correct_light_blue_40x40));

        mobileIcon_IV.setImageDrawable(getResources().getDrawable(
                TextUtils.isEmpty(accountSecurity.BindMobile) ? R.drawable.ic_security_warning_red_40x40 : R.drawable.ic_security_correct_light_blue_40x40));

        // Each flag maps directly: true gives the light-blue icon with an action text, and false
        // gives the red icon with 未设置 or 未绑定.
        loginPwdIcon_IV.setImageDrawable(getResources().getDrawable(
                accountSecurity.HasLoginPwd ? R.drawable.ic_security_correct_light_blue_40x40 : R.drawable.ic_security_warning_red_40x40));
        loginPwdTips_TV.setText(accountSecurity.HasLoginPwd ? "修改密码" : "未设置");

        tradePwdIcon_IV.setImageDrawable(getResources().getDrawable(
                accountSecurity.HasTradePwd ? R.drawable.ic_security_correct_light_blue_40x40 : R.drawable.ic_security_warning_red_40x40));
        tradePwdTips_TV.setText(accountSecurity.HasTradePwd ? "修改交易密码" : "未设置");

        thirdAccountIcon_IV.setImageDrawable(getResources().getDrawable(
                accountSecurity.HasBindThirdAccount ? R.drawable.ic_security_correct_light_blue_40x40 : R.drawable.ic_security_warning_red_40x40));
        thirdAccountTips_TV.setText(accountSecurity.HasBindThirdAccount ? "已绑定" : "未绑定");


    }

    //region Events
    @OnClick({
            R.id.iv_include_security_simple_title_bar_return, //return
            R.id.rl_account_security_bind_email, //bind email
            R.id.rl_account_security_bind_mobile, //bind mobile
            R.id.rl_account_security_change_login_password, //set login pwd
            R.id.rl_account_security_change_trade_password, //set trade pwd
            R.id.rl_account_double_check, //二次验证
            R.id.rl_account_security_third_accounts, // 三方授权
    })
    public void clickEvent(View view) {
        // This intent carries the entity in every case, but only the third-accounts branch sends
        // it; the other branches build their own intents through the helper methods.
        Intent intent = new Intent();
        intent.putExtra("extra_to_account_security_bind_fragment_entity", accountSecurity);
        switch (view.getId()) {
            case R.id.iv_include_security_simple_title_bar_return: //return
                SecurityCenterActivity.this.finish();
                break;

            case R.id.rl_account_security_bind_email: //bind email
                // Before the first successful load accountSecurity is null, so the tap does
                // nothing.
                if (accountSecurity != null) {
                    // Type 1 is sent when no email is set and type 2 when one is. For example,
                    // ActivateEmail "" gives 1.
                    startEntranceActivity(TextUtils.isEmpty(accountSecurity.ActivateEmail) ? 1 : 2);
                }
                break;


            case R.id.rl_account_security_bind_mobile: //bind mobile
                // The event is recorded before the null check, so it is counted even when the tap
                // opens nothing.
                UmengEventUtil.onEvent(SecurityCenterActivity.this, "b_li_bound_mobile_f_m_h_s_click");
                if (accountSecurity != null) {
                    // The mobile row uses the same split: 3 when BindMobile is empty or null, and
                    // 4 when it is set.
                    startEntranceActivity(TextUtils.isEmpty(accountSecurity.BindMobile) ? 3 : 4);
                }
                break;

            case R.id.rl_account_security_change_login_password: //set login pwd

                // A null entity skips the mobile prompt inside checkMobileBeforeEntrance and opens
                // type 5 with a null entity extra.
                checkMobileBeforeEntrance(5);
                break;

            case R.id.rl_account_security_change_trade_password: //set trade pwd
                UmengEventUtil.onEvent(SecurityCenterActivity.this, "b_li_set_tran_password_f_m_h_s_click");
                checkMobileBeforeEntrance(6);
                break;

            case R.id.rl_account_double_check: // 二次验证
                // There is no null guard here, so this opens DoubleCheckActivity even before the
                // first load, with a null entity extra.
                openDoubleCheckActivity();

                break;

            case R.id.rl_account_security_third_accounts: // 三方授权
                // Type 8 is sent only from this branch, using the entity already placed on the
                // intent above.
                intent.putExtra("extra_to_account_security_bind_fragment_type", 8);
                intent.setClass(SecurityCenterActivity.this, SecurityMainEntranceActivity.class);
                startActivity(intent);
                break;
        }

    }
    //endregion

    //region Core Logic
    public void startEntranceActivity(int type) {
        // Each entrance screen gets the current entity, possibly null, plus the caller's type
        // code: 1 to 4 from the email and mobile rows, 5 and 6 from the password rows.
        Intent intent = new Intent();
        intent.putExtra("extra_to_account_security_bind_fragment_entity", accountSecurity);
        intent.putExtra("extra_to_account_security_bind_fragment_type", type);
        intent.setClass(SecurityCenterActivity.this, SecurityMainEntranceActivity.class);
        startActivity(intent);
    }

    /**
     * Opens the double-check screen with the current entity and no type extra.
     */
    public void openDoubleCheckActivity() {

        Intent intent = new Intent();
        intent.putExtra("extra_to_account_security_bind_fragment_entity", accountSecurity);
        intent.setClass(SecurityCenterActivity.this, DoubleCheckActivity.class);
        startActivity(intent);
    }

    /**
     * A non-null entity with an empty or null BindMobile replaces the requested screen with a
     * prompt; any other case, including a null entity, opens the given type directly. For example,
     * type 6 with BindMobile "" shows the dialog, and with a bound number it opens type 6.
     */
    public void checkMobileBeforeEntrance(final int type) {
        if (accountSecurity != null && TextUtils.isEmpty(accountSecurity.BindMobile)) {

            DialogHelper.showDialog(getSupportFragmentManager(),
                    "哈尼，为了您的账户安全，请先绑定手机哦，么么哒~",
                    "暂时不绑", "去绑定手机", new DialogEntity.NormalButtonClickEvent() {
                        @Override
                        public void leftBtnClickEvent() {
                            // Declining only closes the dialog; the requested screen is not
                            // opened.
                            DialogHelper.dismissDialog();
                        }

                        @Override
                        public void rightBtnClickEvent() {
                            DialogHelper.dismissDialog();
                            // Accepting opens type 3, the same code the mobile row sends when no
                            // mobile is bound. The originally requested screen is not opened
                            // afterwards.
                            startEntranceActivity(3);
                        }
                    });
            // Returning here keeps the requested type from opening behind the prompt.
            return;
        }

        startEntranceActivity(type);
    }

    /**
     * An empty or null value shows 未绑定 at 12sp in color_c5, and a set value shows itself at 15sp
     * in color_c6. For example, ActivateEmail null gives 未绑定, 12sp and color_c5.
     */
    public void updateEmailAndMobile(AccountSecurityEntity entity) {
        email_TV.setText(TextUtils.isEmpty(entity.ActivateEmail) ? "未绑定" : entity.ActivateEmail);
        email_TV.setTextSize(TypedValue.COMPLEX_UNIT_SP, TextUtils.isEmpty(entity.ActivateEmail) ? 12 : 15);
        email_TV.setTextColor(getResources().getColor(TextUtils.isEmpty(entity.ActivateEmail) ? R.color.color_c5 : R.color.color_c6));

        // The explicit null checks agree with TextUtils.isEmpty, so a BindMobile of null and one
        // of "" render the same way.
        mobile_TV.setText(entity.BindMobile != null && !TextUtils.isEmpty(entity.BindMobile) ? entity.BindMobile : "未绑定");
        mobile_TV.setTextSize(TypedValue.COMPLEX_UNIT_SP, (entity.BindMobile == null || TextUtils.isEmpty(entity.BindMobile) ? 12 : 15));
        mobile_TV.setTextColor(getResources().getColor(entity.BindMobile == null || TextUtils.isEmpty(entity.BindMobile) ? R.color.color_c5 : R.color.color_c6));
    }
    //endregion

}
