/*
 * Stand-in for ShareSDK's internal short-named key/value pair; the same thing as KeyValuePair.
 */
package cn.sharesdk.framework.a;

import cn.sharesdk.framework.network.KeyValuePair;

public class d_2<T> extends KeyValuePair<T> {
	public d_2(String name, T value) {
		super(name, value);
	}
}
