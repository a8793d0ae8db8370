/*
 * Immutable DNS answer with host, type, TTL and fetch time in seconds; expiry is judged against
 * the current time in seconds.
 */
package com.tortanix.framework.dns;

public final class DnsRecord {

	/**
	 * 域名
	 */
	public final String host;

	/**
	 * 记录类型
	 */
	public final int type;

	/**
	 * 超时时间，单位秒
	 */
	public final int ttl;

	/**
	 * 获取时间，单位秒
	 */
	public final long timestamp;

	public DnsRecord(String host, int type, int ttl, long timestamp) {

		this.host = host;
		this.type = type;
		this.ttl = ttl;
		this.timestamp = timestamp;
	}

	@Override
	public boolean equals(Object obj) {

		if (this == obj)
			return true;
		if (obj == null || !(obj instanceof DnsRecord))
			return false;
		DnsRecord other = (DnsRecord) obj;
		// All four fields must match; host must be non-null, since equals is called on it.
		return host.equals(other.host) && type == other.type && ttl == other.ttl && timestamp == other.timestamp;
	}

	/**
	 * 当前dns记录是否已过期
	 * 
	 * @return true or false
	 */
	public boolean isExpired() {

		long now = System.currentTimeMillis() / 1000;
		return isExpiredAt(now);
	}

	/**
	 * 在指定时间内，当前dns记录是否会过期
	 * 
	 * @return true or false
	 */
	public boolean isExpiredAt(long tm) {

		// Expired only once tm is strictly past timestamp plus ttl: with timestamp 1000 and ttl
		// 60, tm 1060 is still valid and 1061 is expired.
		return timestamp + ttl < tm;
	}
}
