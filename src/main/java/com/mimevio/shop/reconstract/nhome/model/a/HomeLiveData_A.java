/*
 * Result model whose only payload is a single live entry.
 */
package com.mimevio.shop.reconstract.nhome.model.a;

import com.mimevio.shop.reconstract.base.NewBaseResult;

public class HomeLiveData_A extends NewBaseResult {

	public HomeLive_A live;

}
