package com.tortanix.framework.dns.local;

import com.tortanix.framework.dns.DnsRequest;
import com.tortanix.framework.dns.NetworkInfo;

import java.net.InetAddress;

/**
 * Resolving through the system's resolver; null when the host is unknown.
 */
public class SystemDnsResolver {

	public String[] lookup(DnsRequest req, NetworkInfo networkInfo) {
		try {
			InetAddress[] addresses = InetAddress.getAllByName(req.host);
			String[] ips = new String[addresses.length];
			for (int i = 0; i < addresses.length; i++)
				ips[i] = addresses[i].getHostAddress();
			return ips;
		} catch (Exception e) {
			return null;
		}
	}
}
