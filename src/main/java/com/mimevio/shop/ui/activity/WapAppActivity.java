/*
 * Shows a web page in a pull-to-refresh WebView, with a bottom bar for commenting on, liking and
 * sharing the item the page belongs to. The intent extras read in onCreate() give the URL, title,
 * share picture and comment fields. commentType picks the branch in each bar action: 0 uses the
 * special-topic calls and 1 the share-order calls. Like requests go through dataService, and their
 * results come back through messageService handlers registered in onAttach(). Those handlers
 * update isPraise, praiseNum and specialType, then redraw the like counter with setLikenView().
 * onResume() asks for the like status again each time the screen comes back.
 */
package com.mimevio.shop.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.momock.app.App;
import com.momock.holder.ViewHolder;
import com.momock.message.IMessageHandler;
import com.momock.message.Message;
import com.momock.service.IMessageService;
import com.momock.util.HttpHelper;
import com.umeng.analytics.MobclickAgent;
import com.mimevio.shop.R;
import com.mimevio.shop.models.ToLikeResult;
import com.mimevio.shop.services.IConfigService;
import com.mimevio.shop.services.IDataService;
import com.mimevio.shop.services.IShareService;
import com.mimevio.shop.util.StringUtil;
import com.mimevio.shop.widgets.IconFontTextView;
import com.mimevio.shop.widgets.MyPullToRefreshWebView;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class WapAppActivity extends BaseActivity {

	@Inject
	IMessageService messageService;
	@Inject
	IConfigService configService;
	@Inject
	IDataService dataService;
	@Inject
	IShareService shareService;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wap_app);
		// Injection must happen before onAttach(), because the handlers and click listeners wired
		// there use the injected services.
		App.get().inject(this);
		// The intent fields have to be read first, since onAttach() uses currUrl, title and
		// commentType when it wires the views.
		onCreate();
		onAttach();
	}
	String currUrl;
	String title;
	String commentId;	
	String sharePic;	
	String commentContent;
	String commentAuthor;
	MyPullToRefreshWebView wvMyPullWebView;
	RelativeLayout relative_content;
	TextView tv_likenNum;
	IconFontTextView tv_likenIcon;
	/**
	 * Seeded from the like-status response, then moved by one on each like or unlike result.
	 */
	int praiseNum = 0;
	boolean isPraise = false;
	View vLoadingTip;
	/**
	 * Stays -1 until the status response arrives; it is passed back with every special-topic like
	 * request.
	 */
	int specialType = -1;
	int commentType = -1;
	String commentNum;
	private IMessageHandler likenHandler;
	private IMessageHandler likeStatusHandler;
    private void onCreate() {
    	currUrl = getIntent().getStringExtra("data://curr_web_app_url");
    	commentType = getIntent().getIntExtra("data://curr_webapp_comment_type", -1);
    	commentId = getIntent().getStringExtra("data://curr_webapp_comment_id");
    	title = getIntent().getStringExtra("data://curr_web_app_title");
    	sharePic = getIntent().getStringExtra("data://curr_web_app_share_pic");
    
    	commentContent = getIntent().getStringExtra("data://curr_webapp_comment_content");
    	commentAuthor = getIntent().getStringExtra("data://curr_webapp_comment_author");
    	if(currUrl == null){
    		finish();
    	}
	}
    
    /**
     * The progress dialog shown here is closed by the get_like_status handler. commentType 0
     * queries topic status, and any other value, including the default -1, queries share-order
     * status.
     */
    void initData(){
    	setProgressDialogMessage(R.string.waiting_text);
    	showProgressDialog();
    	if(commentType == 0){
    		dataService.getLikeStatusForSpical(commentId);
    	}else{
    		dataService.getLikeStatusForShareOrder(commentId);
    	}
    }
	private void onAttach() {
		LinearLayout linear_comment = (LinearLayout)ViewHolder.get(this, R.id.linear_comment).getView();
		linear_comment.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(WapAppActivity.this, "topic_comment_click");
				if(!getAccount().isLogin()){
					Intent intent = new Intent(WapAppActivity.this, LoginActivity.class);
					startActivity(intent);
				}else{
					Intent in = new Intent();
					in.setClass(WapAppActivity.this, SendCommentActivity.class);
					in.putExtra("COMMENT_TYPE_KEY", commentType);
					in.putExtra("commentid", commentId);
			    	// When no comment content was passed, the page title is sent as the content
			    	// shown on the comment screen.
			    	if(StringUtil.checkIsEmtpy(commentContent)){
			    		in.putExtra("content", title);
			    	}else{
			    		in.putExtra("content", commentContent);
			    	}
			    	in.putExtra("commentImgUrl", sharePic);
			    	in.putExtra("comment_user", commentAuthor);
			    	startActivity(in);
			    	// Share orders log an extra analytics event after the comment screen is
			    	// opened.
			    	if(commentType == 1){
			    		MobclickAgent.onEvent(WapAppActivity.this, "bask_orderdetail_comment_click");
			    	}
				}
			}
		});
		LinearLayout linear_liken = (LinearLayout)ViewHolder.get(this, R.id.linear_liken).getView();
		linear_liken.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(!getAccount().isLogin()){
					Intent intent = new Intent(WapAppActivity.this, LoginActivity.class);
					startActivity(intent);
				}else{
					MobclickAgent.onEvent(WapAppActivity.this, "topic_praise_click");
					setProgressDialogMessage(R.string.waiting_text);
			    	showProgressDialog();
					// Only types 0 and 1 send a request; the dialog opened above is closed by the
					// liken_succ_or_fail handler.
					switch (commentType) {
					case 0:
						dataService.toLikeSpical(commentId, specialType);
						break;
					case 1:
						MobclickAgent.onEvent(WapAppActivity.this, "bask_orderdetail_praise_click");
						dataService.toLikeShareOrder(commentId);
						break;
					}
				}
			}
		});
		tv_likenIcon = (IconFontTextView)ViewHolder.get(this, R.id.tv_iconLike).getView();
		LinearLayout linear_share = (LinearLayout)ViewHolder.get(this, R.id.linear_share).getView();
		linear_share.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				switch(commentType){
				case 0:
					String fullShareUrl;
					Map<String,String> params = new HashMap<String, String>();
					params.put("share", "true");
				    // The shared link is the viewed URL with share=true added by
				    // HttpHelper.getFullUrl, so it differs from the page as viewed.
				    fullShareUrl = HttpHelper.getFullUrl(currUrl, params);
					shareService.shareSubject(WapAppActivity.this, fullShareUrl, title, sharePic);
					break;
				case 1:
					// The share-order link is the configured base URL with commentId appended
					// directly, then share=true added as a parameter.
					fullShareUrl = configService.getShareOrderWebInfoUrl() + commentId;
					params = new HashMap<String, String>();
					params.put("share", "true");
				    fullShareUrl = HttpHelper.getFullUrl(fullShareUrl, params);
				    shareService.shareMyShow(WapAppActivity.this, commentContent, fullShareUrl, sharePic);
				    MobclickAgent.onEvent(WapAppActivity.this, "bask_orderdetail_share_click");
					break;
				}
			}
		});
		
		tv_likenNum = (TextView)ViewHolder.get(this, R.id.tv_likenNum).getView();
		relative_content = (RelativeLayout)ViewHolder.get(this, R.id.relative_content).getView();
		ImageButton backButton = (ImageButton)ViewHolder.get		(this, R.id.titlebar_back_button).getView();
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView)ViewHolder.get(this, R.id.titlebar_title_text).getView();
		if(title!=null){
			tvTitle.setText(title);
		}
		vLoadingTip = ViewHolder.get(this, R.id.fullscreen_loading_root).getView();
		wvMyPullWebView = (MyPullToRefreshWebView)ViewHolder.get(this, R.id.wvGeneral).getView();
		wvMyPullWebView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<WebView>() {

			@Override
			public void onRefresh(PullToRefreshBase<WebView> refreshView) {
				// Refresh always reloads the starting currUrl, not any page the user navigated to
				// inside the WebView.
				wvMyPullWebView.loadUrl(currUrl);
			}
		});

		wvMyPullWebView.setUriEventListener(new MyPullToRefreshWebView.DefaultUriEventListener(this){
			@Override
			public void onPageCompletedEvent() {
				// Both checks make later completions, such as after a refresh, leave the views as
				// they are.
				if(wvMyPullWebView.getVisibility()==View.GONE){
					wvMyPullWebView.setVisibility(View.VISIBLE);
				}
				if(vLoadingTip.getVisibility()==View.VISIBLE){
					vLoadingTip.setVisibility(View.GONE);					
				}
			}
		});

		// The WebView stays hidden behind the full-screen loading view until its first page
		// completes.
		wvMyPullWebView.setVisibility(View.GONE);
		vLoadingTip.setVisibility(View.VISIBLE);
		wvMyPullWebView.loadUrl(currUrl);
		
		
		// Existing handlers for this topic are removed first, so only this instance's handler
		// reacts to the message.
		messageService.removeAllHandlers("msg://liken_succ_or_fail");
		likenHandler = new IMessageHandler() {
			@Override
			public void process(Object senderObj, Message msg) {
				cancelProgressDialog();
				if(senderObj != null){
					ToLikeResult result = (ToLikeResult) senderObj;
					// A like result moves the count by one. For example, praiseNum 5 with isPraise
					// true becomes 6. A null sender only closes the dialog and redraws the current
					// values.
					isPraise = result.isIsPraise();
					if(isPraise){
						praiseNum ++;
					}else{
						praiseNum --;
					}
				}
				setLikenView();
			}
		};
		messageService.addHandler("msg://liken_succ_or_fail", likenHandler);
		
		messageService.removeAllHandlers("msg://get_like_status_succ_fail");
		likeStatusHandler = new IMessageHandler() {
			@Override
			public void process(Object senderObj, Message msg) {
				cancelProgressDialog();
				if(senderObj != null){
					ToLikeResult result = (ToLikeResult) senderObj;
					isPraise = result.isIsPraise();
					// The status response replaces the count outright, undoing any drift from
					// local increments. With a null sender nothing is redrawn.
					praiseNum = result.getPraiseNum();
					specialType = result.getSpecialType();
					setLikenView();
				}
			}
		};
		messageService.addHandler("msg://get_like_status_succ_fail", likeStatusHandler);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on first display and again after returning from the login or comment screens, so
		// the like state is refreshed.
		initData();
	}
	@SuppressLint("ResourceAsColor")
	private void setLikenView() {
		if(isPraise){
			tv_likenIcon.setTextColor(Color.parseColor("#ffb60c13"));
			tv_likenNum.setTextColor(Color.parseColor("#ffb60c13"));
		}else{
			tv_likenIcon.setTextColor(Color.parseColor("#666666"));
			tv_likenNum.setTextColor(Color.parseColor("#666666"));
		}
		tv_likenNum.setText(""+praiseNum);
	}
	@Override
	protected void onDestroy() {
		messageService.removeHandler("msg://liken_succ_or_fail", likenHandler);
		messageService.removeHandler("msg://get_like_status_succ_fail", likeStatusHandler);
		super.onDestroy();
		// The inner WebView's child views are removed before it is destroyed.
		wvMyPullWebView.getRefreshableView().removeAllViews();
		wvMyPullWebView.getRefreshableView().destroy();
	}
}
