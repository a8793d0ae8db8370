package com.tortanix.framework.dns;

/**
 * The network a lookup runs on; the resolver drops its cache when it changes.
 */
public final class NetworkInfo {
	public static final NetworkInfo normal = new NetworkInfo();
	public static final NetworkInfo DEFAULT = normal;
}
