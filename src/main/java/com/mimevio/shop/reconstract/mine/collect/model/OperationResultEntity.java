/*
 * Operation response with a success flag, a topicId and an isLimited flag on top of NewBaseResult.
 */
package com.mimevio.shop.reconstract.mine.collect.model;

import com.tortanix.framework.http.model.NewBaseResult;

public class OperationResultEntity extends NewBaseResult {
    public boolean success;
    public int topicId;
    public boolean isLimited;
}
