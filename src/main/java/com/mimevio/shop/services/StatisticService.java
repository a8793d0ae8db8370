/*
 * Sends two kinds of analytics events to the configured statistics URL. Each event is a
 * tab-separated record of event name, day, user id, product id and order id, posted as the "log"
 * field of a JSON object. Both event methods build the record the same way and differ only in the
 * event name and in which id column is filled. The column that is not used stays empty, so every
 * record keeps five columns. The server's response is only logged at debug level.
 */
package com.mimevio.shop.services;

import android.annotation.SuppressLint;

import com.momock.event.IEventHandler;
import com.momock.service.IJsonService;
import com.momock.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticService implements IStatisticService {
	@Inject
	IJsonService jsonService;
	@Inject
	IConfigService configService;
	@Inject
	IAccountService accountService;

	@Override
	public Class<?>[] getDependencyServices() {
		// Names the three services that the injected fields rely on.
		return new Class<?>[] { IConfigService.class, IAccountService.class,
				IJsonService.class };
	}

	@Override
	public void start() {
	}

	@Override
	public void stop() {
	}

	@Override
	public boolean canStop() {
		return true;
	}

	@Override
	@SuppressLint("SimpleDateFormat")
	public void onViewProductPic(String productid) {
		String eventname = "ViewProductPic";
		// A new formatter is built on every call, so no SimpleDateFormat instance is shared
		// between threads; only the day is recorded, not the time.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String date = sdf.format(new Date());
		// An anonymous user leaves the user column empty, so a record for product 123 reads
		// "ViewProductPic<TAB>day<TAB><TAB>123<TAB>".
		String userid = "";
		if (accountService.isLogined()) {
			userid = accountService.getUserId();
		}
		// The order id stays empty here so that the product id keeps its fourth-column position.
		String orderid = "";

		String postData = new StringBuilder(eventname).append("\t").append(date)
				.append("\t").append(userid).append("\t").append(productid)
				.append("\t").append(orderid).toString();
		JSONObject json = new JSONObject();
		// If the put fails, the error is logged and the JSON is still posted without a "log"
		// field.
		try {
			json.put("log", postData);
		} catch (JSONException e1) {
			Logger.error(e1);
		}

		jsonService.post(configService.getStatisticUrl(), json,
				null,
				new IEventHandler<IJsonService.JsonEventArgs>() {

					@Override
					public void process(Object sender, IJsonService.JsonEventArgs args) {
						// The response is logged and nothing else; a failed post has no further
						// effect on the caller.
						Logger.debug(args.getResponse());
					}

				});
	}

	@Override
	@SuppressLint("SimpleDateFormat")
	public void onClickSaveOrder(String orderid) {
		String eventname = "ClickSaveOrderBtn";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String date = sdf.format(new Date());
		String userid = "";
		if (accountService.isLogined()) {
			userid = accountService.getUserId();
		}
		// The product column is left empty so that the order id still lands in the fifth column.
		String productid = "";

		String postData = new StringBuilder(eventname).append("\t").append(date)
				.append("\t").append(userid).append("\t").append(productid)
				.append("\t").append(orderid).toString();
		JSONObject json = new JSONObject();
		try {
			json.put("log", postData);
		} catch (JSONException e1) {
			Logger.error(e1);
		}
		// Posts the record the same way as onViewProductPic.
		jsonService.post(configService.getStatisticUrl(), json,
				null,
				new IEventHandler<IJsonService.JsonEventArgs>() {

					@Override
					public void process(Object sender, IJsonService.JsonEventArgs args) {
						Logger.debug(args.getResponse());
					}

				});
	}
	
}
