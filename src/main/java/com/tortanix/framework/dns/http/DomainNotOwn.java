package com.tortanix.framework.dns.http;

import com.tortanix.framework.dns.DnsException;

/**
 * A source does not serve this domain; the resolver goes on to the next source.
 */
public class DomainNotOwn extends DnsException {

	public DomainNotOwn(String host) {
		super(host, "domain not own");
	}
}
