package com.tortanix.framework.event;

/**
 * 事件分发器
 *
 * @param <A>
 *            Event参数
 */
public interface Dispatcher<A extends Event> {

	/**
	 * Implementations receive the originating object as sender along with the event.
	 */
	void dispatch(Object sender, A args);

}
