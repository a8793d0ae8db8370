/*
 * Response model that wraps a list of GlobalDiaryEntity notes, which is null until filled.
 */
package com.mimevio.shop.reconstract.common.search.model;

import com.mimevio.shop.reconstract.mine.collect.model.GlobalDiaryEntity;
import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

public class SearchNoteResultEntity extends NewBaseResult {
    public List<GlobalDiaryEntity> list;

}
