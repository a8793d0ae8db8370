/*
 * Single-method callback that delivers one result of type T.
 */
package com.tortanix.framework.callback;

/**
 * 
 * 回调接口2
 * 
 */
public interface Callback2<T> {
	public void call(T result);
}
