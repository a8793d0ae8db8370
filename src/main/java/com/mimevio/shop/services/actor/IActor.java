/*
 * Contract for a message endpoint identified by category and name, which is tied to a manager
 * while attached, can be suspended, and filters commands before receiving.
 */
package com.mimevio.shop.services.actor;

public interface IActor<A extends ActorMessage> {
	void attach(IActorManager<A> manager);
	void detach();
	boolean isAttached();
	IActorManager<A> getManager();
	boolean willRecv(String command);
	boolean onRecv(A message);
	String getName();
	void setName(String name);
	String getCategory();
	void setCategory(String category);
	boolean isSuspended();
	void setSuspended(boolean suspend);
}
