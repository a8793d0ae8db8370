/*
 * Runs the buyer's order-management screen as a parent case that owns a fragment tab outlet and
 * four child order cases. onCreate registers the outlet before adding the children, because the
 * pay and receive cases look the outlet up by its URI to add their tab plugs. onAttach sets up the
 * title bar, binds the outlet to the activity's container with a handler that draws each tab, and
 * then runs one child to choose the first visible tab. Results from launched activities are passed
 * to whichever child case is active.
 */
package com.mimevio.shop.cases.orders;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.momock.app.Case;
import com.momock.data.Settings;
import com.momock.holder.FragmentTabHolder;
import com.momock.holder.ViewHolder;
import com.momock.outlet.tab.FragmentTabOutlet;
import com.momock.outlet.tab.ITabPlug;
import com.mimevio.shop.R;
import com.mimevio.shop.outlet.OrderTabPlug;
import com.mimevio.shop.services.IConfigService;
import com.mimevio.shop.services.IQtyService;
import com.mimevio.shop.ui.activity.AbsCaseActivity;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

// 我的订单
public class BuyerOrdersCase extends Case<AbsCaseActivity> {

	@Inject
	Settings settings;
	@Inject
	IConfigService configService;
	@Inject
	Resources resources;
	@Inject
	IQtyService qtyService;

	public BuyerOrdersCase(String name) {
		super(name);
	}

	@Override
	public void onCreate() {
		// The URI must match the string the child cases pass to getOutlet, because they look the
		// outlet up rather than receive it.
		addOutlet("outlet://buyer-orders-container", new FragmentTabOutlet());
		addCase(new BuyerPayCase(this));
		addCase(new BuyerRecevieCase(this));
		addCase(new BuyerShowCase(this));
		addCase(new BuyerAllCase(this));
	}

	/**
	 * Shows or hides the reminder image. Tapping it stores false under ORDER_SHOW_REMINDER in
	 * settings and hides it at once. Each call replaces the previous click listener.
	 */
	public void setOrderShowReminder(boolean isShow) {
		final ImageView ivOrderShowReminder = (ImageView) ViewHolder.get(
				getAttachedObject(), R.id.ivOrderShowReminder).getView();
		ivOrderShowReminder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 水印隐藏
				settings.setProperty("ORDER_SHOW_REMINDER", false);
				ivOrderShowReminder.setVisibility(View.GONE);
			}
		});

		if (isShow) {
			ivOrderShowReminder.setVisibility(View.VISIBLE);
		} else {
			ivOrderShowReminder.setVisibility(View.GONE);
		}
	}

	@Override
	public void onAttach(AbsCaseActivity target) {
		// set title bar
		final ImageButton backButton = (ImageButton) ViewHolder.get(
				getAttachedObject(), R.id.titlebar_back_button).getView();
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getAttachedObject().finish();
			}
		});
		TextView title = (TextView) ViewHolder.get(getAttachedObject(),
				R.id.titlebar_title_text).getView();
		title.setText("订单管理");

		// The tab indicator handler captures only this weak reference, so the handler itself does
		// not hold the activity strongly.
		final WeakReference<AbsCaseActivity> refTarget = new WeakReference<AbsCaseActivity>(target);
		// setup FragmentTabOutlet

		FragmentTabHolder hld = FragmentTabHolder.get(refTarget.get(),
				R.id.flBuyerOrdersContainer);
		hld.setOnCreateTabIndicatorHandler(new FragmentTabHolder.OnCreateTabIndicatorHandler() {

			@Override
			public View onCreateTabIndicator(ITabPlug plug) {
				// This cast assumes every plug added to this outlet is an OrderTabPlug; any other
				// plug type would throw ClassCastException here.
				OrderTabPlug orderPlug = (OrderTabPlug) plug;
				// The selected state must be added first because StateListDrawable uses the first
				// matching entry. WILD_CARD matches every state, so if it came first it would hide
				// the selected image.
				StateListDrawable sd = new StateListDrawable();
				sd.addState(new int[] { android.R.attr.state_selected },
						resources.getDrawable(orderPlug.getImageSelectedId()));
				sd.addState(StateSet.WILD_CARD,
						resources.getDrawable(orderPlug.getImageId()));
				TextView tv = new TextView(refTarget.get());
				tv.setBackgroundDrawable(sd);
				tv.setText(plug.getText().getText());
				tv.setGravity(Gravity.CENTER);
				tv.setTextAppearance(refTarget.get(), R.style.OrderTabTextStyle);
				return tv;
			}
		});
		FragmentTabOutlet outlet = (FragmentTabOutlet) getOutlet("outlet://buyer-orders-container");
		outlet.attach(hld);

		// 默认活动case
		if (getAttachedObject().getIntent().getExtras() != null) {
			boolean jumpToShowCase = getAttachedObject().getIntent()
					.getExtras().getBoolean("extras://to_show_case");
			if (jumpToShowCase) {
				getCase(BuyerShowCase.class.getName()).run();
				return;
			}
		}

		// 有待付款订单时显示待付款界面，否则显示全部订单界面
		int orderNum = qtyService.getOrderQty();
		if (orderNum > 0) {
			getCase(BuyerPayCase.class.getName()).run();
		} else {
			getCase(BuyerAllCase.class.getName()).run();
		}
	}

	@Override
	public void onReqBack(int requestCode, int resultCode, Intent data) {
		// Results from activities started inside a tab go to the tab currently shown; for example,
		// the receive case handles order-detail results.
		getActiveCase().onReqBack(requestCode, resultCode, data);
	}
}
