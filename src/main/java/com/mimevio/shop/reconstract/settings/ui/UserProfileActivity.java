/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, interests, address and
 * identity-card entries. On create it takes an account-security entity from the launching intent
 * or fetches one. It then loads the account profile and fills the rows from the cached account
 * held by AccountController, followed by a separate nickname request that also decides whether the
 * nickname can be tapped for editing. Row taps arrive through clickEvent and open pickers, dialogs
 * or other screens. Results come back as broadcasts handled in onBroadcastIntent, which upload the
 * avatar, reset or refresh the sex row, or open identity pages.
 */
package com.mimevio.shop.reconstract.settings.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimevio.infoacqu.manager.CustomInfoApi;
import com.mimevio.infoacqu.model.PersonalIDItem;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.chooseimage.MultiImageSelectorActivity;
import com.mimevio.shop.reconstract.mine.manager.MineDataManager2;
import com.mimevio.shop.reconstract.mine.manager.NicknameEntity;
import com.mimevio.shop.reconstract.mine.manager.NicknameInfoResult;
import com.mimevio.shop.reconstract.mine.model.AccountInfoDataItem;
import com.mimevio.shop.reconstract.mine.model.BindResultDataResult;
import com.mimevio.shop.reconstract.mine.views.SetSexDialog;
import com.mimevio.shop.reconstract.settings.manager.AccountSettingsManager;
import com.mimevio.shop.reconstract.settings.model.AccountSecurityEntity;
import com.mimevio.shop.reconstract.settings.utils.AccountSecurityNav;
import com.mimevio.shop.reconstract.settings.views.DialogEntity;
import com.mimevio.shop.reconstract.settings.views.DialogHelper;
import com.mimevio.shop.reconstract.user.interest.UserOutlineActivity;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.user.login.model.SecurityContext;
import com.mimevio.shop.reconstract.widgets.DialogFactory;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.mimevio.shop.ui.view.CircleImageView;
import com.tortanix.framework.callback.Callback2;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.utils.ActivityNavigator;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.ImageOptions;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.utils.UmengEventUtil;

public class UserProfileActivity extends BaseActivity {

    /**
     * Created in initData; every showMessage on a request path is paired with a dismissLoading in
     * that request's callbacks.
     */
    DialogFactory dialogFactory;
    AccountSettingsManager settingsManager;
    /**
     * Comes from the launching intent or, failing that, from getAccountSecurity; it stays null if
     * that request fails, and openSecurityMain then passes it on as null.
     */
    AccountSecurityEntity securityEntity;
    MineDataManager2 mineManager;
    /**
     * Session from the most recent bind-phone broadcast whose result carried one.
     */
    String bindSession;
    /**
     * Assigned by ButterKnife.bind in onCreate; the binding's unbind sets all of these back to
     * null.
     */
    @BindView(R.id.tv_include_security_simple_title_bar_title)TextView title_TV;
    @BindView(R.id.civ_user_info_avatar)CircleImageView userAvatar_CIV;
    @BindView(R.id.tv_user_info_nickname)TextView nickname_TV;
    @BindView(R.id.tv_user_info_sex) TextView sex_TV;
    @BindView(R.id.tv_user_info_interesting)TextView interesting_TV;
    @BindView(R.id.tv_user_info_address)TextView address_TV;
    @BindView(R.id.tv_user_info_pid) TextView tvPersonalId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // Binding must come before initData because loadProfile writes to the bound views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        dialogFactory = new DialogFactory(this);
        settingsManager = AccountSettingsManager.getInstance();
        mineManager = MineDataManager2.getInstance();
        securityEntity = (AccountSecurityEntity)
                this.getIntent().getSerializableExtra("extra_to_account_security_bind_fragment_entity");
        // Without an entity from the intent, the loading indicator is shown and hideLoading starts
        // the security request; its callback cancels the indicator and only then loads the
        // profile.
        if(securityEntity == null) {
            this.showLoading();
            this.hideLoading();
        }else {
            loadProfile();
        }
    }

    /**
     * Despite its name, this fetches the account-security entity. On success it stores the entity,
     * cancels loading and calls loadProfile; on failure it toasts the server message and the
     * profile is never loaded.
     */
    public void hideLoading() {
        settingsManager.getAccountSecurity(
                new BaseCallback() {
                    @Override
                    public void onSuccess(Object httpResult) {
                        super.onSuccess(httpResult);
                        securityEntity = (AccountSecurityEntity) httpResult;
                        UserProfileActivity.this.cancelLoading();
                        loadProfile();
                    }
                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        AndroidUtils.showAppToast(error.msg);
                        UserProfileActivity.this.cancelLoading();
                    }
                }
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The rows are filled from AccountController's cached account, not from the callback result;
     * the request only decides when that read happens. No failure handler is overridden, so a
     * failed request leaves the rows unfilled.
     */
    private void loadProfile() {
        title_TV.setText("个人资料");

        MineDataManager2.getInstance().loadAccountProfile(new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                // 1.加载头像
                String iconUrl = AccountController.getInstance().getAccount().getIcon();
                ImageLoader.getInstance().displayImage(iconUrl, userAvatar_CIV);
                // 2.加载昵称
                nickname_TV.setText(AccountController.getInstance().getAccount().getNickName());
                // 3.加载性别
                String sex = AccountController.getInstance().getAccount().getSex();
                // The cached sex must be a numeric string, since Integer.valueOf throws on
                // anything else, including null.
                setSex(Integer.valueOf(sex));
                // 4.加载兴趣
                boolean isSetHobby = AccountController.getInstance().getAccount().isSetHobby();
                interesting_TV.setText(isSetHobby ? "管理" : "未设置");
                // 5. 加载地址
                address_TV.setText("管理");
                // 6. 加载身份证信息
                tvPersonalId.setText("管理/上传身份证");

                // The nickname request starts only after the profile succeeds, so its text
                // replaces the cached nickname set above.
                loadNickname();
            }
        });
    }

    /**
     * 设置性别
     *
     */
    private void setSex(int sex) {
        // Codes 1 and 2 set text, size and colour; any other code, including 0, changes only the
        // text, so the size and colour from an earlier 1 or 2 remain. Example: setSex(1) then
        // setSex(0) shows the not-set text in the 15sp c6 style.
        switch (sex) {
            default:
                sex_TV.setText("未设置");
                break;
            case 1:
                sex_TV.setText("男");
                sex_TV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                sex_TV.setTextColor(getResources().getColor(R.color.color_c6));
                break;
            case 2:
                sex_TV.setText("女");
                sex_TV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                sex_TV.setTextColor(getResources().getColor(R.color.color_c6));
                break;
        }
    }

    @OnClick({R.id.iv_include_security_simple_title_bar_return, R.id.rl_user_info_interesting,
            R.id.rl_user_info_pid, R.id.rl_user_info_address, R.id.rl_user_info_sex, R.id.civ_user_info_avatar})
    public void clickEvent(View v) {
        // Each id handled here must also be listed in the @OnClick array above, or its tap never
        // reaches this method.
        switch (v.getId()) {
            case R.id.civ_user_info_avatar:
                UmengEventUtil.onEvent(this, "b_img_my_favicon_f_m_h_click");
                Intent intent = new Intent(this, MultiImageSelectorActivity.class);
                intent.putExtra("select_count_mode", 0);
                intent.putExtra("upload_type", 0);
                this.startActivity(intent);
                break;
            case R.id.rl_user_info_sex:
                // The sex dialog opens only while the stored sex is "0"; once a sex is set,
                // tapping the row does nothing.
                if (AccountController.getInstance().getAccount().getSex().equals("0")) {
                    UmengEventUtil.onEvent(this, "b_btn_my_sex_f_m_h_click");
                    SetSexDialog sexDialog = new SetSexDialog(this, new BaseCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            Integer sex = (Integer) result;
                            // Only a positive code is stored. The row is still updated if saving
                            // throws, because the exception is only printed.
                            if (sex > 0) {
                                try {
                                    AccountController.getInstance().saveValue("user_sex", String.valueOf(sex));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                setSex(sex);
                            }
                        }
                    });
                    sexDialog.show();
                }
                break;
            case R.id.rl_user_info_interesting:
                UserOutlineActivity.start(this, 2);
                UmengEventUtil.onEvent(this, "b_li_my_interest_f_m_h_s_click");
                break;

            case R.id.rl_user_info_address:
                UmengEventUtil.onEvent(this, "b_li_my_address_f_m_h_s_click");
                Intent intentAddr = new Intent(this, AddressActivity.class);
                startActivity(intentAddr);
                break;

            case R.id.rl_user_info_pid:
                // Taps on the identity row are throttled inside checkPersonalId.
                checkPersonalId();
                break;

            case R.id.iv_include_security_simple_title_bar_return:
                finish();
                break;
        }
    }

    /**
     * 显示昵称修改框
     */
    private void showNicknameEditDialog() {
        // The dialog stays open until the left button or a successful save. An empty entry only
        // shows a toast, and a failed save writes the server message into the dialog's own
        // TextView.
        DialogHelper.showEditDialog(
                getSupportFragmentManager(),
                "取个喜欢的名字，\n做一只不一样的烟火",
                "(修改昵称的机会只有一次哟)",
                "请输入昵称",
                "暂不修改",
                "保存",
                new DialogEntity.NormalButtonClickEventForEdit() {
                    @Override
                    public void leftBtnClickEvent(String edit, TextView tv) {
                        DialogHelper.dismiss();
                    }
                    @Override
                    public void rightBtnClickEvent(final String nickname, final TextView tv) {
                        if (nickname.equals("")) {
                            AndroidUtils.showAppToast("昵称不能为空");
                        } else {
                            dialogFactory.showMessage("提交中...");
                            settingsManager.updateNickname(
                                    nickname,
                                    new BaseCallback() {

                                        @Override
                                        public void onSuccess(Object httpResult) {
                                            super.onSuccess(httpResult);
                                            dialogFactory.dismissLoading();
                                            nickname_TV.setText(nickname);
                                            DialogHelper.dismiss();
                                            // Reloading the nickname re-reads CanEditNickname, so
                                            // the row loses its click listener once the server no
                                            // longer allows edits.
                                            loadNickname();
                                        }

                                        @Override
                                        public void onFailed(HttpError error) {
                                            super.onFailed(error);
                                            dialogFactory.dismissLoading();
                                            tv.setVisibility(View.VISIBLE);
                                            tv.setText(error.msg);
                                        }
                                    }
                            );
                        }
                    }
                }
        );
    }

    /**
     * Called with the URL from an upload-success broadcast. On success the URL is saved as
     * user_icon and shown even if saving throws; a failed update leaves the old avatar on screen.
     */
    private void uploadAvatar(final String url) {
        MineDataManager2.getInstance().updateLogoUrl(url, new BaseCallback() {
            @Override
            public void onSuccess(Object httpResult) {
                try {
                    AccountController.getInstance().saveValue("user_icon", url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ImageLoader.getInstance().displayImage(url, userAvatar_CIV, ImageOptions.userLogoFadeOptions);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
            }
        });
    }

    @Override
    protected String[] getBroadcastActions() {
        // Each action listed here has a matching branch in onBroadcastIntent; a name without a
        // branch there would have no effect in this class.
        return new String[]{ "ActionUser_Avatar_Upload_Success",
                "ActionUser_Logout_Success", "User_Change_Nickname_Success",
                "action_user_person_id_status", "action_user_bind_phone_session"};
    }

    @Override
    protected void onBroadcastIntent(String action, Intent intent) {
        super.onBroadcastIntent(action, intent);

        if ("ActionUser_Avatar_Upload_Success".equals(action)) {
            // A missing intent skips the upload.
            if (intent == null)
                return;
            //个人头像上传成功
            String url = intent.getStringExtra("bc_intent_data");
            uploadAvatar(url);
        } else if ("ActionUser_Logout_Success".equals(action)) {
            //退出登录成功
            this.setSex(0);
        } else if ("User_Change_Nickname_Success".equals(action)) {
            // A nickname change triggers a full profile reload that refreshes only the sex row.
            refreshSex();
        }else if ("action_user_person_id_status".equals(action)) {
			SecurityContext ctx = (SecurityContext) intent
					.getSerializableExtra("bc_intent_data");
			// Without a SecurityContext extra, nothing opens.
			if (ctx != null) {
				ActivityNavigator.openCustomsInfo(this,
						ctx.getCode(), ctx.type, ctx.verifyType,
						ctx.session);
			}
		}else if("action_user_bind_phone_session".equals(action)){
            BindResultDataResult entity = (BindResultDataResult) intent.getSerializableExtra("bc_intent_data");

            // The session is kept in bindSession whenever the result is present. The identity page
            // opens only when that session is non-empty, with -2 for the three numeric arguments.
            if(entity != null && entity.Result != null){
                bindSession = entity.Result.Session;
                if(!TextUtils.isEmpty(bindSession)){
                    ActivityNavigator.openCustomsInfo(this,-2,-2,-2,bindSession);
                }

            }

        }
    }

    //重新获取账户资料并刷新性别
    private void refreshSex() {
        // The message shown here is dismissed on both success and failure.
        dialogFactory.showMessage("信息更新中..");
        mineManager.loadAccountProfile(
                new BaseCallback() {
                    @Override
                    public void onSuccess(Object httpResult) {
                        super.onSuccess(httpResult);
                        dialogFactory.dismissLoading();
                        AccountInfoDataItem outlineDataResult = (AccountInfoDataItem) httpResult;
                        // Unlike loadProfile, this reads sex from the response item rather than
                        // the cached account; the same numeric-string rule applies.
                        setSex(Integer.valueOf(outlineDataResult.sex));
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        dialogFactory.dismissLoading();
                        super.onFailed(error);
                    }
                }
        );
    }

    private void loadNickname() {
        // No failure handler is overridden, so on error the nickname row keeps its earlier text
        // and listener.
        mineManager.loadNickname(new BaseCallback() {

            @Override
            public void onSuccess(Object httpResult) {
                super.onSuccess(httpResult);
                NicknameEntity entity = ((NicknameInfoResult)httpResult).Result;
                nickname_TV.setText(entity.Nickname);
                // A listener is attached only when editing is allowed. A listener attached by an
                // earlier load is removed when this is false.
                if(entity.CanEditNickname) {
                    nickname_TV.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            showNicknameEditDialog();
                        }
                    });
                } else {
                    nickname_TV.setOnClickListener(null);
                }
            }
        });
    }

    /**
     * Time of the last accepted identity-row tap; starting at 0 lets the first tap through.
     */
    private long lastClickTime;
    private void checkPersonalId() {
        // A tap less than 1500 ms after the last accepted one is dropped without updating the
        // time. Example: accepted at 10000; a tap at 11000 (gap 1000) is ignored; a tap at 11600
        // (gap 1600) is accepted.
        if (System.currentTimeMillis() - lastClickTime >= 1500) {
            lastClickTime = System.currentTimeMillis();
        } else {
            return;
        }

        AccountSecurityNav.checkBindMobile(new Callback2() {
            @Override
            public void call(Object o) {
                // The callback value must be a Boolean: true continues to the identity lookup,
                // false asks the user to bind a phone first.
                boolean isBind = (boolean) o;
                if (isBind) {
                    fetchPersonalIdInfo();
                } else {
                    DialogHelper.showDialog(
                            getSupportFragmentManager(),
                            "哈尼，为了的账号安全，请先绑定手机哦，么么哒~",
                            "暂时不绑",
                            "去绑定手机",
                            new DialogEntity.NormalButtonClickEvent() {
                                @Override
                                public void leftBtnClickEvent() {
                                    DialogHelper.dismiss();
                                }

                                @Override
                                public void rightBtnClickEvent() {
                                    DialogHelper.dismiss();
                                    // Page type 3 is passed to the security screen together with
                                    // the current securityEntity.
                                    openSecurityMain(3);
                                }
                            }
                    );

                }
            }
        });
    }

    private void openSecurityMain(int type) {
        Intent intent = new Intent();
        // The entity travels under the same key initData reads, so a screen that reads it the same
        // way gets this activity's entity.
        intent.putExtra("extra_to_account_security_bind_fragment_entity", securityEntity);
        intent.putExtra("extra_to_account_security_bind_fragment_type", type);
        intent.setClass(this, SecurityMainEntranceActivity.class);
        startActivity(intent);
    }

    private void fetchPersonalIdInfo() {
        CustomInfoApi.fetchPersonalId(new LegacyCallback() {
            @Override
            public void onSuccess(Object result) {
                // A null item and a failed request show the same toast. With a positive count the
                // security screen opens with type 14. Otherwise the identity page opens with -1
                // for its numeric arguments, but only when a session is present; without one
                // nothing happens.
                PersonalIDItem item = (PersonalIDItem) result;
                if (item == null) {
                    AndroidUtils.showAppToast("获取身份认证信息错误!");
                } else {
                    if (item.count > 0) {
                        openSecurityMain(14);
                    } else {
                        if (!StringUtils.isEmpty(item.session)) {
                            ActivityNavigator.openCustomsInfo(UserProfileActivity.this, -1, -1,
                                    -1, item.session);
                        }
                    }
                }
            }

            @Override
            public void onFailed(HttpError error) {
                AndroidUtils.showAppToast("获取身份认证信息错误!");
            }
        });
    }
}
