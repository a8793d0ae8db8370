/*
 * Receives push broadcasts whose integer "action" extra picks the case. Code 10001 brings a byte
 * payload that is turned into a string and handed to the actor service for parsing. Code 10002
 * brings a client id that is wrapped in an ActorMessage and sent to all actors, and any other code
 * is ignored.
 */
package com.mimevio.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.momock.app.App;
import com.momock.util.Logger;
import com.mimevio.shop.services.actor.ActorMessage;
import com.mimevio.shop.services.actor.IActorService;

public class GetuiReceiver extends BroadcastReceiver {
	private IActorService getActorService() {
		return App.get().getService(IActorService.class);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Logger.debug("onReceive() action=" + bundle.getInt("action"));

		switch (bundle.getInt("action")) {
		case 10001:
			// 获取透传数据
			byte[] payload = bundle.getByteArray("payload");
			if (payload != null) {
				// Decodes the bytes with the platform default charset.
				String data = new String(payload);
				Logger.error("Got Payload:" + data);
				getActorService().parsePayload(data);
			}
			break;

		case 10002:
			// 获取ClientID(CID)
			String cid = bundle.getString("clientid");
			Logger.error("Getui Clientid = " + cid);
			ActorMessage actorMessage = new ActorMessage(
					GeTuiCommands.COMMAND_GETUI_CLIENTID);
			actorMessage.setData(cid);
			getActorService().sendAll(actorMessage);
			break;
		default:
			break;
		}
	}

}
