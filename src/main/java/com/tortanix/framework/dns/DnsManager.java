/*
 * Resolves a list of hosts through the system resolver at regular intervals on one background
 * thread. Each successful result is stored, with its addresses and time, in a static map keyed by
 * host. The executor and map are static, so all instances share one schedule, and each start
 * replaces the earlier one.
 */
package com.tortanix.framework.dns;

import android.util.Log;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DnsManager {

	protected static String TAG = "Dns";
	private static ScheduledExecutorService service;
	private static List<String> hosts = new ArrayList<String>();
	private static final ConcurrentHashMap<String, DnsCacheEntry> domains = new ConcurrentHashMap<String, DnsCacheEntry>();
	private final static int interval = 300;

	public static class DnsCacheEntry {

		public String host;
		public List<String> addresses;
		public long timestamp;
	}

	/**
	 * A null or empty list returns before any earlier schedule is cancelled.
	 */
	public void start(final List<String> hostList) {
		Log("start.");
		if (hostList == null || hostList.size() == 0)
			return;
		if (service != null)
			service.shutdownNow();
		service = Executors.newScheduledThreadPool(1);
		// The first run is immediate, then one every interval seconds. The list is read on each
		// run, so later changes the caller makes to hostList are seen.
		service.scheduleAtFixedRate(new Runnable() {

			@Override
			public void run() {
				for (int i = 0; i < hostList.size(); i++) {
					resolve(hostList.get(i));
				}
			}
		}, 0, interval, TimeUnit.SECONDS);

		hosts = hostList;
	}

	public void stop() {
		Log("stop.");
		if (service == null || service.isShutdown())
			return;
		try {
			service.shutdownNow();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void resolve(final String host) {
		Log("resolve<<" + host + ">>");
		parse(host);
	}

	public DnsCacheEntry parse(String host) {
		DnsCacheEntry item = new DnsCacheEntry();
		InetAddress[] address = getDomainAddress(host);
		// A failed or empty lookup leaves the map untouched and returns an entry with a null host
		// and addresses and a zero timestamp.
		if (address != null && address.length > 0) {
			List<String> addrs = new ArrayList<String>();
			item.host = host;
			for (InetAddress a : address) {
				String addr = a.getHostAddress();
				addrs.add(addr);
			}
			item.addresses = addrs;
			item.timestamp = System.currentTimeMillis();

			domains.put(host, item);
		}
		return item;
	}

	private InetAddress[] getDomainAddress(String host) {
		InetAddress[] ret;
		try {
			Log("now get domain address [" + host + "]");
			ret = InetAddress.getAllByName(host);
		} catch (Exception e) {
			e.printStackTrace();
			// Any lookup exception, such as an unknown host, is printed and turned into null.
			ret = null;
		}
		return ret;
	}

	protected static void Log(String msg) {

		Log.d(TAG, msg);
	}
}
