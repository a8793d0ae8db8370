/*
 * Binds BaseResult's payload to a list of LiveDataItem under a named class.
 */
package com.mimevio.shop.reconstract.mine.model;

import com.mimevio.shop.reconstract.live.model.LiveDataItem;
import com.tortanix.framework.http.model.BaseResult;

import java.util.List;

public class FavoriteLivesDataResult extends BaseResult<List<LiveDataItem>> {
}
