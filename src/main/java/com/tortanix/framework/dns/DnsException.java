/*
 * IOException whose message is the host, a colon and space, then the reason.
 */
package com.tortanix.framework.dns;

import java.io.IOException;

public class DnsException extends IOException {

	public DnsException(String host, String reason) {

		super(host + ": " + reason);
	}
}
