/*
 * Response type whose payload is a list of FollowerDataItem.
 */
package com.mimevio.shop.reconstract.mine.model;

import com.tortanix.framework.http.model.BaseResult;

import java.util.List;

public class FollowerDataResult extends BaseResult<List<FollowerDataItem>> {


}
