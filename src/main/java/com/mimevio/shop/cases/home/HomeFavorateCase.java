package com.mimevio.shop.cases.home;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.app.Fragment;
import android.util.StateSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.momock.app.App;
import com.momock.app.Case;
import com.momock.app.ICase;
import com.momock.holder.FragmentHolder;
import com.momock.holder.FragmentTabHolder;
import com.momock.holder.ViewHolder;
import com.momock.outlet.IPlug;
import com.momock.outlet.tab.FragmentTabSavedOutlet;
import com.momock.outlet.tab.ITabPlug;
import com.momock.util.Logger;
import com.umeng.analytics.MobclickAgent;
import com.mimevio.shop.R;
import com.mimevio.shop.outlet.FavorateTabPlug;
import com.mimevio.shop.outlet.HomeTabPlug;
import com.mimevio.shop.services.IAccountService;
import com.mimevio.shop.services.IDataService;
import com.mimevio.shop.services.IQtyService;
import com.mimevio.shop.ui.activity.LoginActivity;
import com.mimevio.shop.util.ActivityHelper;
import com.mimevio.shop.util.DensityHelper;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

/**
 * 主页 -> 收藏
 */
public class HomeFavorateCase extends Case<Fragment> {
	@Inject
	IAccountService accountService;
	@Inject
	IDataService dataService;
	@Inject
	IQtyService qtyService;
	@Inject
	Resources resources;
	FragmentTabHolder tabHolder;
	FragmentTabSavedOutlet tabOutlet;
	FragmentTabSavedOutlet myOutlet = new FragmentTabSavedOutlet();
	/**
	 * TYPE_HOME_FAVORATE makes HomeCase's indicator handler draw a dot on this tab whenever the plug's
	 * new-product count is positive.
	 */
	HomeTabPlug self = new HomeTabPlug(R.drawable.tab_favorate,
			R.drawable.tab_favorate_sel, R.string.tab_name_favorate,
			FragmentHolder.create(R.layout.case_home_favorate, this),
			HomeTabPlug.TYPE_HOME_FAVORATE);

	public HomeFavorateCase(ICase<?> parent) {
		super(parent);
	}

	@Override
	public void onCreate() {
		getOutlet("outlet://home-container").addPlug(self);
		addOutlet("outlet://home-favorate-container", myOutlet);
		addCase(new FavorateMyFolloweeCase(this));
		addCase(new FavorateLiveCase(this));
		addCase(new FavorateProductCase(this));
	}

	/**
	 * Only stores the count on the plug; nothing in this method redraws the indicator.
	 */
	public void setHomeTabProNumber(int number) {
		self.setNewProductNumOfMyFollower(number);
	}

	@Override
	public void onAttach(Fragment target) {
		// 使用弱引用，防止出现内存泄露
		final WeakReference<Fragment> refTarget = new WeakReference<Fragment>(
				target);

		TextView title = (TextView) ViewHolder.get(refTarget.get(),
				R.id.titlebar_title_text).getView();
		title.setText(R.string.tab_name_favorate);

		tabHolder = FragmentTabHolder.get(refTarget.get(),
				R.id.flHomeFavorateContainer);

		tabHolder
				.setOnCreateTabIndicatorHandler(new FragmentTabHolder.OnCreateTabIndicatorHandler() {
					@Override
					public View onCreateTabIndicator(ITabPlug plug) {
						FavorateTabPlug favoratePlug = (FavorateTabPlug) plug;
						View v = ViewHolder.create(refTarget.get().getActivity(),
								R.layout.item_favoratetab_indicator).getView();
						// The selected state is added before WILD_CARD, because the first matching
						// state wins.
						StateListDrawable sd = new StateListDrawable();
						sd.addState(
								new int[] { android.R.attr.state_selected },
								resources.getDrawable(favoratePlug
										.getImageSelectedId()));
						sd.addState(StateSet.WILD_CARD, resources
								.getDrawable(favoratePlug.getImageId()));

						TextView tvTabName = (TextView)ViewHolder.get(v, R.id.tvHomeTabIndicator).getView();
						tvTabName.setTextAppearance(refTarget.get().getActivity(), R.style.HomeTabTextStyle);
						tvTabName.setText(favoratePlug.getText().getText());
						v.setBackgroundDrawable(sd);
						tvTabName.setGravity(Gravity.CENTER);
						return v;
					}
				});

		tabHolder
				.setOnInvalidateTabIndicatorHandler(new FragmentTabHolder.OnInvalidateTabIndicatorHandler() {
					@Override
					public void onInvalidateTabIndicator(View vIndicator,
							ITabPlug plug) {
						FavorateTabPlug tabPlug = (FavorateTabPlug) plug;
						TextView tvMsgOrOrderTip = (TextView) ViewHolder.get(
								vIndicator, R.id.tvMsgOrOrderTip).getView();
						// Only a sub-tab of type 2 can show a dot, a 10dp marker with no text;
						// tips on other types are left untouched.
						if (tabPlug.getType() == 2) {
							if (tabPlug.getNewProductNumOfMyFollower() > 0) {
								tvMsgOrOrderTip.setText(null);
								tvMsgOrOrderTip.setVisibility(View.VISIBLE);
								tvMsgOrOrderTip.setHeight(DensityHelper.dip2px(
										getAttachedObject().getActivity(), 10));
								tvMsgOrOrderTip.setWidth(DensityHelper.dip2px(
										getAttachedObject().getActivity(), 10));
							} else {
								tvMsgOrOrderTip.setText(null);
								tvMsgOrOrderTip.setVisibility(View.GONE);
							}
						}
					}
				});
		
		// Updates that arrive while no fragment is attached are dropped. The followee page is told
		// the count only while the plug is marked attached, which is false until a login has
		// succeeded.
		qtyService.setOnMyLiveQtyChangedListener(new IQtyService.OnQtyChangedListener() {
			@Override
			public void onChanged() {
				if (isAttached()) {
					self.setNewProductNumOfMyFollower(qtyService.getMyLiveQty());
					if (self.isAttached()) {
						// The cast holds because onCreate added a FavorateMyFolloweeCase.
						FavorateMyFolloweeCase followeeCase = (FavorateMyFolloweeCase)getCase(FavorateMyFolloweeCase.class.getName());
						followeeCase.showNewProductNumber(qtyService.getMyLiveQty());
					}
				}
			}
		});

		// Kept in a field because onReqBack binds it later, after the login activity returns.
		tabOutlet = (FragmentTabSavedOutlet) getOutlet("outlet://home-favorate-container");

		// Without a login the nested tabs stay unbound. HomeCase sends the 241 result back here
		// through getActiveCase on OK, and opens the main tab instead on cancel.
		if (!accountService.isLogined()) {
			self.setAttached(false);
			ActivityHelper.startActivityForResult(getAttachedObject()
					.getActivity(), LoginActivity.class,
					241);
		} else {
			tabOutlet.attach(tabHolder);
		}
	}

	@Override
	public void onActivate() {
		MobclickAgent.onEvent(getAttachedObject().getActivity(), "collect_click");
		if (App.get().getDataSet().getData("data://sub_tab_index") != null) {
			// 下一级tab Case指定选中tabIndex
			int subIndex = (Integer) App.get().getDataSet()
					.getData("data://sub_tab_index");
			Logger.check(subIndex > 0, "subIndex <= 0");
			// A 1-based index into the nested outlet's plugs, so 1 selects the first. The entry is
			// cleared so it is used only once.
			myOutlet.setActivePlug((IPlug) myOutlet.getPlugs().getItem(subIndex - 1));
			App.get().getDataSet()
					.setData("data://sub_tab_index", null);
		}
	}

	@Override
	public void onReqBack(int requestCode, int resultCode, Intent data) {
		// Only an OK login result leads to binding. The plug is marked attached again first, so
		// the quantity listener resumes updating the followee page.
		if (requestCode == 241) {
			if (resultCode == Activity.RESULT_OK) {
				self.setAttached(true);
				tabOutlet.attach(tabHolder);
			}
		}
	}

	@Override
	public void run(Object... args) {
		// Arguments are ignored; run only selects this tab in the home outlet.
		getOutlet("outlet://home-container").setActivePlug(self);
	}

}
