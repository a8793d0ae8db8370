/*
 * Compound follow button that shows one of four looks and, when tapped, sends a follow or unfollow
 * request and then shows the result. Callers first bind data with setSellerInfo,
 * setCurrentSellerInfo or setRelationUserInfo. The stored seller item or relation model drives
 * both the display and what onClick sends, and the seller item is checked first. A click resolves
 * per-screen tracking keys, sends the user to login when signed out, and may ask for confirmation
 * before ending a mutual follow. It then calls sendFollowRequest, whose callback flips the stored
 * state, redraws and posts a local broadcast with the new state.
 */
package com.mimevio.shop.reconstract.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.ReqCodes;
import com.mimevio.shop.reconstract.common.CollectFacade;
import com.mimevio.shop.reconstract.common.seller.model.SellerInfoDataItem;
import com.mimevio.shop.reconstract.user.follow.model.RelationUserInfoModel;
import com.mimevio.shop.reconstract.user.follow.ui.MineFansListActivity;
import com.mimevio.shop.reconstract.user.follow.ui.MineFollowListActivity;
import com.mimevio.shop.reconstract.user.follow.ui.SearchAddressBookUserListActivity;
import com.mimevio.shop.reconstract.user.follow.ui.SearchPlatformUserListActivity;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.user.login.ui.LoginActivity;
import com.mimevio.shop.ui.msg.activity.MsgInteractionActivity;
import com.mimevio.shop.ui.msg.model.MsgNoticeEntity;
import com.mimevio.shop.util.TitleBarHelper;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.stat.TrackCallbacks;
import com.tortanix.framework.ui.ProgressWheel;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.utils.UmengEventUtil;

/**
 * 关注控件，无论是普通关注API还是用户关注API中，请调用相应的update函数或者显示信息函数，进行状态显示;
 * 为确保无论处于何种状态下，都可显示正常的控件大小，padding请尽量使用wrap_content;
 * 如果内部上下左右需要内边距在xml中请用app命名空间设置相应属性值，而非通过外部直接给padding赋值;
 * 关注控件外部立即样式或左右内边距的改变请直接调用layout_xx属性进行设置;
 * 关注/取消关注的请求及打点统计控件内部统一处理，你无需关心；
 */
public class FollowButton extends LinearLayout implements View.OnClickListener {
    /**
     * Host context captured in initView. It is used for resources, tracking calls and toasts, and
     * on click it is cast to Activity to start the login screen.
     */
    private Context context;
    /**
     * Inflated layout added as the only child. It is the click target, and its clickable flag is
     * turned off only for the Oneself state.
     */
    private View rootView;
    @BindView(R.id.ll_follow_content)
    LinearLayout mFollowContent_LL;
    @BindView(R.id.iv_follow_button_state)
    ImageView followState_IV;
    @BindView(R.id.tv_follow_button_state)
    TextView followState_TV;
    @BindView(R.id.pb_follow_button_processing)
    ProgressWheel processing_PW;
    /**
     * Seller-mode data. When set it takes precedence over relationUserInfo both in onClick and in
     * the success callback, and its BeConcerned flag is kept in step with the display.
     */
    SellerInfoDataItem sellerInfo;
    /**
     * Relation-mode data, used only while sellerInfo is null. The success callback rewrites its
     * followed flag and its relation state.
     */
    RelationUserInfoModel relationUserInfo;

    /**
     * Inner padding from the CustomFollowButtonPadding attributes. Setting a background can
     * replace a view's padding with the drawable's own, so every state method reapplies these four
     * values after it sets the background.
     */
    int paddingLeft;
    int paddingTop;
    int paddingRight;
    int paddingBottom;

    /**
     * Confirmation text for ending a mutual follow. If it is empty at click time, onClick fills in
     * a built-in default and keeps it.
     */
    String cancelFollowRemindTip;

    /**
     * Tracking keys reassigned on every click by initTrackingKeys from the host activity type. On
     * a host it does not recognise they keep their earlier values, which are null if never set.
     */
    String followClickEvent;
    String followTrackEvent;
    String beFollowTrackEvent;
    String confirmFollowEvent;
    String cancelFollowEvent;

    /**
     * Optional listener that is told the intended new follow state before each request is sent.
     */
    private TrackCallbacks yLoggerCallback;

    /**
     * Optional message entry whose Attention value is rewritten after a successful relation-mode
     * request.
     */
    private MsgNoticeEntity msgNotice;

    public FollowButton(Context context) {
        super(context);
    }

    public FollowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * init follow button
     */
    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        // The layout is inflated without a parent, so its root's own layout params are dropped.
        // The params built below decide its size instead: wrap width, match height, centred
        // vertically.
        rootView = LayoutInflater.from(this.context).inflate(R.layout.layout_follow_button, null);

        ButterKnife.bind(this, rootView);

        LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        addView(rootView, lp);

        // Indices 0 to 3 are read as left, top, right, bottom. All four are truncated by the
        // cast, so 10.6px gives 10 on every side.
        TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.CustomFollowButtonPadding);
        paddingLeft = (int) t.getDimension(0, 0);
        paddingTop = (int) t.getDimension(1, 0);
        paddingRight = (int) t.getDimension(2, 0);
        paddingBottom = (int) t.getDimension(3, 0);
        // The TypedArray is recycled only after all four reads, since it must not be read once
        // recycled.
        t.recycle();

        // Dims the progress wheel to half opacity on API 14 and above; older API levels keep it
        // fully opaque.
        if (Build.VERSION.SDK_INT >= 14) {
            processing_PW.setAlpha(0.5f);
        }
        rootView.setOnClickListener(this);

        // OR-ing the four values gives a positive result when at least one is positive and none is
        // negative. For example 8|0|0|0 = 8 applies the padding, while all zeros keep the layout's
        // own padding. Any negative value sets the sign bit and skips all four.
        if ((paddingLeft | paddingTop | paddingRight | paddingBottom) > 0) {
            mFollowContent_LL.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }

        // A spec of 0 is unspecified, so this measures the content's natural height in its initial
        // layout state. showMutualFollowedState uses that height as a floor so its smaller 10sp
        // text does not shrink the button.
        mFollowContent_LL.measure(0, 0);
        minHeight = mFollowContent_LL.getMeasuredHeight();
    }

    public void setCancelFollowRemindTip(String cancelFollowRemindTip) {
        this.cancelFollowRemindTip = cancelFollowRemindTip;
    }

    /**
     * Stores the flag in sellerInfo when one is bound, then redraws as followed for true or not
     * followed for false. relationUserInfo is not touched.
     */
    public void updateFollowState(boolean beConcerned) {
        if (sellerInfo != null) {
            sellerInfo.BeConcerned = beConcerned;
        }

        if (beConcerned) {
            showFollowedState();
        } else {
            showUnfollowedState();
        }
    }

    /**
     * show followed state
     */
    private void showFollowedState() {
        // Followed look: black outline, cancel-follow label at 14sp and the added icon. It stays
        // clickable, so a tap unfollows.
        mFollowContent_LL.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_common_black_stroke_bg));
        if ((paddingLeft | paddingTop | paddingRight | paddingBottom) > 0) {
            mFollowContent_LL.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }

        followState_TV.setText(R.string.cancel_follow_state_tip);
        followState_TV.setTextSize(14);
        followState_TV.setTextColor(context.getResources().getColor(R.color.color_c6));
        followState_IV.setImageResource(R.drawable.ic_follow_button_state_added);

        rootView.setClickable(true);
    }

    /**
     * show unfollowed state
     */
    private void showUnfollowedState() {
        // Not-followed look: red outline, follow label at 14sp and the add icon. It is also used
        // for the BeFollowed relation state.
        mFollowContent_LL.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_common_red_stroke_bg));
        if ((paddingLeft | paddingTop | paddingRight | paddingBottom) > 0) {
            mFollowContent_LL.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }

        followState_TV.setTextSize(14);
        followState_TV.setText(R.string.follow_state_tip);
        followState_TV.setTextColor(context.getResources().getColor(R.color.color_c9));
        followState_IV.setImageResource(R.drawable.ic_follow_button_state_add_16x16);

        rootView.setClickable(true);
    }


    /**
     * The = 0 initializer runs before the constructor body, so the value measured in initView is
     * not overwritten. The value is applied only in the mutual state.
     */
    int minHeight = 0;

    /**
     * show mutual followed state
     */
    private void showMutualFollowedState() {
        mFollowContent_LL.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_common_black_stroke_bg));
        if ((paddingLeft | paddingTop | paddingRight | paddingBottom) > 0) {
            mFollowContent_LL.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }

        followState_TV.setText(R.string.mutual_follow_state_tip);
        followState_TV.setTextSize(10);
        // This floor keeps the 10sp mutual label from making the content shorter than the 14sp
        // states.
        mFollowContent_LL.setMinimumHeight(minHeight);
        followState_TV.setTextColor(context.getResources().getColor(R.color.color_c6));
        followState_IV.setImageResource(R.drawable.ic_mutual_follow_button_state_16_16);

        rootView.setClickable(true);
    }

    /**
     * show oneself follow state
     */
    private void showOneselfState() {
        mFollowContent_LL.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_common_red_stroke_bg));
        if ((paddingLeft | paddingTop | paddingRight | paddingBottom) > 0) {
            mFollowContent_LL.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }

        followState_TV.setText(R.string.oneself_follow_state_tip);
        followState_TV.setTextSize(14);
        followState_TV.setTextColor(context.getResources().getColor(R.color.color_c9));
        followState_IV.setImageResource(R.drawable.ic_follow_button_state_add_16x16);

        // Taps do nothing in the Oneself state. Every other state method turns clicking back on.
        rootView.setClickable(false);
    }

    /**
     * for all scenes
     */
    public void setSellerInfo(String sellerId, boolean beConcerned) {
        // Builds a fresh seller item instead of keeping one from the caller, so the item that the
        // success callback mutates belongs to this view. relationUserInfo is left as it is and is
        // ignored while this item exists.
        SellerInfoDataItem sellerInfoDataItem = new SellerInfoDataItem();
        sellerInfoDataItem.BeConcerned = beConcerned;
        sellerInfoDataItem.SellerId = sellerId;

        sellerInfo = sellerInfoDataItem;
        updateFollowState(beConcerned);
    }


    /**
     * for relation scene
     */
    public void setRelationUserInfo(RelationUserInfoModel relationUserInfo) {
        this.relationUserInfo = relationUserInfo;
        // A null model, or a null currentRelationState, throws a NullPointerException here or in
        // the switch.
        updateRelationState(relationUserInfo.currentRelationState);
    }

    public void updateRelationState(RelationUserInfoModel.RelationStateEnum state) {
        // UnFollowed and BeFollowed both draw the follow look. There is no default branch, so any
        // other enum value leaves the display unchanged.
        switch (state) {
            case UnFollowed:
            case BeFollowed:
                showUnfollowedState();
                break;
            case Followed:
                showFollowedState();
                break;
            case MutualFollowed:
                showMutualFollowedState();
                break;
            case Oneself:
                showOneselfState();
                break;
        }
    }


    /**
     * for default set last mark state
     */
    public void setCurrentSellerInfo(SellerInfoDataItem sellerInfo) {
        // Keeps the caller's object itself, so later clicks and the success callback write
        // BeConcerned back into it. Passing null clears seller mode without redrawing.
        this.sellerInfo = sellerInfo;
        if (sellerInfo != null) updateFollowState(this.sellerInfo.BeConcerned);
    }

    @Override
    public void onClick(View v) {
        // Resolved first so that the keys used below and in sendFollowRequest match the current
        // host screen.
        initTrackingKeys();
        if (!AccountController.getInstance().isLoggedIn()) {
            // When signed out, this opens login for a result with the follow request code and
            // returns without sending. The context must be an Activity for the cast to succeed.
            Intent intent = new Intent(this.context, LoginActivity.class);
            ((Activity) this.context).startActivityForResult(intent, ReqCodes.REQ_CODE_LOGIN_FOR_FOLLOW);
            TitleBarHelper.applyBottomInAnimation(this.context);
            return;
        }

        // Seller mode wins. With neither model bound, the click only refreshes the tracking keys.
        if (sellerInfo != null) {
            sendFollowRequest(sellerInfo.SellerId, sellerInfo.BeConcerned);
        } else if (relationUserInfo != null) {
            // Ending a mutual follow needs confirmation; other relation states send at once.
            if (relationUserInfo.currentRelationState == RelationUserInfoModel.RelationStateEnum.MutualFollowed) {
                UmengEventUtil.onEvent(context, followTrackEvent);
                if (StringUtils.isEmpty(cancelFollowRemindTip)) {
                    cancelFollowRemindTip = "哈尼，你们可是相互关注的好友哦呢，单方面取关，好友会桑心哦~确定要取消关注吗？";
                }

                new DialogFactory(v.getContext()).showConfirmDialog(cancelFollowRemindTip,
                        "不，点错了", "取消关注", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only which == 0 sends the request, and the model's current
                                // followed flag decides its direction. Any other value logs
                                // cancelFollowEvent and leaves the state as it is.
                                if (which == 0) {
                                    UmengEventUtil.onEvent(context, confirmFollowEvent);
                                    sendFollowRequest(relationUserInfo.relateUserId, relationUserInfo.currentIsFollowed);
                                } else {
                                    UmengEventUtil.onEvent(context, cancelFollowEvent);
                                }
                            }
                        });
            } else {
                sendFollowRequest(relationUserInfo.relateUserId, relationUserInfo.currentIsFollowed);
            }
        }
    }

    /**
     * 关注 屏蔽层 所有页面点击关注事件的打点key，在followView 关注时间进行打点，请注意不要与原打点key重复 ;
     */
    public void initTrackingKeys() {
        // The host is identified by the view's own context, and each recognised activity assigns
        // all five keys together.
        Context con = getContext();
        if (con instanceof MineFansListActivity) {
            followClickEvent = "b_btn_follow_f_f_s_click";
            followTrackEvent = "b_btn_ea_follow_f_f_s_click";
            beFollowTrackEvent = "b_btn_be_follow_f_f_s_click";
            confirmFollowEvent = "b_btn_ea_follow_confirm_f_f_s_click";
            cancelFollowEvent = "b_btn_ea_follow_cancle_f_f_s_click";
        } else if (con instanceof MineFollowListActivity) {
            followClickEvent = "b_btn_be_follow_f_g_z_click";
            followTrackEvent = "b_btn_ea_follow_f_g_z_click";
            beFollowTrackEvent = "b_btn_be_follow_f_g_z_click";
            confirmFollowEvent = "b_btn_ea_follow_confirm_f_g_z_click";
            cancelFollowEvent = "b_btn_ea_follow_cancle_f_g_z_click";
        } else if (con instanceof SearchAddressBookUserListActivity) {
            // On the address book search screen, the boolean returned by hideLoading() selects
            // between two key sets.
            if (((SearchAddressBookUserListActivity) con).hideLoading()) {
                followClickEvent = "b_btn_follow_f_t_x_l_s_click";
                followTrackEvent = "b_btn_ea_follow_f_t_x_l_s_click";
                beFollowTrackEvent = "b_btn_be_follow_f_t_x_l_s_click";
                confirmFollowEvent = "b_btn_ea_follow_confirm_f_t_x_l_s_click";
                cancelFollowEvent = "b_btn_ea_follow_cancle_f_t_x_l_s_click";
            } else {
                followClickEvent = "b_btn_follow_f_t_x_l_click";
                followTrackEvent = "b_btn_ea_follow_click";
                beFollowTrackEvent = "b_btn_be_follow_click";
                confirmFollowEvent = "b_btn_ea_follow_confirm_click";
                cancelFollowEvent = "b_btn_ea_follow_cancle_f_t_x_l_click";
            }
        } else if (con instanceof SearchPlatformUserListActivity) {
            followClickEvent = "b_btn_follow_f_g_z_s_click";
            followTrackEvent = "b_btn_be_follow_f_g_z_s_click";
            beFollowTrackEvent = "b_btn_ca_follow_f_g_z_s_click";
            confirmFollowEvent = "b_btn_ca_follow_confirm_f_g_z_s_click";
            cancelFollowEvent = "b_btn_ca_follow_cancle_f_g_z_s_click";
        }
    }

    /**
     * send follow request
     */
    private void sendFollowRequest(String sellerId, boolean beConcerned) {
        // The spinner is shown here and hidden in either callback method. beConcerned is the state
        // before the request, so true unfollows and false follows.
        processing_PW.setVisibility(VISIBLE);
        String eventKey = beConcerned ? "b_btn_no_follow_seller_f_l_d_click" : "b_btn_follow_seller_f_l_d_click";
        UmengEventUtil.onEvent(context, eventKey);
        if (yLoggerCallback != null) {
            // The listener receives the target state, which is the negation of the current one.
            yLoggerCallback.concernClicked(!beConcerned);
        }
        if (beConcerned) {
            UmengEventUtil.onEvent(context, followClickEvent);
            // The callback gets the pre-request flag and flips it on success.
            CollectFacade.getInstance().unfollowSeller(sellerId, new FollowYMTApiCallback(true));
        } else {
            UmengEventUtil.onEvent(context, beFollowTrackEvent);
            CollectFacade.getInstance().followSeller(sellerId, new FollowYMTApiCallback(false));
        }
    }

    /**
     * 关注打点
     */
    public void setYLoggerCallback(TrackCallbacks erTrackingCallbacks) {
        this.yLoggerCallback = erTrackingCallbacks;
    }

    /**
     * Follow API call-back
     */
    class FollowYMTApiCallback extends BaseCallback {
        /**
         * Pre-request state passed to the constructor; onSuccess negates it into the new state.
         */
        boolean isBeConcerned = false;

        public FollowYMTApiCallback(boolean isBeConcerned) {
            this.isBeConcerned = isBeConcerned;
        }

        @Override
        public void onSuccess(Object response) {
            processing_PW.setVisibility(GONE);
            // For example, a follow request carries false, so success turns it into true, redraws
            // as followed and shows the success toast.
            isBeConcerned = !isBeConcerned;
            Intent intent = new Intent("ActionFollow_State_Changed");

            // The callback reads sellerInfo and relationUserInfo as they are when the response
            // arrives, not as they were when the request was sent.
            if (sellerInfo != null) {
                sellerInfo.BeConcerned = isBeConcerned;
                updateFollowState(isBeConcerned);
                intent.putExtra("bc_intent_data", sellerInfo);
            } else if (relationUserInfo != null) {
                relationUserInfo.currentIsFollowed = isBeConcerned;
                // The model derives the new relation state from the followed flag, and the view is
                // redrawn from that state.
                relationUserInfo.currentRelationState = relationUserInfo.getFollowStateByIsFollowed(isBeConcerned);
                updateRelationState(relationUserInfo.currentRelationState);

                if (msgNotice != null) {
                    int relationState = relationUserInfo.currentRelationState.getRelationStateCode();
                    // Stores the numeric relation state code as a string under Attention. When the
                    // host is MsgInteractionActivity, the entry is handed back to it.
                    msgNotice.values.put("Attention", String.valueOf(relationState));

                    if (getContext() instanceof MsgInteractionActivity) {
                        ((MsgInteractionActivity) getContext()).updateAttention(msgNotice);
                    }
                }

                // userType 1 broadcasts the related user's id together with the new flag.
                if (relationUserInfo.userType == 1) {
                    SellerInfoDataItem sellerInfoDataItem = new SellerInfoDataItem();
                    sellerInfoDataItem.SellerId = relationUserInfo.relateUserId;
                    sellerInfoDataItem.BeConcerned = isBeConcerned;
                    intent.putExtra("bc_intent_data", sellerInfoDataItem);
                } else {
                    // non-seller users are broadcast with a placeholder seller id
                    SellerInfoDataItem sellerInfoDataItem = new SellerInfoDataItem();
                    sellerInfoDataItem.SellerId = "-1";
                    intent.putExtra("bc_intent_data", sellerInfoDataItem);
                }
            }

            String toastText = isBeConcerned ? "成功关注" : "已取消关注";
            AndroidUtils.showToastText(context, toastText);
            // relationUserInfo is attached even in seller mode, where it may be null. The
            // broadcast is sent only on success.
            intent.putExtra("RUM_intent_data", relationUserInfo);
            LocalBroadcasts.send(intent);
        }

        @Override
        public void onFailed(HttpError error) {
            // On failure the stored state and the display stay as they were, so another tap
            // retries the same request.
            processing_PW.setVisibility(GONE);
            AndroidUtils.showToastText(context, "网络异常，请稍后重试!");
        }
    }

    /**
     * Set this before the request completes so that the success callback updates the entry.
     */
    public void setMsgNotice(MsgNoticeEntity msgNotice) {
        this.msgNotice = msgNotice;
    }
}
