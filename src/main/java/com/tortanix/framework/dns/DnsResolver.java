/*
 * Resolves a host name to address strings. It tries an optional system lookup first, then a
 * per-host cache, then the DnsSources in turn from a rotating start index, then the system lookup
 * as a fallback. Source answers are cut to A records and cached. The cache, start index and
 * network info are shared across threads. An AddressSelector reorders multi-address results.
 */
package com.tortanix.framework.dns;

import com.tortanix.framework.dns.http.DomainNotOwn;
import com.tortanix.framework.dns.local.SystemDnsResolver;
import com.tortanix.framework.dns.util.ResultCache;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * DNS服务
 *
 */
public final class DnsResolver {

	/**
	 * 地址选取策略
	 *
	 */
	private static class RoundRobinSelector implements AddressSelector {
		private AtomicInteger counter = new AtomicInteger();

		@Override
		public String[] select(String[] ips) {
			if (ips != null && ips.length > 1) {
				// 只取8个bits，从0到255，循环取地址
				int offset = counter.getAndIncrement() & 0x000000FF;
				// Rotates the list by offset: with ips {a, b, c} and offset 4, index i takes
				// ips[(i + 4) % 3], giving {b, c, a}. The 0xFF mask keeps offset non-negative
				// after the counter wraps.
				String[] sorted = new String[ips.length];
				for (int i = 0; i < ips.length; i++)
					sorted[i] = ips[(i + offset) % ips.length];
				return sorted;
			} else {
				return ips;
			}
		}
	}

	private final SystemDnsResolver localResolver = new SystemDnsResolver();
	private final DnsSource[] resolvers;
	public final ResultCache<String, DnsRecord[]> cache;
	private final AddressSelector selector;
	private volatile NetworkInfo networkInfo = null;
	private volatile int nextIndex = 0;

	public DnsResolver(NetworkInfo networkInfo, DnsSource[] resolvers, AddressSelector selector) {

		this.networkInfo = networkInfo == null ? NetworkInfo.normal : networkInfo;
		// Copied so later changes to the caller's array cannot reorder the sources.
		this.resolvers = resolvers.clone();
		cache = new ResultCache<String, DnsRecord[]>();
		this.selector = selector != null ? selector : new RoundRobinSelector();
	}

	public DnsResolver(NetworkInfo networkInfo, DnsSource[] resolvers) {

		this(networkInfo, resolvers, null);
	}

	/**
	 * Drops null entries as well as non-A records, so cached arrays hold no nulls for
	 * extractHosts.
	 */
	private static DnsRecord[] filterARecords(DnsRecord[] records) {

		ArrayList<DnsRecord> aRecords = new ArrayList<DnsRecord>(records.length);
		for (DnsRecord r : records) {
			// 1 = A记录
			if (r != null && r.type == 1)
				aRecords.add(r);
		}
		return aRecords.toArray(new DnsRecord[aRecords.size()]);
	}

	/**
	 * Returns each record's host field, or null for a null or empty array.
	 */
	private static String[] extractHosts(DnsRecord[] records) {

		if (records == null || records.length == 0)
			return null;
		ArrayList<String> hosts = new ArrayList<String>(records.length);
		for (DnsRecord r : records)
			hosts.add(r.host);
		if (hosts.size() == 0)
			return null;
		return hosts.toArray(new String[hosts.size()]);
	}

	/**
	 * 解析域名，返回对应的ip列表
	 * 
	 * @return ip列表
	 * 
	 */
	public String[] resolve(String host) throws IOException {

		return resolveRequest(new DnsRequest(host));
	}

	/**
	 * 解析域名请求<br>
	 * 
	 * @return ip列表
	 * 
	 */
	public String[] resolveRequest(DnsRequest req) throws IOException {

		String[] ips = resolveInternal(req);
		// Lists of zero or one entry skip the selector; system lookup results are reordered too.
		if (ips != null && ips.length > 1)
			ips = selector.select(ips);
		return ips;
	}

	/**
	 * 解析请求，返回对应的ip列表
	 * 
	 * @return ip列表
	 * 
	 */
	private String[] resolveInternal(DnsRequest req) throws IOException {

		DnsRecord[] records = null;
		String[] ips = null;
		int currentIndex;

		if (req.useLocal) {
			// 优先查询本地域名解析
			ips = localResolver.lookup(req, networkInfo);
			if (ips != null && ips.length != 0)
				return ips;
		}

		// 查询缓存
		synchronized (cache) {
			// On the normal network, an address change since the last check clears the cache and
			// skips it for this call. NetUtil starts from an empty last address, so the first
			// check counts as a change.
			if (networkInfo.equals(NetworkInfo.normal) && NetUtil.hasIpChanged()) {
				// 清除缓存
				cache.clear();
				synchronized (resolvers) {
					nextIndex = 0;
				}
			} else {
				// 查询缓存
				records = cache.get(req.host);
				// Only the first record's expiry is checked.
				if (records != null && records.length != 0 && !records[0].isExpired())
					return extractHosts(records);
			}
		}

		// 依次查询dns源
		currentIndex = nextIndex;
		IOException ex = null;
		// Starts at the snapshot of nextIndex and wraps, so each source is tried at most once per
		// call.
		for (int i = 0; i < resolvers.length; i++) {
			int index = (currentIndex + i) % resolvers.length;
			NetworkInfo prevNetworkInfo = networkInfo;
			String prevIp = NetUtil.getLocalIp();
			try {
				records = resolvers[index].lookup(req, networkInfo);
			} catch (DomainNotOwn e) {
				// 不是自己的域名，继续下一个请求
				continue;
			} catch (IOException e) {
				ex = e;
				e.printStackTrace();
			}
			String curIp = NetUtil.getLocalIp();

			if (networkInfo != prevNetworkInfo) {
				// 网络环境发生了切换，跳出循环
				break;
			}

			// Reads as (records non-empty) || (local address changed); records keeps its earlier
			// value when a source throws.
			if (records != null && records.length != 0 || !prevIp.equals(curIp)) {
				// 成功解析到结果或者本地ip发生了变更
				break;
			}

			// 由于某个dns解析失败，切换dns
			synchronized (resolvers) {
				// Advances only if no other thread has moved the index since this call's snapshot,
				// so a failed pass moves it one step; with 3 sources, 2 wraps to 0.
				if (nextIndex == currentIndex) {
					nextIndex++;
					if (nextIndex == resolvers.length)
						nextIndex = 0;
				}
			}
		}

		// dns源查询失败，回退到本地域名解析
		if (records == null || records.length == 0) {
			// Skips the system lookup when it already ran first. The last source IOException, if
			// any, is thrown in preference to UnknownHostException.
			if (!req.useLocal) {
				ips = localResolver.lookup(req, networkInfo);
				if (ips != null && ips.length != 0)
					return ips;
			}
			if (ex != null)
				throw ex;
			throw new UnknownHostException(req.host);
		}

		// 过滤non-A记录
		records = filterARecords(records);
		if (records.length == 0)
			throw new UnknownHostException("no A records");

		// 保存到缓存
		synchronized (cache) {
			cache.put(req.host, records);
		}

		ips = extractHosts(records);
		return ips;
	}

	/**
	 * 通知网络环境发生变更
	 * 
	 * @param newInfo
	 *            新的网络环境，参考 {@link NetworkInfo}
	 */
	public void setNetworkInfo(NetworkInfo newInfo) {

		// A running resolve compares references, so passing a different object makes it stop
		// trying sources at its next check.
		clearCache();
		networkInfo = newInfo == null ? NetworkInfo.normal : newInfo;
		synchronized (resolvers) {
			nextIndex = 0;
		}
	}

	private void clearCache() {

		synchronized (cache) {
			cache.clear();
		}
	}
}
