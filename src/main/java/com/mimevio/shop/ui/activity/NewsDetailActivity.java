/*
 * Shows one seller news post as a pull-to-refresh list: the first row is the post header and the
 * rows after it are the post's comments. onAttach reads the post id from the intent, hides the
 * list behind a fullscreen loader and asks dataService for the detail. The detail-loaded message
 * stores productItem, builds the adapter and requests comments. The comments-loaded message
 * rebuilds allDatas as the post followed by every comment. allDatas is the single list that the
 * adapter, the message handlers, the divider setter and onActivityResult all read or change, and
 * onShow registers the handlers again on every onResume.
 */
package com.mimevio.shop.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.momock.app.App;
import com.momock.binder.IContainerBinder;
import com.momock.binder.ItemBinder;
import com.momock.binder.ViewBinder;
import com.momock.data.DataList;
import com.momock.event.EventArgs;
import com.momock.event.IEventHandler;
import com.momock.holder.DialogHolder;
import com.momock.holder.TextHolder;
import com.momock.holder.ViewHolder;
import com.momock.message.IMessageHandler;
import com.momock.message.Message;
import com.momock.service.IImageService;
import com.momock.service.IMessageService;
import com.momock.util.Convert;
import com.mimevio.shop.R;
import com.mimevio.shop.models.CommentItem;
import com.mimevio.shop.models.ProductItem;
import com.mimevio.shop.services.IAccountService;
import com.mimevio.shop.services.IDataService;
import com.mimevio.shop.services.IShareService;
import com.mimevio.shop.util.ActivityHelper;
import com.mimevio.shop.util.DeviceUtil;
import com.mimevio.shop.util.GlobalUtil;
import com.mimevio.shop.util.PullToRefreshHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class NewsDetailActivity extends BaseActivity {

	@Inject IMessageService messageService;
	@Inject IImageService imageService;
	@Inject IDataService dataService;
	@Inject IShareService shareService;
	@Inject IAccountService accountService;
	
	String newsId;
	ProductItem productItem;
	/**
	 * Flat backing list for the adapter: index 0 holds productItem and later indexes hold comment
	 * items; it is rebuilt on each comments load and grows through insertItem(1, ...) after a
	 * comment is posted.
	 */
	DataList<Object> allDatas;
	NewsAdapter adapter;
	
	ViewBinder newsBinder;
	ItemBinder commentBinder;
	
	PullToRefreshListView lvNewsDetail;
	
	/**
	 * View type ids returned to ListView must stay within 0..VIEW_TYPE_MAX-1, because
	 * getViewTypeCount returns VIEW_TYPE_MAX.
	 */
	private final int VIEW_TYPE_NEWS = 0;
	private final int VIEW_TYPE_COMMENT = 1;
	private final int VIEW_TYPE_MAX = 2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_detail);
		// Injection has to run before onCreate() and onAttach(), which use the injected services;
		// onAttach also sends the first detail request.
		App.get().inject(this);
		onCreate();
		onAttach();
	}
	
	@SuppressWarnings("unchecked")
	private void onCreate() {
		allDatas = new DataList<Object>();
		
		newsBinder = new ViewBinder();
		// Each key is a property read from the bound ProductItem; SellerId and SellerNewsPic are
		// handled by the setter below, and the other keys use the binder's default binding.
		newsBinder.link("SellerId", R.id.rlSellerInfoContainer);
		newsBinder.link("Logo", R.id.ivSellerIcon);
		newsBinder.link("Flag", R.id.ivSellerCountryFlag);
		newsBinder.link("Seller", R.id.tvSellerName);
		newsBinder.link("SellerNews", R.id.tvProudctDesc);
		newsBinder.link("SellerNewsPic", R.id.ivNewsPic);
		newsBinder.addSetter(new ViewBinder.Setter() {
			@Override
			public boolean onSet(View view, String viewProp, Object obj, final String key, Object val, View parent, IContainerBinder container) {
				// Returning true marks the view as handled, while false lets the binder apply its
				// default binding for that key.
				if (view.getId() == R.id.rlSellerInfoContainer) {
					final ProductItem product = (ProductItem)obj;
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The seller id is passed to SellerHomeActivity through the app data
							// set, not as an intent extra.
							App.get().getDataSet().setData("data://curr_seller_id", Convert.toString(product.getSellerId()));
							ActivityHelper.startActivity(NewsDetailActivity.this, SellerHomeActivity.class);
						}
					});
					return true;
				}else if (view.getId() == R.id.ivNewsPic) {
					final ImageView ivNewsPic = (ImageView)view;
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)ivNewsPic.getLayoutParams();
					// The picture view is made square at full screen width, so a 1080 px wide
					// screen gives a 1080x1080 view.
					params.height = params.width = DeviceUtil.getScreenWidth(NewsDetailActivity.this);
					
					final String imageUrl = (String)val;
					// The placeholder is set before loading, so a recycled header does not show
					// the previous picture while the new URL loads.
					ivNewsPic.setImageResource(R.drawable.image_default);
					imageService.bind(imageUrl, ivNewsPic);
					ivNewsPic.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Bundle extras = new Bundle();
							List<String> picUrls = new ArrayList<String>();
							picUrls.add(imageUrl);
							// The preview receives a one-element list with start index 0, so it
							// shows only this picture.
							extras.putStringArrayList(PreviewActivity.EXTRA_URL_ARRAY, (ArrayList<String>) picUrls);
							extras.putInt(PreviewActivity.EXTRA_URL_CURRENT, 0);
							ActivityHelper.startActivity(NewsDetailActivity.this, PreviewActivity.class, extras);
						}
					});
					return true;
				}
				return false;
			}
		});
		
		// Views and keys pair by position, so ivSenderIcon takes UserLogo and tvCommentContent
		// takes Content; vDivider is paired with CommentId only so that the setter below gets
		// called for it.
		commentBinder = new ItemBinder(
				R.layout.item_news_detail_comment,
				new int[] { R.id.ivSenderIcon, R.id.tvSenderName, R.id.tvPublishTime,	R.id.tvCommentContent, R.id.vDivider },
				new String[] { "UserLogo", "UserName", "AddTime", "Content", "CommentId" });
		commentBinder.addSetter(new ViewBinder.Setter() {
			@Override
			public boolean onSet(View view, String viewProp, Object obj, String key, Object val, View parent, IContainerBinder container) {
				if (view.getId() == R.id.tvPublishTime) {
					TextView tvPublishTime = (TextView) view;
					// AddTime is shown relative to the current time, and that time is taken when
					// the row is bound.
					tvPublishTime.setText(GlobalUtil.getFriendlyTimeDiff(Convert.toDate(val), new Date().getTime()));
					return true;
				} else if (view.getId() == R.id.tvCommentContent) {
					TextView tvCommentContent = (TextView) view;
					CommentItem comment = (CommentItem) obj;
					// A reply shows the target user's name in colored HTML ahead of the content.
					// When ToUserName is null, this branch does not return, so the method returns
					// false and the default binding shows the plain Content.
					if (comment.getToUserName() != null) {
						tvCommentContent.setText(Html.fromHtml("回复<font color=\"#ff0066\">" + TextUtils.htmlEncode(comment.getToUserName())+ "</font>"
																+ TextUtils.htmlEncode(String.valueOf(comment.getContent()))));
						return true;
					}
				} else if (view.getId() == R.id.vDivider) {
					// The divider is reset to visible because rows are recycled. It is hidden only
					// when the row's item is the same object as the last entry in allDatas, so the
					// final comment has no divider below it.
					view.setVisibility(View.VISIBLE);
					if (obj != null && allDatas != null && obj == allDatas.getItem(allDatas.getItemCount() - 1)) {
						view.setVisibility(View.GONE);
					}
					return true;
				}
				return false;
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		onShow();
	}
	
	@Override
	protected void onDestroy() {
		messageService.removeAllHandlers("msg://news_product_comments_loaded");
		messageService.removeAllHandlers("msg://news_product_comments_loaded_fail");
		messageService.removeAllHandlers("msg://news_product_comments_all_loaded_or_fail");
		messageService.removeAllHandlers("msg://news_product_detail_loaed");
		super.onDestroy();
	}
	
	/**
	 * Each handler is removed before it is added, so repeated onResume calls leave one handler per
	 * message instead of stacking them.
	 */
	public void onShow() {
		messageService.removeAllHandlers("msg://news_product_comments_loaded");
		messageService.addHandler("msg://news_product_comments_loaded", new IMessageHandler() {
			@Override
			public void process(Object sender, Message msg) {
				lvNewsDetail.onRefreshComplete();
				lvNewsDetail.setLastUpdatedLabel(PullToRefreshHelper.getLastUpdateLabel( new Date()));
				
				// The first successful comments load is what hides the fullscreen loader and
				// reveals the list.
				ViewHolder.get(NewsDetailActivity.this, R.id.fullscreen_loading_root).getView().setVisibility(View.GONE);
				lvNewsDetail.setVisibility(View.VISIBLE);
				
				// The batch change groups the clear and the refill into one change. The list
				// becomes productItem followed by every comment from dataService, so 3 comments
				// give 4 rows.
				allDatas.beginBatchChange();
				allDatas.removeAllItems();
				allDatas.addItem(productItem);
				for(int i= 0; i < dataService.getNewsComments().getItemCount(); i++){
					allDatas.addItem(dataService.getNewsComments().getItem(i));
				}
				allDatas.endBatchChange();
				
				adapter.notifyDataSetChanged();
			}
		});
		
		messageService.removeAllHandlers("msg://news_product_comments_loaded_fail");
		messageService.addHandler("msg://news_product_comments_loaded_fail", new IMessageHandler() {
			@Override
			public void process(Object sender, Message msg) {
				lvNewsDetail.onRefreshComplete();
				// The default error text is used when the failure message carries no data; Retry
				// requests the comments again for the same newsId.
				String message = TextHolder.get(R.string.general_error_tip).getText();
				if(msg.getData()!= null){
					message = (String)msg.getData();
				}
				DialogHolder.create(
						null, 
						TextHolder.get(message), 
						TextHolder.get(R.string.alert_dialog_cancel), null,
						TextHolder.get(R.string.alert_dialog_retry), new IEventHandler<EventArgs>(){
                   			@Override
                   			public void process(Object sender, EventArgs args) {
                   				dataService.getNewsComments(newsId);
                   			}
                   		}).show(NewsDetailActivity.this);
			}
		});
		
		messageService.removeAllHandlers("msg://news_product_comments_all_loaded_or_fail");
		messageService.addHandler("msg://news_product_comments_all_loaded_or_fail", new IMessageHandler() {
			@Override
			public void process(Object sender, Message msg) {
				lvNewsDetail.onRefreshComplete();
				// Null data is treated as all comments loaded. Any string data is an error text,
				// and an empty string is replaced by a fixed failure text.
				if(msg.getData()== null){
					lvNewsDetail.setLastUpdatedLabel(PullToRefreshHelper.getLastUpdateLabel(new Date() ));
					GlobalUtil.shortToast(NewsDetailActivity.this, "已加载全部评论");
	   			}else{
	   				String message = (String)msg.getData();
	   				GlobalUtil.shortToast(NewsDetailActivity.this, (message.length()>0?message:"刷新评论失败"));
	   			}
			}
		});
		
		// On success (null data), the sender becomes productItem and is appended as the header
		// row, a new adapter is set and the operator bar is shown before comments are requested.
		// Non-null data is an error text, shown in a dialog whose Retry requests the detail again.
		messageService.addOnlyOneHandler("msg://news_product_detail_loaed", new IMessageHandler() {
			@Override
			public void process(Object sender, Message msg) {
				lvNewsDetail.onRefreshComplete();
				if(msg.getData()== null){
					productItem = (ProductItem)sender;
					productItem.setSellerNews(true);
					// The comments-loaded handler later clears allDatas and rebuilds it with this
					// item first.
					allDatas.removeAllItems();
					allDatas.addItem(productItem);
					
					adapter= new NewsAdapter(allDatas);
					lvNewsDetail.setAdapter(adapter);
					
					onCreateOpteratorViews();

			        dataService.getNewsComments(newsId);

				}else{
	   				DialogHolder.create(
	   						null, 
	   						TextHolder.get((String)msg.getData()), 
	   						TextHolder.get(R.string.alert_dialog_cancel), null,
		   						TextHolder.get(R.string.alert_dialog_retry), new IEventHandler<EventArgs>(){
		                   			@Override
		                   			public void process(Object sender, EventArgs args) {
		                   				dataService.getNewsDetail(newsId);
		                   			}
		                   		}).show(NewsDetailActivity.this);
	   			}
			}
		});
	}
	
	/**
	 * The bottom bar is shown only once the detail has arrived, because the comment button passes
	 * productItem along; the share button stays hidden.
	 */
	public void onCreateOpteratorViews() {
		ViewHolder.get(this, R.id.llNewsOperatorContainer).getView().setVisibility(View.VISIBLE);
		
		View vCommentButton = ViewHolder.get(this, R.id.llCommentButton).getView();
		vCommentButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A logged-in user goes straight to SendCommentActivity with request code 249.
				// Anyone else goes to LoginActivity with 244, and onActivityResult opens the
				// comment screen after a successful login.
				if(accountService.isLogined()){
					Intent intent = new Intent(v.getContext(), SendCommentActivity.class);
					intent.putExtra("productid", newsId);
					intent.putExtra("product", productItem);
					intent.putExtra("COMMENT_TYPE_KEY", 3);
					startActivityForResult(intent, 249);// 评论结果返回返回这里
				}else{
					ActivityHelper.startActivityForResult(NewsDetailActivity.this, LoginActivity.class, 244);
				}
			}
		});
		
		View vShareButton = ViewHolder.get(this, R.id.llShareButton).getView();
		vShareButton.setVisibility(View.GONE);
	}

	public void onAttach() {
		newsId = getIntent().getStringExtra("data://curr_product_id");
		if(newsId== null){
			finish();
			return;
		}
		
		ImageButton backButton = ((ImageButton)ViewHolder.get(this, R.id.titlebar_back_button).getView());
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView)ViewHolder.get(this, R.id.titlebar_title_text).getView()).setText("动态详情");
		
		lvNewsDetail = (PullToRefreshListView)ViewHolder.get(this, R.id.lvNewsDetail).getView();
		// Pull-down reloads the whole detail, and the detail handler then reloads the comments;
		// pull-up calls refreshNewsComments, whose outcome comes back as the all_loaded_or_fail
		// message.
		lvNewsDetail.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>(){
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				dataService.getNewsDetail(newsId);
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				dataService.refreshNewsComments(newsId);
			}
		});
		// The list and the operator bar stay hidden behind the fullscreen loader until the
		// handlers reveal them.
		lvNewsDetail.setVisibility(View.GONE);
		ViewHolder.get(this, R.id.llNewsOperatorContainer).getView().setVisibility(View.GONE);
		ViewHolder.get(this, R.id.fullscreen_loading_root).getView().setVisibility(View.VISIBLE);
		
		dataService.getNewsDetail(newsId);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 244 returns from login, and on success the same comment screen is opened that a
		// logged-in tap would open.
		if (requestCode == 244) {
			if (resultCode == RESULT_OK) {
				Intent intent = new Intent(this, SendCommentActivity.class);
				intent.putExtra("productid", newsId);
				intent.putExtra("product", productItem);
				intent.putExtra("COMMENT_TYPE_KEY", 3);
				startActivityForResult(intent, 249);// 评论结果返回返回这里
			}
		}else if(requestCode == 249){
			if (resultCode == RESULT_OK) {
				CommentItem comment = (CommentItem) data.getSerializableExtra("result://comment");
				// The new comment goes in at index 1, right under the header at 0. A header with 3
				// comments becomes the header, the new comment, then the 3 older ones.
				allDatas.insertItem(1, comment);
				adapter.notifyDataSetChanged();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Maps allDatas onto two row types: ProductItem rows use the header layout with newsBinder,
	 * and every other item uses the comment layout with commentBinder.
	 */
	class NewsAdapter extends BaseAdapter{
		DataList<Object> dataSource;
		public NewsAdapter(DataList<Object> dataSource){
			this.dataSource = dataSource;
		}
		
		@Override
		public int getItemViewType(int position) {
			// Only a ProductItem gives VIEW_TYPE_NEWS; every other item, String or not, becomes a
			// comment row.
			int type = VIEW_TYPE_COMMENT;
			Object item = getItem(position);
			if (item instanceof ProductItem) {
				type = VIEW_TYPE_NEWS;
			} else if(item instanceof String) {
				type = VIEW_TYPE_COMMENT;
			} else {
				type = VIEW_TYPE_COMMENT;
			}
			return type;
		}
		
		@Override
		public int getViewTypeCount() {
			return VIEW_TYPE_MAX;
		}
		
		@Override
		public int getCount() {
			return dataSource.getItemCount();
		}

		@Override
		public Object getItem(int position) {
			return dataSource.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			int viewType = getItemViewType(position);
			Object item = getItem(position);
			switch (viewType) {
			case VIEW_TYPE_NEWS:
				// ListView recycles views by getItemViewType, so a non-null convertView already
				// has this type's layout; a null one is inflated for that type.
				if (view == null) {
					view = ViewHolder.create(parent, R.layout.include_news_detail_header).getView();
				}
				newsBinder.bind(view, item);
				break;
			case VIEW_TYPE_COMMENT:
				if (view == null) {
					view = ViewHolder.create(parent, R.layout.item_news_detail_comment).getView();
				}
				commentBinder.bind(view, item);
				break;
			default:
				view = null;
				break;
			}
			return view;
		}
	}
}
