/*
 * Screen listing upcoming live shows in a pull-to-refresh list. The flow is message-driven:
 * getAllComingLiveIds posts "ids_loaded", whose handler then calls refreshAllComingLives, and that
 * call ends in "lives_loaded", "lives_fial" or "lives_loaded_all". Each handler ends the refresh
 * animation and either binds the data service's list, shows a retry dialog, or shows a toast. Each
 * row shows the time until the show starts, computed from its StartTime field.
 */
package com.mimevio.shop.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.momock.app.App;
import com.momock.binder.IContainerBinder;
import com.momock.binder.ItemBinder;
import com.momock.binder.ViewBinder;
import com.momock.binder.container.ListViewBinder;
import com.momock.event.EventArgs;
import com.momock.event.IEventHandler;
import com.momock.event.ItemEventArgs;
import com.momock.holder.DialogHolder;
import com.momock.holder.TextHolder;
import com.momock.holder.ViewHolder;
import com.momock.message.IMessageHandler;
import com.momock.message.Message;
import com.momock.service.IImageService;
import com.momock.service.IMessageService;
import com.momock.service.IRService;
import com.mimevio.shop.R;
import com.mimevio.shop.models.LiveItem;
import com.mimevio.shop.services.IDataService;
import com.mimevio.shop.util.ActivityHelper;
import com.mimevio.shop.util.DateUtil;
import com.mimevio.shop.util.GlobalUtil;
import com.mimevio.shop.util.PullToRefreshHelper;

import java.util.Date;

import javax.inject.Inject;

//即将开始的直播
public class AllComingsActivity extends BaseActivity {

	@Inject IDataService dataService;
	@Inject IImageService imageService;
	@Inject IMessageService messageService;
	@Inject IRService rService;
	
	/**
	 * Binds dataService.getAllComingLives() rows to the inner ListView of the pull-to-refresh
	 * view.
	 */
	ListViewBinder lvAllComingLives;
	/**
	 * Optional reference time for countdowns; while null, the device clock is used instead.
	 */
	String serverTime;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_coming);
		App.get().inject(this);

		// The view-id array and the field-path array are parallel, so the i-th view is filled from
		// the i-th field, and tvLivingLeftTime gets StartTime.
		ItemBinder comingLiveItemBinder = new ItemBinder(R.layout.item_home_sub_living, 
				new int[]{
				R.id.rivLivingPic,
				R.id.tvLiveAddress,
				R.id.tvLivingDesc,//介绍
				R.id.ivSellerCountryFlag,
				R.id.tvCountryName,
				R.id.tvLivingBrands, //品牌
				R.id.tvSellerName,
				R.id.tvLivingLeftTime},//剩余时间
				new String[]{
				"ActivityPicture|2130838585",
				"ShopAddress",
				"ActivityName",
				"Flag",
				"Country",
				"CombineBrands", 
				"Seller",
				"StartTime"});//剩余时间
		
		comingLiveItemBinder.addSetter(new ViewBinder.Setter() {
			@Override
			public boolean onSet(View v, String name, Object root, String path,
					Object value, View owner, IContainerBinder binder) {

				boolean ret = false;

				// Only the left-time view is handled here and returns true, replacing the raw
				// StartTime string with countdown text.
				if (v.getId() == R.id.tvLivingLeftTime) {
					String startTime = (String) value;

					TextView LivingLeftTime = (TextView) v;

					LivingLeftTime.setText(getLiveLeftTime(startTime));

					ret = true;
				}
				return ret;
			}
		});
		lvAllComingLives = new ListViewBinder(comingLiveItemBinder);

		lvAllComingLives.getItemClickedEvent().addEventHandler(new IEventHandler<ItemEventArgs>() {
			@Override
			public void process(Object arg0, ItemEventArgs e) {
				Object obj = e.getItem();
				LiveItem futureShow = (LiveItem) obj;
				App.get().getDataSet().setData("data://curr_seller_id", futureShow.getSellerId());
				ActivityHelper.startActivity(AllComingsActivity.this, SellerHomeActivity.class);
			}
		});

		// Clears every handler already on the topic before adding this one, so handlers left by an
		// earlier instance of the screen do not also run.
		messageService.removeAllHandlers("msg://all_comming_live_ids_loaded");
		messageService.addHandler("msg://all_comming_live_ids_loaded", new IMessageHandler() {
			@Override
			public void process(Object s, Message m) {
				// Null data means the ids loaded, so the list itself is fetched. A string is error
				// text, and an empty string is replaced by the generic error tip.
				if (m.getData() == null) {
					dataService.refreshAllComingLives();
				} else {
					ViewHolder.get(AllComingsActivity.this, R.id.lvPullToRefresh).getView().setVisibility(View.VISIBLE);
					ViewHolder.get(AllComingsActivity.this, R.id.fullscreen_loading_root).getView().setVisibility(View.GONE);
					String response = (String) m.getData();
					if (response.length() <= 0) {
						response = TextHolder.get(R.string.general_error_tip).getText();
					}
					DialogHolder.create(null,
										TextHolder.get(response),
										TextHolder.get(R.string.alert_dialog_cancel),
										null,
										TextHolder.get(R.string.alert_dialog_retry),
										new IEventHandler<EventArgs>() {
												public void process(Object s, EventArgs e) {
													// Retry restarts from the ids step, not from the
													// list fetch.
													dataService.getAllComingLiveIds();
												}
										}).show(AllComingsActivity.this);
				}
			}
		});
		messageService.removeAllHandlers("msg://all_comming_lives_loaded");
		messageService.addHandler("msg://all_comming_lives_loaded", new IMessageHandler() {
			@SuppressWarnings("unchecked")
			@Override
			public void process(Object s, Message m) {

				PullToRefreshListView pullToRefreshListView = ViewHolder.get(AllComingsActivity.this, R.id.lvPullToRefresh).getView();

				pullToRefreshListView.setLastUpdatedLabel(PullToRefreshHelper.getLastUpdateLabel(new Date()));
				pullToRefreshListView.onRefreshComplete();

				pullToRefreshListView.setVisibility(View.VISIBLE);
				// Swaps the full-screen loader for the list on every result. The list is rebound
				// only when the message carries no data.
				ViewHolder.get(AllComingsActivity.this, R.id.fullscreen_loading_root).getView().setVisibility(View.GONE);

				ListView listView = pullToRefreshListView.getRefreshableView();

				if (m.getData() == null) {
					lvAllComingLives.bind(listView, dataService.getAllComingLives());
				}
			}
		});
		messageService.removeAllHandlers("msg://all_comming_lives_fial");
		// The failure retry calls refreshAllComingLives directly, skipping the ids step.
		messageService.addHandler("msg://all_comming_lives_fial", new IMessageHandler() {
			@Override
			public void process(Object s, Message m) {

				PullToRefreshListView pullToRefreshListView = ViewHolder.get(AllComingsActivity.this, R.id.lvPullToRefresh).getView();

				pullToRefreshListView.setLastUpdatedLabel(PullToRefreshHelper.getLastUpdateLabel(new Date()));
				pullToRefreshListView.onRefreshComplete();

				pullToRefreshListView.setVisibility(View.VISIBLE);
				ViewHolder.get(AllComingsActivity.this, R.id.fullscreen_loading_root).getView().setVisibility(View.GONE);

				String response = (String) m.getData();
				if (response.length() <= 0) {
					response = TextHolder.get(R.string.general_error_tip).getText();
				}
				DialogHolder.create(null,
									TextHolder.get(response),
									TextHolder.get(R.string.alert_dialog_cancel),
									null,
									TextHolder.get(R.string.alert_dialog_retry),
									new IEventHandler<EventArgs>() {
											public void process(Object s, EventArgs e) {
												dataService.refreshAllComingLives();
											}
									}).show(AllComingsActivity.this);
			}
		});
		messageService.removeAllHandlers("msg://all_comming_lives_loaded_all");
		// Sent when nothing more is left to load; the refresh animation stops and a toast says all
		// upcoming shows are loaded.
		messageService.addHandler("msg://all_comming_lives_loaded_all", new IMessageHandler() {
			@Override
			public void process(Object s, Message m) {

				PullToRefreshListView pullToRefreshListView = ViewHolder.get(AllComingsActivity.this, R.id.lvPullToRefresh).getView();
				pullToRefreshListView.onRefreshComplete();
				GlobalUtil.shortToast(AllComingsActivity.this, "已加载全部即将开始直播");
			}
		});
		onAttach();
	}

	private void onAttach() {
		ImageButton btn = ViewHolder.get(this, R.id.titlebar_back_button).getView();
		btn.setVisibility(View.VISIBLE);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		TextView tvTitle = ViewHolder.get(this, R.id.titlebar_title_text).getView();
		tvTitle.setText("即将开始的直播");

		PullToRefreshListView pullToRefreshListView = ViewHolder.get(AllComingsActivity.this, R.id.lvPullToRefresh).getView();
		// Pulling down reloads from the ids step, while pulling up calls refreshAllComingLives,
		// the same call the ids handler makes.
		pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				dataService.getAllComingLiveIds();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				dataService.refreshAllComingLives();
			}
		});

		pullToRefreshListView.getRefreshableView().setFooterDividersEnabled(true);

		// Starts with the list hidden and the full-screen loader shown, until the "lives_loaded"
		// handler swaps them.
		pullToRefreshListView.setVisibility(View.GONE);
		ViewHolder.get(AllComingsActivity.this, R.id.fullscreen_loading_root).getView().setVisibility(View.VISIBLE);

		dataService.getAllComingLiveIds();

	}

	/**
	 * Despite its parameter name, it receives StartTime. Example: a start 85 minutes ahead gives
	 * 5,100,000 ms, so 1 hour, and 1,500,000 ms left over gives 25 minutes, producing "1小时25分钟". A
	 * null time yields "0分钟".
	 */
	private String getLiveLeftTime(String endTime) {

		String lefttimestr = "0分钟";
		if (endTime != null) {
			Date currentDate = null;
			if (serverTime == null)
				currentDate = new Date();
			else
				currentDate = DateUtil.formatString(serverTime, "yyyy-MM-dd HH:mm:ss");

			Date end = DateUtil.formatString(endTime, "yyyy-MM-dd HH:mm:ss");

			long l = (end.getTime() - currentDate.getTime());

			// Integer division truncates toward zero. A start 10 minutes past gives hour 0 and min
			// -10, which the check below turns into "0分钟".
			long hour = (l / (60 * 60 * 1000));
			// minutes remaining within the current hour
			long min = ((l % (60 * 60 * 1000)) / (60 * 1000));

			lefttimestr = hour + "小时" + min + "分钟";
			if (hour <= 0) {
				lefttimestr = min + "分钟";
				if (min <= 0) {
					lefttimestr = "0分钟";
				}
			}
		}
		return lefttimestr;
	}

	@Override
	protected void onDestroy() {
		messageService.removeAllHandlers("msg://all_comming_live_ids_loaded");
		messageService.removeAllHandlers("msg://all_comming_lives_loaded");
		messageService.removeAllHandlers("msg://all_comming_lives_fial");
		messageService.removeAllHandlers("msg://all_comming_lives_loaded_all");
		super.onDestroy();
	}
}
