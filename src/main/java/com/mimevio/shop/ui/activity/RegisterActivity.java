/*
 * Opens the registration screen by naming RegisterCase to AbsCaseActivity and loading the
 * activity_register layout.
 */
package com.mimevio.shop.ui.activity;

import com.mimevio.shop.R;

public class RegisterActivity extends AbsCaseActivity {

    @Override
    protected String getCaseName() {
        return "RegisterCase";
    }

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_register);
    }

}
