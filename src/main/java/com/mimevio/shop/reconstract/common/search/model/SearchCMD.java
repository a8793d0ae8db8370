/*
 * Response model with a url and a success flag.
 */
package com.mimevio.shop.reconstract.common.search.model;

import com.tortanix.framework.http.model.NewBaseResult;

/**
 * Separate from the nested SearchCMDResult.SearchCMD, which holds a word and a url.
 */
public class SearchCMD extends NewBaseResult {
    public String url;
    public boolean success;

}
