package com.mimevio.shop.cache;

import android.content.Context;

/**
 * Rewrites a request's URL in place on its RequestInfo before download.
 */
public interface IUrlTranslator {

    /**
     * Decodes the url of the given request.
     * 
     * @param context
     * @param taskInfo
     */
    void decodeUrl(Context context, RequestInfo taskInfo);
}
