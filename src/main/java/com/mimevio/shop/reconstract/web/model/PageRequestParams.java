/*
 * Adds a note id and a note version to the framework's base page request parameters.
 */
package com.mimevio.shop.reconstract.web.model;

import com.tortanix.framework.web.model.BasePageRequestParams;

public class PageRequestParams extends BasePageRequestParams {
  public String noteId;
  public String noteVersion;
}
