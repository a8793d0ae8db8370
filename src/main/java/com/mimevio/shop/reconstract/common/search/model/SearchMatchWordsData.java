/*
 * Response model that holds a plain list of matched word strings.
 */
package com.mimevio.shop.reconstract.common.search.model;

import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

public class SearchMatchWordsData extends NewBaseResult {
    public List<String> list;
}
