/*
 * Shows the user's favorite live sessions as a tab in the home favorites area. Message handlers
 * respond to load, failure and delete results by rebuilding displayDataSource, which holds
 * LiveItem rows plus one trailing Integer marker row. liveAdapter picks a row layout from each
 * item's type: a LiveItem row is filled by the ItemBinder and its setters, and a marker row
 * becomes a loading, error, empty or summary footer. Each live row runs a countdown to its end
 * time on an estimated server clock built from timeOffset. onAttach must look up pullToRefreshView
 * and globalLoading before any handler runs, and isRefreshing keeps the idle-only load triggers
 * from starting a second request.
 */
package com.mimevio.shop.cases.home;

import android.content.res.Resources;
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
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.momock.app.App;
import com.momock.app.Case;
import com.momock.app.ICase;
import com.momock.binder.IContainerBinder;
import com.momock.binder.IItemBinder;
import com.momock.binder.ItemBinder;
import com.momock.binder.ViewBinder;
import com.momock.binder.container.HorPlainListViewBinder;
import com.momock.binder.container.ListViewBinder;
import com.momock.binder.container.PlainGridViewBinder;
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
import com.momock.service.IRService;
import com.momock.util.FileHelper;
import com.momock.util.Logger;
import com.momock.util.SystemHelper;
import com.momock.widget.HorPlainListView;
import com.momock.widget.PlainGridView;
import com.umeng.analytics.MobclickAgent;
import com.mimevio.shop.R;
import com.mimevio.shop.models.LiveFilter;
import com.mimevio.shop.models.LiveItem;
import com.mimevio.shop.outlet.FavorateTabPlug;
import com.mimevio.shop.services.IAccountService;
import com.mimevio.shop.services.IConfigService;
import com.mimevio.shop.services.IDataService;
import com.mimevio.shop.ui.activity.ProductsByLiveActivity;
import com.mimevio.shop.ui.activity.SellerHomeActivity;
import com.mimevio.shop.ui.view.LoadingMoreView;
import com.mimevio.shop.util.ActivityHelper;
import com.mimevio.shop.util.CountTimer;
import com.mimevio.shop.util.DateUtil;
import com.mimevio.shop.util.DensityHelper;
import com.mimevio.shop.util.DeviceUtil;
import com.mimevio.shop.util.GlobalUtil;
import com.mimevio.shop.util.JsonUtil;
import com.mimevio.shop.util.PicUrlHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class FavorateLiveCase extends Case<Fragment> {
    @Inject
    IImageService imageService;
    @Inject
    IMessageService messageService;
    @Inject
    Resources resources;
    @Inject
    IRService rService;
    @Inject
    IDataService dataService;
    @Inject
    IConfigService configService;
    @Inject
    IAccountService accountService;
    
    /**
     * Tab plug with normal and selected icons, a label and a fragment built from this case's
     * layout. onCreate adds it to the outlet and run() makes it the active tab.
     */
    FavorateTabPlug self = new FavorateTabPlug(R.drawable.order_tab_normal,
            R.drawable.favorate_tab_sel, R.string.home_favorate_live, FragmentHolder.create(
                    R.layout.case_home_favorate_live, this), 0);
    /**
     * Set true before each load request and cleared by the loaded and fail handlers. The last-item
     * and onActivate paths skip a request while it is true; pull-to-refresh requests without
     * checking it.
     */
    boolean isRefreshing = false;

    ListViewBinder favorateLiveListBinder;
    ItemBinder favorateLiveBinder;
    ListViewBinder emptyBinder;
    /**
     * Created lazily by its getter and shared by every row, so the cell setup inside it applies to
     * all preview grids.
     */
    PlainGridViewBinder previewPicsBinder;
    HorPlainListViewBinder lvKindBinder;

    View globalLoading;
    PullToRefreshListView pullToRefreshView;
    /**
     * Created by the first onRefreshCompleted and bound to that DataList instance. onDetach nulls
     * it, so the next completion builds a fresh adapter over a fresh list.
     */
    liveAdapter adapter;
    

    
    //把小时、分、秒转换为毫秒，以方便计算
    private final int  MILLIS_ONE_HOUR = 3600000, MILLIS_ONE_MINUTE = 60000, MILLIS_ONE_SECOND = 1000;
    /**
     * Server clock minus local clock, in ms, added to the local time to estimate server "now".
     * Example: server 10:00:05 and local 10:00:00 give 5000.
     */
    long timeOffset;

    public FavorateLiveCase(ICase<?> parent) {
        super(parent);
    }

    /**
     * Builds the preview-picture grid binder once. The inflation branch runs only when convertView
     * is null, so cell sizing and hiding the price run once per inflated cell and not on reuse.
     */
    private PlainGridViewBinder getProductPicBinder() {
		if (previewPicsBinder == null) {
			previewPicsBinder = new PlainGridViewBinder(new IItemBinder() {

				@Override
				public View onCreateItemView(View convertView, Object item,
						IContainerBinder container) {
					View view = convertView;
					if (view == null) {
						view = ViewHolder.create(getAttachedObject().getActivity(), R.layout.item_living_product_pic)
								.getView();

						View rlPicContainer = (View) ViewHolder.get(view, R.id.rlPicContainer).getView();
						RelativeLayout.LayoutParams picparam = new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.MATCH_PARENT,
								SystemHelper.getScreenWidth(getAttachedObject().getActivity()) / 4 - DensityHelper.dip2px(getAttachedObject().getActivity(), 6));
						rlPicContainer.setLayoutParams(picparam);

						TextView tvPrice = (TextView) ViewHolder.get(view, R.id.tvPrice).getView();
						tvPrice.setVisibility(View.GONE);
					}

					String smallpic = (String) item;

					ImageView ivPreivewPic = (ImageView) ViewHolder.get(view, R.id.ivPreivewPic).getView();
					if (smallpic != null) {
						// Resets to the default image first, so a reused cell does not keep the
						// earlier item's picture until imageService replaces it. A null string
						// skips this block and leaves the old image.
						ivPreivewPic.setImageResource(R.drawable.image_default);
						// 截取@之前的部分作为图片地址
						String url;
						// Example: "p/1.jpg@2x" becomes "p/1.jpg"; a string with no "@" is used
						// whole.
						if (smallpic.indexOf("@") != -1) {
							url = smallpic.substring(0, smallpic.indexOf("@"));
						} else {
							url = smallpic;
						}
						imageService.bind(PicUrlHelper.getSmallPicUrl(url), ivPreivewPic);
					}

					return view;
				}
			});
		}
		return previewPicsBinder;
	}

    /**
     * Builds the category strip binder once. CategoryName goes to tvKindName through default
     * binding; the setter takes over only itvKindIcon and returns false for other views so they
     * fall back to the default.
     */
    private HorPlainListViewBinder getAllLivingsKindsBinder() {
        if (lvKindBinder == null) {
            final ItemBinder binder = new ItemBinder(R.layout.item_all_living_kind, new int[] {
                    R.id.itvKindIcon, R.id.tvKindName }, new String[] { "IconUrl", "CategoryName" });
            binder.addSetter(new ViewBinder.Setter() {
                @Override
                public boolean onSet(View view, String p, Object data, String k, Object v,
                        View root, IContainerBinder container) {
                    if (view.getId() == R.id.itvKindIcon) {
                        String iconUri = (String) v;
                        TextView itvKindIcon = (TextView) view;
                        // The IconUrl value is appended to "icon_font_kind_" and looked up through
                        // rService. The int it returns is passed to setText(int) as a string
                        // resource id.
                        int code = rService.getString("icon_font_kind_" + iconUri);
                        itvKindIcon.setText(code);
                        return true;
                    } else {
                        return false;
                    }
                }
            });
            lvKindBinder = new HorPlainListViewBinder(binder);
        }
        return lvKindBinder;
    }

    /**
     * Category list read from assets. It is cached after the first successful read and is the
     * order used when filtering each row's categories.
     */
    List<LiveFilter.KindFilter> nativeKinds;

    /**
     * Reads filterKinds.json as text and parses it with Gson as a JSON array of KindFilter. On any
     * exception it logs and returns null, and because the cache stays null the next call tries
     * again.
     */
    private List<LiveFilter.KindFilter> getNativeKinds() {
        if (nativeKinds == null) {
            InputStream is = null;
            try {
                is = resources.getAssets().open("filterKinds.json");
                String allKindsJson = FileHelper.readText(is);
                if (allKindsJson != null) {
                    JsonParser parser = new JsonParser();
                    JsonArray jsonArray = parser.parse(allKindsJson).getAsJsonArray();
                    nativeKinds = JsonUtil.fromJsonToList(jsonArray, LiveFilter.KindFilter.class);
                }
            } catch (Exception e) {
                Logger.error(e);
            } finally {
                try {
                    if (is != null)
                        is.close();
                } catch (IOException e) {
                    Logger.error(e);
                }
            }
        }
        return nativeKinds;
    }

    @Override
    public void onCreate() {        
        getOutlet("outlet://home-favorate-container").addPlug(self);

        // Result of removing a favorite; the sender is the LiveItem. Null data means success: the
        // item is marked not favorite and the list is rebuilt, so it drops out because
        // onRefreshCompleted copies only favorite items. This also hides the loading view shown by
        // the confirm click.
        messageService.addHandler("msg://home_favorite_delete_Live_loaded",
                new IMessageHandler() {
                    @Override
                    public void process(Object sender, Message msg) {
                        if (isAttached()) {
                            globalLoading.setVisibility(View.GONE);
                            if (msg.getData() == null) {
                                // 如果没有错误信息，则认为操作成功
                                LiveItem living = (LiveItem) sender;
                                living.setFav(false);
                                onRefreshCompleted(false);

                                GlobalUtil.shortToast(getAttachedObject().getActivity(),
                                        TextHolder.get(R.string.home_favorate_follower_succ)
                                                .getText());
                            } else {
                                String message = (String) msg.getData();
                                // An empty error string is replaced by the generic error text, so
                                // the dialog is never blank.
                                if (message.length() <= 0)
                                    message = TextHolder.get(R.string.general_error_tip).getText();

                                DialogHolder.create(null, TextHolder.get(message),
                                        TextHolder.get(R.string.alert_dialog_ok), null).show(
                                                getAttachedObject().getActivity());
                            }
                        }
                    }
                });

        // Reloads the list whenever the id request completes. Non-null data is treated as an error
        // string and shown in a dialog whose retry button requests the ids again.
        messageService.addHandler("msg://home_favorite_live_id_loaded", new IMessageHandler() {
            @Override
            public void process(Object sender, Message msg) {
                if (isAttached()) {
                    dataService.refreshFavoriteLiveList();
                    if (msg.getData() != null) {
                        String errorStr = TextHolder.get(R.string.general_error_tip).getText();
                        errorStr = (String) msg.getData();
                        DialogHolder.create(null, TextHolder.get(errorStr),
                                TextHolder.get(R.string.alert_dialog_cancel), null,
                                TextHolder.get(R.string.alert_dialog_retry),
                                new IEventHandler<EventArgs>() {
                                    @Override
                                    public void process(Object sender, EventArgs args) {
                                        dataService.getFavoriteLiveListIds();
                                    }
                                }).show(getAttachedObject().getActivity());
                    }
                }
            }
        });

        // Successful page load; the sender is the server time string. The offset is recomputed
        // before rows are rebuilt so new countdowns use it. The list, hidden by refreshShow, is
        // revealed here along with the full-screen loader being hidden.
        messageService.addHandler("msg://home_favorite_live_loaded", new IMessageHandler() {
            @Override
            public void process(Object sender, Message msg) {
                if (isAttached()) {
                	
                	// Also kept for the "ended" label in onCreateCountDownTip.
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
        // Rebuilds with failed=true, which adds an error footer unless everything is already
        // loaded. It then toasts the message data, or the generic error when data is null.
        messageService.addHandler("msg://home_favorite_live_fail", new IMessageHandler() {
            @Override
            public void process(Object sender, Message msg) {
                if (isAttached()) {
					pullToRefreshView.onRefreshComplete();
					isRefreshing = false;
					pullToRefreshView.setVisibility(View.VISIBLE);
					globalLoading.setVisibility(View.GONE);
					onRefreshCompleted(true);
					String str = TextHolder.get(R.string.general_error_tip)
							.getText();
					if (msg.getData() != null) {
						str = (String) msg.getData();
					}
					GlobalUtil.shortToast(getAttachedObject().getActivity(),
							str);
				}
            }
        });
        // Same end-of-load handling as the loaded handler, but it leaves timeOffset and serverTime
        // as they were.
        messageService.addHandler("msg://home_favorite_live_loadedall_or_fail",
                new IMessageHandler() {
                    @Override
                    public void process(Object sender, Message msg) {
                        if (isAttached()) {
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
     * 根据服务器时间计算与本地时间的偏差
     * @param serverTimeStr
     */
    private void onSetTimeOffset(String  serverTimeStr){
    	// A null server string yields new Date(), so the offset comes out as only the few ms
    	// between the two clock reads.
    	timeOffset = 0;
    	Date serverTime = serverTimeStr != null ? DateUtil.formatString(serverTimeStr, "yyyy-MM-dd HH:mm:ss") : new Date();
        long localTime =  new Date().getTime();
        
        timeOffset = serverTime.getTime() - localTime;
    }
    
    String serverTime;
    
    /**
     * Countdown timers currently started for live rows, so they can be cancelled on detach.
     */
    List<CountTimer> countTimers = new ArrayList<CountTimer>();
    
    /**
     * Counts down to startTime, the row's EndTime value, on the estimated server clock. More than
     * one second left starts a CountTimer that updates an "HH:mm" label every second. Otherwise it
     * shows how long ago the session ended.
     */
    private void onCreateCountDownTip(final TextView tvCanCelFavorite, final TextView itvCountdownTip, 
    		final TextView tvCountdownTip, final String startTime){
    	
    	// The timer is kept in the view's tag. Row views are reused by the ListView, so the old
    	// timer must be cancelled or two timers would write to the same label.
    	if(tvCountdownTip.getTag() != null){
    		CountTimer countTimer = (CountTimer) tvCountdownTip.getTag();
    		countTimer.cancel();
    		countTimers.remove(countTimer);
    	}
    	
    	// If startTime cannot be parsed, this stays 0 and the row takes the "ended" branch.
    	long msUntilFinished = 0;
		Date endDate = DateUtil.formatString(startTime, "yyyy-MM-dd HH:mm:ss");
		if (endDate != null) {
			msUntilFinished = endDate.getTime() - (new Date().getTime() + timeOffset);
		}

		// Example: end 12:00:00 with server "now" 10:15:30 gives 6,330,000 ms, so a timer with a
		// one-second interval is started.
		if (msUntilFinished > MILLIS_ONE_SECOND) {
			CountTimer countTimer = new CountTimer(msUntilFinished,
					MILLIS_ONE_SECOND);
			countTimer.getOnTickEvent().addEventHandler(
					new IEventHandler<EventArgs>() {

						@Override
						public void process(Object sender, EventArgs args) {
							// The tick sender is the remaining ms. Tracing 6,330,000: hour = 1,
							// remainder 930,000, minutes = 15, so the label reads "01:15". Hours
							// are not capped, so 30 hours shows "30:..".
							long msUntilFinished = (Long) sender;

							long hour = msUntilFinished / MILLIS_ONE_HOUR; // 小时
							msUntilFinished %= MILLIS_ONE_HOUR;
							long minutes = msUntilFinished / MILLIS_ONE_MINUTE; // 分钟
							msUntilFinished %= MILLIS_ONE_MINUTE;
							long seconds = msUntilFinished; // 秒

							String hourStr = hour < 10 ? "0" + hour : ""+hour;
							String minuteStr = minutes < 10 ? "0" + minutes : ""+minutes;

							
							String strTime = hourStr + ":" + minuteStr;

							tvCountdownTip.setText(strTime);
							
							// Remaining time is recomputed from the clock instead of the tick
							// value. The accent colour applies while 0 < remaining <= 1,800,000 ms
							// (half an hour).
							Date endDate = DateUtil.formatString(startTime, "yyyy-MM-dd HH:mm:ss");
							long newmsUntilFinished =  endDate.getTime() - (new Date().getTime() + timeOffset);
							//不超过半小时时使用强调色
							if(newmsUntilFinished <= MILLIS_ONE_HOUR*0.5 && newmsUntilFinished > 0){
								itvCountdownTip.setTextColor(resources.getColor(R.color.them_second_color));
								tvCountdownTip.setTextColor(resources.getColor(R.color.them_second_color));
							}else{
								itvCountdownTip.setTextColor(resources.getColor(R.color.text_color_mylive));
								tvCountdownTip.setTextColor(resources.getColor(R.color.text_color_mylive));
							}							
						}
					});
			// On finish the normal colour is restored and the label is pinned to "00:00".
			countTimer.getOnFinishEvent().addEventHandler(
					new IEventHandler<EventArgs>() {

						@Override
						public void process(Object sender, EventArgs args) {
							itvCountdownTip.setTextColor(resources.getColor(R.color.text_color_mylive));
							tvCountdownTip.setTextColor(resources.getColor(R.color.text_color_mylive));
							tvCountdownTip.setText("00:00");
						}
					});
			// Stored before starting, so the next bind of this view can cancel it.
			tvCountdownTip.setTag(countTimer);
			countTimers.add(countTimer);
			countTimer.start();
		} else {
			itvCountdownTip.setTextColor(resources
					.getColor(R.color.text_color_mylive));
			tvCountdownTip.setTextColor(resources
					.getColor(R.color.text_color_mylive));
			// The elapsed time is measured against the last server time string, not a live clock;
			// with no server time it uses the device time.
			Date currDate = serverTime == null ? new Date() : DateUtil.formatString(serverTime, "yyyy-MM-dd HH:mm:ss");
			tvCountdownTip.setText(GlobalUtil.getFriendlyTimeDiff(endDate, currDate.getTime()) + "已结束");
		}
    	
    }

    /**
     * LiveItem rows followed by exactly one Integer marker taken from the VIEW_TYPE constants.
     * onRefreshCompleted rebuilds it in full each time.
     */
    DataList<Object> displayDataSource;

    
    /**
     * These values are stored as marker items and returned as view types, so they must stay within
     * 0..VIEW_TYPE_MAX-1 to match getViewTypeCount.
     */
    final int VIEW_TYPE_LIVEING = 0;
	final int VIEW_TYPE_REFRESHING = 1;
	final int VIEW_TYPE_REFRESH_FAIL = 2;
	final int VIEW_TYPE_ALL_EMPTY = 3;
	final int VIEW_TYPE_FINISH_DIVIDER = 4;
	final int VIEW_TYPE_MAX = 5;
    
    /**
     * @param failed
     *            最新一次刷新，是否异常
     */
    private void onRefreshCompleted(boolean failed) {
		if (displayDataSource == null) {
			displayDataSource = new DataList<Object>();
		}
		displayDataSource.beginBatchChange();
		displayDataSource.removeAllItems();
		if (dataService.getFavoriteLiveListData() != null) {
			for (int i = 0; i < dataService.getFavoriteLiveListData()
					.getItemCount(); i++) {
				LiveItem currLiving = (LiveItem) dataService
						.getFavoriteLiveListData().getItem(i);
				// Only items still flagged as favorite are shown, which is how an unfavorited item
				// disappears without a reload.
				if (currLiving.isFav()) {
					displayDataSource.addItem(dataService
							.getFavoriteLiveListData().getItem(i));
				}
			}
		}
		if (dataService.isFavoriteLiveLoaded()) {
			if (dataService.getFavoriteLiveListData() != null) {
				if (dataService.getFavoriteLiveListData().getItemCount() == 0) {
					displayDataSource.addItem(VIEW_TYPE_ALL_EMPTY);
				} else {
					displayDataSource.addItem(VIEW_TYPE_FINISH_DIVIDER);
				}
			} else {
				displayDataSource.addItem(VIEW_TYPE_ALL_EMPTY);
			}

		} else if (failed) {
			displayDataSource.addItem(VIEW_TYPE_REFRESH_FAIL);
		} else if (dataService.getFavoriteLiveListData() != null && dataService.getFavoriteLiveListData().getItemCount() == 0) {
			displayDataSource.addItem(VIEW_TYPE_ALL_EMPTY);
		} else {
			if (dataService.getFavoriteLiveListData() == null) {
				displayDataSource.addItem(VIEW_TYPE_ALL_EMPTY);
			} else {
				displayDataSource.addItem(VIEW_TYPE_REFRESHING);
			}
		}
		displayDataSource.endBatchChange();
		// Later calls reuse the same DataList instance, so notifying the existing adapter is
		// enough.
		if (adapter == null) {
			adapter = new liveAdapter(displayDataSource);
			pullToRefreshView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}
    
    private void refreshData(){
    	isRefreshing = true;
    	dataService.getFavoriteLiveListIds();
    }

    @Override
    public void onAttach(Fragment target) {

        // Both views must be set here before any message handler touches them; the handlers check
        // isAttached for the same reason.
        pullToRefreshView =  (PullToRefreshListView) ViewHolder.get(getAttachedObject(), R.id.lvFavoriteLive).getView();
        pullToRefreshView.getRefreshableView().setSelector(android.R.color.transparent);
       
        globalLoading = ViewHolder.get(
                ViewHolder.get(getAttachedObject(), R.id.llHomeFavoriteLiveContainer)
                        .getView(), R.id.fullscreen_loading_root).getView();
        refreshShow();
    }
    
    /**
     * 初始化显示列表页
     */
    private void refreshShow() {
		// Pull-down always requests the ids. Reaching the last item loads more only when no
		// request is pending, and it records an analytics event first.
		pullToRefreshView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onRefresh(PullToRefreshBase<ListView> refreshView) {
						isRefreshing = true;
						dataService.getFavoriteLiveListIds();
					}
				});

		pullToRefreshView
				.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

					@Override
					public void onLastItemVisible() {
						if (!isRefreshing) {
							MobclickAgent.onEvent(getAttachedObject()
									.getActivity(),
									"collect_live_page_turning");
							isRefreshing = true;
							dataService.refreshFavoriteLiveList();
						}
					}
				});

		// Starts the first load and shows only the full-screen loader until a loaded or fail
		// handler reveals the list.
		refreshData();
		pullToRefreshView.setVisibility(View.GONE);
		globalLoading.setVisibility(View.VISIBLE);
	}

    @Override
    public void onActivate() {
        MobclickAgent.onEvent(getAttachedObject().getActivity(), "collect_tab_live_click");

        // Reloads each time the tab becomes active, unless a request is still pending.
        if (!isRefreshing) {
            isRefreshing = true;
            dataService.getFavoriteLiveListIds();
        }
    }

    @Override
    public void onDetach(Fragment target) {
        // Clears the service's list and stored ids and drops the display list and adapter, so the
        // next attach starts from an empty state.
        DataList<LiveItem> list = dataService.getFavoriteLiveListData();
        if (list != null) {
            list.beginBatchChange();
            list.removeAllItems();
            list.endBatchChange();
        }
        if(StringUtils.isNotEmpty(dataService.getFavoriteLiveLastListIds()))
            dataService.removeFavoriteLiveListIds();
        
        if(displayDataSource != null){
        	displayDataSource.removeAllItems();
        	displayDataSource = null;
        }
        if(adapter != null)
        	adapter = null;
        for (CountTimer countTimer : countTimers) {
            countTimer.cancel();
        }
        countTimers.clear();
    }

    @Override
    public void run(Object... params) {
        getOutlet("outlet://home-favorate-container").setActivePlug(self);
    }
    
 
    
    /**
     * Maps row views to LiveItem properties by name. llContainer receives EndTime and
     * llSellerNameContainer receives Seller, so the setter can wire the countdown and the seller
     * click. The setter handles four views, and the rest fall back to default binding.
     */
    public ItemBinder getFavorateLiveBinder() {
		if (favorateLiveBinder == null) {
			favorateLiveBinder = new ItemBinder(
					R.layout.item_favorite_live,
					new int[] { R.id.llContainer, R.id.tvActivityName, 
							R.id.ivSellerCountryFlag, R.id.tvCountry, R.id.tvShopAddress,
							R.id.tvLiveBrands, R.id.plvLiveKinds, R.id.gvPreviewPics,
							R.id.ivSellerLogo, R.id.tvSeller, R.id.llSellerNameContainer },
					new String[] { "EndTime", "ActivityInfo", "Flag", "Country", "ShopAddress",
							"CombineBrands", "CategoryList", "ProductPics",
							"SellerLogo", "Seller","Seller"});

			favorateLiveBinder.addSetter(new ViewBinder.Setter() {
				@Override
				public boolean onSet(View view, String p, final Object data,
						String k, final Object v, View root,
						IContainerBinder container) {
					// Four-column grid, hidden when the item has no pictures.
					if (view.getId() == R.id.gvPreviewPics) {
						PlainGridView gvPreviewPics = (PlainGridView) view;
						gvPreviewPics.setNumColumns(4);
						LiveItem living = (LiveItem) data;
						
						if (living.getProductPics() != null && !living.getProductPics().isEmpty()) {
                            gvPreviewPics.setVisibility(View.VISIBLE);
                            getProductPicBinder().bind(gvPreviewPics, new DataList(living.getProductPics()),
                                    true);
						} else {
							gvPreviewPics.setVisibility(View.GONE);
						}

						return true;
					} else if (view.getId() == R.id.plvLiveKinds) {
						// Keeps native kinds whose id appears in the server list, in native order.
						// Example: native [A,B,C] and server [C,A] give [A,C]. A server id that
						// appears twice adds its native kind twice.
						List<LiveFilter.KindFilter> serverKinds = (List<LiveFilter.KindFilter>) v;
						DataList<LiveFilter.KindFilter> datas = new DataList<LiveFilter.KindFilter>();
						for (LiveFilter.KindFilter nativeKind : getNativeKinds()) {
						    for (LiveFilter.KindFilter serverKind : serverKinds) {
						        if(serverKind.getCategoryId().equals(nativeKind.getCategoryId())){
                                    datas.addItem(nativeKind);
						        }
						    }
						}
						
						HorPlainListView plvKinds = (HorPlainListView) view;
						getAllLivingsKindsBinder().bind(plvKinds, datas, true);

						return true;
					} else if (view.getId() == R.id.llContainer) {
						// Colours are set right away so the row is correct before the timer's
						// first tick, or when no timer runs.
						final TextView itvCountdownTip = (TextView) ViewHolder
								.get(view, R.id.itvTime).getView();
						final TextView tvCountdownTip = (TextView) ViewHolder
								.get(view, R.id.tvTime).getView();
						final String startTime =(String) v;
						
				    	long msUntilFinished = 0;
						Date endDate = DateUtil.formatString(startTime, "yyyy-MM-dd HH:mm:ss");
						if (endDate != null) {
							msUntilFinished = endDate.getTime() - (new Date().getTime() + timeOffset);
						}
						
						if(msUntilFinished <= MILLIS_ONE_HOUR*0.5 && msUntilFinished > 0){
							itvCountdownTip.setTextColor(resources.getColor(R.color.them_second_color));
							tvCountdownTip.setTextColor(resources.getColor(R.color.them_second_color));
						}else{
							itvCountdownTip.setTextColor(resources.getColor(R.color.text_color_mylive));
							tvCountdownTip.setTextColor(resources.getColor(R.color.text_color_mylive));
						}

					    final TextView tvCanCelFavorite = (TextView) ViewHolder.get(view, R.id.tvCanCelFavorite).getView();
					    // Does nothing unless logged in. Confirming calls removeFavoriteLive and
					    // shows the loader, which the delete handler hides when the result
					    // arrives.
					    tvCanCelFavorite.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View clicked) {
								if (accountService.isLogined()) {
									HoloDialogFragment
									        .createBuilder(getAttachedObject().getActivity())
									        .setMessage(TextHolder.get("确定您想取消收藏?"))
									        .setPositiveButton(TextHolder.get(R.string.alert_dialog_ok), new View.OnClickListener() {
												public void onClick(View v){
							                        MobclickAgent.onEvent(getAttachedObject().getActivity(), "collect_live_cancel_click");
							                        dataService.removeFavoriteLive((LiveItem) data);
							                        globalLoading.setVisibility(View.VISIBLE);
												}
							                })
									        .setNegativeButton(TextHolder.get(R.string.alert_dialog_cancel), null)
									        .show();
								}
							}
						});

						onCreateCountDownTip(tvCanCelFavorite, itvCountdownTip, tvCountdownTip, startTime);

						return true;
					} else if (view.getId() == R.id.llSellerNameContainer) {
						
						final LiveItem living = (LiveItem) data;
						
						View vellerNameContainer = ViewHolder.get(view, R.id.llSellerNameContainer).getView();
						vellerNameContainer.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								MobclickAgent.onEvent(v.getContext(),"livestudio_title_click");
								
								App.get().getDataSet().setData("data://curr_seller_id",living.getSellerId());
								
								ActivityHelper.startActivity(getAttachedObject().getActivity(), SellerHomeActivity.class);								
							}
						});
						
						return true;
					}else{
						return false;
					}
				}
			});
		}
		return favorateLiveBinder;
	}
    
    


    /**
     * Wraps the row ItemBinder in a ListViewBinder once and reuses it.
     */
    public ListViewBinder getFavorateLiveListBinder() {
        if (favorateLiveListBinder == null) {
            favorateLiveListBinder = new ListViewBinder(getFavorateLiveBinder());
        }
        return favorateLiveListBinder;
    }

    /**
     * Reads displayDataSource directly; the footer text also counts through the outer
     * displayDataSource field.
     */
    class liveAdapter extends BaseAdapter {
    	 DataList<Object> dataSource;
         public liveAdapter(DataList<Object> datas){
             this.dataSource = datas;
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


		/**
		 * An Integer marker returns its own value as the type, and any other item is a live row of
		 * type 0.
		 */
		@Override
		public int getItemViewType(int position) {

			Object obj = getItem(position);
			if (obj instanceof Integer) {
				return (Integer) obj;
			}
			return VIEW_TYPE_LIVEING;
		}

		@Override
		public int getViewTypeCount() {
			return VIEW_TYPE_MAX;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int viewType = getItemViewType(position);
			final Object item = getItem(position);
			View view = convertView;
	        switch (viewType) {
	            case VIEW_TYPE_LIVEING:
	            	// convertView is handed to the binder for reuse. The click listener is
	            	// replaced on every bind, so it opens the item currently in this row.
	            	view = getFavorateLiveBinder().onCreateItemView(view,item,parent);
	            	view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							MobclickAgent.onEvent(getAttachedObject().getActivity(), "collect_live_detail_click");
							LiveItem living = (LiveItem) item;
							Bundle extBundle = new Bundle();
							extBundle.putSerializable("data://curr_live_info", living);
							ActivityHelper.startActivity(getAttachedObject().getActivity(), ProductsByLiveActivity.class,extBundle);

						}
					});
	                break;
	            case VIEW_TYPE_REFRESHING:
	            case VIEW_TYPE_REFRESH_FAIL:
					// Loading and error each have their own view type, so a reused view here is
					// always a LoadingMoreView.
					if (view == null) {
						view = new LoadingMoreView(parent.getContext());
						((LoadingMoreView) view)
								.setBackgroundColor(resources.getColor(R.color.transparent));
					}
					LoadingMoreView subView = (LoadingMoreView) view;

					if (viewType == VIEW_TYPE_REFRESHING) {
						subView.performLoading();
						subView.setOnClickListener(null);
					} else {
						subView.performLoadError();
						subView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Tapping the error footer retries the load but leaves
								// isRefreshing unchanged.
								dataService.refreshFavoriteLiveList();
							}
						});
					}
					break;
	            case VIEW_TYPE_ALL_EMPTY:
	            case VIEW_TYPE_FINISH_DIVIDER:{
	            	if(view == null){
	            		view = ViewHolder.create(parent.getContext(), R.layout.case_home_favorate_empty).getView();
	            	}
	            	
	            	RelativeLayout rlRefreshFinish = (RelativeLayout) ViewHolder.get(view, R.id.rlRefreshFinish).getView();
	            	LinearLayout llRefreshFinish = (LinearLayout) ViewHolder.get(view, R.id.llRefreshFinish).getView();
	            	TextView tvRefreshFinishTip = (TextView) ViewHolder.get(rlRefreshFinish, R.id.tvRefreshFinishTip).getView();
	            	TextView tvRefreshFinishTip2 = (TextView) ViewHolder.get(llRefreshFinish, R.id.tvRefreshFinishTip2).getView();
	            	ImageView ivRefreshFinish = (ImageView) ViewHolder.get(llRefreshFinish, R.id.ivRefreshFinish).getView();
	            	
	            	// The empty state stretches to screen height minus 250dp. Example: 1920px at
	            	// density 3 gives 1920 - 750 = 1170px.
	            	if(viewType == VIEW_TYPE_ALL_EMPTY){
	            		rlRefreshFinish.setVisibility(View.GONE);
	            		llRefreshFinish.setVisibility(View.VISIBLE);
	            		tvRefreshFinishTip2.setText(TextHolder.get(R.string.case_home_favorate_empty).getText());
	            		tvRefreshFinishTip2.setVisibility(View.GONE);
	            		ivRefreshFinish.setImageResource(R.drawable.empty_favorate_live);
	            		
	            		view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DeviceUtil.getScreenHeight(getAttachedObject().getActivity()) 
	            				- DensityHelper.dip2px(getAttachedObject().getActivity(), 250)));
	            	}else{
	            		// Subtracts one for the marker row itself. Example: three lives plus the
	            		// divider give 4 items, so the text reads "共3直播，" followed by the load-all
	            		// string.
	            		tvRefreshFinishTip.setText("共" + String.valueOf(displayDataSource.getItemCount() - 1) + "直播，" + resources.getString(R.string.case_home_favorate_load_all));
	            		// Zero means the service has items but none are still favorites, so the
	            		// empty picture is shown at a fixed 250dp height.
	            		if(displayDataSource.getItemCount() - 1 == 0){
	            			rlRefreshFinish.setVisibility(View.GONE);
		            		llRefreshFinish.setVisibility(View.VISIBLE);
		            		tvRefreshFinishTip2.setText(TextHolder.get(R.string.case_home_favorate_empty).getText());
		            		tvRefreshFinishTip2.setVisibility(View.GONE);
		            		ivRefreshFinish.setImageResource(R.drawable.empty_favorate_live);
		            		
		            		llRefreshFinish.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
									DensityHelper.dip2px(getAttachedObject().getActivity(), 250)));
	            		}else{
	            			rlRefreshFinish.setVisibility(View.VISIBLE);
	            			llRefreshFinish.setVisibility(View.GONE);
	            			// Zero height collapses the hidden empty block so it takes no space
	            			// under the summary.
	            			llRefreshFinish.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
	            					DensityHelper.dip2px(getAttachedObject().getActivity(), 0)));
	            		
	            		}
	            	}
	            }
	            break;
	        }

			return view;
		}

    }

}
