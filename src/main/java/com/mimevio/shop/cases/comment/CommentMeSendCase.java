/*
 * Drives the published-comments tab. It adds its tab plug to the parent's comment outlet, and
 * onCreate registers handlers for the data service's load, fail, end-of-list and newest-comment
 * messages. onAttach finds the list and loading views, wires pull-down and pull-up to data service
 * requests, registers a local broadcast receiver and starts the first load. The data service
 * answers through messages, so views change only in those handlers. Rows are drawn by lazily built
 * list and item binders bound to the service's shared comment list.
 */
package com.mimevio.shop.cases.comment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.download.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.momock.app.Case;
import com.momock.app.ICase;
import com.momock.binder.IContainerBinder;
import com.momock.binder.ItemBinder;
import com.momock.binder.ViewBinder;
import com.momock.binder.container.ListViewBinder;
import com.momock.dialog.HoloDialogFragment;
import com.momock.event.EventArgs;
import com.momock.event.IEventHandler;
import com.momock.event.ItemEventArgs;
import com.momock.holder.DialogHolder;
import com.momock.holder.FragmentHolder;
import com.momock.holder.TextHolder;
import com.momock.holder.ViewHolder;
import com.momock.message.IMessageHandler;
import com.momock.message.Message;
import com.momock.service.IMessageService;
import com.mimevio.shop.R;
import com.mimevio.shop.cache.ImageCache;
import com.mimevio.shop.outlet.CommentTabPlug;
import com.mimevio.shop.services.IConfigService;
import com.mimevio.shop.services.IDataService;
import com.mimevio.shop.ui.activity.NewsDetailActivity;
import com.mimevio.shop.ui.activity.PreviewActivity;
import com.mimevio.shop.ui.activity.ProductDetailActivity;
import com.mimevio.shop.ui.activity.WapAppActivity;
import com.mimevio.shop.ui.view.CircleImageView;
import com.mimevio.shop.util.ActivityHelper;
import com.mimevio.shop.util.GlobalUtil;
import com.mimevio.shop.util.PicUrlHelper;
import com.mimevio.shop.util.PullToRefreshHelper;
import com.mimevio.shop.util.StringUtil;
import com.mimevio.shop.widgets.IconFontTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class CommentMeSendCase extends Case<Fragment>{

	@Inject
	IConfigService configService;

	@Inject
	Resources resources;
	
	@Inject
	IMessageService messageService;
	
	@Inject
	IDataService dataService;
	
	/**
	 * Both views are looked up in onAttach. The message handlers touch them only while
	 * isAttached() is true.
	 */
	PullToRefreshListView pullToRefreshView;
	View globalLoading;
	
	/**
	 * Created lazily by the getters below and kept across attaches.
	 */
	ListViewBinder commentListBinder;
	ItemBinder commentItemBinder;
	
	CommentTabPlug self;
	
	/**
	 * Builds the tab plug once. The tab's fragment is created from case_comment_to_me with this
	 * case as its owner, and onCreate and run hand this same plug to the parent outlet.
	 */
	public CommentMeSendCase(ICase<?> parent) {
		super(parent);
		
		self = new CommentTabPlug(R.drawable.order_tab_normal, 
				R.drawable.favorate_tab_sel,
				R.string.case_comment_me_send,
				FragmentHolder.create(R.layout.case_comment_to_me, this), 
				1);
	}

	@Override
	public void onCreate() {
		// The outlet belongs to CommentCase, which registers it before adding this child.
		getOutlet("outlet://comment-container").addPlug(self);
		
		// Handlers are registered once here but fire whenever the data service posts. Each one
		// therefore checks isAttached() before touching the views that onAttach sets.
		messageService.addHandler("msg://comment_me_send_loaded", new IMessageHandler() {
			@Override
			public void process(Object sender, Message msg) {
				if(CommentMeSendCase.this.isAttached()) {
					// Undoes the loading state set in refreshShow.
					pullToRefreshView.setVisibility(View.VISIBLE);
					globalLoading.setVisibility(View.GONE);
					//设置刷新时间
					pullToRefreshView.setLastUpdatedLabel(PullToRefreshHelper.getLastUpdateLabel(new Date()));
					pullToRefreshView.onRefreshComplete();
					
					ListView listView = pullToRefreshView.getRefreshableView();
					// The list is bound to the data service's publish-comments list only when the
					// message has no data. A non-null payload just ends the refresh.
					if(msg.getData() == null) {
						getCommentListBinder().bind(listView, dataService.loadPublishCommentsListData());
					}
				}
			}
		});
		
		messageService.addHandler("msg://comment_me_send_fail", new IMessageHandler() {
			@Override
			public void process(Object sender, Message msg) {
				if(CommentMeSendCase.this.isAttached()) {
					//设置刷新时间
					pullToRefreshView.setLastUpdatedLabel(PullToRefreshHelper.getLastUpdateLabel(new Date()));
					pullToRefreshView.onRefreshComplete();
					// Falls back to the general error text when the message carries no string.
					String message = TextHolder.get(R.string.general_error_tip).getText();
					if(msg.getData() != null) {
						message = (String)msg.getData();
					}
					
					// The retry button repeats the full list request, which reports back through
					// these same handlers.
					DialogHolder.create(null, 
							TextHolder.get(message), 
							TextHolder.get(R.string.alert_dialog_cancel), 
							null, 
							TextHolder.get(R.string.alert_dialog_retry), 
							new IEventHandler<EventArgs>() {
								@Override
								public void process(Object sender, EventArgs args) {
									dataService.getPublishCommentsList();
								}
							}).show(getAttachedObject().getActivity());
				}
			}
		});
		
		messageService.addHandler("msg://comment_me_send_loadedall_or_fail", new IMessageHandler() {
			@Override
			public void process(Object sender, Message msg) {
				if(CommentMeSendCase.this.isAttached()) {
					pullToRefreshView.onRefreshComplete();
					
					// Non-null data means a failed load, and an empty string is replaced by a
					// fixed text. Null data means everything is already loaded.
					if(msg.getData() != null) {
						String message = (String)msg.getData();
						GlobalUtil.shortToast(getAttachedObject().getActivity(), message.length() == 0? "刷新列表失败,请重试" : message);
						return;
					}
					
					GlobalUtil.shortToast(getAttachedObject().getActivity(), "已加载全部");
				}
			}
		});
		
		messageService.addHandler("msg://comment_get_newest_me_send_loaded", new IMessageHandler() {
			@Override
			public void process(Object sender, Message msg) {
				// The sender carries the newest comment. On success it is inserted at index 0 of
				// the shared list so it shows at the top; a null sender adds nothing.
				com.mimevio.shop.model.Message message = (com.mimevio.shop.model.Message)sender;
				if(CommentMeSendCase.this.isAttached()) {
					
					//设置刷新时间
					pullToRefreshView.setLastUpdatedLabel(PullToRefreshHelper.getLastUpdateLabel(new Date()));
					pullToRefreshView.onRefreshComplete();
					
					TextHolder.get(R.string.general_error_tip).getText();
					if(msg.getData() != null) {
						String mm = (String)msg.getData();
						GlobalUtil.shortToast(getAttachedObject().getActivity(), mm.length() == 0? "刷新列表失败" : mm);
					} else {
						if(message != null)
							dataService.loadPublishCommentsListData().insertItem(0, message);
					}
				}
			}
		});
		
	}

	@Override
	public void onAttach(Fragment target) {
		final WeakReference<Fragment> refTarget = new WeakReference<Fragment>(target);
		pullToRefreshView = (PullToRefreshListView) ViewHolder.get(refTarget.get(), R.id.lvPullToRefresh).getView();
		// A transparent selector removes the default row highlight.
		pullToRefreshView.getRefreshableView().setSelector(android.R.color.transparent);
		
		// The loading view sits inside llCommentContainer of the attached fragment's view.
		globalLoading = ViewHolder.get(
				(View)ViewHolder.get(
						getAttachedObject(),
						R.id.llCommentContainer).getView(), 
						R.id.fullscreen_loading_root).getView();
		
		refreshShow();
	}

	private void refreshShow() {
		// Pull-down calls getPublishCommentsList and pull-up calls refreshPublishCommentsList.
		// Both end in the messages handled in onCreate.
		pullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				dataService.getPublishCommentsList();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				dataService.refreshPublishCommentsList();
			}
		});
		
		IntentFilter intentFilter = new IntentFilter("mimevio.action.COMMENT_SEND_SUCCESS");
		intentFilter.addAction("mimevio.action.COMMENT_SEND_SUCCESS");
		// Registered on every attach and unregistered in onDetach, so each attach pairs with one
		// detach for this receiver.
		LocalBroadcastManager.getInstance(getAttachedObject().getActivity()).
			registerReceiver(mReceiver, intentFilter);

		// The list stays hidden behind the loading view until the loaded message shows it again.
		pullToRefreshView.setVisibility(View.GONE);
		globalLoading.setVisibility(View.VISIBLE);
		dataService.getPublishCommentsList();
	}
	
	@Override
	public void onDetach(Fragment target) {
		LocalBroadcastManager.getInstance(getAttachedObject().getActivity()).
		unregisterReceiver(mReceiver);
	}
	
	/**
	 * A successful send asks the data service for the newest published comment. It arrives as the
	 * comment_get_newest_me_send_loaded message and is prepended to the list.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("mimevio.action.COMMENT_SEND_SUCCESS")) {
				//发表成功 刷新头
				dataService.getNewestPublishComment();
			}
		}
	};
	
	@Override
	public void run(Object... args) {
		// Selecting this case's plug switches the comment container to this tab.
		getOutlet("outlet://comment-container").setActivePlug(self);
	}

	/**
	 * Built once. The item layout's rlContent view is mapped to the reply content property, and
	 * the setter below takes over the whole row for that view.
	 */
	public ItemBinder getCommentItemBinder() {
		if(commentItemBinder == null) {
			
			commentItemBinder = new ItemBinder(R.layout.item_comment_to_me, 
					new int[] { R.id.rlContent }, 
					new String[] { com.mimevio.shop.model.Message.ReplyInfo.Content});
			
			commentItemBinder.addSetter(new ViewBinder.Setter() {
				@Override
				public boolean onSet(final View view, String viewProp, Object item, String itemProp, Object itemValue, View parent, IContainerBinder container) {
					if(view.getId() == R.id.rlContent) {
						final com.mimevio.shop.model.Message message = (com.mimevio.shop.model.Message)item;
						//theader
						RelativeLayout rlContent = (RelativeLayout) ViewHolder.get(view, R.id.rlContent).getView();
						
						final CircleImageView civHeaderImage = (CircleImageView) ViewHolder.get(rlContent, R.id.header_image).getView();
						// A cached drawable is returned at once and set below. The callback sets
						// the image only when anim is true and the row still shows that URL.
						civHeaderImage.setTag(message.mReplyInfo.mUserHeaderUrl);
						Drawable drawable = ImageCache.get(getAttachedObject().getActivity(), 
								message.mReplyInfo.mUserHeaderUrl, new ImageCache.OnIconLoadCompleteListener() {
									
									@Override
									public void onLoadComplete(String url, boolean anim,
											Drawable drawable) {
										if(anim && StringUtil.equals(url, (String)civHeaderImage.getTag())) {
											civHeaderImage.setImageDrawable(drawable);
										}
									}
								});
						
						if(drawable != null) {
							civHeaderImage.setImageDrawable(drawable);
						}

						TextView tvName = (TextView) ViewHolder.get(rlContent, R.id.name_txt).getView();
						tvName.setText(message.mReplyInfo.mUserName);
						
						TextView tvContent = (TextView) ViewHolder.get(rlContent, R.id.content_txt).getView();
						tvContent.setText(message.mReplyInfo.mContent);
						
						TextView tvDate = (TextView) ViewHolder.get(rlContent, R.id.date_txt).getView();
						// Shows the reply time as a difference from the current clock time.
						tvDate.setText(GlobalUtil.getFriendlyTimeDiff(message.mReplyInfo.mTime, System.currentTimeMillis()));

						RelativeLayout rlreply = (RelativeLayout) ViewHolder.get(rlContent, R.id.rlreply).getView();
						
						TextView tvReplyNameTextView = (TextView) ViewHolder.get(rlreply, R.id.reply_name).getView();
						
						TextView tvReplyContentTextView = (TextView) ViewHolder.get(view, R.id.reply_content_txt).getView();
						
						FrameLayout flProductImageRoot = (FrameLayout) ViewHolder.get(rlreply, R.id.product_image_root).getView();
						final ImageView ivProductImageView = (ImageView) ViewHolder.get(flProductImageRoot, R.id.product_image).getView();
						IconFontTextView iftvProductShowTextView = (IconFontTextView) ViewHolder.get(flProductImageRoot, R.id.product_show).getView();
						
						// Opens the image preview at index 0. Seller news passes a one-element
						// list with its picture, other items pass their full picture list, and
						// nothing opens when the needed pictures are absent.
						flProductImageRoot.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								if(message.mProductInfo == null) {
									return;
								}
								if(message.mProductInfo.isSellerNews()) {
									if(message.mProductInfo.getSellerNewsPic() != null) {
										Bundle extras = new Bundle();
										List<String> picUrls = new ArrayList<String>();
										picUrls.add(message.mProductInfo.getSellerNewsPic());
										extras.putStringArrayList("extra_url_array", (ArrayList<String>) picUrls);
										extras.putInt("extra_url_current", 0);
										ActivityHelper.startActivity(v.getContext(), PreviewActivity.class, extras);
									}
								} else {
									if(message.mProductInfo.getProductPics() != null &&
											!message.mProductInfo.getProductPics().isEmpty()) {
										Bundle extras = new Bundle();
										extras.putStringArrayList("extra_url_array", (ArrayList<String>) message.mProductInfo.getProductPics());
										extras.putInt("extra_url_current", 0);
										ActivityHelper.startActivity(v.getContext(), PreviewActivity.class, extras);
									}
								}
							}
						});
						
						// Both texts are cleared when there is no reply-to info, so a reused row
						// does not keep an earlier item's text. Non-empty content is trimmed.
						if(message.mReplyToInfo != null) {
							tvReplyNameTextView.setText(message.mReplyToInfo.mUserName);
							String contentString = message.mReplyToInfo.mContent;
							if(StringUtils.isNotEmpty(contentString)) {
								contentString = contentString.trim();
							}
							
							tvReplyContentTextView.setText(contentString);
						} else {
							tvReplyNameTextView.setText("");
							tvReplyContentTextView.setText("");
						}
						
						ivProductImageView.setTag(null);
						ivProductImageView.setImageDrawable(null);
						if(message.mProductInfo != null) {
							
							// Picks the thumbnail source: the order-show picture, else the first
							// product picture, else the seller news picture. The show marker is
							// visible only for order shows.
							if(message.mProductInfo.isOrderShow()) {
								if(StringUtils.isNotEmpty(message.mProductInfo.getOrderShowPic())) {
									
									String smallImageUrl = PicUrlHelper.getSmallPicUrl(message.mProductInfo.getOrderShowPic());
									setProductImageView(ivProductImageView, smallImageUrl);
								}
								iftvProductShowTextView.setVisibility(View.VISIBLE);
							} else {
								iftvProductShowTextView.setVisibility(View.GONE);
								
								if(!message.mProductInfo.isSellerNews()) {
									if(message.mProductInfo.getProductPics() != null
											&&(!message.mProductInfo.getProductPics().isEmpty())) {
										String smallImageUrl = PicUrlHelper.getSmallPicUrl((String) message.mProductInfo.getProductPics().get(0));
										setProductImageView(ivProductImageView, smallImageUrl);
									}
								} else {
									if(message.mProductInfo.getSellerNewsPic() != null) {
										String smallImageUrl = PicUrlHelper.getSmallPicUrl(message.mProductInfo.getSellerNewsPic());
										setProductImageView(ivProductImageView, smallImageUrl);
									}
								}
							}
						}
						
						return true;
					}

					return false;
				}
			});
		}
		return commentItemBinder;
	}

	private void setProductImageView(final ImageView ivProductImageView,
			String smallImageUrl) {
		// The URL is stored as the view's tag so the async callback sets the drawable only if the
		// view still wants that URL. For example, if the row was rebound to another item, the old
		// image is not applied.
		ivProductImageView.setTag(smallImageUrl);
		Drawable d = ImageCache.get(getAttachedObject().getActivity(), smallImageUrl, new ImageCache.OnIconLoadCompleteListener() {
			
			@Override
			public void onLoadComplete(String url, boolean anim, Drawable drawable) {
				if(StringUtil.equals(url, (String)ivProductImageView.getTag()))
					ivProductImageView.setImageDrawable(drawable);
			}
		});
		
		if(d != null) {
			ivProductImageView.setImageDrawable(d);
		}
	}

	public ListViewBinder getCommentListBinder() {
		if(commentListBinder == null) {
			// Built once around the item binder. Tapping a row opens a two-entry menu whose first
			// entry opens the item's detail; the second entry does nothing.
			commentListBinder = new ListViewBinder(getCommentItemBinder());
			commentListBinder.getItemClickedEvent().addEventHandler(new IEventHandler<ItemEventArgs>() {

				@Override
				public void process(Object sender, final ItemEventArgs args) {
					final com.mimevio.shop.model.Message messageItem = (com.mimevio.shop.model.Message)args.getItem();
					
					String[] items;
					
					// Order show is tested before seller news, so an item flagged as both gets the
					// order-show label and opens the order-show page.
					if(messageItem.mProductInfo == null) {
						return;
					}
					if(messageItem.mProductInfo.isOrderShow()) {
						items = new String[] { "查看晒单", "取消" };
					} else if(messageItem.mProductInfo.isSellerNews()){
						items = new String[] { "查看动态", "取消" };
					} else {
						items = new String[] { "查看商品", "取消" };
					}
					
					HoloDialogFragment.createBuilder(getAttachedObject().getActivity())
						.setItems(items,  new HoloDialogFragment.OnItemClickListener(){

						@Override
						public void onItemClickListener(String item, int position, final Object data) {
							if(position == 0) {
								if(messageItem.mProductInfo.isOrderShow()) {
									Intent intent = new Intent(getAttachedObject().getActivity(), WapAppActivity.class);
									// The page URL is the configured order-show base URL with the
									// order-show id appended. The same id also goes in as the
									// comment id, with comment type 1.
									intent.putExtra("data://curr_web_app_url", configService.getShareOrderWebInfoUrl() + messageItem.mProductInfo.getOrderShowId());
									intent.putExtra("data://curr_web_app_title", "晒单详情");
									intent.putExtra("data://curr_webapp_comment_content", messageItem.mProductInfo.getOrderShowContent());
									intent.putExtra("data://curr_webapp_comment_author", messageItem.mProductInfo.getOrderShowUserName());
									intent.putExtra("data://curr_webapp_comment_type", 1);
									intent.putExtra("data://curr_webapp_comment_id", messageItem.mProductInfo.getOrderShowId());
									intent.putExtra("data://curr_web_app_share_pic", messageItem.mProductInfo.getOrderShowPic());
									getAttachedObject().getActivity().startActivity(intent);
								} else if(messageItem.mProductInfo.isSellerNews()) {
									Intent intent = new Intent(getAttachedObject().getActivity(), NewsDetailActivity.class);
									intent.putExtra("data://curr_product_id", messageItem.mProductInfo.getSellerNewsId());
									getAttachedObject().getActivity().startActivity(intent);
								} else {
									// Product details get the reply-to user's id as the seller id,
									// along with the product id.
									Bundle extras = new Bundle();
									if(messageItem.mReplyToInfo != null) {
										extras.putString("data://curr_seller_id", "" + messageItem.mReplyToInfo.mUserId);
									}
									extras.putString("data://curr_product_id", messageItem.mProductInfo.getProductId());
									ActivityHelper.startActivity(getAttachedObject().getActivity(), ProductDetailActivity.class, extras);
								}
							}
						}
						
					}).setData(messageItem)
						.show();
				}
			});
		}
		return commentListBinder;
	}
	

}
