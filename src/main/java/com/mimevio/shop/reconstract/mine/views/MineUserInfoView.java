/*
 * Shows the signed-in account's avatar, nickname, follower count and sex badge in the personal
 * page header, and lets the user change the avatar and the sex. init inflates the layout, binds
 * the child views and registers a local broadcast receiver. refreshUserInfo pulls every displayed
 * value from AccountController's current account. Tapping the avatar opens the image selector, and
 * an avatar upload broadcast later triggers uploadUserLogo; tapping the sex tip opens
 * SetSexDialog, whose callback stores and shows the chosen value. The receiver is unregistered
 * when the view leaves its window.
 */
package com.mimevio.shop.reconstract.mine.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.chooseimage.MultiImageSelectorActivity;
import com.mimevio.shop.reconstract.mine.attention.manager.AttentionApi;
import com.mimevio.shop.reconstract.mine.manager.MineDataManager2;
import com.mimevio.shop.reconstract.user.follow.ui.MineFansListActivity;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.ylog.PersonalTrackingLogger;
import com.mimevio.shop.ui.view.CircleImageView;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.utils.ImageOptions;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.tortanix.framework.utils.NumberUtils;
import com.tortanix.framework.utils.UmengEventUtil;

/**
 * 个人信息View
 */
public class MineUserInfoView extends LinearLayout {

    @BindView(R.id.civ_mine_user_logo)
    CircleImageView userLogo_CIV;
    @BindView(R.id.tv_mine_user_name)
    TextView userName_TV;
    @BindView(R.id.iv_mine_user_sex)
    ImageView userSex_IV;
    @BindView(R.id.iv_mine_user_set_sex)
    ImageView setSexTip_IV;//性别设置小标记
    @BindView(R.id.tv_mine_user_fans_counts)
    TextView userFansNum_TV;
    /**
     * Kept from init and used to start activities and dialogs; the Umeng calls use getContext()
     * instead, which returns the same object passed to super.
     */
    private Context context;

    AttentionApi attentionManager;

    public MineUserInfoView(Context context) {
        super(context);
        init(context);
    }

    public MineUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    BroadcastReceiver receiver;

    /**
     * Both constructors call this, so XML inflation and creation in code give the same child views
     * and receiver. The layout is inflated with a null root and then added full width with wrapped
     * height, because inflating without a root ignores the layout root's own params.
     */
    public void init(Context context) {
        this.context = context;
        attentionManager = AttentionApi.getInstance();
        //加载内容
        View view = LayoutInflater.from(this.context).inflate(R.layout.layout_mine_user_info, null);
        // Must run before any click or refresh, as the annotated fields stay null until then.
        ButterKnife.bind(this, view);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // An avatar upload broadcast carries the new URL in the "bc_intent_data" extra, which is
        // sent to the server through uploadUserLogo; a logout hides the sex badge by passing 0 to
        // updateSexIcon.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("ActionUser_Avatar_Upload_Success".equals(action)) {
                    if (intent != null) {
                        String avatarUrl = intent.getStringExtra("bc_intent_data");
                        uploadUserLogo(avatarUrl);
                    }
                } else if ("ActionUser_Logout_Success".equals(action)) {
                    updateSexIcon(0);
                    loggedIn = false;
                } else if ("Actionaction_attention_success".equals(action)) {
                }
            }
        };
        // The action strings must match those tested in onReceive exactly; the registration lasts
        // until onDetachedFromWindow removes it.
        LocalBroadcasts.registerActions(receiver,
                "ActionUser_Avatar_Upload_Success",
                "ActionUser_Logout_Success",
                "Actionaction_attention_success");
    }

    boolean loggedIn = false;

    /**
     * 刷新用户信息
     */
    public void refreshUserInfo() {
        // Reads the current account for every field; nothing in this view refreshes these fields
        // by itself, so call this after login or account changes. For a follower count of 12 the
        // fans label reads "粉丝 12".
        ImageLoader.getInstance().displayImage(AccountController.getInstance().getAccount().getIcon(), userLogo_CIV, ImageOptions.userLogoPlainOptions);
        userName_TV.setText(AccountController.getInstance().getAccount().getNickName());
        userFansNum_TV.setText("粉丝 " + String.valueOf(AccountController.getInstance().getAccount().getFollowerQty()));
        // Sex is held as a string and turned into an int here; updateSexIcon shows a badge only
        // for 1 or 2.
        updateSexIcon(NumberUtils.parseIntPart(AccountController.getInstance().getAccount().getSex()));
    }

    /**
     * 上传用户头像
     *
     * @param logoUrl
     */
    private void uploadUserLogo(final String logoUrl) {
        // The server update runs first; only on success is the URL saved locally under "user_icon"
        // and displayed, so a failed request leaves the old avatar on screen.
        MineDataManager2.getInstance().updateLogoUrl(logoUrl, new BaseCallback() {
            @Override
            public void onSuccess(Object o) {
                // A failure to persist is only printed, so the new image is still displayed.
                try {
                    AccountController.getInstance().saveValue("user_icon", logoUrl);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                ImageLoader.getInstance().displayImage(logoUrl, userLogo_CIV, ImageOptions.userLogoPlainOptions);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
            }
        });
    }

    /**
     * 前往粉丝列表
     */
    @OnClick(R.id.tv_mine_user_fans_counts)
    public void goToShareOrderActivity() {
        // Logs the click before opening the follower list.
        UmengEventUtil.onEvent(context, "b_btn_follower_f_m_h_click");
        context.startActivity(new Intent(context, MineFansListActivity.class));
    }

    /**
     * 设置头像
     */
    @OnClick(R.id.civ_mine_user_logo)
    public void resetUserLogo() {
        UmengEventUtil.onEvent(getContext(), "b_img_my_favicon_f_m_h_click");
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        // The avatar here changes only when an "ActionUser_Avatar_Upload_Success" broadcast
        // arrives, not when this activity returns.
        intent.putExtra("select_count_mode", 0);
        intent.putExtra("upload_type", 0);
        PersonalTrackingLogger.getInstance().openMyFavicon();
        context.startActivity(intent);
    }

    /**
     * 设置性别
     */
    @OnClick(R.id.iv_mine_user_set_sex)
    public void setUserSex() {
        UmengEventUtil.onEvent(getContext(), "b_btn_my_sex_f_m_h_click");
        // SetSexDialog calls back only after the server accepted the choice, passing the Integer 1
        // or 2; the sex > 0 check keeps any other value from being saved.
        new SetSexDialog(context, new BaseCallback() {
            @Override
            public void onSuccess(Object o) {
                int sex = (Integer) o;
                if (sex > 0) {
                    try {
                        // Persist failures are only printed; the badge is still updated below.
                        AccountController.getInstance().saveValue("user_sex", String.valueOf(sex));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    updateSexIcon(sex);
                }
            }
        }).show();
    }

    /**
     * Code 1 shows the male badge and 2 the female one, hiding the set-sex tip in both cases. Any
     * other code, for example 0 after logout, hides the badge and leaves the tip's visibility
     * unchanged.
     */
    private void updateSexIcon(int sex) {
        switch (sex) {
            case 1:
                setSexTip_IV.setVisibility(View.GONE);
                userSex_IV.setVisibility(View.VISIBLE);
                userSex_IV.setImageResource(R.drawable.icon_user_male_sex_30x30);
                break;
            case 2:
                setSexTip_IV.setVisibility(View.GONE);
                userSex_IV.setVisibility(View.VISIBLE);
                userSex_IV.setImageResource(R.drawable.icon_user_female_sex_30x30);
                break;
            default:
                userSex_IV.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the registration in init, so the receiver stops updating this detached view.
        LocalBroadcasts.unregister(receiver);
    }
}
