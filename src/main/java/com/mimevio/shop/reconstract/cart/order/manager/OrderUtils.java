/*
 * Static helpers for the order screens. registerListener and unregisterListener pair a local
 * broadcast receiver with each Context through the shared receivers map, turning broadcasts such
 * as those from OrderActionHandler.broadcastResult into OrderOperaListener calls. Recent search
 * words are kept as one preference string per user, joined with an encoded comma, and
 * addRecentWord keeps them newest first with at most ten entries in the usual case. The remaining
 * helpers parse order state strings, compute hours to a deadline, take status from the first
 * sub-order and start order-related screens.
 */
package com.mimevio.shop.reconstract.cart.order.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.mimevio.shop.reconstract.cart.order.model.new_model.OrderDataResult;
import com.mimevio.shop.reconstract.cart.order.model.new_model.OrderFlagText;
import com.mimevio.shop.reconstract.cart.order.model.new_model.OrderOperaResult;
import com.mimevio.shop.reconstract.cart.order.model.new_model.ProductSnapshotDataItem;
import com.mimevio.shop.reconstract.cart.order.model.new_model.SellerOrder;
import com.mimevio.shop.reconstract.cart.order.model.new_model.SubOrder;
import com.mimevio.shop.reconstract.cart.order.ui.OrderCenterActivity;
import com.mimevio.shop.reconstract.cart.order.ui.SearchOrderResultActivity;
import com.mimevio.shop.reconstract.live.manager.ProductActions;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.ui.dialog.LoadingDialog;
import com.tortanix.framework.utils.PreferenceUtil;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.utils.TimeUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class OrderUtils {

	/**
	 * Maps each registering Context to its receiver so unregisterListener can find it; a second
	 * registration for the same Context replaces the map entry.
	 */
	static HashMap<Context, BroadcastReceiver> receivers = new HashMap<>();

	public static void registerListener(final Context context, final OrderOperaListener listener) {
		final IntentFilter filter = new IntentFilter("mimevio.action.PAY_SUCCESS");
		filter.addAction("mimevio.action.PAY_BALANCE_SUCCESS");
		filter.addAction("mimevio.action.DELAY_RECEIVE_SUCCESS");
		filter.addAction("mimevio.action.CONFIRM_RECEIVE_SUCCESS");
		filter.addAction("mimevio.action.SEND_NOTES");
		filter.addAction("mimevio.action.PAY_COUNTDOWN_FINISH");
		filter.addAction("mimevio.action.CANCEL");
		filter.addAction("mimevio.action.PAY_FULL_SUCCESS");
		filter.addAction("mimevio.action.COMPLETE_RATING");
		filter.addAction("mimevio.action.ORDER_DELETE");
		filter.addAction("mimevio.action.UPLOAD_ID_CARD_SUCCESS");

		BroadcastReceiver receiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				// Actions sent by broadcastResult carry a serialized OrderOperaResult; other
				// actions may carry none, so result can be null here.
				OrderOperaResult result = (OrderOperaResult) intent.getSerializableExtra("bc_intent_data");
				String orderId = intent.getStringExtra("id");

				String action = intent.getAction();
				// For PAY_COUNTDOWN_FINISH a result is built locally from the "id" extra, with the
				// text "order cancelled", stateCode 100 and no buttons.
				if (action.equals("mimevio.action.PAY_COUNTDOWN_FINISH")) {
					result = new OrderOperaResult();
					result.operationId = orderId;
					result.stateText = "订单已取消";
					result.stateCode = 100;

					result.operaButtons = null;
				}

				listener.onOrderOperated(result, action, intent);
			}
		};

		LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
		receivers.put(context, receiver);
	}

	public static void unregisterListener(Context context) {

		// Must follow a registerListener call with the same Context, since the receiver is looked
		// up by that key.
		LocalBroadcastManager.getInstance(context).unregisterReceiver(receivers.get(context));

		receivers.remove(context);
	}

	/**
	 * Takes the part after the first "@", splits it on commas and keeps the text after the first
	 * ":" of each pair. Example: "x@a:1,b:2" gives "1,2"; a pair without ":" adds an empty entry.
	 * Blank input or no "@" gives "".
	 */
	public static String extractValues(String orderState) {

		List<String> list = new ArrayList<String>();

		if (StringUtils.isNotBlank((Object) orderState)) {

			String[] strings = orderState.split("@");

			if (strings.length > 1) {
				String values = strings[1];

				String[] items = values.split(",");

				for (String string : items) {

					String[] item = string.split(":");

					list.add(item.length > 1 ? item[1] : "");

				}
			}

		}

		return list.size() == 0 ? "" : TextUtils.join(",", list.toArray());
	}

	/**
	 * Truncates to whole seconds and then to whole minutes before dividing by 60.0. Example:
	 * 5,430,999 ms ahead becomes 5430 s, 90 min, 1.5 h. A timestamp in the past gives a negative
	 * value.
	 */
	public static double hoursUntil(long targetTimestamp) {
		long millis = targetTimestamp - TimeUtils.getServerTimeMillis();

		int secs = (int) (millis / 1000);

		int mins = secs / 60;
		return mins / 60.0;
	}
	
	public static boolean isCancelable(int stateCode, long cancelBeforeTimestamp) {

		// True only for stateCode 1 with fewer than 10 hours left; a negative value from a passed
		// deadline also counts as fewer than 10.
		return stateCode == 1 && hoursUntil(cancelBeforeTimestamp) < 10;

	}

	public static void openSearchResult(Context context, String trim, String productId) {

		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("extra_to_search_keyword", trim);
		bundle.putString("cur_product_id", productId);
		intent.putExtras(bundle);
		intent.setClass(context, SearchOrderResultActivity.class);
		context.startActivity(intent);

	}

	public static String loadRecentWords() {
		return PreferenceUtil.getString(recentWordsKey(), "");
	}

	public static void clearRecentWords() {
		PreferenceUtil.putString(recentWordsKey(), "");
	}

	private static void saveRecentWords(String string) {
		PreferenceUtil.putString(recentWordsKey(), string);
	}

	private static String recentWordsKey() {
		// The user id is appended, so each account has its own history.
		return "search_recent_word_key" + AccountController.getInstance().getUserId();
	}

	public static String[] getRecentWordsArray() {

		String string = loadRecentWords();

		// Splits on the encoded separator; a blank stored string gives an empty array.
		return StringUtils.isBlank((Object) string) ? new String[] {} : string.split(wordSeparator());

	}

	public static void addRecentWord(String word) {

		if (StringUtils.isBlank((Object) word)) {
			return;
		}

		String string = loadRecentWords();

		String result = "";

		List<String> list = new ArrayList<>();
		if (!StringUtils.isBlank((Object) string)) {
			Collections.addAll(list, string.split(wordSeparator()));
		}

		// A repeated word is moved to the front instead of being stored twice.
		if (list.contains(word)) {

			list.remove(word);

			list.add(0, word);

			result = joinWords(list);

		} else if (list.size() == 10) {

			list.remove(list.size() - 1);

			list.add(0, word);

			result = joinWords(list);

		} else {

			list.add(0, word);

			result = joinWords(list);

		}

		saveRecentWords(result);

	}

	/**
	 * Puts the separator only between words, so "a", "b" becomes "a%2Cb" with no trailing
	 * separator.
	 */
	public static String joinWords(List<String> list) {
		String result = "";
		for (int i = 0; i < list.size(); i++) {

			if (i == list.size() - 1) {

				result += list.get(i);

			} else {

				result += list.get(i) + wordSeparator();

			}

		}

		return result;

	}

	private static String wordSeparator() {
		// Encodes "," as "%2C", so the stored string is split on that three-character sequence
		// rather than on a plain comma.
		return URLEncoder.encode(",");
	}

	public static void openOrderCenter(Context context, int defaultTab) {
		Intent intent = new Intent(context, OrderCenterActivity.class);
		// NEW_TASK allows starting from a non-Activity context; CLEAR_TOP brings an existing
		// OrderCenterActivity forward and finishes the activities above it.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("extras://to_order_type", defaultTab);
		context.startActivity(intent);
	}
	
	public static OrderFlagText getOrderStatus(OrderDataResult result) {
		
		OrderFlagText ret = new OrderFlagText();
		
		// Returns as soon as the first sub-order is found, so only the first sub-order of the
		// first non-empty seller order is read. With no sub-orders, the default OrderFlagText is
		// returned.
		for (SellerOrder sellerOrder : result.sellerOrderList) {
			for (SubOrder subOrder : sellerOrder.subOrderList) {
				ret.flag = subOrder.isPaid;
				ret.text = subOrder.cancelReason;
				
				return ret;
			}
		}
		
		
		return ret;
		
	}
	
	public static void openProductPreview(final Context context, final String productId, final String version) {
		
		final LoadingDialog progressDialog = new LoadingDialog(context);
		progressDialog.setMessage("正在加载...");
		progressDialog.show();
		
		OrderApiManager.getInstance().loadProductSnapshot(new LegacyCallback() {

			@Override
			public void onFailed(HttpError error) {
				progressDialog.dismiss();
				
				// On failure the product detail still opens, just without the snapshot flag and
				// version.
				ProductActions.openProductDetail(context, productId, false);
			}

			@Override
			public void onSuccess(Object obj) {
				progressDialog.dismiss();
				ProductSnapshotDataItem result = (ProductSnapshotDataItem) obj;
				
				ProductActions.openProductDetail(context, productId, false, result.showSnapshot, version);
			}
		}, productId, version);
	}
	
	
	

}
