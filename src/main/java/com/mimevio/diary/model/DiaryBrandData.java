/*
 * Server result whose payload is a list of DiaryBrand entries.
 */
package com.mimevio.diary.model;

import com.tortanix.framework.http.model.BaseResult;

import java.util.List;

public class DiaryBrandData extends BaseResult<List<DiaryBrand>> {
}
