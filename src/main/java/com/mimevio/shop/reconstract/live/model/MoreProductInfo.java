/*
 * Result carrying a list of PicTxtEntity picture-and-text modules.
 */
package com.mimevio.shop.reconstract.live.model;

import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

public class MoreProductInfo extends NewBaseResult{

	public List<PicTxtEntity> moduleList;
}
