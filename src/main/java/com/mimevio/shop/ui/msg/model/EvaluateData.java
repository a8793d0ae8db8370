package com.mimevio.shop.ui.msg.model;

import com.tortanix.framework.http.model.BaseResult;

/**
 *
 * 聊天模块
 *
 */
public class EvaluateData extends BaseResult<EvaluateModel> {
}
