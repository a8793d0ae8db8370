package com.mimevio.shop.cases.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.momock.app.App;
import com.momock.app.Case;
import com.momock.data.Settings;
import com.momock.dialog.HoloDialogFragment;
import com.momock.holder.FragmentTabHolder;
import com.momock.holder.ImageHolder;
import com.momock.holder.TextHolder;
import com.momock.holder.ViewHolder;
import com.momock.outlet.tab.FragmentTabSavedOutlet;
import com.momock.outlet.tab.ITabPlug;
import com.momock.util.Convert;
import com.mimevio.shop.R;
import com.mimevio.shop.outlet.HomeTabPlug;
import com.mimevio.shop.services.IAccountService;
import com.mimevio.shop.services.IConfigService;
import com.mimevio.shop.ui.activity.AbsCaseActivity;
import com.mimevio.shop.util.DensityHelper;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

/**
 * 主页
 */
public class HomeCase extends Case<AbsCaseActivity> {
	@Inject
	IAccountService accountService;
	@Inject
	IConfigService configService;
	@Inject
	Settings settings;
	long lastBackKeyPressTime = 0;

	public HomeCase(String name) {
		super(name);
	}

	public HomeCase() {
	}

	@Override
	public void onCreate() {
		// Registered before the children are added, because the children look this outlet up by
		// name in their own onCreate.
		addOutlet("outlet://home-container",
				new FragmentTabSavedOutlet());
		addCase(new HomeMainCase(this));
		addCase(new HomeDiscoverCase(this));
		addCase(new HomeShowCase(this));
		addCase(new HomeFavorateCase(this));
		addCase(new HomeSelfCase(this));

	}

	@Override
	public void onAttach(AbsCaseActivity target) {
		// 使用弱引用，防止出现内存泄露
		final WeakReference<AbsCaseActivity> refTarget = new WeakReference<AbsCaseActivity>(
				target);

		// target is still strongly held at this point, so get() is not null here; the handlers
		// below reach the activity only through refTarget.
		FragmentTabHolder tabHolder = FragmentTabHolder.get(refTarget.get(),
				R.id.flHomeContainer);
		tabHolder
				.setOnCreateTabIndicatorHandler(new FragmentTabHolder.OnCreateTabIndicatorHandler() {
					@Override
					public View onCreateTabIndicator(ITabPlug plug) {
						HomeTabPlug tabPlug = (HomeTabPlug) plug;
						View v = ViewHolder.create(refTarget.get(),
								R.layout.item_hometab_indicator).getView();
						ImageView ivTabIndicator = (ImageView) ViewHolder.get(v,
								R.id.ivHomeTabIndicator).getView();
						// The selected state is added first because a StateListDrawable uses the
						// first state that matches; WILD_CARD matches everything, so it must come
						// last.
						StateListDrawable sd = new StateListDrawable();
						sd.addState(new int[] { android.R.attr.state_selected },
								ImageHolder.get(tabPlug.getImageSelectedId())
										.getAsDrawable());
						sd.addState(StateSet.WILD_CARD,
								ImageHolder.get(tabPlug.getImageId())
										.getAsDrawable());
						ivTabIndicator.setImageDrawable(sd);

						TextView tvTabName = (TextView) ViewHolder.get(v,
								R.id.tvHomeTabIndicator).getView();
						tvTabName.setTextAppearance(refTarget.get(),
								R.style.HomeTabTextStyle);
						tvTabName.setText(tabPlug.getText().getText());
						return v;
					}
				});

		tabHolder
				.setOnInvalidateTabIndicatorHandler(new FragmentTabHolder.OnInvalidateTabIndicatorHandler() {
					@Override
					public void onInvalidateTabIndicator(View vIndicator,
							ITabPlug plug) {
						HomeTabPlug tabPlug = (HomeTabPlug) plug;
						TextView tvMsgOrOrderTip = (TextView) ViewHolder.get(
								vIndicator, R.id.tvMsgOrOrderTip).getView();
						// The self tab shows a count badge. It is hidden when the count is zero or
						// less, 16dp for 1–9, 21dp for 10–99 and 25dp from 100, where the text is
						// capped. For example, a total of 150 gives a 25dp badge reading "99+".
						if (tabPlug.getType() == HomeTabPlug.TYPE_HOME_SELF) {
							showTip: {
								if (tabPlug.getSelfTotalNum() <= 0) {
									if (tvMsgOrOrderTip.getVisibility() == View.VISIBLE) {
										tvMsgOrOrderTip.setText(null);
										tvMsgOrOrderTip.setVisibility(View.GONE);
									}
									// Leaves the labelled block so that no sizing or text code
									// runs for an empty count.
									break showTip;
								}
								if (tabPlug.getSelfTotalNum() < 10) {
									tvMsgOrOrderTip
											.setHeight(DensityHelper
													.dip2px(
															getAttachedObject(),
															16));
									tvMsgOrOrderTip.setWidth(DensityHelper
											.dip2px(getAttachedObject(), 16));
								} else if (tabPlug.getSelfTotalNum() > 9
										&& tabPlug.getSelfTotalNum() < 100) {
									tvMsgOrOrderTip
											.setHeight(DensityHelper
													.dip2px(
															getAttachedObject(),
															21));
									tvMsgOrOrderTip.setWidth(DensityHelper
											.dip2px(getAttachedObject(), 21));
								} else if (tabPlug.getSelfTotalNum() > 99) {
									tvMsgOrOrderTip
											.setHeight(DensityHelper
													.dip2px(
															getAttachedObject(),
															25));
									tvMsgOrOrderTip.setWidth(DensityHelper
											.dip2px(getAttachedObject(), 25));
								}

								if (tvMsgOrOrderTip.getVisibility() != View.VISIBLE) {
									tvMsgOrOrderTip.setVisibility(View.VISIBLE);
								}

								if (tabPlug.getSelfTotalNum() > 99) {
									tvMsgOrOrderTip.setText("99+");
								} else {
									tvMsgOrOrderTip
											.setText(Convert.toString(tabPlug
													.getSelfTotalNum()));
								}
							}
						}

						// TYPE_HOME_FAVORATE is the plug type HomeFavorateCase gives its tab. A
						// positive new-product count shows a bare 10dp dot with no text; otherwise
						// the tip is hidden.
						if (tabPlug.getType() == HomeTabPlug.TYPE_HOME_FAVORATE) {
							if (tabPlug.getNewProductNumOfMyFollower() > 0) {
								tvMsgOrOrderTip.setText(null);
								tvMsgOrOrderTip.setVisibility(View.VISIBLE);
								tvMsgOrOrderTip
										.setHeight(DensityHelper.dip2px(
												getAttachedObject(), 10));
								tvMsgOrOrderTip.setWidth(DensityHelper.dip2px(
										getAttachedObject(), 10));
							} else {
								tvMsgOrOrderTip.setText(null);
								tvMsgOrOrderTip.setVisibility(View.GONE);
							}
						}
					}
				});

		// The cast holds because onCreate registered a FragmentTabSavedOutlet under this name.
		// Both indicator handlers are set on the holder before the outlet is attached to it.
		FragmentTabSavedOutlet tabOutlet = (FragmentTabSavedOutlet) getOutlet("outlet://home-container");
		tabOutlet.attach(tabHolder);

		// The main tab is opened on every attach.
		getCase(HomeMainCase.class.getName()).run();

	}

	@Override
	public boolean onBack() {
		HoloDialogFragment.createBuilder(getAttachedObject())
				.setMessage(TextHolder.get("您要退出应用吗？"))
				.setPositiveButton(
						TextHolder.get(R.string.alert_dialog_ok),
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// 退出程序
								ShareSDK.stopSDK(getAttachedObject());
								getAttachedObject().finish();
								App.get().exit();
								App.get().onDestroyEnvironment();
							}
						})
				.setNegativeButton(
						TextHolder.get(R.string.alert_dialog_cancel), null)
				.show();
		// Returning true consumes the back key; the app exits only through the dialog's OK button.
		return true;
	}

	@Override
	public void onReqBack(int requestCode, int resultCode, Intent data) {
		// 241 is the request code HomeFavorateCase uses when it starts LoginActivity. On OK the
		// active case gets the result, or the main tab opens if no case is active. On cancel the
		// main tab opens, and any other result code does nothing.
		if (requestCode == 241) {
			if (resultCode == Activity.RESULT_OK) {
				if (getActiveCase() != null) {
					getActiveCase().onReqBack(requestCode, resultCode, data);
				} else {
					getCase(HomeMainCase.class.getName()).run();
				}
			} else if (resultCode == Activity.RESULT_CANCELED) {
				getCase(HomeMainCase.class.getName()).run();
			}
		} else {
			// Every other request code goes straight to the active case, if one is active.
			if (getActiveCase() != null) {
				getActiveCase().onReqBack(requestCode, resultCode, data);
			}
		}
	}
}
