/*
 * A follow/unfollow button that shows one of two looks and sends the matching request when tapped.
 * initView inflates the content, reads optional paddings and starts in the unfollowed look;
 * updateFollow or refreshState then set the real state. A tap goes to login when the user is
 * logged out. Otherwise it sends one request at a time, guarded by requestInFlight. The inner
 * callback clears that flag and, on success, flips following, redraws, tells the listener and
 * sends a local broadcast with the target id, type and state.
 */
package com.mimevio.shop.reconstract.base.bussiness.views;

import android.content.Context;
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
import com.mimevio.shop.reconstract.mine.attention.manager.AttentionApi;
import com.mimevio.shop.reconstract.mine.collect.model.OperationResultEntity;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.ui.ProgressWheel;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.LocalBroadcasts;

/**
 * 关注按钮
 */
public class FollowTopicButton extends LinearLayout implements View.OnClickListener {

    private Context context;
    @BindView(R.id.tv_follow_button_state)
    TextView followState_TV;
    @BindView(R.id.iv_follow_button_state)
    ImageView followState_IV;
    @BindView(R.id.pb_follow_button_processing)
    ProgressWheel processing_PW;

    @BindView(R.id.ll_follow_content)
    LinearLayout mFollowContent_LL;


    /**
     * Root of the inflated layout. It takes the clicks, not this LinearLayout.
     */
    private View buttonView;
    private String                  targetId; //被关注对象ID
    private String                  sourceTag     = "none";     //来源
    private boolean                 following = false; //是否关注
    private int                     targetType    = 0; //所关注对象的类型
    /**
     * Picks the ByText API calls over the ById ones. Only the five-argument updateFollow sets it,
     * so the four-argument one keeps its last value.
     */
    private boolean alternateApi = false;
    /**
     * True from the moment a request is sent until either callback runs. Taps in between are
     * dropped.
     */
    private boolean requestInFlight = false;

    /**
     * Built in code, the button has no attrs, so its paddings stay 0.
     */
    public FollowTopicButton(Context context) {
        super(context);
        initView(context, null);
    }

    private IFollowChangeListener followChangeListener;



    public FollowTopicButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        // The view is inflated without a parent, so the params passed to addView below decide its
        // size: wrap width, full height, centered vertically.
        buttonView = LayoutInflater.from(this.context).inflate(R.layout.layout_follow_button, null);
        ButterKnife.bind(this,buttonView);

        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        addView(buttonView, params);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CustomFollowButtonPadding);
        // Paddings 0 to 3 are all truncated from getDimension, so 10.6px becomes 10 on every side.
        paddingLeft = (int) a.getDimension(0, 0);
        paddingTop = (int) a.getDimension(1, 0);
        paddingRight = (int) a.getDimension(2, 0);
        paddingBottom = (int) a.getDimension(3, 0);
        a.recycle();

        // The progress wheel is drawn at half opacity, but only from API 14 on.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) processing_PW.setAlpha(0.5f);

        buttonView.setOnClickListener(this);

        // The OR of the four paddings is positive when at least one is positive and none is
        // negative. For example, 10,0,0,0 gives 10 and the paddings are applied, while all zeros
        // keep the layout's own padding.
        if ((paddingLeft | paddingTop | paddingRight | paddingBottom) > 0) {
            mFollowContent_LL.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
        // Measures with an unspecified size on both axes, so the content's natural height is
        // recorded.
        mFollowContent_LL.measure(0,0);
        contentHeight = mFollowContent_LL.getMeasuredHeight();
        showUnfollowedState();
    }

    public void updateFollow(boolean bFollow, String targetId, int ytype, String from){
        following = bFollow;
        this.targetId = targetId;
        targetType = ytype;
        this.sourceTag = from;
        refreshState(following);
    }

    public void updateFollow(boolean bFollow, String targetId, int ytype, String from, boolean alternateApi){
        following = bFollow;
        this.targetId = targetId;
        targetType = ytype;
        this.sourceTag = from;
        this.alternateApi = alternateApi;
        refreshState(following);
    }

    public interface IFollowChangeListener{
        void change(boolean changeFlag);
    }

    @Override
    public void onClick(View v) {
        // A logged-out tap goes to login with sourceTag and sends no request.
        if (!AccountController.getInstance().isLoggedIn()) {
            AccountController.getInstance().gotoLoginWithAction(context, false, sourceTag);
        } else {
            sendFollowRequest();
        }
    }

    /**
     * Only sets following and redraws; it sends no request.
     */
    public void refreshState(boolean follow){
        this.following = follow;
        if(follow){
            showFollowedState();
        }else{
            showUnfollowedState();
        }
    }

    /**
     * 执行关注/取消关注请求接口
     */
    public void sendFollowRequest() {
        if (requestInFlight) {
            return;
        }
        requestInFlight = true;
        processing_PW.setVisibility(View.VISIBLE);
        // 根据Following状态来请求 取消关注/关注 接口
        if (following) {
            if (alternateApi) {
                AttentionApi.getInstance().submitByTextDirect(targetId, targetType, new FollowYMTApiCallback());
            } else {
                AttentionApi.getInstance().submitByIdDirect(targetId, targetType, new FollowYMTApiCallback());
            }
        } else {
            if (alternateApi) {
                AttentionApi.getInstance().submitByText(targetId, targetType, new FollowYMTApiCallback());
            } else {
                AttentionApi.getInstance().submitById(targetId, targetType, new FollowYMTApiCallback());
            }
        }
    }

    /**
     * Paddings read from the attributes in initView. They are set again after each background
     * change.
     */
    int paddingLeft;
    int paddingTop;
    int paddingRight;
    int paddingBottom;
    int               contentHeight = 0;

    /**
     * 已关注
     */
    private void showFollowedState() {
        mFollowContent_LL.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_common_black_stroke_bg));

        // Setting a background can replace the view's padding with the drawable's own, so the
        // attribute paddings are set again here.
        if ((paddingLeft | paddingTop | paddingRight | paddingBottom) > 0) {
            mFollowContent_LL.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
        followState_TV.setText(R.string.cancel_follow_state_tip);
        followState_TV.setTextSize(14.0f);
        followState_TV.setTextColor(context.getResources().getColor(R.color.color_c6));
        followState_IV.setImageResource(R.drawable.ic_follow_button_state_added);

        this.buttonView.setClickable(true);


    }

    /**
     * 未关注
     */
    private void showUnfollowedState() {
        mFollowContent_LL.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_common_red_stroke_bg));

        if ((paddingLeft | paddingTop | paddingRight | paddingBottom) > 0) {
            mFollowContent_LL.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
        followState_TV.setTextSize(14.0f);
        followState_TV.setText(R.string.follow_state_tip);
        followState_TV.setTextColor(context.getResources().getColor(R.color.color_c9));
        followState_IV.setImageResource(R.drawable.ic_follow_button_state_add_16x16);

        this.buttonView.setClickable(true);

    }

    public void setFollowChangeListener(IFollowChangeListener listener){
        followChangeListener = listener;
    }

    /**
     * 发送关注请求结果的广播
     */
    private void sendActionBroadcast(String action){
        Intent intent = new Intent(action);
        // state carries following as it is at the moment of sending: the new state after a
        // success, the unchanged one after a failure.
        intent.putExtra("id", targetId);//被关注者Id
        intent.putExtra("type", targetType);//被关注者类型
        intent.putExtra("state", following); //关注(true)、取消关注(false)
        LocalBroadcasts.send(intent);
    }

    /**
     * 接口回调方法
     */
    class FollowYMTApiCallback extends BaseCallback {

        public FollowYMTApiCallback() {}

        @Override
        public void onSuccess(Object result) {
            OperationResultEntity operationResult = (OperationResultEntity) result;
            // The flag and spinner are cleared before the result is checked, so the button takes
            // taps again whatever the outcome.
            requestInFlight = false;
            processing_PW.setVisibility(View.GONE);
            // A null result, or success set to false, leaves following as it was and sends no
            // broadcast.
            if (operationResult != null && operationResult.success) {
                // The new state is the opposite of the one the request was sent for. For example,
                // following false plus a successful request makes it true, shows the followed look
                // and passes true to the listener.
                following = !following;
                refreshState(following);
                if(followChangeListener != null){
                    followChangeListener.change(following);
                }
                String alert = following ? "成功关注" : "已取消关注";
                AndroidUtils.showToastText(context, alert);
                sendActionBroadcast("Actionaction_attention_success");
            }else{
                AndroidUtils.showToastText(context,"操作失败");
            }
        }

        @Override
        public void onFailed(HttpError error) {
            requestInFlight = false;
            processing_PW.setVisibility(View.GONE);
            AndroidUtils.showToastText(context,"网络异常，请稍后重试!");
            // The fail broadcast carries the unchanged following value.
            sendActionBroadcast("Actionaction_attention_fail");
        }
    }
}
