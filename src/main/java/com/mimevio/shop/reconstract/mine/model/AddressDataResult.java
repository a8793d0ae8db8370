/*
 * Address list response: BaseResult parameterized with a list of AddressDataItem.
 */
package com.mimevio.shop.reconstract.mine.model;

import com.tortanix.framework.http.model.BaseResult;

import java.util.List;

public class AddressDataResult extends BaseResult<List<AddressDataItem>> {

}
