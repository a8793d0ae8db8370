package com.mimevio.shop.cases.home;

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
import com.momock.outlet.IPlug;
import com.momock.outlet.tab.FragmentTabSavedOutlet;
import com.momock.outlet.tab.ITabPlug;
import com.momock.service.ICacheService;
import com.momock.service.IHttpService;
import com.momock.util.Logger;
import com.umeng.analytics.MobclickAgent;
import com.mimevio.shop.R;
import com.mimevio.shop.outlet.DiscoverTabPlug;
import com.mimevio.shop.outlet.HomeTabPlug;
import com.mimevio.shop.services.IAccountService;
import com.mimevio.shop.services.IConfigService;
import com.mimevio.shop.services.IQtyService;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

/**
 * 主页 -> 发现
 */
public class HomeDiscoverCase extends Case<Fragment> {
	@Inject
	IAccountService accountService;
	@Inject
	ICacheService cacheService;
	@Inject
	IConfigService configService;
	@Inject
	IHttpService httpService;
	@Inject
	IQtyService qtyService;
	@Inject
	Resources resources;
	FragmentTabHolder tabHolder;
	FragmentTabSavedOutlet tabOutlet;
	/**
	 * Registered under a name in onCreate so the child pages can find it; onActivate uses the
	 * field directly.
	 */
	FragmentTabSavedOutlet myOutlet = new FragmentTabSavedOutlet();
	/**
	 * Plug type TYPE_HOME_DISCOVER: HomeCase's indicator handler acts only on the favourite and
	 * self tabs, so this tab never shows a badge or dot.
	 */
	HomeTabPlug self = new HomeTabPlug(R.drawable.tab_discover,
			R.drawable.tab_discover_sel, R.string.tab_name_discover,
			FragmentHolder.create(R.layout.case_home_discover, this),
			HomeTabPlug.TYPE_HOME_DISCOVER);

	public HomeDiscoverCase(ICase<?> parent) {
		super(parent);
	}

	@Override
	public void onCreate() {
		getOutlet("outlet://home-container").addPlug(self);
		addOutlet("outlet://home_discover_container", myOutlet);
		addCase(new DiscoverRecommendCase(this));
		addCase(new DiscoverHotCase(this));
	}

	@Override
	public void onAttach(Fragment target) {
		// 使用弱引用，防止出现内存泄露
		final WeakReference<Fragment> refTarget = new WeakReference<Fragment>(
				target);

		tabHolder = FragmentTabHolder.get(refTarget.get(),
				R.id.flHomeDiscoverContainer);
		tabHolder
				.setOnCreateTabIndicatorHandler(new FragmentTabHolder.OnCreateTabIndicatorHandler() {
					@Override
					public View onCreateTabIndicator(ITabPlug plug) {
						DiscoverTabPlug discoverTabPlug = (DiscoverTabPlug) plug;
						TextView tv = new TextView(refTarget.get()
								.getActivity());
						// The selected state is added before WILD_CARD, because the first matching
						// state is the one drawn.
						StateListDrawable sd = new StateListDrawable();
						sd.addState(
								new int[] { android.R.attr.state_selected },
								resources.getDrawable(discoverTabPlug
										.getImageSelectedId()));
						sd.addState(StateSet.WILD_CARD,
								resources.getDrawable(discoverTabPlug
										.getImageId()));
						tv.setBackgroundDrawable(sd);
						// These paddings are raw pixels, not dp.
						tv.setPadding(64, 10, 64, 10);
						tv.setText(plug.getText().getText());
						tv.setGravity(Gravity.CENTER);
						tv.setTextAppearance(refTarget.get().getActivity(),
								R.style.DiscoverTabTextStyle);
						return tv;
					}
				});

		tabOutlet = (FragmentTabSavedOutlet) getOutlet("outlet://home_discover_container");
		tabOutlet.attach(tabHolder);

	}

	@Override
	public void onActivate() {
		// Activation is passed on to the current page, so that page's own analytics event also
		// fires.
		if (getActiveCase() != null) {
			getActiveCase().onActivate();
		}
		MobclickAgent.onEvent(getAttachedObject().getActivity(), "discover_click");
		if (App.get().getDataSet().getData("data://sub_tab_index") != null) {
			// 下一级tab Case指定选中tabIndex
			int subIndex = (Integer) App.get().getDataSet()
					.getData("data://sub_tab_index");
			Logger.check(subIndex > 0, "subIndex <= 0");
			myOutlet.setActivePlug((IPlug) myOutlet.getPlugs().getItem(subIndex - 1));
			App.get().getDataSet()
					.setData("data://sub_tab_index", null);
			
		}
	}

	@Override
	public void run(Object... args) {
		getOutlet("outlet://home-container").setActivePlug(self);
		if (args != null) {
			// args are passed unchanged, so they must be the country and category strings
			// DiscoverHotCase.run reads. That call also makes the hot page the active sub-tab.
			getCase(DiscoverHotCase.class.getName()).run(args);
		}
	}

}
