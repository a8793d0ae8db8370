package com.tortanix.framework.dns;

public final class DnsRequest {

	/**
	 * 需要进行解析的域名
	 */
	public final String host;

	/**
	 * 是否可信
	 */
	public final boolean trusted;

	/**
	 * 是否优先使用本地域名解析<br>
	 * 
	 * 当为true时，优先使用本地解析<br>
	 * 当为false时，优先使用dns源查询
	 */
	public final boolean useLocal;

	/**
	 * Stored for DNS sources to read; nothing here checks its range.
	 */
	public final int retries;

	/**
	 * Constructor
	 * 
	 * @param host
	 *            域名
	 * @param trusted
	 *            是否是信任域名
	 * @param useLocal
	 *            是否优先使用本地域名解析<br>
	 *            当为true时，优先使用本地解析<br>
	 *            当为false时，优先使用dns源查询
	 * @param retries
	 *            重试次数
	 */
	public DnsRequest(String host, boolean trusted, boolean useLocal, int retries) {

		this.host = host;
		this.trusted = trusted;
		this.useLocal = useLocal;
		this.retries = retries;
	}

	/**
	 * 普通域名解析请求
	 * 
	 * @param host
	 *            域名
	 */
	public DnsRequest(String host) {

		// Defaults: untrusted, sources before local lookup, no retries.
		this(host, false, false, 0);
	}
}
