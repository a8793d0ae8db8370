package com.tortanix.framework.callback;

/**
 * Called with the sender of a notification and its arguments.
 */
public interface Callback<A> {
	void process(Object sender, A args);
}
