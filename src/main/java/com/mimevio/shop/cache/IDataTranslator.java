package com.mimevio.shop.cache;

import android.content.Context;
import android.net.Uri;

/**
 * Converts cached data found at a URI into the object type a request expects.
 */
public interface IDataTranslator {

    /**
     * 将缓存的数据转换为请求所需的数据类型。
     * 
     * @param context
     * @param taskInfo
     * @param uri
     * @return
     */
    public Object translator(Context context, RequestInfo taskInfo, Uri uri);
}
