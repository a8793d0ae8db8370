package com.mimevio.shop.ui.msg.model;

import com.tortanix.framework.http.model.NewBaseResult;

public class SwitchResult extends NewBaseResult {

    /**
     * Set from the response body, separate from whatever result state NewBaseResult holds.
     */
    public boolean success;
}
