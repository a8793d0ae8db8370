/*
 * Builds a HEAD request from the GET builder's url, tag, params, headers and id, passing null for
 * OtherRequest's two leading arguments.
 */
package com.tortanix.framework.okhttp.builder;

import com.tortanix.framework.okhttp.request.OtherRequest;
import com.tortanix.framework.okhttp.request.RequestCall;

/**
 * Head请求Builder
 */
public class HeadBuilder extends GetBuilder {

    @Override
    public RequestCall build() {
        return new OtherRequest(null, null, "HEAD", url, tag, params, headers, id).build();
    }

}
