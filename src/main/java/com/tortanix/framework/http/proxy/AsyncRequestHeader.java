package com.tortanix.framework.http.proxy;

import org.apache.http.message.BasicHeader;

/**
 * A request header of the old web-resource cache's downloads.
 */
public class AsyncRequestHeader extends BasicHeader {

    public AsyncRequestHeader(String name, String value) {
        super(name, value);
    }
}
