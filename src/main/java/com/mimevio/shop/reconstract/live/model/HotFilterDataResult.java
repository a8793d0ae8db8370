/*
 * Result carrying hot filter groups and the country options offered for filtering.
 */
package com.mimevio.shop.reconstract.live.model;

import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

public class HotFilterDataResult extends NewBaseResult{
    public List<ProdFilterEntity> hotFilter;
    public List<CountryFilterEntity> countryGroup;

}
