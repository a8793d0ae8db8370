/*
 * Product record that adds price-reduction texts and a snapshot flag; MyCollectDataItem.prodInfo
 * and ProductDetailResult.prodList hold it.
 */
package com.mimevio.shop.reconstract.mine.collect.model;

import com.mimevio.shop.reconstract.base.bussiness.model.GlobalProductEntity;

public class MineProductEntity extends GlobalProductEntity {
    public String version;
    public String reducePriceDesc;
    public String reducePriceProdCountDesc;
    public boolean showSnapshot;
}
