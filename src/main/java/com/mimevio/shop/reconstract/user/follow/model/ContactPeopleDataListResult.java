package com.mimevio.shop.reconstract.user.follow.model;

import com.tortanix.framework.http.model.BaseResult;

import java.util.List;

/**
 * 通讯录联系人 结果
 */
public class ContactPeopleDataListResult extends BaseResult<List<ContactPeopleDataItem>> {
}
