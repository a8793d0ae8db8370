/*
 * Response type whose payload is a CheckVersionDataItem with the version status.
 */
package com.mimevio.shop.reconstract.settings.model;

import com.tortanix.framework.http.model.BaseResult;

public class CheckVersionDataResult extends BaseResult<CheckVersionDataItem>
{
    public CheckVersionDataResult()
    {
        super();
    }
}
