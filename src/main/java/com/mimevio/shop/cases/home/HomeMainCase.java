/*
 * Drives the home tab's fragment: it registers a home-container plug, loads banners, country
 * filters and a paged list of live sessions through the data service, and renders them in a
 * pull-to-refresh list. Results arrive as message-service messages whose handlers rebuild a flat
 * row list, displayDataSource, which mixes model objects with Integer row-type markers that
 * AllLiveAdapter maps to layouts. onAttach must run before the handlers can touch views; it wires
 * listeners, shows the loading screen and starts the first refresh. The refreshing flag, set when
 * a request starts and cleared by every result handler, keeps page requests from overlapping.
 */
package com.mimevio.shop.cases.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Scroller;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.momock.app.App;
import com.momock.app.Case;
import com.momock.app.ICase;
import com.momock.binder.IContainerBinder;
import com.momock.binder.IItemBinder;
import com.momock.binder.ItemBinder;
import com.momock.binder.ViewBinder.Setter;
import com.momock.binder.container.HorPlainListViewBinder;
import com.momock.binder.container.PlainGridViewBinder;
import com.momock.binder.container.ViewPagerBinder;
import com.momock.data.DataList;
import com.momock.data.Settings;
import com.momock.event.EventArgs;
import com.momock.event.IEventHandler;
import com.momock.event.ItemEventArgs;
import com.momock.holder.DialogHolder;
import com.momock.holder.FragmentHolder;
import com.momock.holder.TextHolder;
import com.momock.holder.ViewHolder;
import com.momock.holo.widgets.PagerSlidingTabStrip;
import com.momock.holo.widgets.PagerSlidingTabStrip.IOnIndicatorLineMoveDoneListenner;
import com.momock.holo.widgets.PagerSlidingTabStrip.IOntabViewItemOnclickListenner;
import com.momock.holo.widgets.PagerSlidingTabStrip.TabIconItemViews;
import com.momock.message.IMessageHandler;
import com.momock.message.Message;
import com.momock.outlet.IPlug;
import com.momock.service.IImageService;
import com.momock.service.IMessageService;
import com.momock.service.IRService;
import com.momock.service.IUITaskService;
import com.momock.util.FileHelper;
import com.momock.util.Logger;
import com.momock.util.SystemHelper;
import com.momock.widget.HorPlainListView;
import com.momock.widget.PlainGridView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.umeng.analytics.MobclickAgent;
import com.mimevio.shop.R;
import com.mimevio.shop.models.Banner;
import com.mimevio.shop.models.LiveFilter.CountryFilter;
import com.mimevio.shop.models.LiveFilter.KindFilter;
import com.mimevio.shop.models.LiveItem;
import com.mimevio.shop.models.ProductItem;
import com.mimevio.shop.outlet.HomeTabPlug;
import com.mimevio.shop.services.IAccountService;
import com.mimevio.shop.services.IConfigService;
import com.mimevio.shop.services.IDataService;
import com.mimevio.shop.ui.activity.AllComingsActivity;
import com.mimevio.shop.ui.activity.GeneralWebViewActivity;
import com.mimevio.shop.ui.activity.LoginActivity;
import com.mimevio.shop.ui.activity.ProductDetailActivity;
import com.mimevio.shop.ui.activity.ProductsByLiveActivity;
import com.mimevio.shop.ui.activity.RedPacketShareActivity;
import com.mimevio.shop.ui.activity.SellerHomeActivity;
import com.mimevio.shop.ui.activity.WapAppActivity;
import com.mimevio.shop.ui.view.LoadingMoreView;
import com.mimevio.shop.util.ActivityHelper;
import com.mimevio.shop.util.CountTimer;
import com.mimevio.shop.util.DateUtil;
import com.mimevio.shop.util.DensityHelper;
import com.mimevio.shop.util.GlobalUtil;
import com.mimevio.shop.util.JsonUtil;
import com.mimevio.shop.util.PicUrlHelper;
import com.mimevio.shop.widgets.CircleIndexIndicator;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class HomeMainCase extends Case<Fragment> {
	/**
	 * Plug shown in the home-container outlet; onCreate adds and activates it, and run reactivates
	 * it, so this single instance is the tab's identity.
	 */
	HomeTabPlug self = new HomeTabPlug(R.drawable.tab_home, R.drawable.tab_home_sel, R.string.tab_name_home,
			FragmentHolder.create(R.layout.case_home_main, this),HomeTabPlug.TYPE_HOME_MAIN);
	@Inject
	IUITaskService uiTask;
	@Inject
	IRService rService;
	@Inject
	Resources resources;
	@Inject
	IMessageService messageService;
	@Inject
	IConfigService configService;
	PullToRefreshListView lvAllLivings;
	View globalLoading;
	AllLiveAdapter adapter;
	DataList<Object> displayDataSource;
	ViewPagerBinder vpLivingsBinder;
	ItemBinder vpBannerItemBinder;
	ViewPagerBinder vpBannerBinder;
	View rlAreaFilterButton;
	View rlKindFilterButton;
	View llFilterContainer;
	RelativeLayout rela_redPacket;
	ProgressBar progressBar_redPacket;
	
	RelativeLayout rela_redPacketPrompt;
	ImageView img_triangleArrow;
	@Inject 
	Settings settings;
	@Inject
	IImageService imageService;
	@Inject
	IAccountService accountService;
	@Inject
	IDataService dataService;
	CountTimer switchTimer;
	/**
	 * Countdown timers started for list rows, cancelled when the case detaches.
	 */
	List<CountTimer> countTimers = new ArrayList<CountTimer>();
	/**
	 * Weak reference to the pager currently driven by switchTimer; comparing against it lets
	 * setViewPagerAutoSwitch skip rebinding the same pager on every getView.
	 */
	WeakReference<ViewPager> viewpagerRef;
	/**
	 * Weak reference to the favourite button last tapped; the favourite result handlers read it to
	 * animate that button once the server answers.
	 */
	WeakReference<View> favorateButtonView;
	/**
	 * True while a refresh or next-page request is outstanding; the last-item-visible listener
	 * only asks for more when it is false, and every result handler resets it.
	 */
	boolean refreshing = false;
	String currKindId;
	String currCountryId;
	String currCountryName;//存储当前选中的国家名称
	String serverTime;
	/**
	 * Milliseconds to add to the device clock to get server time, set by onSetTimeOffset whenever
	 * a page of livings arrives.
	 */
	long timeOffset;
	private final int MILLIS_ONE_HOUR = 60 * 60 * 1000;
	private final int MILLIS_ONE_MINUTE = 1 * 60 * 1000;
	/**
	 * Row-type markers stored as Integers in displayDataSource; getItemViewType returns them
	 * unchanged, so each must stay below VIEW_TYPE_MAX (9) for the list to accept it as a view
	 * type.
	 */
	final int VIEW_TYPE_VIEWPAGER_LIVINGS = 0;
	final int VIEW_TYPE_LIVEING = 1;
	final int VIEW_TYPE_REFRESHING = 2;
	final int VIEW_TYPE_REFRESH_FAIL = 3;
	final int VIEW_TYPE_COUNTRY_FILTER_EMPTY = 4;
	final int VIEW_TYPE_ALL_EMPTY = 5;
	final int VIEW_TYPE_FINSIH_DIVIDER = 6;
	final int VIEW_TYPE_COMMING_JUMP = 7;
	final int VIEW_TYPE_VIEWPAGER_BANNERS = 8;
	final int VIEW_TYPE_MAX = 9;

	PagerSlidingTabStrip.TabIconItemViews tabIconItemViews;
	PagerSlidingTabStrip tabs;
	PopupWindow currPopupWindow;

	public HomeMainCase(ICase<?> parent) {
		super(parent);
	}
 
	@Override
	public void onCreate() {

		getOutlet("outlet://home-container").addPlug(self);
		getOutlet("outlet://home-container").setActivePlug(self);
		// When the country list arrives, rebuild the country tabs and refresh the live-count line
		// for the currently selected country index.
		messageService.addHandler("msg://countryarea_loaed", new IMessageHandler() {
			@Override
			public void process(Object sender, Message msg) {
				showAreaFilter();

				if (dataService.getFilterCountries() != null) {
					tv_liveInfo.setText("有" + countryFilterList.get(currCountryIndex).getInProgressActivityCount()
							+ "场直播正在进行:" + countryFilterList.get(currCountryIndex).getCountryGroupDesc());
				}

			}
		});

		// Step one of a refresh: the live ids are loaded. Null data means success, so the first
		// page of livings is requested; otherwise the data is an error text and a retry dialog is
		// shown.
		messageService.addHandler("msg://all_livings_ids_loaded", new IMessageHandler() {
			@Override
			public void process(Object sender, Message msg) {
				if (isAttached()) {
					if (msg.getData() == null) {
						dataService.refreshAllLivings(currCountryId);
					} else {
						String message = (String) msg.getData();
						// An empty error text falls back to the generic error string so the dialog
						// never shows blank.
						if (message.length() <= 0) {
							message = TextHolder.get(R.string.general_error_tip).getText();
						}

						DialogHolder
								.create(null, TextHolder.get(message), TextHolder.get(R.string.alert_dialog_cancel),
										new IEventHandler<EventArgs>() {
											@Override
											public void process(Object sender, EventArgs args) {
												refreshing = false;
												lvAllLivings.onRefreshComplete();
											}
										}, TextHolder.get(R.string.alert_dialog_retry),
										new IEventHandler<EventArgs>() {
											@Override
											public void process(Object sender, EventArgs args) {
												// Retry repeats the id request with the same country
												// and kind, restarting the refresh sequence.
												dataService.getAllLivingIds(currCountryId, currKindId);
											}

										}).show(getAttachedObject().getActivity());
					}
				}

			}
		});
		// A page of livings loaded: the sender carries the server time string, used to resync
		// timeOffset before the rows (and their countdowns) are rebuilt.
		messageService.addHandler("msg://all_livings_loaded", new IMessageHandler() {
			@Override
			public void process(Object sender, Message msg) {
				if (isAttached()) {
					lvAllLivings.setVisibility(View.VISIBLE);
					// The filter container is hidden here but shown in the loaded-all handler, so
					// its visibility depends on which result message arrives first.
					llFilterContainer.setVisibility(View.GONE);
					globalLoading.setVisibility(View.GONE);

					lvAllLivings.onRefreshComplete();
					serverTime = (String) sender;
					onSetTimeOffset(serverTime);

					refreshing = false;
					if (msg.getData() == null) {
						onRefreshCompleted(false);
					} else {
						MobclickAgent.onEvent(getAttachedObject().getActivity(), "live_scroll_to_next_page");
						onRefreshCompleted(false);
					}
				}
			}

		});

		// The last page has arrived. On a first load the list is still hidden from onAttach, so it
		// and the filter container are revealed here.
		messageService.addHandler("msg://all_livings_loaded_all", new IMessageHandler() {
			@Override
			public void process(Object sender, Message msg) {
				if (isAttached()) {
					refreshing = false;

					if (lvAllLivings.getVisibility() == View.GONE) {
						lvAllLivings.setVisibility(View.VISIBLE);
						llFilterContainer.setVisibility(View.VISIBLE);
						globalLoading.setVisibility(View.GONE);
					}

					lvAllLivings.onRefreshComplete();
					// With at least one living, rebuild normally so the finish divider and
					// upcoming-shows link are appended.
					if (dataService.getAllLivings() != null && dataService.getAllLivings().getItemCount() != 0) {
						onRefreshCompleted(false);
					} else {
						// No livings while a country but no kind is selected: show the
						// country-specific empty row instead, defaulting the name to the
						// all-countries label if none was stored.
						if (currCountryId != null && currKindId == null) {
							if (currCountryName == null) {
								currCountryName = TextHolder.get(R.string.country_filter_all).getText();
							}
							showCountryFilterEmptyView(currCountryName);
						} else {
							onRefreshCompleted(false);
						}
					}
				}
			}
		});

		// Request failure: end the pull animation, clear the in-flight flag and rebuild with a
		// failure footer, then toast the server text or the generic error.
		messageService.addHandler("msg://all_livings_fail", new IMessageHandler() {
			@Override
			public void process(Object sender, Message msg) {
				if (isAttached()) {
					lvAllLivings.onRefreshComplete();
					refreshing = false;
					onRefreshCompleted(true);
					String message = TextHolder.get(R.string.general_error_tip).getText();
					if (msg.getData() != null) {
						message = (String) msg.getData();
					}
					GlobalUtil.shortToast(getAttachedObject().getActivity(), message);
				}
			}
		});

		// Favourite added successfully (null data): mark the LiveItem from the sender as favourite
		// and spin the tapped button.
		messageService.addHandler("msg://add_live_to_favorates", new IMessageHandler() {
			@Override
			public void process(Object sender, Message msg) {
				if (isAttached()) {
					if (msg.getData() == null) {
						final LiveItem liveItem = (LiveItem) sender;
						liveItem.setFav(true);
						if (favorateButtonView.get() != null) {
							final View v = favorateButtonView.get();
							// Spins the button 360 degrees on the Y axis over 1000 ms, disabled
							// meanwhile so it cannot be tapped twice; on end, notifyDataSetChanged
							// rebinds the row so the icon, text and click handler match the new
							// state.
							ViewPropertyAnimator.animate(v).setDuration(1000).rotationYBy(360)
									.setListener(new Animator.AnimatorListener() {

										@Override
										public void onAnimationStart(Animator arg0) {
											v.setEnabled(false);
										}

										@Override
										public void onAnimationRepeat(Animator arg0) {

										}

										@Override
										public void onAnimationEnd(Animator arg0) {
											v.setEnabled(true);
											adapter.notifyDataSetChanged();
										}

										@Override
										public void onAnimationCancel(Animator arg0) {

										}
									}).start();
						}
					}

				}
			}
		});

		// Mirror of the add handler: clears the favourite flag on success and plays the same spin
		// before rebinding the row.
		messageService.addHandler("msg://remove_live_from_favorates", new IMessageHandler() {
			@Override
			public void process(Object sender, Message msg) {
				if (isAttached()) {
					if (msg.getData() == null) {
						final LiveItem liveItem = (LiveItem) sender;
						liveItem.setFav(false);
						if (favorateButtonView.get() != null) {
							final View v = favorateButtonView.get();
							ViewPropertyAnimator.animate(v).setDuration(1000).rotationYBy(360)
									.setListener(new Animator.AnimatorListener() {

										@Override
										public void onAnimationStart(Animator arg0) {
											v.setEnabled(false);
										}

										@Override
										public void onAnimationRepeat(Animator arg0) {

										}

										@Override
										public void onAnimationEnd(Animator arg0) {
											v.setEnabled(true);
											adapter.notifyDataSetChanged();
										}

										@Override
										public void onAnimationCancel(Animator arg0) {

										}
									}).start();
						}
					}

				}
			}
		});

	}

	/**
	 * Rebuilds displayDataSource from the data service. Example: banners enabled with 2 banners, 2
	 * livings, all pages loaded gives [8, live, live, 6, 7]; same data mid-paging gives [8, live,
	 * live, 2], or [8, live, live, 3] when failed is true.
	 */
	private void onRefreshCompleted(boolean failed) {

		if (displayDataSource == null) {
			displayDataSource = new DataList<Object>();
		}

		// The batch bracket groups the clear and all adds into one change instead of one per item.
		displayDataSource.beginBatchChange();
		displayDataSource.removeAllItems();
		// 判断是否需要添加广告
		if (configService.isBannerVisiable() && dataService.isBannerReady()) {
			if (dataService.getBanners() != null && dataService.getBanners().getItemCount() > 0)
				displayDataSource.addItem(VIEW_TYPE_VIEWPAGER_BANNERS);
		}

		if (dataService.getAllLivings() != null) {
			for (int i = 0; i < dataService.getAllLivings().getItemCount(); i++) {
				displayDataSource.addItem(dataService.getAllLivings().getItem(i));
			}
		}

		// Footer choice: once everything is loaded, an empty result gets the all-empty tip,
		// otherwise the finish divider plus the upcoming-shows link; mid-paging, a loading or a
		// retry footer depending on failed.
		if (dataService.isAllLivingLoaded()) {
			if (dataService.getAllLivings() != null && dataService.getAllLivings().getItemCount() == 0) {
				displayDataSource.addItem(VIEW_TYPE_ALL_EMPTY);
			} else {
				displayDataSource.addItem(VIEW_TYPE_FINSIH_DIVIDER);
				displayDataSource.addItem(VIEW_TYPE_COMMING_JUMP);
			}
		} else {
			if (failed) {
				displayDataSource.addItem(VIEW_TYPE_REFRESH_FAIL);
			} else {
				displayDataSource.addItem(VIEW_TYPE_REFRESHING);
			}
		}

		displayDataSource.endBatchChange();

		// The adapter is created and attached the first time; later calls only notify, since it
		// keeps a reference to the same displayDataSource object.
		if (adapter != null && lvAllLivings.getRefreshableView().getAdapter() != null) {

			adapter.notifyDataSetChanged();

		} else {
			adapter = new AllLiveAdapter(displayDataSource);
			lvAllLivings.setAdapter(adapter);
		}
	}

	/**
	 * Starts a full refresh: marks a request in flight, optionally reloads banners, reloads
	 * country filters, then asks for live ids, whose result message triggers the page load.
	 */
	private void refreshData() {
		refreshing = true;
		if (configService.isBannerVisiable()) {
			dataService.loadBanners();
		}

		dataService.refreshCountriesFilter();
		Log.v("Refreshing",
				"开始刷新数据 in refreshData" + "   currCountryName=" + currCountryName + "  currCountryId" + currCountryId);
		dataService.getAllLivingIds(currCountryId, currKindId);
	}

	/**
	 * Lazily builds the banner pager binder and its click routing; the same binder is reused for
	 * every banner row.
	 */
	private ViewPagerBinder getViewPagerBannerBinder() {

		if (vpBannerBinder == null) {
			vpBannerBinder = new ViewPagerBinder(new IItemBinder() {
				@Override
				public View onCreateItemView(View convertView, Object item, IContainerBinder container) {
					final Banner banner = (Banner) item;
					if (convertView == null) {
						convertView = ViewHolder.create(parent, R.layout.item_main_case_banner).getView();
					}
					View vpLivingView = ViewHolder.get(convertView, R.id.incVpLivingView).getView();
					ImageView ivHomeBannerView = (ImageView) ViewHolder.get(convertView, R.id.ivHomeBannerView)
							.getView();

					if (convertView != null) {
						// Type 6 banners render a live-session card via getVpBannerItemBinder; all
						// other types show only the banner picture.
						if (banner.type == 6) {

							ivHomeBannerView.setVisibility(View.GONE);
							vpLivingView.setVisibility(View.VISIBLE);

							if (banner.liveMode != null) {
								// The banner's position selects a background resource named
								// "bannerbg" plus index+1, e.g. the third banner asks for
								// "bannerbg3", falling back to the default living background.
								int index = dataService.getBanners().indexOf(banner);

								// 设置各个背景
								vpLivingView.setBackgroundResource(rService.getDrawable("bannerbg" + (index + 1),
										R.drawable.viewpager_living_bg));

								getVpBannerItemBinder().bind(vpLivingView, banner.liveMode);

							}

						} else {
							ivHomeBannerView.setVisibility(View.VISIBLE);
							vpLivingView.setVisibility(View.GONE);
							imageService.bind(banner.picUrl, ivHomeBannerView);
						}

					}
					return convertView;
				}
			});

			vpBannerBinder.getItemClickedEvent().addEventHandler(new IEventHandler<ItemEventArgs>() {
				@Override
				public void process(Object sender, ItemEventArgs args) {
					MobclickAgent.onEvent(getAttachedObject().getActivity(), "home_banner_click");

					Banner banner = (Banner) args.getItem();

					// Routes the tap by banner type: 1 and 6 open a live session, 2 opens a URL, 3
					// a product, 4 a seller shop, 5 switches tabs; any other type does nothing.
					switch (banner.type) {
					case 1:// 跳转到直播
						LiveItem living = new LiveItem();
						living.setSellerId(banner.sellerMode.sellerId);
						living.setActivityId(banner.liveMode.getActivityId());

						Bundle extras = new Bundle();
						extras.putSerializable("data://curr_live_info", living);
						ActivityHelper.startActivity(getAttachedObject().getActivity(),
								ProductsByLiveActivity.class, extras);
						break;
					case 2:// 跳转到url
						// URLs whose path ends in discover/detail open in WapAppActivity with
						// title and topic taken from the query string; all others open in the
						// general web view with sharing enabled.
						Uri uri = Uri.parse(banner.url);

						// discover/detail 页面用 WapAppActivity 打开
						if (uri.getPath().endsWith("discover/detail")) {
							Intent intent = new Intent(getAttachedObject().getActivity(),
									WapAppActivity.class);
							intent.putExtra("data://curr_web_app_url", banner.url);
							intent.putExtra("data://curr_web_app_title", uri.getQueryParameter("title"));
							intent.putExtra("data://curr_web_app_share_pic", banner.sharePic);
							intent.putExtra("data://curr_webapp_comment_type", 0);
							intent.putExtra("data://curr_webapp_comment_id", uri.getQueryParameter("topic"));

							getAttachedObject().getActivity().startActivity(intent);

						} else {// 跳去其他web页面

							extras = new Bundle();
							extras.putString("extra://curr_url", banner.url);
							extras.putBoolean("extra://can_share", true);
							extras.putString("extra://share_pic_url", banner.sharePic);

							ActivityHelper.startActivity(getAttachedObject().getActivity(),
									GeneralWebViewActivity.class, extras);

						}
						break;
					case 3:// 跳转到具体商品
						extras = new Bundle();
						extras.putString("data://curr_seller_id", banner.sellerMode.sellerId);
						extras.putString("data://curr_product_id", banner.productMode.productId);
						ActivityHelper.startActivity(getAttachedObject().getActivity(),
								ProductDetailActivity.class, extras);
						break;
					case 4:// 跳转到具体美店
						// The seller id is passed through the app-wide data set rather than intent
						// extras, so SellerHomeActivity reads it from there.
						App.get().getDataSet().setData("data://curr_seller_id", banner.sellerId);
						ActivityHelper.startActivity(getAttachedObject().getActivity(), SellerHomeActivity.class);
						break;
					case 5:// 跳转到具体某一个tab
						// Stores the sub-tab index in the app data set, then activates the outlet
						// plug at tabInfo.tabIndex.
						App.get().getDataSet().setData("data://sub_tab_index", banner.tabInfo.subTabIndex);
						getOutlet("outlet://home-container").setActivePlug(
								(IPlug) getOutlet("outlet://home-container").getPlugs().getItem(banner.tabInfo.tabIndex));

						break;
					case 6:// 跳转到指定的直播

						// Type 6 needs liveMode for the activity id; without it the tap is
						// ignored.
						if (banner.liveMode != null) {
							living = new LiveItem();
							living.setSellerId(banner.sellerMode.sellerId);
							living.setActivityId(banner.liveMode.getActivityId());

							extras = new Bundle();
							extras.putSerializable("data://curr_live_info", living);
							ActivityHelper.startActivity(getAttachedObject().getActivity(),
									ProductsByLiveActivity.class, extras);
						}
						break;
					}

				}

			});
		}

		return vpBannerBinder;
	}

	// 获取本地商品种类的filter

	List<KindFilter> nativeKinds;
	List<CountryFilter> nativeCountries;

	/**
	 * Parses filterKinds.json from assets into KindFilter objects once; on any error the cache
	 * stays null, so the next call tries again. The stream is closed in finally whether or not
	 * parsing succeeded.
	 */
	private List<KindFilter> getNativeKindsFilter() {
		if (nativeKinds == null) {
			InputStream is = null;

			try {
				is = resources.getAssets().open("filterKinds.json");
				String allKindsJson = FileHelper.readText(is);
				if (allKindsJson != null) {
					JsonParser parser = new JsonParser();
					JsonArray jsonArray = parser.parse(allKindsJson).getAsJsonArray();

					nativeKinds = JsonUtil.fromJsonToList(jsonArray, KindFilter.class);
				}

			} catch (Exception e) {
				Logger.error(e);
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						Logger.error(e);
					}
				}
			}

		}
		return nativeKinds;
	}

	/**
	 * Binds live-session fields to the card used inside type 6 banners and the livings pager; keys
	 * in the string array pair by position with view ids, e.g. "EndTime" with
	 * llCountdownTipContainer.
	 */
	private ItemBinder getVpBannerItemBinder() {
		if (vpBannerItemBinder == null) {
			vpBannerItemBinder = new ItemBinder(R.layout.item_vp_living, new int[] { R.id.ivLiveIcon,
					R.id.ivCountryFlag, R.id.tvCountry, R.id.tvLiveDesc, R.id.tvShopAddress, R.id.tvLiveBrands,
					R.id.plvLiveKinds, R.id.llCountdownTipContainer, R.id.tvSellerName }, new String[] {
					"ActivityPicture", "Flag", "Country", "ActivityName", "ShopAddress", "CombineBrands",
					"CategoryList", "EndTime", "Seller" });
			vpBannerItemBinder.addSetter(new Setter() {
				@Override
				public boolean onSet(android.view.View view, String viewProp, Object obj, String key, Object val,
						View parent, IContainerBinder container) {
					boolean result = false;

					// Sizes the description to two text lines plus 4 dp; with a 40 px line height
					// at density 2 that is 80 + 8 = 88 px. The result stays false here, so this
					// view is not reported as handled.
					if (view.getId() == R.id.tvLiveDesc) {
						TextView tvLiveDesc = (TextView) view;
						RelativeLayout.LayoutParams layoutParams = (LayoutParams) tvLiveDesc.getLayoutParams();
						if (layoutParams != null) {
							int i = tvLiveDesc.getLineHeight() * 2;
							layoutParams.height = DensityHelper.dip2px(getAttachedObject().getActivity(), 4) + i;
						} else {
							tvLiveDesc.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DensityHelper
									.dip2px(getAttachedObject().getActivity(), 4) + tvLiveDesc.getLineHeight() * 2));
						}
					}

					// Keeps only bundled categories whose id appears in the server list, in
					// bundled order; a server id listed twice adds that category twice.
					if (view.getId() == R.id.plvLiveKinds) {											
						List<KindFilter> serverKinds=(List<KindFilter>) val;
						DataList<KindFilter> datas = new DataList<KindFilter>();
						for (KindFilter nativeKind:getNativeKindsFilter()) {
							for(KindFilter serverKind:serverKinds){
								if(serverKind.getCategoryId().equals(nativeKind.getCategoryId())){
									datas.addItem(nativeKind);
								}
							}
						}
						HorPlainListView plvKinds = (HorPlainListView) view;
						getVpLivingKindsBinder().bind(plvKinds, datas, true);

						result = true;

					} else if (view.getId() == R.id.llCountdownTipContainer) {

						TextView tvCountdownTip = (TextView) ViewHolder.get(view, R.id.tvCountdownTip).getView();
						// Shows a static hours:minutes remaining string computed once from
						// EndTime; unlike list rows, the card gets no ticking timer.
						Date endDate = DateUtil.formatString((String) val, "yyyy-MM-dd HH:mm:ss");
						long distanceOfTime = endDate.getTime() - new Date().getTime() - timeOffset;

						tvCountdownTip.setText(getLiveLeftTime(distanceOfTime));

						result = true;
					}
					return result;
				}

			});
		}
		return vpBannerItemBinder;
	}

	/**
	 * Pager binder for a DataList of livings, reusing the banner card binder for each page;
	 * tapping a page opens that live session.
	 */
	private ViewPagerBinder getViewPagerLivingsBinder() {
		if (vpLivingsBinder == null) {
			vpLivingsBinder = new ViewPagerBinder(getVpBannerItemBinder());
			vpLivingsBinder.getItemClickedEvent().addEventHandler(new IEventHandler<ItemEventArgs>() {
				@Override
				public void process(Object sender, ItemEventArgs args) {
					MobclickAgent.onEvent(getAttachedObject().getActivity(), "home_recommend_scroll");

					LiveItem livingShow = (LiveItem) args.getItem();
					Bundle extras = new Bundle();
					extras.putSerializable("data://curr_live_info", livingShow);
					ActivityHelper.startActivity(getAttachedObject().getActivity(),
							ProductsByLiveActivity.class, extras);
				}

			});
		}
		return vpLivingsBinder;
	}

	/**
	 * Formats milliseconds as zero-padded hours:minutes, or the ended label when negative.
	 * Example: 5,430,000 ms gives 1 hour and 1,830,000 / 60,000 = 30 minutes, so "01:30"; 100
	 * hours gives "100:00" since only values below 10 are padded.
	 */
	private String getLiveLeftTime(long distanceOfTime) {

		String s;
		if (distanceOfTime < 0) {
			s = "已结束";
		} else {
			long hour = distanceOfTime / MILLIS_ONE_HOUR;
			long minute = (distanceOfTime % MILLIS_ONE_HOUR) / MILLIS_ONE_MINUTE;
			s = (((hour < 10) ? "0" + hour : hour + "") + ":" + ((minute < 10) ? "0" + minute : minute + ""));
		}
		return s;
	}

	/**
	 * Grid binder for a live row's product preview pictures; each cell is sized once when its view
	 * is created.
	 */
	private PlainGridViewBinder getProductPicBinder() {
		if (previewPicsBinder == null) {
			previewPicsBinder = new PlainGridViewBinder(new IItemBinder() {

				@Override
				public View onCreateItemView(View convertView, Object item, IContainerBinder container) {
					if (convertView == null) {
						convertView = ViewHolder
								.create(getAttachedObject().getActivity(), R.layout.item_living_product_pic).getView();

						View rlPicContainer = ViewHolder.get(convertView, R.id.rlPicContainer).getView();
						// Cell height is a third of the screen width minus 5 dp, e.g. 1080 / 3 −
						// 15 = 345 px at density 3, so three cells sit roughly square across the
						// row.
						LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
								(SystemHelper.getScreenWidth(getAttachedObject().getActivity()) / 3)
										- DensityHelper.dip2px(getAttachedObject().getActivity(), 5));
						rlPicContainer.setLayoutParams(params);
					}

					ProductItem productItem = (ProductItem) item;

					// Only the first picture of each product is shown, loaded at its small size
					// over a default placeholder so a recycled cell does not flash the old image.
					String picUrl = (String) productItem.getProductPics().get(0);
					ImageView ivPreivewPic = (ImageView) ViewHolder.get(convertView, R.id.ivPreivewPic).getView();
					ivPreivewPic.setImageResource(R.drawable.image_default);
					imageService.bind(PicUrlHelper.getSmallPicUrl(picUrl), ivPreivewPic);

					TextView tvPrice = (TextView) ViewHolder.get(convertView, R.id.tvPrice).getView();
					tvPrice.setText("￥" + productItem.getPrice());

					return convertView;
				}

			});
		}
		return previewPicsBinder;
	}

	HorPlainListViewBinder vpKindBinder;

	/**
	 * Category strip binder for cards on a dark background: both the icon glyph and name get a
	 * translucent white colour.
	 */
	private HorPlainListViewBinder getVpLivingKindsBinder() {
		if (vpKindBinder == null) {
			ItemBinder binder = new ItemBinder(R.layout.item_all_living_kind, new int[] { R.id.itvKindIcon,
					R.id.tvKindName }, new String[] { "IconUrl", "CategoryName" });
			binder.addSetter(new Setter() {
				@Override
				public boolean onSet(android.view.View view, String viewProp, Object obj, String key, Object val,
						View parent, IContainerBinder container) {
					boolean result = false;

					if (view.getId() == R.id.tvKindName) {
						TextView tvKindName = (TextView) view;
						tvKindName.setTextColor(Color.parseColor("#99ffffff"));

					} else if (view.getId() == R.id.itvKindIcon) {
						String iconUri = (String) val;
						TextView itvKindIcon = (TextView) view;

						itvKindIcon.setTextColor(Color.parseColor("#99ffffff"));
						// The icon is an icon-font glyph looked up as the string resource
						// "icon_font_kind_" plus the category's IconUrl value.
						itvKindIcon.setText(rService.getString("icon_font_kind_" + iconUri));
						result = true;
					}
					return result;
				}

			});
			vpKindBinder = new HorPlainListViewBinder(binder);
		}
		return vpKindBinder;
	}

	HorPlainListViewBinder lvKindBinder;
	PlainGridViewBinder previewPicsBinder;

	/**
	 * Category strip binder for ordinary list rows; same glyph lookup as getVpLivingsKindsBinder
	 * but keeps the layout's text colours.
	 */
	private HorPlainListViewBinder getAllLivingsKindsBinder() {
		if (lvKindBinder == null) {
			ItemBinder binder = new ItemBinder(R.layout.item_all_living_kind, new int[] { R.id.itvKindIcon,
					R.id.tvKindName }, new String[] { "IconUrl", "CategoryName" });
			binder.addSetter(new Setter() {
				@Override
				public boolean onSet(android.view.View view, String viewProp, Object obj, String key, Object val,
						View parent, IContainerBinder container) {
					boolean result = false;

					if (view.getId() == R.id.itvKindIcon) {
						String iconUri = (String) val;
						TextView itvKindIcon = (TextView) view;

						itvKindIcon.setText(rService.getString("icon_font_kind_" + iconUri));
						result = true;
					}
					return result;
				}

			});
			lvKindBinder = new HorPlainListViewBinder(binder);
		}
		return lvKindBinder;
	}

	/**
	 * Sets timeOffset to server time minus device time. Example: server says 10:00:05 while the
	 * device reads 10:00:00, giving +5000 ms; a null server time gives roughly zero.
	 */
	private void onSetTimeOffset(String serverTime) {
		timeOffset = 0;

		Date serverDate;
		if (serverTime != null) {
			serverDate = DateUtil.formatString(serverTime, "yyyy-MM-dd HH:mm:ss");
		} else {
			serverDate = new Date();
		}
		timeOffset = serverDate.getTime() - System.currentTimeMillis();
	}

	/**
	 * Starts a countdown in a list row. A recycled row keeps its previous timer in the text view's
	 * tag, which is cancelled first so two timers never write to the same view.
	 */
	private void onCreateCountDownTip(final TextView tvCountdownTip, final TextView itvCountdownTip,
			String startTime) {
		if (tvCountdownTip.getTag() != null) {
			CountTimer countTimer = (CountTimer) tvCountdownTip.getTag();
			countTimer.cancel();
			countTimers.remove(countTimer);
		}
		Date endDate = DateUtil.formatString(startTime, "yyyy-MM-dd HH:mm:ss");
		// Remaining time is the end time minus the device clock shifted by timeOffset.
		long distanceOfTime = endDate.getTime() - (System.currentTimeMillis() + timeOffset);

		// Anything not more than one second away is shown as ended immediately rather than
		// starting a timer.
		if (distanceOfTime > 1000) {
			// Ticks every 10 seconds, enough for a display that only shows hours and minutes.
			CountTimer countTimer = new CountTimer(distanceOfTime, 10000);
			countTimer.getOnTickEvent().addEventHandler(new IEventHandler<EventArgs>() {
				@Override
				public void process(Object sender, EventArgs args) {
					long millisUntilFinished = (Long) sender;
					// Within 30 minutes (1,800,000 ms) of the end both texts switch to the theme
					// colour; otherwise they use the grey text colour.
					if (millisUntilFinished <= 1800000) {
						itvCountdownTip.setTextColor(resources.getColor(R.color.theme_main_color));
						tvCountdownTip.setTextColor(resources.getColor(R.color.theme_main_color));

					} else {
						itvCountdownTip.setTextColor(resources.getColor(R.color.text_color_normal_gary));
						tvCountdownTip.setTextColor(resources.getColor(R.color.text_color_normal_gary));
					}

					long hour = millisUntilFinished / MILLIS_ONE_HOUR;
					long minute = (millisUntilFinished % MILLIS_ONE_HOUR) / MILLIS_ONE_MINUTE;
					tvCountdownTip.setText(((hour < 10) ? "0" + hour : hour + "") + ":"
							+ ((minute < 10) ? "0" + minute : minute + ""));

				}

			});
			countTimer.getOnFinishEvent().addEventHandler(new IEventHandler<EventArgs>() {
				@Override
				public void process(Object sender, EventArgs args) {
					tvCountdownTip.setText("00:00");
				}

			});
			// Storing the timer in the tag is what lets the next bind of this row find and cancel
			// it.
			tvCountdownTip.setTag(countTimer);
			countTimers.add(countTimer);
			countTimer.start();
		} else {
			tvCountdownTip.setText("已结束");
		}
	}

	ItemBinder livingItemBinder;

	/**
	 * Builds the binder for a live list row; keys pair by position with the view ids, and the
	 * setter below handles favourites, categories, preview pictures and countdown itself.
	 */
	public ItemBinder getLivingItemBinder() {

		if (livingItemBinder == null) {

			livingItemBinder = new ItemBinder(R.layout.item_all_living, new int[] { R.id.ivLiveIcon,
					R.id.tvShopDesc, R.id.ivCountryFlag, R.id.tvCountry, R.id.tvShopAddress, R.id.tvLiveDesc,
					R.id.rlFavorateStateTip, R.id.tvLiveBrands, R.id.plvLiveKinds, R.id.gvPreviewPics,
					R.id.ivSellerIcon, R.id.tvSellerName, R.id.llCountdownTipContainer }, new String[] {
					"ActivityPicture", "ActivityName", "Flag", "Country", "ShopAddress", "ActivityInfo", "IsFav",
					"CombineBrands", "CategoryList", "ProductPics", "SellerLogo", "Seller", "EndTime" });

			livingItemBinder.addSetter(new Setter() {
				@Override
				public boolean onSet(android.view.View view, String viewProp, Object obj, String key, Object val,
						View parent, IContainerBinder container) {
					boolean result = false;
					// Draws the favourite state and installs a click handler matching it: a
					// favourite row offers removal, another row offers adding, or the login screen
					// when logged out.
					if (view.getId() == R.id.rlFavorateStateTip) {
						final LiveItem living = (LiveItem) obj;
						ImageView ivFavorateStateTip = (ImageView) ViewHolder.get(view, R.id.ivFavorateStateTip)
								.getView();
						TextView tvFavorateStateTip = (TextView) ViewHolder.get(view, R.id.tvFavorateStateTip)
								.getView();
						if (living.isFav()) {
							ivFavorateStateTip.setImageResource(R.drawable.tab_favorate_sel);
							tvFavorateStateTip.setTextColor(resources.getColor(R.color.theme_main_color));
							tvFavorateStateTip.setText("已收藏");
							view.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									if (accountService.isLogined()) {
										MobclickAgent.onEvent(getAttachedObject().getActivity(),
												"home_live_collect_click");

										// Remember the tapped view so the favourite result handler
										// can animate it when the answer arrives.
										favorateButtonView = new WeakReference<View>(v);
										dataService.removeLiveFromFavorate(living);
									}
								}
							});

						} else {
							ivFavorateStateTip.setImageResource(R.drawable.tab_favorate);
							tvFavorateStateTip.setTextColor(resources.getColor(R.color.text_color_normal_gary));
							tvFavorateStateTip.setText("收藏");

							view.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									MobclickAgent.onEvent(getAttachedObject().getActivity(),
											"home_live_collect_click");
									if (accountService.isLogined()) {
										favorateButtonView = new WeakReference<View>(v);
										dataService.addLiveToFavorate(living);
									} else {
										login4Favorate();

									}
								}
							});

						}

						result = true;
					} else if (view.getId() == R.id.plvLiveKinds) {
						List<KindFilter> serverKinds=(List<KindFilter>) val;
						DataList<KindFilter> datas = new DataList<KindFilter>();
						for (KindFilter nativeKind:getNativeKindsFilter()) {
							for(KindFilter serverKind:serverKinds){
								if(serverKind.getCategoryId().equals(nativeKind.getCategoryId())){
									datas.addItem(nativeKind);
								}
							}
						}
					
						HorPlainListView plvKinds = (HorPlainListView) view;
						getAllLivingsKindsBinder().bind(plvKinds, datas, true);						

						result = true;
					} else if (view.getId() == R.id.gvPreviewPics) {
						PlainGridView gvPreviewPics = (PlainGridView) view;
						gvPreviewPics.setNumColumns(3);
						final LiveItem living = (LiveItem) obj;
						// 最多显示 3 张预览图
						int previewCount = Math.min(3, living.getProductItems().size());
						getProductPicBinder().bind(gvPreviewPics, new DataList<ProductItem>(
								living.getProductItems().subList(0, previewCount)), true);
						result = true;

					} else if (view.getId() == R.id.llCountdownTipContainer) {
						TextView itvCountdownTip = (TextView) ViewHolder.get(view, R.id.itvCountdownTip).getView();
						TextView tvCountdownTip = (TextView) ViewHolder.get(view, R.id.tvCountdownTip).getView();
						String startTime = (String) val;
						onCreateCountDownTip(tvCountdownTip, itvCountdownTip, startTime);

						result = true;

					}
					return result;
				}

			});
		}
		return livingItemBinder;
	}

	private void login4Favorate() {
		Context context = getAttachedObject().getActivity();
		ActivityHelper.startActivity(context, LoginActivity.class);

	}

	/**
	 * Replaces every row with the single country-empty marker; the adapter must already exist,
	 * which holds after the first rebuild.
	 */
	private void showCountryFilterEmptyView(String countryName) {
		displayDataSource.removeAllItems();
		displayDataSource.addItem(VIEW_TYPE_COUNTRY_FILTER_EMPTY);

		adapter.notifyDataSetChanged();

	}

	@Override
	public void onAttach(Fragment target) {
		final WeakReference<Fragment> targetRef = new WeakReference<Fragment>(target);
		lvAllLivings = (PullToRefreshListView) ViewHolder.get(targetRef.get(), R.id.lvAllLivings).getView();
		llFilterContainer = (View) ViewHolder.get(targetRef.get(), R.id.llFilterContainer).getView();
		globalLoading = (View) ViewHolder.get(targetRef.get(), R.id.fullscreen_loading_root).getView();

		lvAllLivings.getRefreshableView().setSelector(android.R.color.transparent);
		// Pulling down starts a full refresh.
		lvAllLivings.setOnRefreshListener(new OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				refreshData();
			}
		});
		// Reaching the last row requests the next page unless a request is already in flight; the
		// flag is set before the call so repeated visibility callbacks do not stack requests.
		lvAllLivings.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				if (refreshing == false) {
					MobclickAgent.onEvent(getAttachedObject().getActivity(), "home_live_page_turning");
					refreshing = true;
					dataService.getMoreLivings();
				}
			}
		});

		rlAreaFilterButton = ViewHolder.get(targetRef.get(), R.id.rlAreaFilterButton).getView();
		rlAreaFilterButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(getAttachedObject().getActivity(), "home_country_filter_click");

				// The filter buttons only log and disable themselves on tap.
				rlAreaFilterButton.setEnabled(false);

			}
		});
		rlKindFilterButton = ViewHolder.get(targetRef.get(), R.id.rlKindFilterButton).getView();
		rlKindFilterButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(getAttachedObject().getActivity(), "home_category_filter_click");
				rlKindFilterButton.setEnabled(false);
			}
		});

		img_triangleArrow = (ImageView) ViewHolder.get(targetRef.get(), R.id.img_triangleArrow).getView();
		progressBar_redPacket = (ProgressBar) ViewHolder.get(targetRef.get(), R.id.pbRedPacket).getView();
		rela_redPacket = (RelativeLayout) ViewHolder.get(targetRef.get(), R.id.rlRedPacket).getView();
		// Tapping the red-packet button shows progress while its image is fetched, then opens the
		// share screen.
		rela_redPacket.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				progressBar_redPacket.setVisibility(View.VISIBLE);
				downloadRedPacket();
			}
		});
		rela_redPacketPrompt = (RelativeLayout) ViewHolder.get(targetRef.get(), R.id.rela_redPacketPrompt).getView();
		// Dismissing the prompt is persisted in settings, so setRedPocketView keeps it hidden on
		// later attaches.
		rela_redPacketPrompt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				settings.setProperty("showRedPacketTitle", false);
				img_triangleArrow.setVisibility(View.GONE);
				v.setVisibility(View.GONE);
			}
		});
		// Start with only the full-screen loader visible; the result handlers reveal the list once
		// data arrives.
		lvAllLivings.setVisibility(View.GONE);
		llFilterContainer.setVisibility(View.GONE);
		globalLoading.setVisibility(View.VISIBLE);
		tabs = (PagerSlidingTabStrip) ViewHolder.get(targetRef.get(), R.id.tabs).getView();
		tv_liveInfo = (TextView) ViewHolder.get(targetRef.get(), R.id.tv_liveInfo).getView();
		refreshData();
		showAreaFilter();
		setRedPocketView();
	}

	/**
	 * Shows the red-packet button when config enables it; the prompt and its arrow appear only
	 * until dismissed, per the stored setting that defaults to true.
	 */
	private void setRedPocketView() {
		if (configService.isShowRedPacket()) {
			rela_redPacket.setVisibility(View.VISIBLE);
			if (settings.getBooleanProperty("showRedPacketTitle", true)) {
				rela_redPacketPrompt.setVisibility(View.VISIBLE);
			} else {
				rela_redPacketPrompt.setVisibility(View.GONE);
				img_triangleArrow.setVisibility(View.GONE);
			}
		} else {
			rela_redPacketPrompt.setVisibility(View.GONE);
			rela_redPacket.setVisibility(View.GONE);
		}

	}

	private void downloadRedPacket() {

		// The share screen is launched from the image-load callback, so it opens only after the
		// image service has handled the URL.
		imageService.bind(configService.getRedPacketUrl(), new IEventHandler<IImageService.ImageEventArgs>() {
			@Override
			public void process(Object sender, IImageService.ImageEventArgs args) {
				progressBar_redPacket.setVisibility(View.GONE);
				Intent in = new Intent();
				in.setClass(getAttachedObject().getActivity(), RedPacketShareActivity.class);
				getAttachedObject().getActivity().startActivity(in);
			}
		});
	}

	/**
	 * Country filters behind the tab strip; tab positions map directly to indices here, and
	 * currCountryIndex records the chosen one.
	 */
	List<CountryFilter> countryFilterList;
	int currCountryIndex = 0;
	TextView tv_liveInfo;

	/**
	 * Rebuilds the country tab strip from the service's filter list; does nothing until that list
	 * exists, so it is called both on attach and when the country message arrives.
	 */
	public void showAreaFilter() {

		if (dataService.getFilterCountries() != null) {
			countryFilterList = dataService.getFilterCountries().getBaseList();
			String[] titles = new String[countryFilterList.size()];
			int[] selectIcon = new int[countryFilterList.size()];
			int[] normaltIcon = new int[countryFilterList.size()];
			for (int i = 0; i < countryFilterList.size(); i++) {
				CountryFilter countryFilter = countryFilterList.get(i);
				titles[i] = countryFilter.getCountryName();

				// Tab 0 gets the all-countries icons; other tabs get sun icons when getHasAct is
				// true and moon icons otherwise.
				if (i == 0) {
					selectIcon[i] = R.drawable.country_all1;
					normaltIcon[i] = R.drawable.country_all0;
				} else if (countryFilter.getHasAct()) {
					selectIcon[i] = R.drawable.country_sun1;
					normaltIcon[i] = R.drawable.country_sun0;

				} else {
					selectIcon[i] = R.drawable.country_moon1;
					normaltIcon[i] = R.drawable.country_moon0;
				}

			}

			TabIconItemViews tabIconItemViews = tabs.new TabIconItemViews(R.layout.tab_item, selectIcon, normaltIcon,
					titles);
			tabIconItemViews.setImageViewId(R.id.img);
			tabIconItemViews.setTextViewId(R.id.tv);
			// Tabs are laid out five at a time across the strip.
			tabs.setAverageNum(5);
			// Both finishing an indicator swipe and tapping a tab select that country.
			tabs.setOnIndicatorLineMoveDoneListenner(new IOnIndicatorLineMoveDoneListenner() {

				@Override
				public void OnIndicatorLineMoveDone(int selectPosition) {
					onAreaTabSelect(selectPosition);

				}

			});

			tabs.setOnTabViewItemOnclickListenner(new IOntabViewItemOnclickListenner() {

				@Override
				public void OnItemClick(int position) {
					onAreaTabSelect(position);
				}
			});

			tabs.setTabItemsViews(tabIconItemViews);

		}
	}

	/**
	 * Selects a country: stores its index, id and name, clears the kind, scrolls to the top, then
	 * calls setRefreshing, which through the refresh listener from onAttach runs refreshData with
	 * the new country.
	 */
	public void onAreaTabSelect(int index) {
		currCountryIndex = index;
		currCountryId = countryFilterList.get(index).getCountryId();
		currCountryName = countryFilterList.get(index).getCountryName();
		Log.v("Refreshing",
				"in the onAreaTabSelect " + "  currCountryName=" + currCountryName + "  currCountryId" + currCountryId);
		currKindId = null;
		lvAllLivings.getRefreshableView().setSelection(0);
		lvAllLivings.setRefreshing();

	}



	/**
	 * Makes a pager flip automatically every 4 seconds. Banner and livings pagers share one timer,
	 * so binding a different pager cancels the previous timer.
	 */
	public void setViewPagerAutoSwitch(ViewPager viewpager) {
		// 如果是同一个，就不需要再次设监听了
		if (viewpagerRef == null || viewpagerRef.get() != viewpager) {

			// ReflectViewPagerScroller，加快viewpager的切换
			try {
				// Replaces ViewPager's private mScroller by reflection with one that forces every
				// scroll to 400 ms with acceleration; if reflection fails the error is logged and
				// the default scroller remains.
				Field mField;
				mField = ViewPager.class.getDeclaredField("mScroller");
				mField.setAccessible(true);
				mField.set(viewpager, new Scroller(viewpager.getContext(), new AccelerateInterpolator()) {
					public void startScroll(int startX, int startY, int dx, int dy, int duration) {
						super.startScroll(startX, startY, dx, dy, 400);
					}
				});

			} catch (Exception e) {
				Logger.error(e);
			}

			viewpagerRef = new WeakReference<ViewPager>(viewpager);
			if (switchTimer != null) {
				switchTimer.cancel();
			}
			// A Long.MAX_VALUE duration keeps the timer effectively running until cancelled.
			switchTimer = new CountTimer(Long.MAX_VALUE, 4000);
			switchTimer.getOnTickEvent().addEventHandler(new IEventHandler<EventArgs>() {
				@Override
				public void process(Object sender, EventArgs args) {
					if (isAttached()) {
						ViewPager vp = viewpagerRef.get();
						// Skips a tick when the pager is gone, has no adapter, or the livings
						// binder reports a drag, so a user swipe is not overridden.
						if (vp != null && vp.getAdapter() != null
								&& getViewPagerLivingsBinder().isDragging() == false) {
							// On the last page wrap to page 0; e.g. with 4 pages, page 3 goes to 0
							// and page 1 goes to 2.
							if (vp.getCurrentItem() == vp.getAdapter().getCount() - 1) {
								vp.setCurrentItem(0, true);
							} else {
								vp.setCurrentItem(vp.getCurrentItem() + 1, true);
							}

						}
					}
				}

			});
			switchTimer.start();
		}
	}

	@Override
	public void run(Object... args) {

		// Running the case again just brings the home plug back to the front.
		getOutlet("outlet://home-container").setActivePlug(self);
	}

	@Override
	public void onActivate() {
		MobclickAgent.onEvent(getAttachedObject().getActivity(), "home_click");
	}

	@Override
	public void onDetach(Fragment target) {
		for (CountTimer countTimer : countTimers) {
			countTimer.cancel();
		}
		countTimers.clear();
		super.onDetach(target);
	}

	/**
	 * List adapter over displayDataSource: Integer entries are row-type markers, DataList entries
	 * are pager rows and anything else is treated as a LiveItem row.
	 */
	class AllLiveAdapter extends BaseAdapter {
		DataList<Object> dataSource;

		public AllLiveAdapter(DataList<Object> dataSource) {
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

			return position;
		}

		@Override
		public int getItemViewType(int position) {
			Object obj = getItem(position);
			// Markers double as view types, so recycling keeps each layout with its own type and
			// getView can safely cast convertView.
			return (obj instanceof Integer) ? (Integer) obj
					: ((obj instanceof DataList<?>) ? VIEW_TYPE_VIEWPAGER_LIVINGS : VIEW_TYPE_LIVEING);
		}

		@Override
		public int getViewTypeCount() {

			return VIEW_TYPE_MAX;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int viewType = getItemViewType(position);
			final Object item = getItem(position);
			View view;
			switch (viewType) {
			case VIEW_TYPE_VIEWPAGER_LIVINGS:
				if (convertView == null) {
					convertView = ViewHolder.create(parent.getContext(), R.layout.item_all_living_viewpager).getView();
				}
				DataList<LiveItem> dataSource = (DataList) item;
				ViewPager vpAllLivings = (ViewPager) ViewHolder.get(convertView, R.id.vpAllLivings).getView();
				CircleIndexIndicator ciiIndicator = (CircleIndexIndicator) ViewHolder.get(convertView,
						R.id.ciiIndicator).getView();

				// A single item is bound without looping and with the dot indicator hidden; more
				// items loop and show it.
				if (dataSource.getItemCount() == 1) { // 只有一个,不替换成无限循环
					ciiIndicator.setVisibility(View.GONE);
					getViewPagerLivingsBinder().bind(vpAllLivings, dataSource, ciiIndicator, false);
				} else {
					ciiIndicator.setVisibility(View.VISIBLE);
					getViewPagerLivingsBinder().bind(vpAllLivings, dataSource, ciiIndicator, true);
				}
				// Called on every bind; setViewPagerAutoSwitch returns early when the same pager
				// is already being driven.
				setViewPagerAutoSwitch(vpAllLivings);
				view = convertView;
				break;
			case VIEW_TYPE_LIVEING:
				view = getLivingItemBinder().onCreateItemView(convertView, item, parent);
				// A new click listener is set on each bind because recycled views may have shown a
				// different living.
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						MobclickAgent.onEvent(getAttachedObject().getActivity(), "home_live_item_click");
						LiveItem livingShow = (LiveItem) item;
						Bundle extras = new Bundle();
						extras.putSerializable("data://curr_live_info", livingShow);
						ActivityHelper.startActivity(getAttachedObject().getActivity(),
								ProductsByLiveActivity.class, extras);
					}
				});
				break;
			case VIEW_TYPE_REFRESHING:
			case VIEW_TYPE_REFRESH_FAIL:
				if (convertView == null) {
					convertView = new LoadingMoreView(parent.getContext());
					((LoadingMoreView) convertView).setBackgroundColor(resources
							.getColor(android.R.color.transparent));
				}
				LoadingMoreView loadingMoreView = (LoadingMoreView) convertView;
				// The loading footer has no click action; the failed footer retries the next page
				// on tap.
				if (viewType == VIEW_TYPE_REFRESHING) {
					loadingMoreView.performLoading();
					loadingMoreView.setOnClickListener(null);
				} else {
					loadingMoreView.performLoadError();
					loadingMoreView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dataService.getMoreLivings();
						}
					});
				}
				view = convertView;
				break;
			case VIEW_TYPE_COUNTRY_FILTER_EMPTY:
				if (convertView == null) {
					convertView = ViewHolder.create(parent.getContext(), R.layout.item_country_filter_empty_tip)
							.getView();
					// The empty tip fills the space below the list's top, minus 55 dp: screen 1920
					// px, list top at 300 px and 55 dp at density 3 (165 px) gives 1455 px.
					int[] location = new int[2];
					lvAllLivings.getLocationOnScreen(location);
					int leftHeight = SystemHelper.getScreenHeight(parent.getContext()) - location[1]
							- DensityHelper.dip2px(parent.getContext(), 55);
					convertView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, leftHeight));
				}
				view = convertView;
				break;

			case VIEW_TYPE_ALL_EMPTY:
			case VIEW_TYPE_FINSIH_DIVIDER:
				if (convertView == null) {
					convertView = ViewHolder.create(parent.getContext(), R.layout.item_all_living_refrsh_finish_divider)
							.getView();
				}
				TextView tvRefreshFinishTip = (TextView) ViewHolder.get(convertView, R.id.tvRefreshFinishTip)
						.getView();
				// The all-empty and finish rows share a layout and differ only in the tip string.
				if (viewType == VIEW_TYPE_ALL_EMPTY) {
					tvRefreshFinishTip.setText(R.string.all_living_empty_tip);
				} else {
					tvRefreshFinishTip.setText(R.string.all_living_load_all_tip);
				}
				view = convertView;
				break;
			case VIEW_TYPE_COMMING_JUMP:
				if (convertView == null) {
					convertView = ViewHolder.create(parent.getContext(), R.layout.item_menu_jump_to_all_commings)
							.getView();
				}
				convertView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						MobclickAgent.onEvent(getAttachedObject().getActivity(), "home_goinglive_item_click");
						Intent intent = new Intent(v.getContext(), AllComingsActivity.class);
						getAttachedObject().getActivity().startActivity(intent);
					}
				});

				view = convertView;
				break;
			case VIEW_TYPE_VIEWPAGER_BANNERS:
				if (convertView == null) {
					convertView = ViewHolder.create(parent.getContext(), R.layout.include_home_banner).getView();
				}
				ViewPager vpBanner = (ViewPager) ViewHolder.get(convertView, R.id.vpBanners).getView();
				CircleIndexIndicator ciiIndicatorBanner = (CircleIndexIndicator) ViewHolder.get(convertView,
						R.id.ciiIndicator).getView();
				// Banner rows read the banner list directly from the data service, not from the
				// row item, which is only the marker.
				if (dataService.getBanners().getItemCount() == 1) { // 只有一个,不替换成无限循环
					ciiIndicatorBanner.setVisibility(View.GONE);
					getViewPagerBannerBinder()
							.bind(vpBanner, dataService.getBanners(), ciiIndicatorBanner, false);
				} else {
					ciiIndicatorBanner.setVisibility(View.VISIBLE);
					getViewPagerBannerBinder().bind(vpBanner, dataService.getBanners(),
							ciiIndicatorBanner, true);
				}
				setViewPagerAutoSwitch(vpBanner);
				view = convertView;
				break;
			default:
				view = convertView;
				break;
			}
			return view;
		}
	}
}
