/*
 * Binds BaseResult's payload to a plain list of String values.
 */
package com.mimevio.shop.reconstract.mine.model;

import com.tortanix.framework.http.model.BaseResult;

import java.util.List;

public class IdDataResult extends BaseResult<List<String>> {
}
