/*
 * Server result whose payload is a CustomTagResult.
 */
package com.mimevio.diary.model;

import com.tortanix.framework.http.model.BaseResult;

public class CustomTagItem extends BaseResult<CustomTagResult> {
}
