package com.tortanix.framework.callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Callbacks fired together, in the order they were added; each is added once.
 */
public class CallbackList<C extends Callback> {
	private final List<C> callbacks = new ArrayList<C>();

	public synchronized void addHandler(C callback) {
		if (!callbacks.contains(callback)) {
			callbacks.add(callback);
		}
	}

	public void add(C callback) {
		addHandler(callback);
	}

	@SuppressWarnings("unchecked")
	public void fire(Object sender, Object args) {
		List<C> copy;
		synchronized (this) {
			copy = new ArrayList<C>(callbacks);
		}
		for (C callback : copy) {
			callback.process(sender, args);
		}
	}
}
