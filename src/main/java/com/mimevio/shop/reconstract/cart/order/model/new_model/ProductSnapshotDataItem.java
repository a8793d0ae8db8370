/*
 * Response carrying a single showSnapshot flag on top of NewBaseResult fields.
 */
package com.mimevio.shop.reconstract.cart.order.model.new_model;

import com.tortanix.framework.http.model.NewBaseResult;

public class ProductSnapshotDataItem extends NewBaseResult{
	
	public boolean showSnapshot;
}
