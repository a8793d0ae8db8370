/*
 * Topic card for a home feed. setData shows a SelectProduct's theme, counts, follow state and
 * product strip, and wires the clicks that open the topic through TopicCombineLauncher and log
 * them. A not-interested popup opens from the delete icon, which setNoInterestedConfig enables. It
 * reports the topic to NoInterestedManager, and a reply that carries a new topic is copied into
 * the same selectProduct and rebound through setData. Login and follow-result broadcasts,
 * registered in setData, keep the follow button in step. Click and broadcast handlers read
 * whatever setData or updateData last stored.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.MimevioApplication;
import com.mimevio.shop.reconstract.base.bussiness.views.FollowTopicButton;
import com.mimevio.shop.reconstract.nhome.manager.NoInterestedManager;
import com.mimevio.shop.reconstract.nhome.manager.TopicCombineLauncher;
import com.mimevio.shop.reconstract.nhome.model.HomeTopicDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeType;
import com.mimevio.shop.reconstract.ylog.ClassificationLog;
import com.mimevio.shop.reconstract.ylog.HomeTrackingFactory;
import com.mimevio.shop.reconstract.ylog.SubjectFollowLog;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.widget.YMTLinearLayout;

/**
 * 专题
 */
public class HomeTopicView extends YMTLinearLayout {

	@BindView(R.id.tv_theme)
	TextView tvTheme;
	@BindView(R.id.tv_product_num)
	TextView tvProductNum;
	@BindView(R.id.tv_product_users)
	TextView tvProductUsers;
	@BindView(R.id.list_product)
	HomeTopicHProductView listProduct;
	@BindView(R.id.ftb_home_topic)
	FollowTopicButton followTopicButton;
	@BindView(R.id.btn_item_show_delete)
	ImageView showDelete;

	private int screenWidth;

	/**
	 * Held by reference: updateData and the follow listener change it in place, so the caller's
	 * object sees those changes.
	 */
	private HomeTopicDataItem.SelectProduct selectProduct;
	private HomeType homeType;
	private PopupWindow noInterestedPopup;
	private ITopicViewNoInterestedListener noInterestedListener;
	/**
	 * Kept across rebinds; setData applies it to the delete icon each time.
	 */
	private boolean showDeleteEnabled = false;
	/**
	 * Flipped by each tap on the icon and cleared on any dismissal, including an outside touch, so
	 * the next tap opens the popup again instead of closing it.
	 */
	private boolean popupShowing = false;
	public HomeTopicView(Context context) {
		super(context);
	}

	public HomeTopicView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initViews() {
		screenWidth = DensityUtils.getScreenWidth(getContext());

		inflate(getContext(), R.layout.layout_home_topic_view, this);
		ButterKnife.bind(this);

		setWhiteVertical();
		initNoInterestedPopup();


		// Keeps the horizontal strip from taking part in nested scrolling with an enclosing
		// scrolling parent.
		listProduct.setNestedScrollingEnabled(false);
		listProduct.setOnItemClickListener(new RecyclerViewOnItemClickListener(mContext) {
			@Override
			public void onItemClick(RecyclerView parent, View view, int position, long id) {
				// positions past the product list open the topic with its first product
				if (selectProduct == null || selectProduct.list == null || selectProduct.list.isEmpty() || position >= selectProduct.list.size()) {
					TopicCombineLauncher.openTopicOfType(mContext, "", selectProduct.list.get(0).id, selectProduct.theme, selectProduct.list.get(0).pic, selectProduct.id, homeType);
					return ;
				}
				// Must-buy lists log through ClassificationLog before opening; other types open
				// first and then report through HomeTrackingFactory with pageId. Item clicks pass
				// null as the second launcher argument, while card clicks pass an empty string.
				if (homeType == HomeType.MUST_BUY_LIST) {
					ClassificationLog.getInstance().trackSpecialTopicProductClick(selectProduct.list.get(position).id, selectProduct.id, selectProduct.getPosInViewStr());
					TopicCombineLauncher.openTopicOfType(mContext, null, selectProduct.list.get(position).id, selectProduct.theme,
							selectProduct.list.get(position).pic, selectProduct.id, homeType);
				} else {
					// 打开专题页面
					TopicCombineLauncher.openTopicOfType(mContext, null, selectProduct.list.get(position).id, selectProduct.theme,
							selectProduct.list.get(position).pic, selectProduct.id, homeType);
					HomeTrackingFactory.getListener().onHomeTopicClick(selectProduct.list.get(position).id, selectProduct.id, "" + selectProduct.posInView, pageId);
				}
			}
		});
		showDelete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleNoInterestedPopup();
			}
		});
		followTopicButton.setFollowChangeListener(new FollowTopicButton.IFollowChangeListener() {
			@Override
			public void change(boolean follow) {
				if (selectProduct != null) {
					selectProduct.follow = follow;
					SubjectFollowLog.getInstance()
							.trackSubjectFollowAction(follow, selectProduct.id, pageId);
					if (follow) {
						UmengEventUtil.onEvent(mContext, "b_btn_follow_topic_f_home_click");
					} else {
						UmengEventUtil.onEvent(mContext, "b_btn_unfollow_topic_f_home_click");
					}
				}
			}
		});
		// Posted so the hit rect is read after the first layout, when the icon has real bounds.
		post(new Runnable() {
			@Override
			public void run() {
				expandTouchArea(showDelete);
			}
		});
	}

	public void setData(HomeTopicDataItem.SelectProduct selectProduct, HomeType homeType) {
		// A null topic is ignored, so the previously bound topic stays on screen.
		if (selectProduct != null) {

			this.selectProduct = selectProduct;

			// Clearing the strip for a null or empty list stops a reused card from showing the
			// previous topic's products.
			if (selectProduct.list == null || selectProduct.list.isEmpty()) {
				listProduct.clearData();
			} else {
				listProduct.setListData(selectProduct.list);
			}

			// For example, products 12 shows ", 12件商品"; a value of 0 or less hides the text but
			// keeps its space.
			if (selectProduct.products > 0) {
				tvProductNum.setText(", " + String.valueOf(selectProduct.products) + "件商品");
				tvProductNum.setVisibility(View.VISIBLE);
			} else {
				tvProductNum.setVisibility(View.INVISIBLE);
			}

			tvProductUsers.setText("来自"
					+ String.valueOf(selectProduct.users)
					+ "位买手");
			tvTheme.setText(selectProduct.theme);
			this.homeType = homeType;

			// A positive topictype wins over topicType; for example, topictype 0 with topicType 3
			// gives 3.
			int topicType = selectProduct.topictype > 0 ? selectProduct.topictype : selectProduct.topicType;
			followTopicButton.updateFollow(selectProduct.follow, selectProduct.id, topicType, selectProduct.id);
			if (showDeleteEnabled) {
				showDelete.setVisibility(View.VISIBLE);
			} else {
				showDelete.setVisibility(View.GONE);
			}

			// A new listener is set on each bind. It reads the fields when clicked, so it follows
			// later updateData calls, and with no products a click does nothing.
			setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (HomeTopicView.this.selectProduct == null || HomeTopicView.this.selectProduct.list == null
							|| HomeTopicView.this.selectProduct.list.isEmpty()) {
						return ;
					}
					if (HomeTopicView.this.homeType == HomeType.MUST_BUY_LIST) {
						ClassificationLog.getInstance().trackTopicInfoClick(HomeTopicView.this.selectProduct.id);
						TopicCombineLauncher.openTopicOfType(mContext, "", HomeTopicView.this.selectProduct.list.get(0).id,
								HomeTopicView.this.selectProduct.theme, HomeTopicView.this.selectProduct.list.get(0).pic,
								HomeTopicView.this.selectProduct.id, HomeTopicView.this.homeType);
					} else {
						// 打开专题页面
						TopicCombineLauncher.openTopicOfType(mContext, "", HomeTopicView.this.selectProduct.list.get(0).id,
								HomeTopicView.this.selectProduct.theme, HomeTopicView.this.selectProduct.list.get(0).pic,
								HomeTopicView.this.selectProduct.id, HomeTopicView.this.homeType);
						HomeTrackingFactory.getListener().onHomeTopicClick(HomeTopicView.this.selectProduct.list.get(0).id,
								HomeTopicView.this.selectProduct.id, "" + HomeTopicView.this.selectProduct.posInView, pageId);
					}
				}
			});

			listProduct.setSelection(0);

			// These are the three actions onReceiveBroadCast checks for.
			registerBroadCast("ActionUser_Login_Success",
					"Actionaction_attention_success",
					"Actionaction_attention_fail");
		}
	}

	/**
	 * setData applies the flag again on later binds, so this works whether it is called before or
	 * after setData.
	 */
	public void setNoInterestedConfig(boolean show, ITopicViewNoInterestedListener noInterestedListener) {
		this.showDeleteEnabled = show;
		showDelete.setVisibility(show ? View.VISIBLE:View.GONE);
		this.noInterestedListener = noInterestedListener;
	}

	/**
	 * Dismisses the popup and tells the listener at once, before the server replies. It then
	 * submits the topic id with the fixed argument 2, and on success a non-null topicInfo replaces
	 * the card's contents.
	 */
	public void markNotInterested() {
		if (noInterestedPopup != null) {
			noInterestedPopup.dismiss();
		}
		if (selectProduct != null) {
			if (noInterestedListener != null){
				noInterestedListener.onTopicViewNoInterestedClick(selectProduct.id);
			}

			NoInterestedManager.submitNoInterested(selectProduct.id, 2, new BaseCallback() {
				@Override
				public void onSuccess(Object o) {
					NoInterestedManager.NoInterestedEntity result = (NoInterestedManager.NoInterestedEntity) o;
					if (result != null && result.topicInfo != null) {
						updateData(result.topicInfo);
					}
				}

				@Override
				public void onFailed(HttpError error) {

				}
			});
		}
	}

	/**
	 * Copies field by field into the existing object instead of replacing it, so the caller's
	 * reference and fields not copied here, such as posInView, are kept. selectProduct is non-null
	 * here because markNotInterested submits only when it is set.
	 */
	private void updateData(HomeTopicDataItem.SelectProduct topicInfo) {
		selectProduct.id = topicInfo.id;
		selectProduct.follow = topicInfo.follow;
		selectProduct.theme = topicInfo.theme;
		selectProduct.products = topicInfo.products;
		selectProduct.users = topicInfo.users;
		selectProduct.href = topicInfo.href;
		selectProduct.list = topicInfo.list;
		selectProduct.topictype = topicInfo.topictype;
		selectProduct.topicType = topicInfo.topicType;

		setData(selectProduct, homeType);
	}

	/**
	 * The content is inflated with the application context, not the activity. The popup is 93 by
	 * 42dp and focusable, and its ColorDrawable background is what lets outside touches dismiss it
	 * on older Android versions.
	 */
	private void initNoInterestedPopup() {
		//初始化popupwindow的内容区域
		View content = LayoutInflater.from(MimevioApplication.getInstance()).inflate(R.layout.layout_no_interested_pop, null);

		noInterestedPopup = new PopupWindow(content, DensityUtils.dip2px(93), DensityUtils.dip2px(42), true);
		noInterestedPopup.setAnimationStyle(R.style.popwin_anim_scale_style);
		noInterestedPopup.setOutsideTouchable(true);
		noInterestedPopup.setBackgroundDrawable(new ColorDrawable());

		View noInterestedImage = ButterKnife.findById(content, R.id.iv_no_interested_pop_image);
		noInterestedImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				markNotInterested();
			}
		});

		noInterestedPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				popupShowing = false;
			}
		});
	}

	/**
	 * The popup is anchored top-right on the activity's decor view, with y just below the icon.
	 * For example, an icon top at 300px in the window with a height of 40px gives y 340. mContext
	 * must be an Activity.
	 */
	private void toggleNoInterestedPopup() {
		if (showDelete != null) {
			popupShowing = !popupShowing;
			if (popupShowing) {
				int [] location = new int[2];
				showDelete.getLocationInWindow(location);

				noInterestedPopup.showAtLocation(((Activity)mContext).getWindow().getDecorView(),
						Gravity.TOP|Gravity.RIGHT, 0, location[1] + showDelete.getHeight());
			} else {
				noInterestedPopup.dismiss();
			}
		}
	}

	/**
	 * Grows the icon's hit rect by 10dp on each side, so a 24dp square becomes 44dp. It installs
	 * the result as the parent's TouchDelegate; a parent holds only one delegate, so this replaces
	 * any earlier one.
	 */
	private void expandTouchArea(final View v) {
		Rect bounds = new Rect();
		v.getHitRect(bounds);

		int offset = DensityUtils.dip2px(10);
		bounds.left -= offset;
		bounds.top -= offset;
		bounds.right += offset;
		bounds.bottom += offset;

		TouchDelegate touchDelegate = new TouchDelegate(bounds, v);

		if (View.class.isInstance(v.getParent())) {
			((View)v.getParent()).setTouchDelegate(touchDelegate);
		}
	}

	/**
	 * A login success resends the follow request only when the login extra equals this topic's id,
	 * compared as strings. A follow success refreshes the button only when type is 106 and the id
	 * matches.
	 */
	@Override
	protected void onReceiveBroadCast(Intent intent) {
		String action = intent.getAction();
		if ("ActionUser_Login_Success".equals(action)) {
			String topicId = intent.getStringExtra("extra_action_for_login");
			if (selectProduct != null && followTopicButton != null
					&& String.valueOf(selectProduct.id).equals(topicId)) {
				if (followTopicButton != null) {
					followTopicButton.sendFollowRequest();
				}
			}
		} else if ("Actionaction_attention_success".equals(action)) {
			String id = intent.getStringExtra("id");
			int type = intent.getIntExtra("type", -1);
			boolean state = intent.getBooleanExtra("state", false);
			if (selectProduct != null && followTopicButton != null
					&& String.valueOf(selectProduct.id).equals(id) && type == 106) {
				followTopicButton.refreshState(state);
			}
		} else if ("Actionaction_attention_fail".equals(action)) {

		}
	}

	/**
	 * Called with selectProduct's id as soon as not interested is tapped, before the submission
	 * completes.
	 */
	public interface ITopicViewNoInterestedListener{
		void onTopicViewNoInterestedClick(String topicId);
	}
}
