/*
 * Shows the buyer order-showcase web page as one tab of the home container and adds a title-bar
 * button for showing orders. WebViewCase does the page loading and refreshing; this case supplies
 * the tab plug, the URL, and the title bar that is set up after super.onAttach has started the
 * load. Activating the tab and clicking the button each log an analytics event.
 */
package com.mimevio.shop.cases.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.momock.app.ICase;
import com.momock.holder.FragmentHolder;
import com.momock.holder.ViewHolder;
import com.umeng.analytics.MobclickAgent;
import com.mimevio.shop.R;
import com.mimevio.shop.outlet.HomeTabPlug;
import com.mimevio.shop.services.IAccountService;
import com.mimevio.shop.ui.activity.LoginActivity;
import com.mimevio.shop.ui.activity.buyer.OrderActivity;
import com.mimevio.shop.util.ActivityHelper;

import javax.inject.Inject;

public class HomeShowCase extends WebViewCase {
    @Inject
    IAccountService accountService;
	/**
	 * The plug added in addPlug and the plug activated in run are this same instance, so the
	 * container switches to the tab it registered.
	 */
	HomeTabPlug self = new HomeTabPlug(
			R.drawable.tab_show, R.drawable.tab_show_sel, R.string.tab_name_show,
			FragmentHolder.create(R.layout.case_home_show,
					this), HomeTabPlug.TYPE_HOME_SHOW);
    private static final String HTML_SHOW_ORDER="/forBuyerApp/OrderShow";

	public HomeShowCase(ICase<?> co) {
		super(co);

	}



    @Override
	public void run(Object... args) {
		getOutlet("outlet://home-container").setActivePlug(self);
	}


	@Override
	void addPlug() {
		this.getOutlet("outlet://home-container").addPlug(self);
	}

    @Override
    String getLoadUrl() {
        // configService is injected in WebViewCase. The fixed path is appended straight after the
        // configured host, with no separator added.
        return configService.getWapLinkHost()+HTML_SHOW_ORDER;
    }

    @Override
	public void onAttach(Fragment target) {
		// Runs first, so the web view is wired and loading before the title-bar views are looked
		// up.
		super.onAttach(target);

		TextView tvTitle = (TextView) ViewHolder.get(target,
				R.id.titlebar_title_text).getView();
        tvTitle.setText(R.string.tab_name_show);

        // The icon and text views are looked up inside this right-hand button view, not in the
        // whole fragment.
        View vShowButton = ViewHolder.get(target, R.id.titlebar_right_button1).getView();
        ImageView ivFavorateButton = (ImageView) ViewHolder.get(vShowButton,R.id.titlerbar_right_button1_image).getView();
        TextView tvFavorateButton = (TextView) ViewHolder.get(vShowButton,R.id.titlebar_right_button1_text).getView();

        ivFavorateButton.setImageResource(R.drawable.button_show_case_tip);
        tvFavorateButton.setText(R.string.button_show_case_tip);

        vShowButton.setVisibility(View.VISIBLE);
        vShowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //展示订单
                if(accountService.isLogined()){
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("extras://to_show_case",true);
                    ActivityHelper.startActivity(getAttachedObject().getActivity(), OrderActivity.class, bundle);
                }else {
                    ActivityHelper.startActivity(getAttachedObject().getActivity(), LoginActivity.class);
                }
                MobclickAgent.onEvent(HomeShowCase.this.getAttachedObject().getActivity(), "bask_order_showorder_click");
            }
        });

	}

    @Override
    public void onActivate() {
        super.onActivate();
        MobclickAgent.onEvent(HomeShowCase.this.getAttachedObject().getActivity(), "bask_order_click");
    }
}
