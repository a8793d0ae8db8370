/*
 * Has exactly two constants, which tell a new comment apart from a reply.
 */
package com.mimevio.shop.reconstract.common.message.model;

import java.io.Serializable;

/**
 * 动态评论操作类型(添加/回复评论)
 *
 */
public enum CommentActionType implements Serializable {

    ADD, //添加评论
    REPLY, //回复评论

}
