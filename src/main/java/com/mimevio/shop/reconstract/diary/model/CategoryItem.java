/*
 * Typed response wrapper whose BaseResult payload is a list of Category entries.
 */
package com.mimevio.shop.reconstract.diary.model;

import com.tortanix.framework.http.model.BaseResult;

import java.util.List;

public class CategoryItem extends BaseResult<List<Category>> {
}
