/*
 * Callback that handles an event with its sender; ProcessorChain calls process.
 */
package com.tortanix.framework.event;

import com.tortanix.framework.callback.Callback;

/**
 * 事件处理器
 *
 * @param <A>
 *            参数类型
 */
public interface Processor<A extends Event> extends Callback<A> {

	void process(Object sender, A args);

}
