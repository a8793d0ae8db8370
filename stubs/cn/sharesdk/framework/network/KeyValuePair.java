/*
 * Stand-in for ShareSDK's KeyValuePair (outside code, not served by any registry): one request
 * parameter, header or file part (name and value) for HttpHelper.
 */
package cn.sharesdk.framework.network;

public class KeyValuePair<T> {
	public final String name;
	public final T value;

	public KeyValuePair(String name, T value) {
		this.name = name;
		this.value = value;
	}
}
