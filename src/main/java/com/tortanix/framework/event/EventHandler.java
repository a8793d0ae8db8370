package com.tortanix.framework.event;

import com.tortanix.framework.callback.Callback;

/**
 * An event handler that a CallbackList can hold.
 */
public interface EventHandler<A extends EventArgs> extends Callback<A>, IEventHandler<A> {
}
