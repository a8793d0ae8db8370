/*
 * Response holding a list of GlobalDiaryEntity notes with a totalCount.
 */
package com.mimevio.shop.reconstract.mine.collect.model;

import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

public class GuessDiaryResult extends NewBaseResult {
    public int totalCount;
    public List<GlobalDiaryEntity> list;
}
