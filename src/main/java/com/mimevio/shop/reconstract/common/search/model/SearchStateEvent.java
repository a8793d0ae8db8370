/*
 * Empty event type with no data; its class alone identifies it.
 */
package com.mimevio.shop.reconstract.common.search.model;

public class SearchStateEvent {
}
