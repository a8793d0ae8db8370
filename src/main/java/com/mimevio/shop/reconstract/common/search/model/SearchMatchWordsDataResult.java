/*
 * Typed BaseResult wrapper whose payload is a SearchMatchWordsData; it adds no members.
 */
package com.mimevio.shop.reconstract.common.search.model;

import com.tortanix.framework.http.model.BaseResult;

public class SearchMatchWordsDataResult extends BaseResult<SearchMatchWordsData> {
}
