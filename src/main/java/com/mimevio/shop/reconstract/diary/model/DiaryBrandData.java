package com.mimevio.shop.reconstract.diary.model;

import com.tortanix.framework.http.model.BaseResult;

import java.util.List;

/**
 * 发表品牌
 */
public class DiaryBrandData extends BaseResult<List<DiaryBrand>> {
}
