/*
 * Response of the batch product and note favorite removals; success reports the outcome.
 */
package com.mimevio.shop.reconstract.mine.collect.model;

import com.tortanix.framework.http.model.NewBaseResult;

public class DeleteResult extends NewBaseResult {
    public boolean success;
}
