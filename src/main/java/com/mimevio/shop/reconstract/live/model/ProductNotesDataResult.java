/*
 * Holds one page of product notes with page count, average rating and filter options.
 */
package com.mimevio.shop.reconstract.live.model;

import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

public class ProductNotesDataResult extends NewBaseResult {

    public int pageCount;// 总页数
    public float evaluation;// 平均评分
    public List<ProdBuyerShowFilterEntity> filterList;
    public List<ProductNoteDataItem> list;
}
