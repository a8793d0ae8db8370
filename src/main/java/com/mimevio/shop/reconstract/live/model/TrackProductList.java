/*
 * Wraps a list of tracked products in a NewBaseResult response.
 */
package com.mimevio.shop.reconstract.live.model;

import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

public class TrackProductList extends NewBaseResult {
  public List<TrackProductEntity> list;
}
