/*
 * Typed response wrapper whose BaseResult payload is a CustomTagResult.
 */
package com.mimevio.shop.reconstract.diary.model;

import com.tortanix.framework.http.model.BaseResult;

public class CustomTagItem extends BaseResult<CustomTagResult> {
}
