/*
 * Response body carrying the CustomInfo entries that loadList receives.
 */
package com.mimevio.infoacqu.model;

import com.tortanix.framework.http.model.CustomsBase;

import java.util.List;

/**
 * 清关获取证件信息返回实体
 */
public class CustomInfoResult extends CustomsBase {
    public List<CustomInfo> list;
}
