/*
 * Result type whose data payload is an ActivityIdsDataItem of activity ids.
 */
package com.mimevio.shop.reconstract.live.model;

import com.tortanix.framework.http.model.BaseResult;

public class CountryLivingIdResult extends BaseResult<ActivityIdsDataItem> {
}
