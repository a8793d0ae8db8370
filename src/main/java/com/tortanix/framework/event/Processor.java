package com.tortanix.framework.event;

/**
 * 事件处理器
 *
 * @param <A>
 *            参数类型
 */
public interface Processor<A extends Event> {

	/**
	 * ProcessorChain calls this with the same sender and args it was given.
	 */
	void process(Object sender, A args);

}
