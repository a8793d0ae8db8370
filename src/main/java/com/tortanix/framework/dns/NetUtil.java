package com.tortanix.framework.dns;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;

public final class NetUtil {

	/**
	 * Address whose route picks the local address; the setting "dns.route.probe" points it elsewhere.
	 */
	static String routeProbe = System.getProperty("dns.route.probe", "114.114.114.114");

	public static String getLocalIp() {
		// 不会进行真正连接
		DatagramSocket s = null;
		try {
			s = new DatagramSocket();
			// Connecting a UDP socket sends no packet; it only makes the OS pick the local address
			// for that route.
			s.connect(InetAddress.getByName(routeProbe), 53);
		} catch (IOException e) {
			e.printStackTrace();
			if (s != null) {
				s.close();
			}
			return "";
		}
		InetAddress local = s.getLocalAddress();
		s.close();
		return local.getHostAddress();
	}

	private static String lastIp = "";

	/**
	 * 判断ip地址是否发生了变化<br>
	 * 
	 * 多线程安全
	 * 
	 * @return true or false
	 */
	public static synchronized boolean hasIpChanged() {

		String currentIp = getLocalIp();
		// Returns true on the first call with a non-empty IP, since lastIp starts empty.
		if (currentIp.equals(lastIp)) {
			return false;
		} else {
			lastIp = currentIp;
			return true;
		}
	}
}
