/*
 * A follow/unfollow toggle for one item. It inflates a bordered icon-and-text button and styles it
 * for the followed or unfollowed state. On tap it sends a logged-out user to login; otherwise it
 * calls AttentionManager to add or remove the item. Callers supply the id, type, login action and
 * optionally a brand-category flag through setFollowState. While a request is in flight, further
 * taps are ignored; the callback clears that block, flips the state only on a successful result,
 * shows a toast, notifies the optional listener and sends a local broadcast.
 */
package com.mimevio.shop.reconstract.nhome.widgets;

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

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mimevio.shop.R;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.mimevio.shop.reconstract.mine.attention.manager.AttentionManager;
import com.mimevio.shop.reconstract.mine.collect.model.OperationResultEntity;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.util.GlobalUtil;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;
import com.tortanix.framework.ui.ProgressWheel;

public class FollowTopicButton extends LinearLayout implements View.OnClickListener {

	public interface IFollowChangeListener {
		public void change(boolean hasBeenFollowed);
	}

	private Context mContext;
	private View contentView;
	@InjectView(R.id.ll_follow_content)
	LinearLayout mFollowContent_LL;
	@InjectView(R.id.iv_follow_button_state)
	ImageView followState_IV;
	@InjectView(R.id.tv_follow_button_state)
	TextView followState_TV;
	@InjectView(R.id.pb_follow_button_processing)
	ProgressWheel processing_PW;
	private String topicId;
	private IFollowChangeListener listener;

	int paddingLeft, paddingTop, paddingRight, paddingBottom;
	int btnHeight = 0;

	/**
	 * Passed to the login flow when a logged-out user taps; it defaults to the string none.
	 */
	private String action = "none";

	public FollowTopicButton(Context context) {
		super(context);
		initViews(context, null);
	}

	public FollowTopicButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context, attrs);
	}


	/**
	 * Inflating without a parent drops the layout root's own layout params, so the WRAP_CONTENT by
	 * MATCH_PARENT params here apply, centred vertically. Injection must precede the padding,
	 * alpha and style calls, which all use bound fields.
	 */
	private void initViews(Context c, AttributeSet attrs) {
		mContext = c;
		contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_follow_button, null);
		ButterKnife.inject(this, contentView);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.CENTER_VERTICAL;
		addView(contentView, lp);
		TypedArray styled = getContext().obtainStyledAttributes(attrs, R.styleable.CustomFollowButtonPadding);
		// attribute indices: left, top, right, bottom
		paddingLeft = (int) styled.getDimension(0, 0);
		paddingTop = (int) styled.getDimension(1, 0);
		paddingRight = (int) styled.getDimension(2, 0);
		paddingBottom = styled.getDimensionPixelSize(3, 0);
		styled.recycle();
		if (Build.VERSION.SDK_INT >= 14)
			processing_PW.setAlpha(0.5f);
		contentView.setOnClickListener(this);
		// The OR of the four values is positive only when at least one is positive and none is
		// negative, since a negative sets the sign bit. (0, 4, 0, 4) applies the padding; (0, 0,
		// 0, 0) or (-2, 4, 0, 0) keeps the layout's own padding.
		if ((paddingLeft | paddingTop | paddingRight | paddingBottom) > 0) {
			mFollowContent_LL.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		}
		// Zero measure specs are UNSPECIFIED, so this records the content's natural height before
		// any layout pass.
		mFollowContent_LL.measure(0, 0);
		btnHeight = mFollowContent_LL.getMeasuredHeight();
		setUnFollowedStyle();
	}

	private boolean hasBeenFollowed = false;
	private boolean isRequesting = false;

	/**
	 * This overload leaves isForBrandCategory as an earlier call set it, or false on a fresh
	 * button.
	 */
	public void setFollowState(boolean hasBeenFollowed, String topicId, int type, String action) {
		this.hasBeenFollowed = hasBeenFollowed;
		this.topicId = topicId;
		this.type = type;
		this.action = action;
		changeFollowState(hasBeenFollowed);

	}

	private int type = 0;
	private boolean isForBrandCategory = false;

	public void setFollowState(boolean hasBeenFollowed, String topicId, int type, String action, boolean isForBrandCategory) {
		this.hasBeenFollowed = hasBeenFollowed;
		this.topicId = topicId;
		this.type = type;
		this.action = action;
		this.isForBrandCategory = isForBrandCategory;
		changeFollowState(hasBeenFollowed);

	}

	@Override
	public void onClick(View v) {
		if (!AccountController.getInstance().isLogin()) {
			AccountController.getInstance().goLoginWithAction(mContext, false, action);
		} else {
			followOrCancel();
		}
	}

	public void changeFollowState(boolean isFollowed) {
		hasBeenFollowed = isFollowed;
		if (hasBeenFollowed) {
			setFollowedStyle();
		} else {
			setUnFollowedStyle();
		}
	}

	/**
	 * Chooses one of four AttentionManager calls from the current state and the brand-category
	 * flag: followed leads to a delete, unfollowed to an add. The state changes only in the
	 * callback, and the isRequesting guard drops taps until then.
	 */
	public void followOrCancel() {
		if (isRequesting) {
			return;
		}
		isRequesting = true;
		processing_PW.setVisibility(View.VISIBLE);
		if (hasBeenFollowed) {
			if (isForBrandCategory){
				AttentionManager.getInstance().deleteAttentionItemForBrandCategory(topicId, type, new FollowYMTApiCallback());
			}else {
				AttentionManager.getInstance().deleteAttentionItem(topicId, type, new FollowYMTApiCallback());
			}
		} else {
			if (isForBrandCategory){
				AttentionManager.getInstance().postAddToAttentionListForBrandTag(topicId, type, new FollowYMTApiCallback());
			}else {
				AttentionManager.getInstance().postAddToAttentionList(topicId, type, new FollowYMTApiCallback());
			}

		}
	}

	private void setFollowedStyle() {
		mFollowContent_LL.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.button_common_black_stroke_bg));
		// Padding is reapplied after the background change because setting a background can
		// replace padding with the drawable's own; the same sign rule as in initViews applies.
		if ((paddingLeft | paddingTop | paddingRight | paddingBottom) > 0) {
			mFollowContent_LL.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		}
		followState_TV.setText(R.string.cancel_follow_state_tip);
		followState_TV.setTextSize(14);
		followState_TV.setTextColor(mContext.getResources().getColor(R.color.color_c6));
		followState_IV.setImageResource(R.drawable.ic_follow_button_state_added);
		contentView.setClickable(true);
	}

	private void setUnFollowedStyle() {
		mFollowContent_LL.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.button_common_red_stroke_bg));
		if ((paddingLeft | paddingTop | paddingRight | paddingBottom) > 0) {
			mFollowContent_LL.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		}
		followState_TV.setTextSize(14);
		followState_TV.setText(R.string.follow_state_tip);
		followState_TV.setTextColor(mContext.getResources().getColor(R.color.color_c9));
		followState_IV.setImageResource(R.drawable.ic_follow_button_state_add_16x16);
		contentView.setClickable(true);
	}

    /*设置关注变化监听器*/
	public void setFollowChangeListener(IFollowChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * The state extra is read at send time, so after a successful toggle it carries the new state
	 * and after a failure the unchanged one.
	 */
	private void sendCartChangeBroadCast(String action) {
		Intent intent = new Intent(action);
        intent.putExtra("id",topicId);
        intent.putExtra("type",type);
        intent.putExtra("state",hasBeenFollowed);
		LocalBroadcasts.send(intent);
	}

	/**
	 * 关注/取消关注回调
	 */
	class FollowYMTApiCallback extends YMTApiCallback {

		@Override
		public void onSuccess(Object data) {
			OperationResultEntity entity = (OperationResultEntity) data;
			// The in-flight flag is cleared before any branch, so a later tap can retry whatever
			// the outcome.
			isRequesting = false;
			processing_PW.setVisibility(GONE);
			// A null entity or one with success false counts as a failed operation: the state
			// stays as it was, and no listener call or broadcast follows.
			if (entity != null && entity.success) {
				hasBeenFollowed = !hasBeenFollowed;
				changeFollowState(hasBeenFollowed);
				String toastText;
				if (hasBeenFollowed) {
					toastText = "成功关注";
				} else {
					toastText = "已取消关注";
				}
				GlobalUtil.shortToast(mContext, toastText);
				if (listener != null) {
					listener.change(hasBeenFollowed);
				}
                sendCartChangeBroadCast("Actionaction_attention_success");
			} else {
				GlobalUtil.shortToast(mContext, "操作失败");
			}
		}

		@Override
		public void onFailed(YMTAPIStatus status) {
			// A network or API failure unblocks taps, keeps the state and announces the failure
			// through a broadcast with the fail action.
			isRequesting = false;
			processing_PW.setVisibility(GONE);
			GlobalUtil.shortToast(mContext, "网络异常，请稍后重试!");
            sendCartChangeBroadCast("Actionaction_attention_fail");
		}
	}

}
