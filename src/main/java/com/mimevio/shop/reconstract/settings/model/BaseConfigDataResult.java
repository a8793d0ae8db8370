package com.mimevio.shop.reconstract.settings.model;

import com.tortanix.framework.http.model.BaseResult;

/**
 * 基础配置数据
 */

public class BaseConfigDataResult extends BaseResult<BaseConfigDataItem> {


}
