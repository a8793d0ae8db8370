/*
 * Resource kinds that select expiry, URL rewriting, decoding and queue priority.
 */
package com.mimevio.shop.cache;

public enum ResType {
    api, image, raw, unknow;
}
