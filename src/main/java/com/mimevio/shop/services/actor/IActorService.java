/*
 * Application service that creates actors, turns push payloads into actor messages and broadcasts
 * messages.
 */
package com.mimevio.shop.services.actor;

import com.momock.service.IService;

public interface IActorService extends IService {
	public Actor<ActorMessage> createActor(String name);
	public Actor<ActorMessage> createActor(String category, String name);
	public void parsePayload(String payload);
	public void sendAll(ActorMessage message);
}
