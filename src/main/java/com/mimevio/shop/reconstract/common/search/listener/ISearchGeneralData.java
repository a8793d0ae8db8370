/*
 * Declares no methods, so implementing it adds no obligations to a class.
 */
package com.mimevio.shop.reconstract.common.search.listener;

public interface ISearchGeneralData {
}
