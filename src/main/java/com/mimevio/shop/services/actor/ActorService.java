/*
 * Connects push payloads to the actor system and to status-bar notifications. parsePayload decodes
 * the JSON into a PushItem, maps its numeric type to a command string and broadcasts it with
 * sendAll. sendAll first delivers the message to every actor through one shared ActorManager. If
 * the message is not marked consumed afterwards, sendAll falls back to local handling: it stores
 * the push client id in the settings, or posts a notification for a new conversation or a general
 * notification.
 */
package com.mimevio.shop.services.actor;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.momock.app.App;
import com.momock.data.Settings;
import com.momock.holder.TextHolder;
import com.momock.util.Logger;
import com.mimevio.shop.R;
import com.mimevio.shop.models.PushItem;
import com.mimevio.shop.services.IAccountService;
import com.mimevio.shop.ui.activity.ConversationActivity;
import com.mimevio.shop.ui.activity.SplashActivity;
import com.mimevio.shop.util.JsonUtil;

import java.util.List;

import javax.inject.Inject;

public class ActorService implements IActorService {

	/**
	 * These are the type codes from PushItem.getType. A type with no case below, such as 7 or 8,
	 * maps to no command.
	 */
	private  final int TYPE_NEW_COMMENT = 1;
	private  final int TYPE_NEW_ORDER = 2;
	private  final int TYPE_NEW_CONVERSATION = 3;
	private  final int TYPE_NEW_PRODUCTS_OF_LIVE = 4;
	private  final int TYPE_NEW_PRODUCTS_OF_MYLIKE = 5;
	private  final int TYPE_NEW_NOTIFICATION = 6;
	private  final int TYPE_CAN_SHOW_ORDER_NUM = 9;
	private  final int TYPE_NEW_LIKE_SHARE_ORDER_COUNT = 10;

	ActorManager<ActorMessage> actorManager = new ActorManager<ActorMessage>();

	@Inject
	Settings settings;

	@Inject
	NotificationManager notifier;

	@Inject
	PowerManager powerManager;
	
	@Inject
	IAccountService accountService;

	@Override
	public Actor<ActorMessage> createActor(String name) {
		// the caller's source file name is used as the category
		Throwable t = new Throwable();
		// Element 0 is this method, so index 1 is the frame of its caller. Its source file
		// name becomes the category, so actors created from the same file share one. getFileName
		// can return null when the frame has no source information.
		StackTraceElement trace = t.getStackTrace()[1];
		String category = trace.getFileName();
		// The cast holds because ActorManager only ever creates Actor instances.
		return (Actor<ActorMessage>) actorManager.createActor(category, name);
	}

	@Override
	public Actor<ActorMessage> createActor(String category, String name) {
		return (Actor<ActorMessage>) actorManager.createActor(category, name);
	}
	
	/**
	 * Parses a push payload into a PushItem and broadcasts the matching command.
	 */
	@Override
	public void parsePayload(String payload) {
		try {
			JsonParser parser = new JsonParser();
			// A payload that fails to parse, or is not a JSON object, throws; the catch logs the
			// error and drops it.
			JsonObject jsonObject = parser.parse(payload).getAsJsonObject();
			if (jsonObject != null) {
				PushItem pushItem = JsonUtil.fromJson(jsonObject, PushItem.class);	
				if (pushItem != null) {
					// Types with no mapping give a null command, and nothing is sent.
					String command = getCommandByType(pushItem.getType());		
					if (command != null) {
						ActorMessage message = new ActorMessage(command);
						message.setData(pushItem);
						//对于numchange的，保证用户没有退出
						if(command.equals("command://num_changed") || command.equals("command://mylike_product_num_changed")){
							// Count-change pushes are sent only while the logged-in user's id
							// equals the item's user id, so pushes meant for another or logged-out
							// account are dropped.
							if(accountService.isLogined() && accountService.getUserId().equals(pushItem.getUserId())){
								sendAll(message);
							}
						}else{
							sendAll(message);
						}
					}
				}
			}
		} catch (Exception e) {
			Logger.error(e);
		}
	}
	
	private String getCommandByType(int type){
		String command = null;
		switch (type) {
		case TYPE_NEW_COMMENT:
		case TYPE_NEW_ORDER:
		case TYPE_CAN_SHOW_ORDER_NUM:
		case TYPE_NEW_LIKE_SHARE_ORDER_COUNT:
			command = "command://num_changed";
			break;
		case TYPE_NEW_CONVERSATION:
			command = "command://new_conversation";
			break;
		case TYPE_NEW_PRODUCTS_OF_LIVE:
			command = "command://curr_live_num_changed";
			break;
		case TYPE_NEW_PRODUCTS_OF_MYLIKE:
			command = "command://mylike_product_num_changed";
			break;
		case TYPE_NEW_NOTIFICATION:
			command = "command://new_notification";
			break;
		}	
		return command;
	}

	@Override
	public void sendAll(ActorMessage message) {
		// Actors get the first chance to handle the message; the fallbacks below run only if it is
		// still unconsumed.
		actorManager.sendAll(message);
		if (!message.isConsumed()) {
			// For the client id command, the message data must be a String; it is stored where
			// MimevioHttpService reads ClientId.
			if (message.getCommand().equals("command://getui_client_id")) {
				settings.setProperty("GETUI_PUSH_CLIENT_ID",
						(String) message.getData());
			} else if (message.getCommand().equals(
					"command://new_conversation")
					&& accountService.isLogined()) {
				PushItem item = (PushItem) message.getData();
				// A conversation for a different user returns before setConsumed, so the message
				// stays unconsumed.
				if(!accountService.getUserId().equals(item.getUserId())){
					return;
				}

				@SuppressWarnings("deprecation")
				Notification notify = new Notification(R.drawable.push,
						item.getTitle(), System.currentTimeMillis());
				notify.defaults = Notification.DEFAULT_SOUND
						| Notification.DEFAULT_LIGHTS;
				notify.flags = Notification.FLAG_AUTO_CANCEL;
				// Tapping the notification opens ConversationActivity with the contact id, name
				// and URL as extras, in a new task that is kept out of recents.
				Intent intent = new Intent(App.get(), ConversationActivity.class);
				intent.putExtra("data://curr_contact_id", item
						.getTalk().getContactId());
				intent.putExtra("data://curr_contact_name", item
						.getTalk().getContactName());
				intent.putExtra("data://curr_contact_url", item
						.getTalk().getContactUrl());
				intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				PendingIntent intentBack = PendingIntent.getActivity(
						App.get(), item.getTalk().getContactName().hashCode(), intent,
						PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
				notify.setLatestEventInfo(App.get(),
						TextHolder.get(R.string.app_name_desktop).getText(),
						item.getTitle(), intentBack);
				// When the screen is off, a partial wake lock is held only around the notify call.
				if (!powerManager.isScreenOn()) {
					PowerManager.WakeLock wakelock = powerManager.newWakeLock(
							PowerManager.ON_AFTER_RELEASE
									| PowerManager.PARTIAL_WAKE_LOCK,
							getClass().getSimpleName());
					wakelock.acquire();
					// The notification id is the hashCode of the contact name, so a newer message
					// from the same contact replaces the earlier one while different contacts
					// stack.
					notifier.notify(item.getTalk().getContactName().hashCode(),
							notify);
					wakelock.release();
				} else {
					notifier.notify(item.getTalk().getContactName().hashCode(),
							notify);
				}
			} else if (message.getCommand().equals(
					"command://new_notification")) {

				PushItem item = (PushItem) message.getData();

				@SuppressWarnings("deprecation")
				Notification notify = new Notification(R.drawable.push,
						item.getTitle(), System.currentTimeMillis());
				notify.defaults = Notification.DEFAULT_SOUND
						| Notification.DEFAULT_LIGHTS;
				notify.flags = Notification.FLAG_AUTO_CANCEL;
				// The intent stays empty unless the app is in the background; then it targets
				// SplashActivity in a new task.
				Intent intent = new Intent();
				if (isApplicationBackground(App.get())) {
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					ComponentName component = new ComponentName(App.get()
							.getPackageName(), SplashActivity.class.getName());
					intent.setComponent(component);
				}
				PendingIntent intentBack = PendingIntent.getActivity(
						App.get(), 0, intent,
						PendingIntent.FLAG_ONE_SHOT);

				notify.setLatestEventInfo(App.get(), TextHolder
						.get(R.string.app_name).getText(), item.getTitle(),
						intentBack);
				if (!powerManager.isScreenOn()) {
					PowerManager.WakeLock wakelock = powerManager.newWakeLock(
							PowerManager.ON_AFTER_RELEASE
									| PowerManager.PARTIAL_WAKE_LOCK,
							getClass().getSimpleName());
					wakelock.acquire();
					// Here the id is the hashCode of the title, so a later push with the same
					// title replaces the earlier one.
					notifier.notify(item.getTitle().hashCode(), notify);
					wakelock.release();
				} else {
					notifier.notify(item.getTitle().hashCode(), notify);
				}
			}
			// The message is marked consumed after any fallback, including when no branch matched,
			// so a repeated sendAll with the same message skips all of this.
			message.setConsumed(true);
		}
	}
	
	/**
	 * The app counts as in the background when the top activity of the front task belongs to
	 * another package. An empty task list counts as the foreground.
	 */
	private boolean isApplicationBackground(Context context) {
	    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	    List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
	    if (!tasks.isEmpty()) {
	        ComponentName topActivity = tasks.get(0).topActivity;
	        if (!topActivity.getPackageName().equals(context.getPackageName())) {
	            return true;
	        }
	    }
	    return false;
	}

	@Override
	public Class<?>[] getDependencyServices() {
		return null;
	}

	@Override
	public void start() {
	}

	@Override
	public void stop() {
		// Stopping the service clears all of this app's notifications.
		notifier.cancelAll();
	}

	@Override
	public boolean canStop() {
		return true;
	}

}
