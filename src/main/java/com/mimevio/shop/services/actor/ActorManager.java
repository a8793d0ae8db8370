/*
 * Keeps actors grouped by category in a map of lists and routes messages to them. createActor
 * reuses an actor with the same category and name, making it unsuspended and reattaching it;
 * otherwise it registers a new Actor. Messages go to one actor, to every actor of a category, or
 * to every category. Detached actors are pruned lazily, only when a message reaches them.
 */
package com.mimevio.shop.services.actor;

import com.momock.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActorManager<A extends ActorMessage> implements		
		IActorManager<A> {

	Map<String, List<IActor<A>>> allActors = new HashMap<String, List<IActor<A>>>();

	@Override
	public IActor<A> createActor(String category, String name) {
		Logger.check(category != null && name != null,
				"Actor category and name can not be null");
		// Because the same category and name return the existing instance, repeated creates never
		// add a duplicate entry.
		IActor<A> actor = getActor(category, name);
		if (actor != null) {
			actor.setSuspended(false);
			actor.attach(this);
		} else {
			actor = new Actor<A>();
			actor.setName(name);
			actor.setCategory(category);
			actor.setSuspended(false);
			actor.attach(this);
			List<IActor<A>> actorsOfCategory = allActors.get(category);
			if (actorsOfCategory != null) {
				actorsOfCategory.add(actor);
			} else {
				actorsOfCategory = new ArrayList<IActor<A>>();
				allActors.put(category, actorsOfCategory);
				actorsOfCategory.add(actor);
			}
		}
		return actor;
	}

	@Override
	public IActor<A> getActor(String category, String name) {
		List<IActor<A>> actorsOfCategory = getActorOfCatetory(category);
		if (actorsOfCategory != null) {
			for (IActor<A> actor : actorsOfCategory) {
				// Names are compared with equals and the first match wins.
				if (actor.getName().equals(name)) {
					return actor;
				}
			}
		}
		return null;
	}

	@Override
	public List<IActor<A>> getActorOfCatetory(String category) {
		// An unknown category gives null, not an empty list, so callers must check for it.
		return allActors.containsKey(category) ? allActors.get(category) : null;
	}

	@Override
	public void send(IActor<A> from, IActor<A> to, A message) {

		// a detached actor is dropped from its category instead of receiving
		if (to != null && !to.isAttached()) {
			// A detached actor does not receive the message. Its category list may already be
			// gone; once the list is empty, the key is removed so sendAll stops visiting that
			// category.
			List<IActor<A>> actorsOfCategory = getActorOfCatetory(to
					.getCategory());
			if (actorsOfCategory != null) {
				actorsOfCategory.remove(to);
				if (actorsOfCategory.size() == 0) {
					allActors.remove(to.getCategory());
				}
			}
		} else {
			// Delivery needs a non-null message, an unsuspended actor and a filter that accepts
			// the command. The onRecv return value is ignored.
			if (message != null && to != null
					&& !to.isSuspended() && to.willRecv(message.getCommand())) {
				Logger.debug("command : "+message.getCommand()+"has send to "+to.toString());
				to.onRecv(message);
			}
		}
	}

	@Override
	public void send(IActor<A> from, String category, A message) {
		List<IActor<A>> actorsOfCategory = getActorOfCatetory(category);
		if (actorsOfCategory != null) {
			// The loop runs over a copy because send can remove detached actors from the live list
			// mid-loop.
			for (IActor<A> actor : new ArrayList<IActor<A>>(actorsOfCategory)) {
				send(from, actor, message);
			}
		}
	}

	@Override
	public void sendAll(A message) {
		// The keys are copied for the same reason, since pruning can remove a whole category
		// during the loop.
		List<String> allActorsSet = new ArrayList<String>(allActors.keySet());
		for (String category : allActorsSet) {
			send(null, category, message);
		}

	}

}
