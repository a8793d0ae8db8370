/*
 * Result whose payload wraps a list of LiveDataItem activities under an Activities field.
 */
package com.mimevio.shop.reconstract.live.model;

import com.tortanix.framework.http.model.BaseResult;

import java.util.List;

public class LiveDataResult extends BaseResult<LiveDataResult.LivingActivities>{


	public class LivingActivities {
    public List<LiveDataItem> Activities;
	}


}
