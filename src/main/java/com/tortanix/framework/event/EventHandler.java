package com.tortanix.framework.event;

/**
 * An event handler that a CallbackList can hold, as any Processor.
 */
public interface EventHandler<A extends EventArgs> extends Processor<A>, IEventHandler<A> {
}
