package com.mimevio.shop.cases.reset;

import android.content.Intent;

import com.momock.app.Case;
import com.momock.app.CaseActivity;
import com.momock.holder.FragmentManagerHolder;
import com.momock.outlet.card.FragmentCardOutlet;
import com.mimevio.shop.R;
import com.mimevio.shop.services.IConfigService;

import javax.inject.Inject;

public class ResetCase extends Case<CaseActivity> {
	@Inject IConfigService configService;
	FragmentCardOutlet resetOutlet = new FragmentCardOutlet(R.id.flRegisterContainer);

	public ResetCase() {
		super();
	}

	public ResetCase(String name) {
		super(name);
	}

	@Override
	public void onCreate() {
		addOutlet("outlet://reset-container", resetOutlet);

		addCase(new ResetPhoneCase(this));
		addCase(new InvalidateResetCase(this));
		addCase(new ResetSuccCase(this));
	}

	@Override
	public boolean onBack() {
		// With no active child, the back key is reported as not handled.
		return getActiveCase() != null ? getActiveCase().onBack() : false;
	}

	@Override
	public void onAttach(CaseActivity target) {
		resetOutlet.attach(FragmentManagerHolder.get(this));
		getCase(ResetPhoneCase.class.getName()).run();
	}

	@Override
	public void onReqBack(int requestCode, int resultCode, Intent data) {
		getActiveCase().onReqBack(requestCode, resultCode, data);
	}
}
