/*
 * Result wrapper for the home header: a banner list plus one operation block.
 */
package com.mimevio.shop.reconstract.nhome.model;

import com.mimevio.shop.reconstract.base.NewBaseResult;

import java.util.List;

public class HomeHeaderDataItem extends NewBaseResult {
    public List<HomeBannerDataEntity> banner;
    public HomeOperationEntity operation;
}
