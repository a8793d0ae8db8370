/*
 * Callbacks for clicks on seller, product and note search results, and for clicks and scrolls on
 * products in brand search. The brand variants also pass a page-type string along with the product
 * entity.
 */
package com.mimevio.shop.reconstract.common.search.listener;

import com.mimevio.shop.reconstract.common.search.model.SearchNoteResultEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchProductBasicEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchSellerItemEntity;

public interface ISearchYLoggerListener {

    void sellerSearchItemClick(SearchSellerItemEntity.SearchSellerInfoEntity entity);
    void productSearchItemClick(SearchProductBasicEntity.SearchProductEntity entity);
    void noteSearchItemClick(SearchNoteResultEntity.SearchNoteEntity entity);
    void brandSearchProductItemClick(SearchProductBasicEntity.SearchProductEntity entity, String curNPageType);
    void brandSearchProductScroll(SearchProductBasicEntity.SearchProductEntity entity, String curNPageType);

}
