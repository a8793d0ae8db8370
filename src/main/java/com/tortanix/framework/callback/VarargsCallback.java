/*
 * Callback that receives any number of arguments of type T.
 */
package com.tortanix.framework.callback;

/**
 * 
 * 可变长参数方法
 * 
 */
public interface VarargsCallback<T> {
	void call(T... args);
}
