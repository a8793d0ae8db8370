/*
 * Defines the two HTTP methods a RequestInfo can use; get is the default.
 */
package com.mimevio.shop.cache;

/**
 * RequestInfo的HTTP请求方式,post 或者 get
 */
public enum ResMethod {
    get, post;
}
