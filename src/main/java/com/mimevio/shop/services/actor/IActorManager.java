/*
 * Registry and router for actors grouped by category, delivering a message to one actor, a whole
 * category or every actor.
 */
package com.mimevio.shop.services.actor;

import java.util.List;

public interface IActorManager<A extends ActorMessage> {
	 IActor<A> createActor(String category, String name);
	 IActor<A> getActor(String category, String name);
	 List<IActor<A>> getActorOfCatetory(String category);
	 void send(IActor<A> from, IActor<A> to, A message);
	 void send(IActor<A> from, String category, A message);
	 void sendAll(A message);
}
