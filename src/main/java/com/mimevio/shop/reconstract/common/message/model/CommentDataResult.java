/*
 * Response type for loading comments; loadComments passes its Result list on to the caller.
 */
package com.mimevio.shop.reconstract.common.message.model;

import com.tortanix.framework.http.model.BaseResult;

import java.util.List;

public class CommentDataResult extends BaseResult<List<CommentDataItem>> {
}
