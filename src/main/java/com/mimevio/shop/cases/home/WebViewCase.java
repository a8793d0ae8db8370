/*
 * Base for home tabs that each show one web page with pull to refresh. onCreate registers the
 * subclass's plug. onAttach wires the web view, starts loading getLoadUrl(), and shows a
 * full-screen loading view until the first page-complete event swaps it for the web view. A pull
 * reloads the same URL, and showing or activating the case calls canRefresh on the web view.
 */
package com.mimevio.shop.cases.home;

import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.momock.app.Case;
import com.momock.app.ICase;
import com.momock.holder.ViewHolder;
import com.mimevio.shop.R;
import com.mimevio.shop.services.IConfigService;
import com.mimevio.shop.widgets.MyPullToRefreshWebView;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

abstract class WebViewCase extends Case<Fragment> {
    @Inject
    IConfigService configService;
	LinearLayout llLoading;
	MyPullToRefreshWebView myPullToRefreshWebView;


	public WebViewCase(ICase<?> co) {
		super(co);
	}

    @Override
	public abstract void run(Object... args);

    @Override
    public void onCreate() {
        addPlug();
    }

    @Override
	public void onAttach(Fragment target) {
		final WeakReference<Fragment> refTarget = new WeakReference<Fragment>(
				target);


        // This field is also used by onShow and onActivate, so both rely on onAttach having run
        // first.
        myPullToRefreshWebView = (MyPullToRefreshWebView) ViewHolder.get(refTarget.get(),
                R.id.myPtrWebView).getView();
		myPullToRefreshWebView.setUriEventListener(new MyPullToRefreshWebView.DefaultUriEventListener(refTarget.get().getActivity()){
            @Override
            public void onPageCompletedEvent() {
				// The visibility check makes the swap happen once: later completions, such as
				// after a pull refresh, find the loading view already gone. The listener reads
				// llLoading when it fires, not when it is set.
				if(WebViewCase.this.llLoading.getVisibility()==View.VISIBLE){
					WebViewCase.this.llLoading.setVisibility(View.GONE);
					myPullToRefreshWebView.setVisibility(View.VISIBLE);
				}
            }
        });


        myPullToRefreshWebView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<WebView>() {
            @Override
            public void onRefresh(PullToRefreshBase<WebView> refreshView) {
				myPullToRefreshWebView.loadUrl(getLoadUrl());
            }
        });

		myPullToRefreshWebView.loadUrl(getLoadUrl());
		llLoading = (LinearLayout) ViewHolder.get(refTarget.get(), R.id.fullscreen_loading_root)
				.getView();
		// The web view stays hidden behind the loading view until the page-complete listener
		// reverses these two lines.
		llLoading.setVisibility(View.VISIBLE);
		myPullToRefreshWebView.setVisibility(View.GONE);

	}

    @Override
    public void onShow() {
        // Unlike onActivate, this skips canRefresh when the case is shown but is not the active
        // one.
        if(isActive()){
            myPullToRefreshWebView.canRefresh();
        }
    }

    @Override
    public void onActivate() {
        myPullToRefreshWebView.canRefresh();
    }

	abstract String getLoadUrl();

    abstract void addPlug();
}
