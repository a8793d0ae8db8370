/*
 * Response type for adding or replying to a comment; its BaseResult payload is a single
 * CommentDataItem.
 */
package com.mimevio.shop.reconstract.common.message.model;

import com.tortanix.framework.http.model.BaseResult;

public class AddCommentDataResult extends BaseResult<CommentDataItem> {
}
