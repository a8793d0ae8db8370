/*
 * Turns the top bar into an overlay that fades and changes theme as the page scrolls, using a
 * threshold of 250 dp. On page start it sets up the bar from the page's request params and
 * attaches the bottom bar. Only the web-event step differs from the base container.
 */
package com.mimevio.shop.reconstract.web.builder;

import android.graphics.Color;

import com.mimevio.shop.reconstract.web.model.PageRequestParams;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.ui.topbar.TopBar;
import com.tortanix.framework.web.manager.WebPageListenerAdapter;

public class NewTopBarContainer extends AbstractWebContainer {

    /**
     * Scroll threshold in pixels, converted from 250 dp when buildWebEvent runs.
     */
    private int defaultScrollY;


    public NewTopBarContainer(ContainerAdapter adapter) {
        super(adapter);
    }

    @Override
    public AbstractWebContainer buildParams() {
        return super.buildParams();
    }

    @Override
    public AbstractWebContainer buildWebEvent() {
        defaultScrollY=DensityUtils.dip2px(250.0F);
        adapter.webView.setPageEventListener(new WebPageListenerAdapter() {
            @Override
            public void onPageStartEvent(Object data) {
                // The page-start data must be a PageRequestParams, and adapter.bottomBar must be
                // set.
                PageRequestParams info = (PageRequestParams) data;
                initTopBar(info);
                TopBar topBar = adapter.getDefaultTop();
                topBar.setTransparentTheme();
                adapter.bottomBar.onAttachActivity(context);
            }

            @Override
            public void onOverScrolled(int l, int t, boolean clampedX, boolean clampedY) {
                TopBar topBar = adapter.getDefaultTop();
                // Rounds the scroll ratio to tenths. With a threshold of 750 px: t=300 gives 0.4
                // and alpha 0.6; t=700 gives 0.9, which the floor lifts to alpha 0.1; t=900 gives
                // 1.2, which makes the bar white and opaque. At t=0 the bar is fully opaque.
                float alpha = Math.round(((float) t / defaultScrollY) * 10) * 0.1f;
                if (alpha <= 1) {
                    alpha = 1 - alpha;
                    if (alpha <= 0.1) alpha = 0.1f;
                    topBar.setAlpha(alpha);
                } else {
                    topBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    topBar.setAlpha(1);
                }
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                TopBar topBar = adapter.getDefaultTop();
                // Past the threshold the bar switches to the light theme and the web view slides
                // down 56 dp; otherwise both return to their transparent, unshifted state.
                if (t > defaultScrollY) {
                    topBar.setLightTheme();
                    adapter.webView.animate().translationY(DensityUtils.dip2px(56.0F));
                } else {
                    adapter.webView.animate().translationY(0);
                    topBar.setTransparentTheme();
                }
            }
        });
        return this;
    }

}
