/*
 * Server result whose payload is a single string.
 */
package com.mimevio.diary.model;

import com.tortanix.framework.http.model.BaseResult;

public class MarkCheckResult extends BaseResult<String> {
}
