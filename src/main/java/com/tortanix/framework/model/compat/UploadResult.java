package com.tortanix.framework.model.compat;

import com.tortanix.framework.http.model.NewBaseResult;

/**
 * The answer to a comment or feedback upload.
 */
public class UploadResult extends NewBaseResult {
    public boolean success;
}
