package com.mimevio.shop.reconstract.diary.model;

import com.tortanix.framework.http.model.BaseResult;

/**
 * 消息 返回结果
 */
public class MarkCheckResult extends BaseResult<String> {
}
