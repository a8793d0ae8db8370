/*
 * Shows the signed-in user's favourite products in a pull-to-refresh list under a home tab, with a
 * live countdown to each product's end time. onCreate puts the tab into its outlet and registers
 * message handlers, and onAttach starts loading by asking the data service for favourite ids. The
 * id result leads to a product-list request, and the product handlers rebuild displayDataSource
 * through onRefreshCompleted. displayDataSource holds the favourited products followed by one
 * Integer status marker, and productAdapter turns that marker into a loading, error, empty or
 * end-of-list row. isRefreshing is shared by all of these paths and keeps a new request from
 * starting while one is still pending.
 */
package com.mimevio.shop.cases.home;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.momock.data.DataList;
import com.momock.dialog.HoloDialogFragment;
import com.momock.event.EventArgs;
import com.momock.event.IEventHandler;
import com.momock.holder.DialogHolder;
import com.momock.holder.FragmentHolder;
import com.momock.holder.TextHolder;
import com.momock.holder.ViewHolder;
import com.momock.message.IMessageHandler;
import com.momock.message.Message;
import com.momock.service.IImageService;
import com.momock.service.IMessageService;
import com.momock.util.Convert;
import com.umeng.analytics.MobclickAgent;
import com.mimevio.shop.R;
import com.mimevio.shop.models.ProductItem;
import com.mimevio.shop.outlet.FavorateTabPlug;
import com.mimevio.shop.services.IAccountService;
import com.mimevio.shop.services.IConfigService;
import com.mimevio.shop.services.IDataService;
import com.mimevio.shop.ui.activity.ConversationActivity;
import com.mimevio.shop.ui.activity.ProductDetailActivity;
import com.mimevio.shop.ui.activity.buyer.SaveOrderActivity;
import com.mimevio.shop.ui.view.LoadingMoreView;
import com.mimevio.shop.util.ActivityHelper;
import com.mimevio.shop.util.CountTimer;
import com.mimevio.shop.util.DateUtil;
import com.mimevio.shop.util.DensityHelper;
import com.mimevio.shop.util.DeviceUtil;
import com.mimevio.shop.util.GlobalUtil;
import com.mimevio.shop.util.JsonUtil;
import com.mimevio.shop.util.PicUrlHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class FavorateProductCase extends Case<Fragment> {
	
	/**
	 * Injected services; the data service owns the favourite ids and product list, and this case
	 * only reads them and asks it to load.
	 */
	@Inject
	IDataService dataService;
	@Inject
	IAccountService accountService;
	@Inject
	IMessageService messageService;
	@Inject
	IImageService imageService;
	@Inject
	Resources resources;
	
	@Inject
	Resources resource;
	@Inject
	IConfigService configService;
	
	/**
	 * Set true when a load is requested and cleared by the loaded, fail and loaded-all handlers;
	 * the last-item listener and onActivate start no request while it is true.
	 */
	boolean isRefreshing = false;
	PullToRefreshListView pullToRefreshView;
	
	/**
	 * Millisecond units for the countdown text; for example 5,430,000 ms is 1 hour and (1,830,000
	 * / 60,000 =) 30 minutes, shown as "01:30".
	 */
	private final int MILLIS_ONE_HOUR = 1000 * 60 * 60;
	private final int MILLIS_ONE_MINUTE = 1000 * 60 ;
	private final int MILLIS_ONE_SECOND = 1000 * 1;
	
	/**
	 * Server clock minus device clock in ms; adding it to System.currentTimeMillis() gives the
	 * estimated server time, e.g. server 12:00:00 against device 11:59:50 gives +10,000.
	 */
	long timeOffert;
	String serverTime;
	/**
	 * Product from the last successful removal, taken from the delete message's sender.
	 */
	ProductItem  productItem;
	
	/**
	 * Row types for productAdapter; Integer entries in displayDataSource are used directly as the
	 * type, so every marker must stay below VIEW_TYPE_MAX, which is also the reported type count.
	 */
	final int VIEW_TYPE_LIVEING = 0;
	final int VIEW_TYPE_REFRESHING = 1;
	final int VIEW_TYPE_REFRESH_FAIL = 2;
	final int VIEW_TYPE_ALL_EMPTY = 3;
	final int VIEW_TYPE_FINISH_DIVIDER = 4;
	final int VIEW_TYPE_MAX = 5;
	
	/**
	 * Rebuilt by onRefreshCompleted as favourited products plus exactly one trailing Integer
	 * marker; set to null in onDetach so the next attach builds a fresh list.
	 */
	DataList<Object> displayDataSource;
	/**
	 * Created on the first onRefreshCompleted and dropped in onDetach, so it is always bound to
	 * the current displayDataSource.
	 */
	productAdapter adapter;
	
	ItemBinder favorateProductBinder;
	ListViewBinder productListViewBinder;
	ListViewBinder emptyBinder;
	
	/**
	 * Tab entry that onCreate adds to the home favourite outlet, carrying the tab icons, title and
	 * the fragment layout this case attaches to.
	 */
	FavorateTabPlug self = new FavorateTabPlug(R.drawable.order_tab_normal, R.drawable.favorate_tab_sel,
	               R.string.home_favorate_product,
	               FragmentHolder.create(R.layout.case_home_favorate_live, this),
	               1);
	
	/**
	 * Full-screen loading overlay, shown during the first load and while a favourite is being
	 * removed.
	 */
	View globalLoading;
	
	/**
	 * Countdown timers started for the current rows, cancelled when the fragment is detached.
	 */
	private final List<CountTimer> countTimers = new ArrayList<CountTimer>();
	
	public FavorateProductCase(ICase<?> parent){
		super(parent);
	}
	
	/**
	 * The handlers are registered once but may fire while no fragment is attached, so each checks
	 * isAttached() first; before onAttach, pullToRefreshView and globalLoading are still null.
	 */
	@Override
	public void onCreate() {
		
		getOutlet("outlet://home-favorate-container").addPlug(self);
		// Null data means the removal succeeded: the sender is the removed product, and clearing
		// its favourite flag lets onRefreshCompleted filter it out without reloading. Otherwise
		// the data is an error string, and an empty one falls back to the general error tip.
		messageService.addHandler("msg://home_favorite_delete_Product_loaded", new IMessageHandler() {
			
			@Override
			public void process(Object sender, Message msg) {
				if (isAttached()){
					globalLoading.setVisibility(View.GONE);
					if(msg.getData() == null) {
						productItem = (ProductItem) sender;
						productItem.setFav(false);
						onRefreshCompleted(false);
						
						GlobalUtil.shortToast(getAttachedObject().getActivity(), TextHolder.get(R.string.home_favorate_follower_succ).getText());
					} else {
						String message = (String)msg.getData();
						if(message.length()<=0)
							message = TextHolder.get(R.string.general_error_tip).getText();
						DialogHolder.create(null, TextHolder.get(message), TextHolder.get(R.string.alert_dialog_ok), null).show(getAttachedObject().getActivity());
					}
				}
			}
		});
		
		// Ids have arrived, so the product list is always requested next, even when an error is
		// reported; the error dialog's retry button re-requests the ids and restarts the chain.
		messageService.addHandler("msg://home_favorite_product_id_loaded", new IMessageHandler() {
			
			@Override
			public void process(Object sender, Message msg) {
				if (isAttached()){
					dataService.refreshFavoriteProductList();
					if(msg.getData() != null) {
						String message = TextHolder.get(R.string.general_error_tip).getText();
						message = (String)msg.getData();
						DialogHolder.create(null, 
								TextHolder.get(message), 
								TextHolder.get(R.string.alert_dialog_cancel), 
								null,
								TextHolder.get(R.string.alert_dialog_retry), 
								new IEventHandler<EventArgs>() {
			                          @Override
			                          public void process(Object sender, EventArgs args) {
			                        	  dataService.getFavoriteProductListIds();
			                          }
			                      }).show(getAttachedObject().getActivity());
					}
				}
			}
		});
		
		// The sender is the server time string; the offset is recomputed before rows are rebuilt
		// so new countdowns use it, and the list hidden by refreshShow is revealed.
		messageService.addHandler("msg://home_favorite_product_loaded", new IMessageHandler() {
			
			@Override
			public void process(Object sender, Message msg) {
				if (isAttached()){
					serverTime = (String) sender;
					onSetTimeOffset(serverTime);
					pullToRefreshView.setVisibility(View.VISIBLE);
					pullToRefreshView.onRefreshComplete();
					isRefreshing = false;
					globalLoading.setVisibility(View.GONE);
					onRefreshCompleted(false);
					
				}
			}
		});
		// Rebuilding with isFail set gives an error footer, unless the service already reports the
		// list as fully loaded; the toast uses the message data when present.
		messageService.addHandler("msg://home_favorite_product_fail", new IMessageHandler() {
			
			@Override
			public void process(Object sender, Message msg) {
				if (isAttached()){
					pullToRefreshView.onRefreshComplete();
					isRefreshing = false;
					globalLoading.setVisibility(View.GONE);
					pullToRefreshView.setVisibility(View.VISIBLE);
					onRefreshCompleted(true);
					String errorMsg = TextHolder.get(R.string.general_error_tip).getText();
					if(msg.getData() != null){
						errorMsg = (String)msg.getData();
					}
					GlobalUtil.shortToast(getAttachedObject().getActivity(), errorMsg);
				}
			}
		});
		// Same ending as a normal load, but with no server time, so timeOffert keeps its last
		// value.
		messageService.addHandler("msg://home_favorite_product_loadedall_or_fail", new IMessageHandler() {
			
			@Override
			public void process(Object sender, Message msg) {
				if (isAttached()){
					isRefreshing = false;
					globalLoading.setVisibility(View.GONE);
					pullToRefreshView.setVisibility(View.VISIBLE);
					pullToRefreshView.onRefreshComplete();
					onRefreshCompleted(false);
				}
			}
		});
	}
	
	/**
	 * A null server time falls back to the device time, so the offset becomes about zero.
	 */
	private void onSetTimeOffset(String serverTime){
		timeOffert = 0;
		Date currentTime = (serverTime != null?DateUtil.formatString(serverTime, "yyyy-MM-dd HH:mm:ss"):new Date());
		
		
		long currentTimeMillis = currentTime
				.getTime()
				- System.currentTimeMillis();
		timeOffert = currentTimeMillis;
	}
	
	/**
	 * Rows are recycled, so any CountTimer left on tvCountdownTip's tag from an earlier product is
	 * cancelled first; otherwise two timers would write into the same views. The remaining time is
	 * end time minus estimated server now, and an unparsable end time leaves it at 0. More than
	 * one second left starts a one-second timer, and anything less shows the expired state at
	 * once.
	 */
	private void onCreateCountDownTip(final TextView tvCanCelFavorite, final TextView itvCountdownTip,
			final TextView tvCountdownTip,
			final TextView tvBuyButton, final String startTime,
			final View llCallSellerTip, final TextView tvProductStockNum) {
		if (tvCountdownTip.getTag() != null) {
			CountTimer countTimer = (CountTimer) tvCountdownTip.getTag();
			countTimer.cancel();
			countTimers.remove(countTimer);
		}
		
		long distanceOfTime = 0;
		Date endDate = DateUtil.formatString(startTime, "yyyy-MM-dd HH:mm:ss");
		if (endDate != null) {
			distanceOfTime = endDate.getTime() - (System.currentTimeMillis() + timeOffert);
		}
		if (distanceOfTime > 1000) {
			CountTimer countTimer = new CountTimer(distanceOfTime, 1000);
			countTimer.getOnTickEvent().addEventHandler(
					new IEventHandler<EventArgs>() {

						@Override
						public void process(Object sender, EventArgs args) {
							// The tick sender is the remaining milliseconds; hours are not capped
							// at 24, so 90,000,000 ms shows "25:00", and only hours and minutes
							// are shown.
							long millis = (Long) sender;
							long hours = millis / MILLIS_ONE_HOUR;
							long minutes = (millis % MILLIS_ONE_HOUR) / MILLIS_ONE_MINUTE;
							long seconds = (millis % MILLIS_ONE_MINUTE);
							tvCountdownTip.setText((hours < 10 ? "0"
									+ hours
									: ""
									+ hours)
									+ ":"
									+ (minutes < 10 ? "0"
											+ minutes
											: ""
											+ minutes)
									);

							// The colour is decided from the wall clock and offset on every tick;
							// 15 minutes or less (at most 900,000 ms) switches both labels to the
							// highlight colour.
							Date endDate = DateUtil.formatString(
									startTime, "yyyy-MM-dd HH:mm:ss");
							long distanceOfTime = endDate.getTime()
									- (System.currentTimeMillis() + timeOffert);

							if (distanceOfTime <= MILLIS_ONE_MINUTE*15 && distanceOfTime > 0) {
								itvCountdownTip
										.setTextColor(resources
												.getColor(R.color.them_second_color));
								tvCountdownTip
										.setTextColor(resources
												.getColor(R.color.them_second_color));
							} else {
								itvCountdownTip
										.setTextColor(resources
												.getColor(R.color.text_color_mylive));
								tvCountdownTip
										.setTextColor(resources
												.getColor(R.color.text_color_mylive));
							}
							itvCountdownTip
							.setVisibility(View.VISIBLE);
							tvProductStockNum
							.setVisibility(View.VISIBLE);
							tvBuyButton.setVisibility(View.VISIBLE);
							tvProductStockNum.setVisibility(View.VISIBLE);
						}
					});
			// Expired state: the countdown shows the off-shelf text, the buy button is greyed,
			// relabelled and loses its listener, the buy and stock views are hidden, and the
			// call-seller tip is shown.
			countTimer.getOnFinishEvent().addEventHandler(
					new IEventHandler<EventArgs>() {

						@Override
						public void process(Object sender, EventArgs args) {
							itvCountdownTip
									.setTextColor(resources
											.getColor(R.color.text_color_mylive));
							tvCountdownTip
									.setTextColor(resources
											.getColor(R.color.text_color_mylive));
							tvCountdownTip.setText("商品已下架");
							
							
							tvBuyButton
							.setBackgroundResource(R.drawable.round_new_button_gray_bg);
					tvBuyButton.setText(TextHolder.get(R.string.all_selled_detail_tip).getText());
						tvBuyButton.setOnClickListener(null);
						
							
							itvCountdownTip
							.setVisibility(View.GONE);
							tvBuyButton.setVisibility(View.GONE);
							tvProductStockNum.setVisibility(View.GONE);
							
							llCallSellerTip.setVisibility(View.VISIBLE);
						}
					});
			
			// Kept on the view so the next bind of this recycled row can cancel it.
			tvCountdownTip.setTag(countTimer);
			countTimers.add(countTimer);
			countTimer.start();
		} else {
			itvCountdownTip
					.setTextColor(resources
							.getColor(R.color.text_color_mylive));
			tvCountdownTip
					.setTextColor(resources
							.getColor(R.color.text_color_mylive));
			tvCountdownTip.setText("商品已下架");
			
			
			tvBuyButton
			.setBackgroundResource(R.drawable.round_new_button_gray_bg);
			tvBuyButton.setText(TextHolder.get(R.string.all_selled_detail_tip).getText());
		tvBuyButton.setOnClickListener(null);
		
			
				itvCountdownTip
				.setVisibility(View.GONE);
			tvBuyButton.setVisibility(View.GONE);
			tvProductStockNum.setVisibility(View.GONE);
			
			llCallSellerTip.setVisibility(View.VISIBLE);
		}
	}
	
	private void jumpToBuy(ProductItem productItem) {
		Intent intent = new Intent(getAttachedObject().getActivity(),
				SaveOrderActivity.class);
		intent.putExtra("extras://product", productItem);
		getAttachedObject().getActivity().startActivity(intent);
	}
	
	/**
	 * Rebuilds every display row in one batch. Marker choice: when the service reports all loaded,
	 * an empty or null source gives ALL_EMPTY and anything else gives FINISH_DIVIDER; otherwise a
	 * failure gives REFRESH_FAIL, a null or empty source gives ALL_EMPTY, and the rest gives
	 * REFRESHING as a loading footer. Example: three favourites with more pages pending gives [p1,
	 * p2, p3, 1].
	 */
	private void onRefreshCompleted(boolean isFail){

		if(displayDataSource == null )
			displayDataSource = new DataList<Object>();
		
		displayDataSource.beginBatchChange();
		displayDataSource.removeAllItems();
		// Only products still flagged as favourite are shown, so items removed locally disappear
		// before any reload.
		if(dataService.getFavoriteProductListData() != null){
			for(int i=0;i<dataService.getFavoriteProductListData().getItemCount();i++){
				ProductItem item = (ProductItem) dataService.getFavoriteProductListData().getItem(i);
				if(item.isFav()){
					displayDataSource.addItem(dataService.getFavoriteProductListData().getItem(i));
				}
			}
		}
		// These counts come from the service's source list, not the filtered rows, so a source
		// whose items were all unfavourited still gets FINISH_DIVIDER; getView then shows the
		// empty picture when no product rows precede the marker.
		if(dataService.isFavoriteProductLoaded()){
			if(dataService.getFavoriteProductListData() != null){
				if(dataService.getFavoriteProductListData().getItemCount() == 0) {
					//显示空空提示
					displayDataSource.addItem(VIEW_TYPE_ALL_EMPTY);
				} else {
					//显示加载完毕
					displayDataSource.addItem(VIEW_TYPE_FINISH_DIVIDER);
				}
			} else {
				//显示空空提示
				displayDataSource.addItem(VIEW_TYPE_ALL_EMPTY);
			}
		} else if(isFail){
			displayDataSource.addItem(VIEW_TYPE_REFRESH_FAIL);
		} else {
			if((dataService.getFavoriteProductListData() != null)&&(dataService.getFavoriteProductListData().getItemCount() == 0)) {
				//显示空空提示
				displayDataSource.addItem(VIEW_TYPE_ALL_EMPTY);
			} else  if (dataService.getFavoriteProductListData() == null){
				//显示空空提示
				displayDataSource.addItem(VIEW_TYPE_ALL_EMPTY);
			} else {
				//显示正在加载
				displayDataSource.addItem(VIEW_TYPE_REFRESHING);
			}
		}
		displayDataSource.endBatchChange();
		// The adapter keeps a reference to the same displayDataSource, so after the first call
		// notifyDataSetChanged is enough.
		if(adapter == null) {
			adapter = new productAdapter(displayDataSource);
			pullToRefreshView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Starts the full chain: ids first, then the product list from the ids handler.
	 */
	private void refreshData() {
		isRefreshing = true;
		
		dataService.getFavoriteProductListIds();
	}
	
	/**
	 * Runs each time the fragment is attached: it looks up the list and loading views, then sets
	 * listeners and starts the first load.
	 */
	@Override
	public void onAttach(Fragment target) {
		
		pullToRefreshView = (PullToRefreshListView) ViewHolder.get(getAttachedObject(), R.id.lvFavoriteLive).getView();
		// A transparent selector removes the list's press highlight, since each product row
		// handles its own clicks.
		pullToRefreshView.getRefreshableView().setSelector(android.R.color.transparent);
		globalLoading = ViewHolder.get(ViewHolder.get(getAttachedObject(), R.id.llHomeFavoriteLiveContainer).getView(), 
				R.id.fullscreen_loading_root).getView();
		refreshShow();
	}
	
	/**
	 * Pull-down always restarts from the ids, with no isRefreshing check, while reaching the last
	 * item asks only for the next page and is skipped while a request is pending. The list stays
	 * hidden behind the full-screen loader until a loaded or fail handler makes it visible.
	 */
	private void refreshShow(){
		pullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				isRefreshing = true;
				dataService.getFavoriteProductListIds();
			}
		});
		pullToRefreshView
				.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

					@Override
					public void onLastItemVisible() {
						if (isRefreshing)
							return;
						MobclickAgent.onEvent(getAttachedObject().getActivity(), "collect_product_page_turning");
						isRefreshing = true;
						dataService.refreshFavoriteProductList();
					}
				});
		
		refreshData();
		pullToRefreshView.setVisibility(View.GONE);
		globalLoading.setVisibility(View.VISIBLE);
	}

	@Override
	public void onReqBack(int requestCode, int resultCode, Intent data) {
		super.onReqBack(requestCode, resultCode, data);
	}

	/**
	 * Clears the service's product list and stored ids so the next attach starts from an empty
	 * state, and drops the display list and adapter so onRefreshCompleted creates new ones bound
	 * to the new list view.
	 */
	@Override
	public void onDetach(Fragment target) {
		for (CountTimer countTimer : countTimers)
			countTimer.cancel();
		countTimers.clear();
		DataList<ProductItem> products = dataService.getFavoriteProductListData();
		if(products != null) {
			products.beginBatchChange();
			products.removeAllItems();
			products.endBatchChange();
		}
		if(StringUtils.isNotEmpty(dataService.getFavoriteProductLastListIds()))
			dataService.removeFavoriteProductListIds();
		if(displayDataSource != null)
			displayDataSource.removeAllItems();
		if(displayDataSource!=null) {
			displayDataSource.removeAllItems();
			displayDataSource = null;
		}
		if(adapter != null){
			adapter = null;
		}
	}

	/**
	 * Logs the tab click on every activation, then reloads from the ids unless a request is
	 * already pending.
	 */
	@Override
	public void onActivate() {
		MobclickAgent.onEvent(getAttachedObject().getActivity(), "collect_tab_product_click");
		if(isRefreshing) return;
		isRefreshing = true;
		dataService.getFavoriteProductListIds();
	}

	/**
	 * Makes this case's tab the active plug in the home favourite outlet.
	 */
	@Override
	public void run(Object... args) {
		getOutlet("outlet://home-favorate-container").setActivePlug(self);
	}
	
	/**
	 * Built once and reused. The view ids and data keys are parallel arrays matched by index, so
	 * llContainer receives "EndTime" and ivProudctPics receives "ProductPics". The custom setter
	 * handles four of the views itself and returns false for the flag and country views, leaving
	 * those to the binder's own handling.
	 */
	public ItemBinder getFavorateProductBinder(){
		if(favorateProductBinder == null){
			favorateProductBinder = new ItemBinder(R.layout.item_favorite_product, 
					new int[]{
						R.id.llContainer,
						R.id.ivProudctPics,
						R.id.tvDescription,
						R.id.ivSellerCountryFlag,
						R.id.tvCountry,
						R.id.tvProductPrice,
				},
				new String[]{
						"EndTime",
						"ProductPics",
						"ProductDesc",
						"Flag",
						"Country",
						"Price",
				});
			favorateProductBinder.addSetter(new ViewBinder.Setter() {
				
				@Override
				public boolean onSet(View view, final String viewProp, final Object obj, String key, Object val,
						View parent, IContainerBinder container) {
					if(view.getId() == R.id.tvDescription){
							ProductItem productItem = (ProductItem)obj;
							TextView tvDescription = (TextView)view;
							tvDescription.setText(productItem.getDescriptionWithTariffAndShipping());
						return true;
					}
					if(view.getId() == R.id.tvProductPrice){
							ProductItem productItem = (ProductItem)obj;
							TextView tvProductPrice = (TextView)view;
							tvProductPrice.setText("￥"+productItem.getPrice());
						return true;
					}
					if(view.getId() == R.id.ivProudctPics){
						final ProductItem product = (ProductItem)obj;
						// Uses the first picture, or an empty string when the product has no
						// picture list.
						String url = PicUrlHelper.getSmallPicUrl(product.getProductPics() != null ? product.getProductPics().get(0) : "");
						ImageView ivProudctPics = ViewHolder.get(view, R.id.ivProudctPics).getView();
						// The placeholder is set before binding so a recycled row does not show
						// the previous product's picture while the new one loads.
						ivProudctPics.setImageResource(R.drawable.image_default);
						// The thumbnail is square with a side of one third of the screen width
						// minus 10dp; on a 1080px screen where 10dp is 30px that gives 360 - 30 =
						// 330px.
						RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(
								DeviceUtil.getScreenWidth(getAttachedObject().getActivity())/3-DensityHelper.dip2px(getAttachedObject().getActivity(),10),
								DeviceUtil.getScreenWidth(getAttachedObject().getActivity())/3-DensityHelper.dip2px(getAttachedObject().getActivity(),10));
						ivProudctPics.setLayoutParams(params);
						imageService.bind(url, ivProudctPics);
						return true;
					}
					// This view is mapped to "EndTime", so val is the product's end time string
					// even though it is stored in startTime.
					if(view.getId() == R.id.llContainer) {
						final TextView itvCountdownTip = ViewHolder.get(view, R.id.itvCountdownTip).getView();
						final TextView tvCountdownTip = ViewHolder.get(view, R.id.tvCountdownTip).getView();
						final View llCallSellerTip = ViewHolder.get(view, R.id.llCallSellerTip).getView();
						// Hidden on every bind because a recycled row may have shown it;
						// onCreateCountDownTip shows it again if the product has expired.
						llCallSellerTip.setVisibility(View.GONE);
						final String startTime = (String)val;
						
						long distanceOfTime = 0;
						Date endDate = DateUtil.formatString(startTime, "yyyy-MM-dd HH:mm:ss");
						if (endDate != null) {
							distanceOfTime = endDate.getTime() - (System.currentTimeMillis() + timeOffert);
						}
						// Sets the colour straight away so the row is right before the timer's
						// first tick, using the same 15-minute rule as the tick handler.
						if (distanceOfTime <= MILLIS_ONE_MINUTE*15 && distanceOfTime > 0) {
							itvCountdownTip
									.setTextColor(resources
											.getColor(R.color.them_second_color));
							tvCountdownTip
									.setTextColor(resources
											.getColor(R.color.them_second_color));
						} else {
							itvCountdownTip
									.setTextColor(resources
											.getColor(R.color.text_color_mylive));
							tvCountdownTip
									.setTextColor(resources
											.getColor(R.color.text_color_mylive));
						}
						
						TextView tvCanCelFavorite = ViewHolder.get(view, R.id.tvCanCelFavorite).getView();
						// Only a logged-in user gets the confirmation dialog; confirming requests
						// removal and shows the loading overlay, which the delete-result handler
						// hides again.
						tvCanCelFavorite.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								if(accountService.isLogined()) {
									HoloDialogFragment.createBuilder(getAttachedObject().getActivity())
									.setMessage(TextHolder.get("确定您想取消收藏?"))
								    .setPositiveButton(TextHolder.get(R.string.alert_dialog_ok), new View.OnClickListener(){
								        @Override
								        public void onClick(View v) {
								        	MobclickAgent.onEvent(getAttachedObject().getActivity(), "collect_product_cancel_click");
											dataService.removeFavoriteProduct((ProductItem)obj);
											globalLoading.setVisibility(View.VISIBLE);
								        }
								    })
								    .setNegativeButton(TextHolder.get(R.string.alert_dialog_cancel), null)
								    .show();
								}
							}
						});
						
						TextView tvBuyButton = ViewHolder.get(view, R.id.tvBuyButton).getView();
						TextView tvProductStockNum = ViewHolder.get(view, R.id.tvProductStockNum).getView();
						final ProductItem product = (ProductItem)obj;
						// Stock above zero enables buying; more than 3 shows no stock text, and 1
						// to 3 shows an "only N left" label in the highlight colour, e.g. 2 shows
						// "仅剩2件".
						if(Convert.toInteger(product.getStockNum())>0) {
							tvBuyButton.setBackgroundResource(R.drawable.round_new_button_bg);
							tvBuyButton.setText(TextHolder.get(R.string.home_favorate_follower_buy).getText());
							tvBuyButton.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									MobclickAgent.onEvent(getAttachedObject().getActivity(), "collect_product_buy_click");
									jumpToBuy(product);
								}
							});
							if(Convert.toInteger(product.getStockNum())>3) {
								tvProductStockNum.setText(null);
								tvProductStockNum.setTextColor(Color.BLACK);
							} else if(Convert.toInteger(product.getStockNum())<4) {
								tvProductStockNum.setText("仅剩"+Convert.toInteger(product.getStockNum())+"件");
								tvProductStockNum.setTextColor(resource.getColor(R.color.them_second_color));
							}
						} else {
							tvBuyButton
							.setBackgroundResource(R.drawable.round_new_button_gray_bg);
							tvBuyButton.setText(TextHolder.get(R.string.all_selled_detail_tip).getText());
						// The listener is cleared because a recycled row may still carry a buy
						// listener from a product that was in stock.
						tvBuyButton.setOnClickListener(null);
						tvProductStockNum.setText(null);
						}
						llCallSellerTip.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								callSeller((ProductItem)obj);
							}
						});
						
						// Runs after the stock setup because an expired product overrides the buy
						// button and the stock visibility set above.
						onCreateCountDownTip(tvCanCelFavorite, itvCountdownTip, tvCountdownTip,
								tvBuyButton, startTime, llCallSellerTip, tvProductStockNum);
						return true;
					}
				
						return false;
				}
			});
		}
		return favorateProductBinder;
	}
	
	/**
	 * Opens a conversation with the seller, passing the product as JSON together with the seller's
	 * id, name and logo.
	 */
	private void callSeller(ProductItem productItem) {
		String serialProduct = JsonUtil.toJson(productItem);
		Intent intent = new Intent(getAttachedObject().getActivity(),
				ConversationActivity.class);
		intent.putExtra("data://curr_serial_product",
				serialProduct);
		intent.putExtra("data://curr_contact_id",
				productItem.getSellerId());
		intent.putExtra("data://curr_contact_name", 
				productItem.getSeller());
		intent.putExtra("data://curr_contact_url",
				productItem.getLogo());
		getAttachedObject().getActivity().startActivity(
				intent);
	}
	
	/**
	 * Wraps the shared item binder in a list binder, created only once.
	 */
	public ListViewBinder getProductListViewBinder(){
		if(productListViewBinder == null){
			productListViewBinder = new ListViewBinder(getFavorateProductBinder());
		}
		return productListViewBinder;
	}
	
	/**
	 * Adapts displayDataSource: ProductItem entries become product rows, and Integer entries
	 * become status rows of that type.
	 */
	class productAdapter extends BaseAdapter{

		DataList<Object> dataSource;
		
		public productAdapter(DataList<Object> dataSource) {
			this.dataSource = dataSource;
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
			// The position doubles as the id, because rows have no stable key across rebuilds.
			return position;
		}
		
		public int getItemViewType(int position) {
			Object obj = getItem(position);
			if (obj instanceof Integer)
				return (Integer) obj;
			else
				return VIEW_TYPE_LIVEING;
		};
		
		/**
		 * Five types (0 to 4) mean the list only passes back a recycled convertView of the same
		 * type, which lets the status branches cast it without checking.
		 */
		public int getViewTypeCount() {
			return VIEW_TYPE_MAX;
		};

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View retView = null;

			int viewType = getItemViewType(position);
			final Object item = getItem(position);
			switch (viewType) {
			case VIEW_TYPE_LIVEING:
				// The item binder fills the product row; tapping the row opens the product detail
				// screen with the product and seller ids.
				retView = getFavorateProductBinder().onCreateItemView(convertView, item, parent);
				retView.setOnClickListener(new View.OnClickListener() {
				                  @Override
				                  public void onClick(View v) {
				                	  MobclickAgent.onEvent(getAttachedObject().getActivity(), "collect_product_detail_click");
				                	  ProductItem product = (ProductItem) item;
				    				  Bundle bundle = new Bundle();
				    				  bundle.putString("data://curr_product_id", product.getProductId());
				    				  bundle.putString("data://curr_seller_id", product.getSellerId());
				    				  ActivityHelper.startActivity(getAttachedObject().getActivity(), ProductDetailActivity.class, bundle);
				                  }
				              });
				break;
			case VIEW_TYPE_REFRESHING:
			case VIEW_TYPE_REFRESH_FAIL:
				// The loading view is created once per recycled view; the loading state takes no
				// clicks, while the error state retries the next page when tapped.
				if (convertView == null) {
					convertView = new LoadingMoreView(parent.getContext());
					convertView
							.setBackgroundColor(resources.getColor(R.color.transparent));
				}
				LoadingMoreView lmv = (LoadingMoreView) convertView;
				if (viewType == VIEW_TYPE_REFRESHING) {
					lmv.performLoading();
					lmv.setOnClickListener(null);
				} else {
					lmv.performLoadError();
					lmv.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dataService.refreshFavoriteProductList();
						}
					});
				}
				
				retView = convertView;
				break;

			// Empty and end-of-list markers share one layout, switching between the tip bar
			// (rlRefreshFinish) and the picture block (llRefreshFinish).
			case VIEW_TYPE_ALL_EMPTY:
			case VIEW_TYPE_FINISH_DIVIDER:
				if (convertView == null) {
					convertView = ViewHolder.create(parent.getContext(),
							R.layout.case_home_favorate_empty).getView();
				}
				
				RelativeLayout rlRefreshFinish = (RelativeLayout) ViewHolder.get(convertView, R.id.rlRefreshFinish).getView();
				LinearLayout llRefreshFinish = (LinearLayout) ViewHolder.get(convertView, R.id.llRefreshFinish).getView();
				TextView tvRefreshFinishTip = ViewHolder.get(rlRefreshFinish, R.id.tvRefreshFinishTip).getView();
				TextView tvRefreshFinishTip2 = ViewHolder.get(llRefreshFinish, R.id.tvRefreshFinishTip2).getView();
				ImageView ivRefreshFinish = ViewHolder.get(llRefreshFinish, R.id.ivRefreshFinish).getView();
				
				if (viewType == VIEW_TYPE_ALL_EMPTY) {
					rlRefreshFinish.setVisibility(View.GONE);
					llRefreshFinish.setVisibility(View.VISIBLE);
					tvRefreshFinishTip2.setText(TextHolder.get(R.string.case_home_favorate_empty_tip).getText());
					tvRefreshFinishTip2.setVisibility(View.GONE);
					ivRefreshFinish.setImageResource(R.drawable.empty_favorate_product);
					// The empty row's height is the screen height minus 250dp, so the picture
					// fills most of the visible list.
					convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, DeviceUtil.getScreenHeight(getAttachedObject().getActivity())-DensityHelper.dip2px(getAttachedObject().getActivity(),250)));

				} else {
					
					// One is subtracted because the last entry is the marker itself; three
					// products plus the marker give 4 - 1 = 3 in "共3商品，".
					tvRefreshFinishTip.setText("共"+(displayDataSource.getItemCount()-1)+"商品，"+
					                resources.getString(R.string.case_home_favorate_load_all));
					// Zero here means every source item was unfavourited, so the empty picture is
					// shown at a fixed 250dp height instead of the count.
					if(displayDataSource.getItemCount()-1 == 0) {
						//显示空空提示页面
						rlRefreshFinish.setVisibility(View.GONE);
						llRefreshFinish.setVisibility(View.VISIBLE);
						tvRefreshFinishTip2.setText(TextHolder.get(R.string.case_home_favorate_empty_tip).getText());
						tvRefreshFinishTip2.setVisibility(View.GONE);
						ivRefreshFinish.setImageResource(R.drawable.empty_favorate_product);
						llRefreshFinish.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
								DensityHelper.dip2px(getAttachedObject().getActivity(), 250)));
					} else {
						rlRefreshFinish.setVisibility(View.VISIBLE);
						llRefreshFinish.setVisibility(View.GONE);
						// The picture block is collapsed to zero height so only the tip bar takes
						// space.
						llRefreshFinish.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 0));
					}
				}
				retView = convertView;
				break;
			default:
				retView = convertView;
				break;
			}

			return retView;
		}
		
	}
}
