/*
 * Shows a one-time home guide screen: it records in settings that the guide was shown, then closes
 * when the guide container is tapped or back is pressed.
 */
package com.mimevio.shop.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.momock.app.App;
import com.momock.data.Settings;
import com.momock.holder.ViewHolder;
import com.mimevio.shop.R;

import javax.inject.Inject;

public class HomeMainGuideActivity extends BaseHeaderActivity {

    @Inject
    Settings settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the private onCreate(), which writes to the injected settings
        // field.
        App.get().inject(this);
        setContentView(R.layout.activity_home_main_guide);
        onCreate();
        onAttach();
    }

    private void onCreate() {
        // The flag is written as soon as the guide opens, not when it is dismissed.
        settings.setProperty("IS_HOME_MAIN_GUIDED", true);
    }

    private void onAttach() {
        View vGuideContainer = ViewHolder.get(this, R.id.rlMainGuideContainer).getView();
        vGuideContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }
}
