/*
 * Shows a titled web page in a pull-to-refresh WebView, without the comment, like and share bar.
 * initView() reads the URL and title from the intent. It keeps the WebView hidden behind a
 * full-screen loading view until the first page finishes, and pull-to-refresh reloads the starting
 * URL.
 */
package com.mimevio.shop.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.momock.holder.ViewHolder;
import com.mimevio.shop.R;
import com.mimevio.shop.widgets.MyPullToRefreshWebView;

public class WebViewActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);
		initView();
	}
	String currUrl;
	String title;
	MyPullToRefreshWebView wvMyPullWebView;
	RelativeLayout relative_content;
	
	View vLoadingTip;
	void initView(){
		title = getIntent().getStringExtra("data://curr_web_app_title");
		currUrl = getIntent().getStringExtra("data://curr_web_app_url");
		
		vLoadingTip = ViewHolder.get(this, R.id.fullscreen_loading_root).getView();
		wvMyPullWebView = (MyPullToRefreshWebView)ViewHolder.get(this, R.id.wvGeneral).getView();
		wvMyPullWebView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<WebView>() {

			@Override
			public void onRefresh(PullToRefreshBase<WebView> refreshView) {
				// Always reloads the starting currUrl, whatever page is showing now.
				wvMyPullWebView.loadUrl(currUrl);
			}
		});

		wvMyPullWebView.setUriEventListener(new MyPullToRefreshWebView.DefaultUriEventListener(this){
			@Override
			public void onPageCompletedEvent() {
				// After the first page, these checks find the views already swapped and change
				// nothing.
				if(wvMyPullWebView.getVisibility()==View.GONE){
					wvMyPullWebView.setVisibility(View.VISIBLE);
				}
				if(vLoadingTip.getVisibility()==View.VISIBLE){
					vLoadingTip.setVisibility(View.GONE);					
				}
			}
		});
		TextView tvTitle = (TextView)ViewHolder.get(this, R.id.titlebar_title_text).getView();
		// Without a title extra, the title bar keeps its layout text.
		if(title!=null){
			tvTitle.setText(title);
		}
		ImageButton backButton = (ImageButton)ViewHolder.get		(this, R.id.titlebar_back_button).getView();
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// The loading view covers the screen until onPageCompletedEvent reveals the WebView.
		wvMyPullWebView.setVisibility(View.GONE);
		vLoadingTip.setVisibility(View.VISIBLE);
		wvMyPullWebView.loadUrl(currUrl);
	}
}
