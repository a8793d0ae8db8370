/*
 * Drives the top bar's look from the web view's scrolling. A page-start event applies the title
 * bar and the transparent theme, over-scroll events fade the bar, and scroll changes switch
 * between light and transparent themes while shifting the web view. Both scroll callbacks share
 * scrollThreshold, which is set only when setPageListener installs the listener.
 */
package com.mimevio.shop.reconstract.web.builder;

import android.graphics.Color;

import com.mimevio.shop.reconstract.web.model.CommentTarget;
import com.tortanix.framework.ui.topbar.TopBar;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.web.manager.WebPageListenerAdapter;

public class TopBarScrollBuilder extends WebPageBuilder {
    /**
     * Scroll distance in pixels (250dp) past which the bar counts as scrolled; it stays zero until
     * setPageListener runs.
     */
    private int scrollThreshold;

    @Override
    public WebPageBuilder readIntentParams() {
        return super.readIntentParams();
    }

    @Override
    public WebPageBuilder setPageListener() {
        scrollThreshold = DensityUtils.dp(250);
        holder.webView.setPageEventListener(new WebPageListenerAdapter() {
            @Override
            public void onPageStartEvent(final Object msg) {
                CommentTarget target = (CommentTarget) msg;
                updateTitleBar(target);
                holder.getTopBar().setTransparentTheme();
                holder.bottomView.onAttachActivity(activity);
            }

            @Override
            public void onOverScrolled(int scrollX, int scrollY, boolean clampedX,
                                       boolean clampedY) {
                TopBar topBar = holder.getTopBar();
                // scrollY over the threshold, rounded to tenths: with a 500 px threshold, scrollY
                // 230 gives 4.6, rounded to 5, so factor 0.5 and alpha 0.5; from factor 0.9 up to
                // 1 the alpha is held at 0.1.
                float factor = Math.round((float) scrollY / scrollThreshold * 10) * 0.1f;
                if (factor <= 1) {
                    float alpha = 1 - factor;
                    topBar.setAlpha(alpha <= 0.1 ? 0.1F : alpha);
                } else {
                    topBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    topBar.setAlpha(1f);
                }
            }

            @Override
            public void onScrollChanged(int scrollX, int scrollY, int oldScrollX,
                                        int oldScrollY) {
                TopBar topBar = holder.getTopBar();
                if (scrollY > scrollThreshold) {
                    topBar.setLightTheme();
                    // Past the threshold the web view is moved down 56dp at once (zero duration);
                    // otherwise it is put back at zero.
                    holder.webView.animate().translationY(DensityUtils.dp(56)).setDuration(0).start();
                } else {
                    holder.webView.animate().translationY(0).setDuration(0).start();
                    topBar.setTransparentTheme();
                }
            }

        });
        return this;
    }

    public TopBarScrollBuilder(WebPageHolder holder) {
        super(holder);
    }
}
