/*
 * Runs the ResetCase case through AbsCaseActivity, using the same activity_register layout as
 * registration.
 */
package com.mimevio.shop.ui.activity;

import com.mimevio.shop.R;

public class ResetPasswordActivity extends AbsCaseActivity {

	@Override
	protected String getCaseName() {
		return "ResetCase";
	}

	@Override
	protected void onCreate() {
		setContentView(R.layout.activity_register);
	}

}
