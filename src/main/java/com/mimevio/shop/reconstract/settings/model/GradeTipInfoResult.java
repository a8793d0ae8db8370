package com.mimevio.shop.reconstract.settings.model;

import com.tortanix.framework.http.model.BaseResult;

/**
 * 封装评分提示
 */
public class GradeTipInfoResult extends BaseResult<GradeTipInfo> {

}
