/*
 * Renders the coupon header of the new-user coupon page and handles claiming the coupon.
 * Construction inflates the layout into this view, binds its child views and wires the clicks;
 * bindCoupon later fills the amount, the title and the rule dialog from a loaded NewUserCoupon.
 * The received flag is set by markAsReceived, either from the host activity or after a claim
 * succeeds or reports an earlier claim. It switches the bottom button from claiming to opening the
 * user's coupon list. The host context must be an Activity, since the back and rule clicks cast
 * it.
 */
package com.mimevio.shop.reconstract.user.promotion;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.global.manager.GlobalConfigManager;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.user.promotion.manager.CouponApi;
import com.mimevio.shop.reconstract.user.promotion.model.GetCouponResult;
import com.mimevio.shop.reconstract.user.promotion.model.NewUserCoupon;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.widgets.SimpleDescDialog;
import com.tortanix.framework.config.UrlConfig;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.ui.dialog.LoadingDialog;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.UmengEventUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 新人领取优惠券的头部View
 */
public class NewUserCouponHeadView extends LinearLayout {

    @BindView(R.id.tv_couponValue)
    TextView tvCouponValue;

    @BindView(R.id.img_alreadyGet)
    ImageView imgAlreadyGet;

    @BindView(R.id.img_banner)
    ImageView imgBanner;

    @BindView(R.id.rela_coupon)
    RelativeLayout relaCoupon;

    @BindView(R.id.tv_useLimits)
    TextView tvUseLimits;

    @BindView(R.id.tv_bottom)
    TextView tvBottom;

    @BindView(R.id.tv_couponUseRuleTip)
    TextView tvCouponUseRuleTip;

    @BindView(R.id.iv_include_titlebar_settings_back)
    ImageView ivIncludeTitlebarSettingsBack;

    @BindView(R.id.image_promise)
    ImageView imagePromise;

    /**
     * Kept from the constructor; the back and rules clicks cast it to Activity.
     */
    private Context context;

    private View contentView;

    private SimpleDescDialog rulesDialog;

    private LoadingDialog progressDialog;

    /**
     * Set by bindCoupon and only written into the click log in receiveCoupon; the claim request
     * itself carries no id from this view.
     */
    private String couponId = "";

    /**
     * Starts false; once it becomes true, nothing here sets it back.
     */
    private boolean received;

    public NewUserCouponHeadView(Context context) {
        super(context);
        this.context = context;

        init();
    }

    public NewUserCouponHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        init();
    }

    public NewUserCouponHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        init();
    }

    /**
     * 初始化
     */
    private void init()
    {
        // Inflating with this as the root attaches the layout as a child, so
        // ButterKnife.bind(this) on the next line can find the ids.
        contentView = inflate(context,R.layout.include_get_new_user_coupon_head_layout,this);

        ButterKnife.bind(this);

        // setFlags replaces all paint flags with the underline flag, which is why anti-aliasing
        // has to be turned on again afterwards.
        tvCouponUseRuleTip.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvCouponUseRuleTip.getPaint().setAntiAlias(true);//抗锯齿

        ImageLoadUtils.displayImage2("drawable://2130839234",imgBanner);

        progressDialog = new LoadingDialog(context);

        String compensationPromiseUrl;
        // One of two drawable images is shown, chosen by the global compensation setting.
        if(GlobalConfigManager.isCompensationEnabled()){
            compensationPromiseUrl = "drawable://2130837687";
        }else{
            compensationPromiseUrl = "drawable://2130837686";
        }
        ImageLoadUtils.displayImage2(compensationPromiseUrl, imagePromise );

        bindClicks();
    }

    //绑定点击事件
    private void bindClicks()
    {
        tvBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap has one of three outcomes: a logged-out user goes to login, a user who
                // already has the coupon opens the coupon list page, and anyone else triggers a
                // claim.
                if (!AccountController.getInstance().isLoggedIn())
                {
                    AccountController.getInstance().gotoLogin(getContext(), false);
                }
                else if (received) {
                    WebNavigator.getInstance().openCoupons(context);
                    UmengEventUtil.onEvent(v.getContext(), "b_li_my_discount_f_m_h_click");
                } else {
                    receiveCoupon();

                    UmengEventUtil.onEvent(context, "b_btn_coupon_f_n_coupon_click");

                }
            }
        });

        tvCouponUseRuleTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // rulesDialog is set only by bindCoupon, so a tap before the coupon loads does
                // nothing. The context must be an Activity here.
                if (rulesDialog != null) {
                    rulesDialog.show(((Activity) context));
                }
            }
        });

        ivIncludeTitlebarSettingsBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });

        imagePromise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                WebNavigator.getInstance().openUrlWithTitle(context, UrlConfig.consumerProtectionUrl, "全球消费保障");
            }
        });
    }

    /**
     * 绑定优惠券信息到视图
     */
    public void bindCoupon(NewUserCoupon coupon)
    {
        setCouponValue(coupon.configs.newUserCouponAmount);

        showUseRules(coupon.configs.newUserCouponRule);

        tvUseLimits.setText(coupon.configs.newUserCouponTitle);

        couponId = coupon.configs.id;
    }

    /**
     * 设置优惠券的价格
     * @param value 价格值
     */
    private void setCouponValue(String value)
    {
        // Worked example for value "50": the text is "¥50   优惠券", length 9. The first span pair
        // covers indexes 1 to 3, the digits "50", in the large size and color c9. endColorIndex is
        // 3, so the second pair covers 3 to 9, the three spaces and the label, in the smaller size
        // and color c6. The "¥" at index 0 keeps the TextView's own style.
        String text = "¥" + value + "   优惠券";

        tvCouponValue.setText(text);

        int endColorIndex = value.length() +1;

        // The spannable is built from the text just set, so the span indexes computed from value
        // line up with it.
        Spannable spannableString = new SpannableString(tvCouponValue.getText());

        spannableString.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.coupon_value_text_size)), 1, value.length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_c9)),1,value.length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.coupon_size)),endColorIndex,tvCouponValue.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_c6)),endColorIndex,tvCouponValue.getText().length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCouponValue.setText(spannableString);
    }

    /**
     * 创建优惠券使用规则的对话框
     * @param rule 使用规则
     */
    private void showUseRules(String rule)
    {
        // Only builds the dialog; the rule link's click handler shows it, and that handler does
        // nothing until this has run.
        rulesDialog = SimpleDescDialog.newInstance("优惠券使用规则",rule);
    }



    /**
     * 领取优惠券
     */
    private void receiveCoupon()
    {
        // The loading dialog is dismissed on both success and failure, so it does not outlive the
        // request.
        progressDialog.show();

        Map<String,String> map = new HashMap<String,String>();
        map.put("coupon_id",couponId);

        EventLogger.logClick("get_coupon", map, "fresh_coupon");

        CouponApi.receiveCoupon(new com.tortanix.framework.http.callback.LegacyCallback() {
            @Override
            public void onSuccess(Object obj) {
                progressDialog.dismiss();
                GetCouponResult result = (GetCouponResult)obj;
                // A fresh claim and an earlier claim both mark the view received. Any other result
                // leaves it unreceived, so the next tap tries again; request failures toast the
                // server message and also leave it unreceived.
                if(result.addresult){
                    AndroidUtils.showAppToast("领取成功!");
                    markAsReceived();
                }
                else if (result.userReceived){
                    AndroidUtils.showAppToast("已经领取过！");
                    markAsReceived();
                }
                else{
                    AndroidUtils.showAppToast("领取失败！");
                }
            }

            @Override
            public void onFailed(HttpError error) {
                progressDialog.dismiss();
                AndroidUtils.showAppToast(error.msg);
            }
        });
    }

    /**
     * 已经领取了
     */
    public void markAsReceived()
    {
        // Called by the activity when the auto-get extra is set, and after a successful or
        // repeated claim; calling it twice has the same effect as calling it once.
        received = true;
        imgAlreadyGet.setVisibility(View.VISIBLE);
        tvBottom.setText("查看我的优惠券");
    }
}
