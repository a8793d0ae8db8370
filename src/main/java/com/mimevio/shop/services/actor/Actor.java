package com.mimevio.shop.services.actor;

/**
 * An actor whose receiving is plugged in from outside. The filter chooses which commands it
 * accepts and the handler processes them; if either is unset, it accepts nothing or reports false.
 */
public class Actor<A extends ActorMessage> extends AbsActor<A> {
	public interface IFilter {
		boolean isMatch(String command);
	}

	IFilter filter;

	public void setFilter(IFilter filter) {
		this.filter = filter;
	}

	RecvHandler<A> handler;

	public void setRecvHandler(RecvHandler<A> handler) {
		this.handler = handler;
	}

	@Override
	public boolean willRecv(String command) {
		return filter != null ? filter.isMatch(command) : false;
	}

	@Override
	public boolean onRecv(A message) {
		return handler != null ? handler.onRecv(message) : false;
	}

	public interface RecvHandler<A> {
		boolean onRecv(A message);
	}
}
