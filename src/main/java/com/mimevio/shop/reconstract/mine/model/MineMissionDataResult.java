/*
 * Mission response whose payload is a single MineMissionDataItem.
 */
package com.mimevio.shop.reconstract.mine.model;

import com.tortanix.framework.http.model.BaseResult;

public class MineMissionDataResult extends BaseResult<MineMissionDataItem> {


}
